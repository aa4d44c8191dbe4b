// Stand-in for the phone's MIDP runtime: a text field of a Form.
package javax.microedition.lcdui;

public class TextField extends Item {
    public static final int ANY = 0;

    private final int maxSize;
    private String text;

    public TextField(String label, String text, int maxSize, int constraints) {
        super(label);
        // A maxSize of zero or less is accepted; MIDP throws IllegalArgumentException.
        this.maxSize = maxSize;
        setString(text);
    }

    public String getString() {
        return text;
    }

    /** The launcher puts what the user typed here. */
    public void setString(String text) {
        if (text != null && text.length() > maxSize) throw new IllegalArgumentException("longer than " + maxSize);
        this.text = text == null ? "" : text;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
