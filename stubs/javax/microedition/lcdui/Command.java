// Stand-in for the phone's MIDP runtime: a command that the user can choose on a screen.
package javax.microedition.lcdui;

public class Command {
    public static final int CANCEL = 3;
    public static final int OK = 4;

    private final String label;

    /**
     * Type and priority are ignored; MIDP rejects a null label or an unknown type.
     */
    public Command(String label, int commandType, int priority) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
