// Stand-in for the MIDP class Canvas: the game's 480x320 screen, a small working replacement
// over an android.graphics.Bitmap and an android.view.View, written for this port. repaint()
// paints at once on the calling thread; the view shows the screen scaled and maps touches back.
// Painting and every pointer event run synchronized on this Canvas.
package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import javax.microedition.midlet.MIDlet;

public abstract class Canvas {
	private static final int WIDTH = 480;
	private static final int HEIGHT = 320;

	private final Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	private ScreenView view;

	protected Canvas() {
		screen.setDensity(Bitmap.DENSITY_NONE);
	}

	/**
	 * Fixed at 480 here, as getHeight is at 320; MIDP's Canvas reports the size of the area the
	 * device actually shows it in.
	 */
	public int getWidth() {
		return WIDTH;
	}

	public int getHeight() {
		return HEIGHT;
	}

	protected abstract void paint(Graphics g);

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	/** Paints the game into the screen bitmap now, then asks the view to show it. */
	public final void repaint() {
		synchronized (this) {
			android.graphics.Canvas c = new android.graphics.Canvas(screen);
			c.setDensity(Bitmap.DENSITY_NONE);
			paint(new Graphics(c));
		}
		View v = view;
		if (v != null) {
			v.postInvalidate();
		}
	}

	/** repaint() has already painted, so there is nothing left to wait for. */
	public final void serviceRepaints() {
	}

	/** The 480x320 screen; read it under synchronized (canvas). */
	public Bitmap getScreen() {
		return screen;
	}

	/** The Android view that shows this canvas, made on first use. */
	public synchronized View getView() {
		if (view == null) {
			view = new ScreenView(MIDlet.current());
		}
		return view;
	}

	private void pointer(int action, int x, int y) {
		synchronized (this) {
			if (action == MotionEvent.ACTION_DOWN) {
				pointerPressed(x, y);
			} else if (action == MotionEvent.ACTION_MOVE) {
				pointerDragged(x, y);
			} else if (action == MotionEvent.ACTION_UP) {
				pointerReleased(x, y);
			}
		}
	}

	private class ScreenView extends View {
		private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		private final Rect dst = new Rect();

		ScreenView(Context context) {
			super(context);
			setFocusable(true);
		}

		@Override
		protected void onDraw(android.graphics.Canvas c) {
			dst.set(0, 0, getWidth(), getHeight());
			synchronized (Canvas.this) {
				c.drawBitmap(screen, null, dst, paint);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			int x = getWidth() > 0 ? (int) (e.getX() * WIDTH / getWidth()) : (int) e.getX();
			int y = getHeight() > 0 ? (int) (e.getY() * HEIGHT / getHeight()) : (int) e.getY();
			pointer(e.getActionMasked(), x, y);
			return true;
		}
	}
}
