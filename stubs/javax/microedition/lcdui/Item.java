// Stand-in for the phone's MIDP runtime: a part of a Form, with its label.
package javax.microedition.lcdui;

public abstract class Item {
    private final String label;

    Item(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
