public class HelpLoader
{
	HelpTextReader reader;
	
	public HelpLoader()
	{
	try {
	// The help file is decoded as UTF-16. If construction fails, reader stays null.
	reader = new HelpTextReader(getClass().getResourceAsStream("/Help.txt"), "Unicode");
	}
	catch(Exception e)
	{
		System.out.println(e.toString());
	}
	}
}
