// Stand-in for the phone's MIDP runtime: a screen that the MIDlet paints itself. Paints run on
// the AWT event thread, as keys and commands do, one at a time.
package javax.microedition.lcdui;

import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;

public abstract class Canvas extends Displayable {
    public static final int UP = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 5;
    public static final int DOWN = 6;
    public static final int FIRE = 8;
    public static final int KEY_NUM2 = 50;
    public static final int KEY_NUM4 = 52;
    public static final int KEY_NUM5 = 53;
    public static final int KEY_NUM6 = 54;
    public static final int KEY_NUM8 = 56;

    /** What the screen shows of this canvas. */
    final BufferedImage screen = new BufferedImage(176, 220, BufferedImage.TYPE_INT_RGB);
    private boolean repaintPending;

    /** The arrow keys and select (-1 to -5) are game actions; every other code is none. */
    public int getGameAction(int keyCode) {
        switch (keyCode) {
        case -1: return UP;
        case -2: return DOWN;
        case -3: return LEFT;
        case -4: return RIGHT;
        case -5: return FIRE;
        // Any other code gives 0 in this stub, whereas MIDP throws IllegalArgumentException for a
        // code that is no valid key.
        default: return 0;
        }
    }

    public void setFullScreenMode(boolean mode) {
    }

    /** Asks for one paint, which runs later on the event thread, while this canvas is shown. */
    public final void repaint() {
        synchronized (this) {
            if (repaintPending || !isShown()) return;
            repaintPending = true;
        }
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                serviceRepaints();
            }
        });
    }

    /** Runs a pending paint now. */
    public final void serviceRepaints() {
        if (!EventQueue.isDispatchThread()) {
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        serviceRepaints();
                    }
                });
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return;
        }
        synchronized (this) {
            if (!repaintPending) return;
            repaintPending = false;
        }
        paint(new Graphics(screen));
        if (isShown()) display.changed();
    }

    /** For GameCanvas: copies an off-screen image to the screen and shows it at once. */
    protected final void flushImage(BufferedImage image) {
        Graphics2D g = screen.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        if (isShown()) display.changed();
    }

    protected void keyPressed(int keyCode) {
    }

    protected void keyReleased(int keyCode) {
    }

    protected void showNotify() {
    }

    protected void hideNotify() {
    }

    protected abstract void paint(Graphics g);
}
