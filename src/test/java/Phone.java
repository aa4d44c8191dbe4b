import java.awt.EventQueue;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Runs the game as the launcher does, headless: creates GameMIDlet, calls startApp, and drives
 * frames and keys on the AWT event thread. The repaint task is cancelled, so only the test paints.
 * The record stores live in a new temporary folder for each JVM (surefire forks one per class).
 */
class Phone {
    static {
        try {
            // Set before any record store is opened, so the first Phone of each JVM sees a first
            // run.
            System.setProperty("midp.rms.dir", Files.createTempDirectory("rms").toString());
        } catch (IOException e) {
            // A failure here leaves Phone unusable for the whole JVM, failing every test of the
            // class.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * These match MIDletRunner's codes for arrows, Enter, F1 and F2.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    final GameMIDlet midlet;
    final GameScreen2 canvas;
    final GameScreen game;
    boolean destroyed;

    Phone() throws Exception {
        // The MIDlet is created and started on the event thread, where all game code runs; the
        // array carries it out of the Runnable.
        final GameMIDlet[] created = new GameMIDlet[1];
        onEventThread(new Runnable() {
            public void run() {
                created[0] = new GameMIDlet();
                created[0].game.repaintTask.cancel();
                // Exit's notifyDestroyed ends up here and is recorded in destroyed.
                created[0].onDestroyed = new Runnable() {
                    public void run() {
                        destroyed = true;
                    }
                };
                created[0].startApp();
            }
        });
        midlet = created[0];
        canvas = midlet.game;
        game = canvas.game;
    }

    static void onEventThread(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    void frames(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            onEventThread(new Runnable() {
                public void run() {
                    // serviceRepaints runs the paint inside this event, so each pass is exactly
                    // one frame before the next key.
                    canvas.repaint();
                    canvas.serviceRepaints();
                }
            });
        }
    }

    void hold(final int keyCode) throws Exception {
        onEventThread(new Runnable() {
            public void run() {
                canvas.keyPressed(keyCode);
            }
        });
    }

    void release(final int keyCode) throws Exception {
        onEventThread(new Runnable() {
            public void run() {
                canvas.keyReleased(keyCode);
            }
        });
    }

    /** Presses and releases a key, then runs the frame that sees the release. */
    void press(int keyCode) throws Exception {
        hold(keyCode);
        release(keyCode);
        frames(1);
    }

    /** Runs frames until the game is in the given state, failing after a limit. */
    void until(int screenState) throws Exception {
        for (int i = 0; game.screenState != screenState; i++) {
            // A state never reached fails after 2000 frames instead of hanging.
            if (i > 2000) throw new AssertionError("state " + game.screenState + ", not " + screenState);
            frames(1);
        }
    }

    /** From start-up to the main menu, past the frames in which it ignores a selection. */
    Phone toMenu() throws Exception {
        until(3);
        while (game.stateTimer <= 50) frames(1);
        press(SELECT);
        frames(11);
        return this;
    }

    /** From the main menu, chooses the entry at the given cursor position. */
    void choose(int entry) throws Exception {
        while (game.menuCursor != entry) press(RIGHT);
        press(SELECT);
    }

    /** Unlocks the cheats on the score table and opens the cheat menu from Start. */
    void toCheatMenu() throws Exception {
        choose(1);
        frames(11);
        for (int i = 0; i < 5; i++) {
            press(LEFT);
            frames(4);
        }
        press(SELECT);
        frames(11);
        choose(0);
        frames(11);
    }

    /** Starts a game from the main menu and skips the intro with fire. */
    void play() throws Exception {
        choose(0);
        frames(40);
        press(SELECT);
    }
}
