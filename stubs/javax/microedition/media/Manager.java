// Stand-in for the MIDP class Manager: a small working replacement written for this port.
// createPlayer is non-standard: it takes a Context and a file name such as "bgm009.ogg" and plays
// the raw resource of the same stem (R.raw.bgm009) through android.media.MediaPlayer.
package javax.microedition.media;

import android.content.Context;
import java.io.IOException;

public final class Manager {
	private Manager() {
	}

	public static Player createPlayer(Context ctx, String name) throws IOException {
		String stem = name.substring(name.lastIndexOf('/') + 1);
		int dot = stem.lastIndexOf('.');
		if (dot >= 0) {
			stem = stem.substring(0, dot);
		}
		int id = ctx.getResources().getIdentifier(stem, "raw", ctx.getPackageName());
		if (id == 0) {
			throw new IOException("no raw resource " + stem);
		}
		return new Player(ctx, id);
	}
}
