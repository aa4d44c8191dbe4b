// Stand-in for the phone's MIDP runtime: makes players. These machines have no sound device, so
// a player keeps its state and plays nothing.
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public final class Manager {
    private Manager() { }

    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        if (stream == null) throw new IllegalArgumentException("no stream");
        stream.close();
        return new Player() {
            private int state = UNREALIZED;

            public void realize() {
                if (state < REALIZED) state = REALIZED;
            }

            public void prefetch() {
                if (state < PREFETCHED) state = PREFETCHED;
            }

            public void start() {
                // Never ends; a real player returns to PREFETCHED at the end of its media.
                state = STARTED;
            }

            public void stop() {
                if (state == STARTED) state = PREFETCHED;
            }

            public int getState() {
                return state;
            }
        };
    }
}
