// Stand-in for the phone's MIDP runtime: an image read from the class path.
package javax.microedition.lcdui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Image {
    final BufferedImage image;

    private Image(BufferedImage image) {
        this.image = image;
    }

    public static Image createImage(String name) throws IOException {
        InputStream in = Image.class.getResourceAsStream(name);
        if (in == null) throw new IOException("no resource " + name);
        try {
            BufferedImage image = ImageIO.read(in);
            if (image == null) throw new IOException("not an image: " + name);
            return new Image(image);
        } finally {
            in.close();
        }
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }
}
