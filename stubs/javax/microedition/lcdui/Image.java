// Stand-in for the MIDP class Image: a small working replacement over android.graphics.Bitmap,
// written for this port. createImage(String) loads from the app's assets.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.midlet.MIDlet;

public class Image {
	private final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		bitmap.setDensity(Bitmap.DENSITY_NONE);
		this.bitmap = bitmap;
	}

	/** Loads a PNG or JPEG from the assets; a leading '/' is ignored. */
	public static Image createImage(String name) throws IOException {
		String path = name.startsWith("/") ? name.substring(1) : name;
		try (InputStream in = MIDlet.current().getAssets().open(path)) {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null) {
				throw new IOException("cannot decode " + name);
			}
			return new Image(b);
		}
	}

	/** A mutable image filled with white. */
	public static Image createImage(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		return new Image(b);
	}

	/** A copy of a region; only Sprite.TRANS_NONE is supported. */
	public static Image createImage(Image src, int x, int y, int w, int h, int transform) {
		if (transform != 0) {
			throw new IllegalArgumentException("only TRANS_NONE is supported");
		}
		return new Image(Bitmap.createBitmap(src.bitmap, x, y, w, h));
	}

	public static Image createRGBImage(int[] argb, int w, int h, boolean processAlpha) {
		int[] pixels = argb;
		if (!processAlpha) {
			pixels = new int[w * h];
			for (int i = 0; i < pixels.length; i++) {
				pixels[i] = 0xFF000000 | argb[i];
			}
		}
		return new Image(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
	}

	public void getRGB(int[] argb, int offset, int scanlength, int x, int y, int w, int h) {
		bitmap.getPixels(argb, offset, scanlength, x, y, w, h);
	}

	/** A new Graphics on this image; only images made by createImage(w, h) are mutable. */
	public Graphics getGraphics() {
		if (!bitmap.isMutable()) {
			throw new IllegalStateException("immutable image");
		}
		android.graphics.Canvas c = new android.graphics.Canvas(bitmap);
		c.setDensity(Bitmap.DENSITY_NONE);
		return new Graphics(c);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	Bitmap bitmap() {
		return bitmap;
	}
}
