// Stand-in for the MIDP class Display: a small working replacement that shows a Canvas as the
// MIDlet's (Activity's) content view, written for this port.
package javax.microedition.lcdui;

import java.util.Map;
import java.util.WeakHashMap;
import javax.microedition.midlet.MIDlet;

public class Display {
	private static final Map<MIDlet, Display> displays = new WeakHashMap<>();

	private final MIDlet midlet;
	private volatile Canvas current;

	private Display(MIDlet midlet) {
		this.midlet = midlet;
	}

	public static synchronized Display getDisplay(MIDlet m) {
		Display d = displays.get(m);
		if (d == null) {
			d = new Display(m);
			displays.put(m, d);
		}
		return d;
	}

	/** Shows c's view as the activity's content view, on the UI thread. */
	public void setCurrent(Canvas c) {
		current = c;
		midlet.runOnUiThread(() -> midlet.setContentView(c.getView()));
	}

	/** The canvas last given to setCurrent, or null. */
	public Canvas getCurrent() {
		return current;
	}
}
