public class HelpLoader
{
	HelpTextReader r;
	
	public HelpLoader()
	{
	try {
	// The help file is decoded as UTF-16. If construction fails, r stays null.
	r = new HelpTextReader(getClass().getResourceAsStream("/Help.txt"), "Unicode");
	}
	catch(Exception e)
	{
		System.out.println(e.toString());
	}
	}
}
