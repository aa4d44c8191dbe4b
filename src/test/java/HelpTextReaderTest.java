/*
 * Checks that HelpTextReader decodes "UTF8" and "Unicode" bytes and drops a leading byte order
 * mark; unmarked "Unicode" is read high byte first.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class HelpTextReaderTest {

    static String read(String encoding, int... bytes) throws Exception {
        byte[] data = new byte[bytes.length];
        // Values above 127, such as 0xC3, wrap to negative bytes under the cast.
        for (int i = 0; i < bytes.length; i++) data[i] = (byte) bytes[i];
        HelpTextReader reader = new HelpTextReader(new ByteArrayInputStream(data), encoding);
        char[] text = new char[8];
        // All the text must come out of one read of at most 8 chars, because the next read has to
        // give -1.
        String read = new String(text, 0, reader.read(text, 0, text.length));
        assertEquals("end of stream", -1, reader.read(text, 0, text.length));
        return read;
    }

    @Test
    public void decodesUtf8AndUtf16WithEitherByteOrderMarkOrNone() throws Exception {
        assertEquals("H\u00e9", read("UTF8", 'H', 0xC3, 0xA9));
        assertEquals("Hi", read("UTF8", 0xEF, 0xBB, 0xBF, 'H', 'i'));
        assertEquals("H\u00e9", read("Unicode", 0xFE, 0xFF, 0, 'H', 0, 0xE9));
        assertEquals("H\u00e9", read("Unicode", 0xFF, 0xFE, 'H', 0, 0xE9, 0));
        assertEquals("H\u00e9", read("Unicode", 0, 'H', 0, 0xE9));
    }
}
