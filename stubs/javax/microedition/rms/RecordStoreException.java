// Stand-in for the phone's MIDP runtime: a record store that cannot do what was asked.
package javax.microedition.rms;

public class RecordStoreException extends Exception {
    public RecordStoreException(String message) {
        super(message);
    }
}
