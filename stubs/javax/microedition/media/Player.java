// Stand-in for the MIDP interface Player: a small working class over android.media.MediaPlayer,
// written for this port. As in MIDP, stop() halts at the current position and start() goes on
// from there; pause() (non-standard) does the same. Nothing here throws a checked exception.
package javax.microedition.media;

import android.content.Context;
import android.media.MediaPlayer;
import java.io.IOException;

public class Player {
	private final MediaPlayer media;

	Player(Context ctx, int resId) throws IOException {
		media = MediaPlayer.create(ctx, resId);
		if (media == null) {
			throw new IOException("cannot play resource " + resId);
		}
	}

	public synchronized void start() {
		if (!media.isPlaying()) {
			media.start();
		}
	}

	public synchronized void stop() {
		pause();
	}

	public synchronized void pause() {
		if (media.isPlaying()) {
			media.pause();
		}
	}

	/** -1 loops forever; any other count plays once. */
	public synchronized void setLoopCount(int count) {
		media.setLooping(count == -1);
	}
}
