// Stand-in for the phone's MIDP runtime: the MIDlet base class. The life-cycle methods are public
// here so that the launcher, the application manager's part, can call them.
package javax.microedition.midlet;

public abstract class MIDlet {
    /** Set by the launcher: what the application manager does when the MIDlet says it is done. */
    public Runnable onDestroyed;

    public abstract void startApp();

    public abstract void pauseApp();

    public abstract void destroyApp(boolean unconditional);

    public final void notifyDestroyed() {
        if (onDestroyed != null) onDestroyed.run();
    }
}
