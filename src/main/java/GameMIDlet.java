/*
 * Entry point for the application: builds the game canvas and links it back to this MIDlet. The
 * first startApp shows the canvas and starts the game, and destroyApp shuts the canvas down before
 * telling the platform it has finished.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet implements CommandListener
{
    Display display;
    GameScreen2 game;
    /**
     * Cleared after the first startApp, so a later call, such as one after a pause, does not start
     * the game again.
     */
    boolean started = true;
    
    public GameMIDlet() {
        display = Display.getDisplay(this);
		game = new GameScreen2(display);
		game.midlet = this;
    }

    public void startApp() {
        if (started)
        {
            display.setCurrent(game);
            game.startGame();
            started = false;
        }
    }
    
    public void pauseApp() {
    }
    
    public void destroyApp(boolean unconditional) {
        game.shutdown();
        
        notifyDestroyed();
    }
    
    public void commandAction(Command c, Displayable d)
    {
    }

}
