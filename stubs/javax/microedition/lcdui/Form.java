// Stand-in for the phone's MIDP runtime: a screen of items, such as text fields.
package javax.microedition.lcdui;

import java.util.Vector;

public class Form extends Displayable {
    private final String title;
    private final Vector<Item> items = new Vector<Item>();

    public Form(String title, Item[] items) {
        this.title = title;
        for (int i = 0; items != null && i < items.length; i++) append(items[i]);
    }

    public int append(Item item) {
        // Null is appended here; MIDP throws NullPointerException.
        items.addElement(item);
        return items.size() - 1;
    }

    public int size() {
        return items.size();
    }

    public Item get(int index) {
        return items.elementAt(index);
    }

    public String getTitle() {
        return title;
    }
}
