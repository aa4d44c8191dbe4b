// Stand-in for the phone's MIDP runtime: a canvas with an off-screen buffer.
package javax.microedition.lcdui.game;

import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class GameCanvas extends Canvas {
    private final BufferedImage buffer = new BufferedImage(176, 220, BufferedImage.TYPE_INT_RGB);

    /**
     * suppressKeyEvents is ignored, so game keys still reach keyPressed.
     */
    protected GameCanvas(boolean suppressKeyEvents) {
    }

    /** A new Graphics that draws into the off-screen buffer. */
    protected Graphics getGraphics() {
        return new Graphics(buffer);
    }

    /** Copies the buffer to the screen at once; paint() is not called. */
    public void flushGraphics() {
        flushImage(buffer);
    }
}
