import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Wraps an image loaded from a resource path.
 */
public class SpriteImage
{
                    public Image image;
                    
                    public SpriteImage(String url)
                    {
                                // Load image from resources
				try {
					// If loading fails, a message is printed and image stays null. draw would then
					// pass null to drawImage.
					image = Image.createImage(url);
				} catch (IOException ex) {
					System.out.println("** FAILED TO LOAD -> " + url);
				}
                    }
                    
                    //
			// Draws the image with its top left corner at x, y
			//
			public void draw(int x, int y, javax.microedition.lcdui.Graphics g)
			{
					g.drawImage(image, x, y, g.TOP | g.LEFT);
			}
}
