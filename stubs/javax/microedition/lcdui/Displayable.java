// Stand-in for the phone's MIDP runtime: what a display can show, on a 176 x 220 screen.
package javax.microedition.lcdui;

import java.util.Vector;

public abstract class Displayable {
    /** The display that showed it last. */
    Display display;
    final Vector<Command> commands = new Vector<Command>();
    CommandListener listener;

    public void addCommand(Command command) {
        // A null command is added here; MIDP throws NullPointerException.
        if (!commands.contains(command)) commands.addElement(command);
    }

    public void setCommandListener(CommandListener listener) {
        this.listener = listener;
    }

    public boolean isShown() {
        return display != null && display.getCurrent() == this;
    }

    public int getWidth() {
        return 176;
    }

    public int getHeight() {
        return 220;
    }
}
