// Stand-in for the MIDP class MIDlet: an android.app.Activity that runs the MIDP life cycle
// (startApp in onCreate, pauseApp in onPause, destroyApp in onDestroy), written for this port.
// moreGame() and gameDetail() would open an outside store page, which does not exist here: they
// only show a short notice (a Toast) and open nothing.
package javax.microedition.midlet;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public abstract class MIDlet extends Activity {
	private static MIDlet current;

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/** The MIDlet created last (assets, files and Toasts go through it), or null. */
	public static MIDlet current() {
		return current;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		current = this;
		// MIDP calls startApp again when a paused MIDlet resumes; here it runs once per onCreate,
		// as nothing handles onResume.
		startApp();
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseApp();
	}

	@Override
	protected void onDestroy() {
		destroyApp(true);
		super.onDestroy();
	}

	/** Stand-in: there is no store here, so this only tells the player so. */
	public static void moreGame() {
		notice("更多游戏：此版本不提供");
	}

	/** Stand-in: there is no store page to rate the game on, so this only tells the player so. */
	public static void gameDetail() {
		notice("评分：此版本不提供");
	}

	private static void notice(String text) {
		MIDlet m = current;
		if (m != null) {
			m.runOnUiThread(() -> Toast.makeText(m, text, Toast.LENGTH_SHORT).show());
		}
	}
}
