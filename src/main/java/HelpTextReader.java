/*
 * Character reader that, on the first read, loads the whole input stream into memory and decodes
 * it as UTF-8 or as 16-bit Unicode with an optional byte-order mark. It keeps the resulting string
 * and then hands out characters from it in order. The encoding is fixed at construction; loadText
 * fills text, and read advances position through it.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class HelpTextReader extends Reader {
	
	private InputStream input;
	private int encoding;
	public String text;
	/**
	 * Index of the next char that read will return.
	 */
	private int position;
	
	/** Creates a reader over the given stream, decoded as "UTF8" or "Unicode". */
	public HelpTextReader(InputStream input, String encodingName)
	throws UnsupportedEncodingException {
		this.input = input;
		if ("UTF8".equals(encodingName)) {
			this.encoding = UTF8;
		} else if ("Unicode".equals(encodingName)) {
			this.encoding = UNICODE;
		} else {
			throw new UnsupportedEncodingException(encodingName);
		}
	}
	
	/**
	 * Leaves input null and encoding at 0, which matches neither constant, so read can only serve
	 * text that has been assigned to the public field first.
	 */
	public HelpTextReader() { }
	
	public int read(char[] cbuf, int off, int len) throws IOException {
		if (this.text == null) {
			loadText();
		}
		// Clamps the request to the chars left. Once the text is used up, each call returns -1.
		if (len > 0 && this.position >= this.text.length()) return -1;
		// Example: 10 chars, position 7, len 5 gives len 3, and position ends at 10.
		if (len > this.text.length() - this.position) {
			len = this.text.length() - this.position;
		}
		this.text.getChars(this.position, this.position + len, cbuf, off);
		this.position += len;
		return len;
	}
	
	public void close() throws IOException {
		input.close();
	}
	
	public void loadText() throws IOException {
		try {
			
			int TRANSFER_SIZE = 4096;
			byte[] transferBuffer = new byte[TRANSFER_SIZE];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// two placeholder bytes for the length prefix expected by readUTF
			baos.write(0);
			baos.write(0);
			for (int n = input.read(transferBuffer);
                n > 0; n = input.read(transferBuffer)) {
                    baos.write(transferBuffer, 0, n);
                }
                baos.close();
                byte[] b = baos.toByteArray();
                // Writes the payload size as the big-endian unsigned length that readUTF reads
                // first; 300 payload bytes give 0x01 and 0x2C.
                b[0] = (byte) ((b.length - 2 & 0xFF00) >> 8);
                b[1] = (byte) (b.length - 2);
                switch (this.encoding) {
                case UTF8:
                	DataInputStream dis =
                        new DataInputStream(new ByteArrayInputStream(b));
                	this.text = dis.readUTF();
                	dis.close();
                    break;
                case UNICODE:
                    StringBuffer sb = new StringBuffer();
                    
                    // The first two payload bytes, after the two length bytes, are read big-endian
                    // to test for a byte-order mark.
                    char c = (char) (b[2] << 8 & 0xFF00 | b[3] & 0x00FF);
                    int indexOffset = 0, bigEndian = 1;
                    switch (c) {
                    case 0xFEFF:
                        // BOM -- big endian, skip
                        break;
                    // For little-endian data the high byte comes from b[i+1] and the low byte from
                    // b[i], so bytes 0x41 0x00 become 'A'.
                    case 0xFFFE:
                        // BOM - little endian
                        bigEndian = 0;
                        indexOffset = 1;
                        break;
                    default:
                        // With no mark the data is taken as big-endian, and these two bytes are
                        // already the first char.
                        sb.append(c);
                        break;
                    }
                    // Starts after the length bytes and the first char pair, reading two bytes per
                    // char.
                    for (int i = 4; i < b.length; i += 2) {
                        c = (char) (b[i + indexOffset] << 8 & 0xFF00
               | b[i + bigEndian] & 0x00FF);
                        sb.append(c);
                    }
                    this.text = sb.toString();
                    break;
                }
                // Drops a leading U+FEFF, which is what a UTF-8 byte-order mark decodes to through
                // readUTF.
                if ((char) 0xFEFF == this.text.charAt(0)) {
                    this.text = this.text.substring(1);
                }
		}
		catch(Exception e)
		{
			// Decoding errors are printed and leave text as it was.
			System.out.println("e is " + e.toString());
		}						
	}
	
	private static final int UTF8 = 10;
	private static final int UNICODE = 20;    
	
}
