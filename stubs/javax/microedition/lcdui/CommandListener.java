// Stand-in for the phone's MIDP runtime: receives the commands that the user chooses.
package javax.microedition.lcdui;

public interface CommandListener {
    void commandAction(Command command, Displayable displayable);
}
