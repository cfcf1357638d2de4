// Stand-in for the MIDP class Font: a small working replacement over android.graphics.Paint
// text metrics, written for this port. Sizes are in the game's 480x320 pixels:
// small 16, medium 20, large 24.
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_BOLD = 1;
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_LARGE = 16;

	final Typeface typeface;
	final int textSize;
	private final Paint paint;
	private final Paint.FontMetricsInt metrics;

	private Font(int style, int size) {
		typeface = Typeface.defaultFromStyle((style & STYLE_BOLD) != 0 ? Typeface.BOLD : Typeface.NORMAL);
		textSize = size == SIZE_SMALL ? 16 : size == SIZE_LARGE ? 24 : 20;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(typeface);
		paint.setTextSize(textSize);
		metrics = paint.getFontMetricsInt();
	}

	/**
	 * face is ignored, style keeps only bold, and an unknown size gives medium, where MIDP throws
	 * IllegalArgumentException for illegal values.
	 */
	public static Font getFont(int face, int style, int size) {
		return new Font(style, size);
	}

	public static Font getDefaultFont() {
		return getFont(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
	}

	public int getHeight() {
		return metrics.descent - metrics.ascent;
	}

	/** Distance from the top of a line to its baseline. */
	int ascent() {
		return -metrics.ascent;
	}

	int descent() {
		return metrics.descent;
	}

	public synchronized int stringWidth(String s) {
		return Math.round(paint.measureText(s));
	}

	public int charWidth(char c) {
		return stringWidth(String.valueOf(c));
	}
}
