// Stand-in for the phone's MIDP runtime: the one display of a MIDlet. The members below the
// standard ones are the launcher's part: it shows what is current and hands on keys and commands.
package javax.microedition.lcdui;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.midlet.MIDlet;

public class Display {
    private static final Map<MIDlet, Display> displays = new HashMap<MIDlet, Display>();

    private Displayable current;

    /** Set by the launcher: runs when the current Displayable or its screen image has changed. */
    public Runnable onChange;

    private Display() { }

    public static synchronized Display getDisplay(MIDlet midlet) {
        // A null midlet gets a Display here; MIDP throws NullPointerException.
        Display display = displays.get(midlet);
        if (display == null) {
            display = new Display();
            displays.put(midlet, display);
        }
        return display;
    }

    public Displayable getCurrent() {
        return current;
    }

    public void setCurrent(Displayable next) {
        Displayable last = current;
        if (next == last) return;
        current = next;
        if (next != null) next.display = this;
        if (last instanceof Canvas) ((Canvas) last).hideNotify();
        if (next instanceof Canvas) ((Canvas) next).showNotify();
        changed();
    }

    void changed() {
        if (onChange != null) onChange.run();
    }

    /** The screen image of the current canvas, or null while no canvas is current. */
    public BufferedImage getScreen() {
        return current instanceof Canvas ? ((Canvas) current).screen : null;
    }

    /** Hands a key press or release, as a MIDP key code, to the current canvas. */
    public void keyEvent(int keyCode, boolean pressed) {
        if (!(current instanceof Canvas)) return;
        if (pressed) ((Canvas) current).keyPressed(keyCode);
        else ((Canvas) current).keyReleased(keyCode);
    }

    /** Tells the current canvas that the window was hidden or shown again. */
    public void setShown(boolean shown) {
        if (!(current instanceof Canvas)) return;
        if (shown) ((Canvas) current).showNotify();
        else ((Canvas) current).hideNotify();
    }

    public Command[] getCommands() {
        Command[] commands = new Command[current.commands.size()];
        current.commands.copyInto(commands);
        return commands;
    }

    /** Hands a command that the user chose to the listener of the current Displayable. */
    public void commandAction(Command command) {
        if (current.listener != null) current.listener.commandAction(command, current);
    }
}
