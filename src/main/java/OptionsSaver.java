/*
 * Drives an options menu drawn over the game scene and writes small settings records to the device
 * record store. Each render call first performs a pending save, then draws the scene through the
 * GameScreen and darkens it with a grid. It then draws the panel and cursor and either reads keys
 * or, while savingFrames is above zero, shows a timed saving message. Options are written and read
 * back in a fixed byte order in a store named recordName plus OPTIONS.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class OptionsSaver {
	public GameScreen game; // allows for access to status and draw functions

	public int selection = 0; // used for menu navigation
	/**
	 * When true, the next render call writes the record and starts the saving message.
	 */
	public boolean saving = false;
	public boolean exitRequested = false;
	
	/**
	 * Base store name: saveRecord uses it as it is, and the options methods add the OPTIONS
	 * suffix.
	 */
	public String recordName;

	// saving animation variables
	public int savingFrames = 0;
	public long savingStart = 0;

	// Constructor
	public OptionsSaver(GameScreen g) // used to access variables from the main class
	{
		this.game = g;
		recordName = "FS";// record store name
	}
	
	/**
	 * Size 1 selects bold, and any other value plain. With centre set, x is ignored and the text
	 * is centred on the host width, so 60 px of text on a 176 px screen starts at x 58.
	 */
	private void drawText(Graphics g, String text, int x, int y, int r, int gr, int b, boolean centre, int size) {

		Font f;

		if (size == 1)
			f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		else
			f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

		g.setFont(f);

		int halfW = f.stringWidth(text) / 2;

		// black outline first, then the text in the given colour
		g.setColor(0x00, 0x00, 0x00);
		if (centre) {
			int centreX = game.host.getWidth() / 2;

			g.drawString(text, centreX - halfW - 1, y - 1, Graphics.TOP | Graphics.LEFT);
			g.drawString(text, centreX - halfW - 1, y + 1, Graphics.TOP | Graphics.LEFT);
			g.drawString(text, centreX - halfW + 1, y - 1, Graphics.TOP | Graphics.LEFT);
			g.drawString(text, centreX - halfW + 1, y + 1, Graphics.TOP | Graphics.LEFT);
			

			g.setColor(r, gr, b);
			g.drawString(text, centreX - halfW, y, Graphics.TOP
					| Graphics.LEFT);
		} else {
			g.drawString(text, x - 1, y - 1, Graphics.TOP | Graphics.LEFT);
			g.drawString(text, x - 1, y + 1, Graphics.TOP | Graphics.LEFT);
			g.drawString(text, x + 1, y - 1, Graphics.TOP | Graphics.LEFT);
			g.drawString(text, x + 1, y + 1, Graphics.TOP | Graphics.LEFT);

			g.setColor(r, gr, b);
			g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
		}
	}
	
	public void reset() {
		selection = 0;
		saving = false;
		exitRequested = false;
	}

	public int render(Graphics g) {
		// returns the option in the menu that has been selected (1 or 2).
		// -1 for none chosen
		if (saving) {
			// Saving is cleared right after, so one request writes the record only once.
			saveRecord();

			saving = false;
			// Seven steps of at least 500 ms each keep the message up, with keys ignored, for at
			// least 3.5 s.
			savingFrames = 7;
			savingStart = System.currentTimeMillis();
		}
		
		game.scrollScenery();
		game.scrollBoats();
		game.updateEnemies();
		game.drawPlayer();

		// draw HUD
		game.drawHud();
		
		// black grid over the scene
		for (int i = 0; i <= 220; i += 2) {
		g.setColor(0, 0, 0);
		g.drawLine(0, i, 176, i);
		}
		
		// With lines on every even row and every even column over a fixed 176 by 220 area, only
		// pixels at odd x and odd y stay visible, which is a quarter of the scene.
		for (int i = 0; i <= 176; i += 2) {
			g.setColor(0, 0, 0);
			g.drawLine(i, 0, i, 220);
		}

				game.drawPanel();
			

		// Positions are fixed pixel values; the cursor below lands at x 95 for selection 0 and at
		// x 110 for selection 1.
		game.playerSprites[16].draw(82, 66, g);

		// draw current selection shape
		game.drawCursor(85 + selection * 15 + 10, 124);

		// Steps by 32 and wraps to 0 after 224, giving the eight-value cycle 0, 32, ..., 224.
		game.frameCounter += 32;
		if (game.frameCounter > 255)
			game.frameCounter = 0;

		// Check for acceptable inputs
		if (savingFrames == 0) {

		// RIGHT or 6 and LEFT or 4 toggle the selection between 0 and 1. FIRE, 5 or 121 (soft key -6)
		// confirm it. The method returns the selection plus one.
		if (game.wasKeyReleased(Canvas.RIGHT) || game.wasKeyReleased(Canvas.KEY_NUM6)) {
			// With two options, decrementing and incrementing both just flip between 0 and 1; from
			// 0, RIGHT wraps to 1.
			selection--;
			if (selection < 0) {
				selection = 1;
			}
		} else if (game.wasKeyReleased(Canvas.LEFT) || game.wasKeyReleased(Canvas.KEY_NUM4)) {
			selection++;
			if (selection > 1) {
				selection = 0;
			}
		} else if (game.wasKeyReleased(Canvas.FIRE) || game.wasKeyReleased(Canvas.KEY_NUM5) || game.wasKeyReleased(121)) {
			switch (selection) {
			case 0:
				exitRequested = false;
				return 1;

			case 1:
				exitRequested = false;
				return 2;
			}
		}

			} else {// saving animation
				this.drawText(g, "Saving Game Data", 0, game.host.getHeight()/2-4, 255, 255, 0, true, 1);
				this.drawText(g, "Please Wait", 0, game.host.getHeight()/2+15, 255, 255, 0, true, 1);
				
				int startX = game.host.getWidth() / 2 - 20;
				for (int d = 0; d < 7 - savingFrames; ++d) {
				}
				
				// Counts down one step each time more than 500 ms have passed since the last step.
				if (System.currentTimeMillis() > savingStart + 500) {
					savingFrames--;
					savingStart = System.currentTimeMillis();
				}
			}
		return -1; // no option was chosen
	}


	/**
	 * Opens or creates the store named recordName and writes the bytes collected in dataOut as its
	 * record. Returns 0 on success and 2 if opening, writing or closing fails.
	 */
	public int saveRecord() {
		  RecordStore recStore = null;
		
		try {
			recStore = RecordStore.openRecordStore(recordName, true);
		} catch (RecordStoreException e) {
                    return 2;
		}
		
			
		ByteArrayOutputStream dataOut  = new java.io.ByteArrayOutputStream();
		DataOutputStream      dataOuts = new DataOutputStream(dataOut);
			
	    
	    byte[] recordData = dataOut.toByteArray();
	    try {
		     // On a fresh store the next ID is 1, so addRecord creates record 1. Once that exists
		     // the next ID is 2, and record 1 is overwritten instead.
		     int numRec = recStore.getNextRecordID();
			  if(numRec==2)
			  {
		     recStore.setRecord(1,recordData, 0, recordData.length);
			  }
		     else recStore.addRecord(recordData, 0, recordData.length);
	     
		    }
		      catch(RecordStoreException e) 
		      {
                          // Closes the store before the failure return; a failed close here is
                          // ignored.
                          try { recStore.closeRecordStore(); } catch (RecordStoreException e2) {}
                          return 2;
		      }
		
		  try {
		    recStore.closeRecordStore(); 
		  }catch (RecordStoreException e) 
		  {
                      return 2;
		  }
		recStore = null;
		dataOut  = null;
		dataOuts = null;
		return 0;
	}
	
	/**
	 * Writes the three options as six bytes: one for each boolean and four big-endian bytes for
	 * the level. Returns 0 on success and 2 on any failure.
	 */
	public int saveOptions() {
		  RecordStore recStore = null;
		
		try {
			recStore = RecordStore.openRecordStore(recordName + "OPTIONS", true);
		} catch (RecordStoreException e) {
                    return 2;
		}
		
			
		ByteArrayOutputStream dataOut  = new java.io.ByteArrayOutputStream();
		DataOutputStream      dataOuts = new DataOutputStream(dataOut);
			
	    try {
			  // The field order here must match the read order in loadOptions: soundOn,
			  // selectedLevel, autoFire.
			  dataOuts.writeBoolean(game.soundOn);
			  dataOuts.writeInt(game.selectedLevel);
			  dataOuts.writeBoolean(game.autoFire);
		}catch (Exception e) 
		{
                    try { recStore.closeRecordStore(); } catch (RecordStoreException e2) {}
                    return 2;
		}
	    byte[] recordData = dataOut.toByteArray();
	    try {
		     int numRec = recStore.getNextRecordID();
			  if(numRec==2)
			  {
		     recStore.setRecord(1,recordData, 0, recordData.length);
			  }
		     else recStore.addRecord(recordData, 0, recordData.length);
	     
		    }
		      catch(RecordStoreException e) 
		      {
                          try { recStore.closeRecordStore(); } catch (RecordStoreException e2) {}
                          return 2;
		      }
		
		  try {
		    recStore.closeRecordStore(); 
		  }catch (RecordStoreException e) 
		  {
                      return 2;
		  }
		recStore = null;
		dataOut  = null;
		dataOuts = null;
		return 0;
	}

	/**
	 * Opens the options store, creating it if needed. When record 1 is the only record added so
	 * far, it reads the three options back into the game; with no record, the game's current
	 * values are kept. Returns 0 or 2 in the same way as saveOptions.
	 */
	public int loadOptions() {
		  RecordStore recStore = null;
		  try {
				recStore = RecordStore.openRecordStore(recordName + "OPTIONS", true);
			} catch (RecordStoreException e) {
                            return 2;
			}
			  try {
					  int numRec = recStore.getNextRecordID();
					  if(numRec==2)
					  {
						 byte[] recordData = recStore.getRecord(1);
			
						 ByteArrayInputStream dataIn= new ByteArrayInputStream(recordData);
						 DataInputStream dataIns = new DataInputStream(dataIn);
						 try{
							 game.soundOn = dataIns.readBoolean();
							 game.selectedLevel = dataIns.readInt();
							 game.autoFire = dataIns.readBoolean();
						}
					    catch(IOException ioe){}
					    dataIn =null;      
					    dataIns = null;
					    recordData = null;

				     }  
				  
			}
			catch(RecordStoreException rse) {
                            try { recStore.closeRecordStore(); } catch (RecordStoreException e2) {}
                            return 2;
			}
			    
			  try {
			    recStore.closeRecordStore(); 
			  }catch (RecordStoreException e) 
			  {
                              return 2;
			  }
			  
			recStore = null;  
			return 0;
	}
}
