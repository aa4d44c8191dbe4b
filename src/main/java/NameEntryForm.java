/*
 * Form that asks for a name and shows itself on construction. On OK it inserts the name with the
 * given score into the score table, and on CANCEL it saves nothing; both then return to the
 * previous screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class NameEntryForm extends Form implements CommandListener {
	
	RecordTable scores;
	Display display;
	Displayable returnScreen;
	int score = 0;
	
	TextField nameField = null;
	
	Command okCommand = new Command("OK", Command.OK, 1);
	Command cancelCommand = new Command("CANCEL", Command.CANCEL, 0);
	
	boolean done = false;
	
	public NameEntryForm(RecordTable scores, int score, Display display, Displayable returnScreen) {
		super("Name In", null);
		this.scores = scores;
		this.display = display;
		this.returnScreen = returnScreen;
		this.score = score;
		// The field's maximum size is the table's row width, so an entered name fits one
		// fixed-width row.
		nameField = new TextField("Enter your name: ", "", this.scores.getRowWidth(), TextField.ANY);
		this.append(nameField);
		
		this.addCommand(okCommand);
		this.addCommand(cancelCommand);
		this.setCommandListener(this);
		
		display.setCurrent(this);
	}
	
	public void commandAction(Command c, Displayable s) {
		if (c == cancelCommand) {
			// done is set on both paths, so isDone turns true whichever command ends the form.
			done = true;
			display.setCurrent(returnScreen);
		} else if (c == okCommand) {
			scores.insertScore(nameField.getString(), score);
			done = true;
			display.setCurrent(returnScreen);
		}
	}
	
	public boolean isDone() {
		return done;
	}
	
}
