// Stand-in for the phone's MIDP runtime: the small monospace fonts, handed on to java.awt.
package javax.microedition.lcdui;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public final class Font {
    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_BOLD = 1;
    public static final int SIZE_SMALL = 8;
    public static final int FACE_MONOSPACE = 32;

    private static final Graphics2D measure =
        new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

    final java.awt.Font font;

    private Font(int style) {
        font = new java.awt.Font(java.awt.Font.MONOSPACED,
            (style & STYLE_BOLD) != 0 ? java.awt.Font.BOLD : java.awt.Font.PLAIN, 10);
    }

    /** Every face and size is drawn as a small monospace font. */
    public static Font getFont(int face, int style, int size) {
        // Bad values are not checked; MIDP throws IllegalArgumentException.
        return new Font(style);
    }

    public int stringWidth(String text) {
        return measure.getFontMetrics(font).stringWidth(text);
    }
}
