/*
 * Timer task that asks the given canvas to repaint each time it runs.
 */
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

public class RepaintTask extends TimerTask {
	Canvas canvas;
	
	public RepaintTask(Canvas canvas) {
		this.canvas = canvas;
	}
	
	public void run() {
		canvas.repaint();
	}
	
}
