/*
 * Full-screen game canvas that hosts a GameScreen, which holds a reference back to this canvas. A
 * timer repaints the canvas every 60 ms. Each paint clears the clip area of the off-screen buffer
 * in black, lets the game draw, then flushes the buffer. Key events are translated into game key
 * codes, and shutdown stops the timer and every sound.
 */
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class GameScreen2 extends GameCanvas
{
	public GameScreen game;
        Display display;
   
	Timer timer;
	public RepaintTask repaintTask;
    
	GameMIDlet midlet;
	int width;
	int height;
	boolean started;
        String title = null;
        
	SoundPlayers sounds;

	public GameScreen2(Display display)
	{
            super(false);
            
            this.display = display;
			game = new GameScreen();
			game.host = this;
			timer = new Timer();
			
			setFullScreenMode(true);
			
			repaintTask = new RepaintTask(this);
			timer.schedule(repaintTask, 0, 60);  // repaint every 60 ms
 			// Read after switching to full-screen mode, so the sizes describe the full-screen
 			// canvas.
 			width = getWidth();
			height = getHeight();
			started = true;
			
			sounds = new SoundPlayers();
	}
	
	public void paint(Graphics g)
	{
            // Draws into the GameCanvas off-screen buffer rather than into g; flushGraphics then
            // copies that buffer to the display.
            Graphics g2 = getGraphics();
            int x = g.getClipX(), y = g.getClipY();
            int w = g.getClipWidth(), h = g.getClipHeight();
            
            g2.setColor(0,0,0);
            g2.fillRect(x, y, w, h);
            game.paint(g2);
            
            flushGraphics();
	}

	// soft keys are passed on as 120 (-8 and -7) and 121 (-6)
	public void keyPressed(int keycode)
	{
		if (keycode == -8) {game.setKeyDown(120); return;}
		if (keycode == -7) {game.setKeyDown(120); return;}
		if (keycode == -6) {game.setKeyDown(121); return;}
		// Other keys go through as their game action when they have one. Remaining positive codes
		// go through unchanged, and remaining negative codes are dropped.
		if (getGameAction(keycode) != 0)
			game.setKeyDown(getGameAction(keycode));
		else if (keycode > 0)
			game.setKeyDown(keycode);
	}

	public void keyReleased(int keycode)
	{
		if (keycode == -8) {game.setKeyUp(120); return;};
		if (keycode == -7) {game.setKeyUp(120); return;};
		if (keycode == -6) {game.setKeyUp(121); return;};
		if (getGameAction(keycode) != 0)
			game.setKeyUp(getGameAction(keycode));
		else if (keycode > 0)
			game.setKeyUp(keycode);
	}
        
        public void shutdown()
        {
            timer.cancel();
            // Screen state 0 keeps stopSound's state-10 guard from skipping the call, and index 99
            // stops every player.
            sounds.stopSound(0, 99);
        }
	
	protected void hideNotify()
	{
		// pause when the screen is hidden in screen state 8
		if (game.screenState == 8)
		{
			if (!game.paused)
			{
				game.paused = true;
			}
			
			game.clearKeyStates();
		}
	}
	
	public void startGame()
	{
		// Runs once; later calls are ignored.
		if (started)
		{
			started = false;
			
			game.clearKeyStates();
			display.setCurrent(this);
		}
	}
	
    
}
