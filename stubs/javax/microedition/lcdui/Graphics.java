// Stand-in for the phone's MIDP runtime: drawing on a screen or an off-screen buffer, handed on
// to java.awt. Only the anchor TOP | LEFT is drawn.
package javax.microedition.lcdui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class Graphics {
    public static final int LEFT = 4;
    public static final int TOP = 16;

    private final Graphics2D g;

    /** For the stand-in's canvases: a Graphics on the whole of the given image. */
    public Graphics(BufferedImage target) {
        g = target.createGraphics();
        g.setClip(0, 0, target.getWidth(), target.getHeight());
        setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    }

    public void setColor(int red, int green, int blue) {
        g.setColor(new Color(red, green, blue));
    }

    public void setFont(Font font) {
        g.setFont(font.font);
    }

    public void fillRect(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        g.drawImage(image.image, x, y, null);
    }

    /** y is the top of the text. */
    public void drawString(String text, int x, int y, int anchor) {
        g.drawString(text, x, y + g.getFontMetrics().getAscent());
    }

    public void setClip(int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
    }

    public int getClipX() {
        return clip().x;
    }

    public int getClipY() {
        return clip().y;
    }

    public int getClipWidth() {
        return clip().width;
    }

    public int getClipHeight() {
        return clip().height;
    }

    private Rectangle clip() {
        return g.getClipBounds();
    }
}
