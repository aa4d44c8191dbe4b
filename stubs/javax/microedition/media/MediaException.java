// Stand-in for the phone's MIDP runtime: a player that cannot do what was asked.
package javax.microedition.media;

public class MediaException extends Exception {
    public MediaException(String message) {
        super(message);
    }
}
