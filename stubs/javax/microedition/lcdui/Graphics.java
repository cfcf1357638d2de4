// Stand-in for the MIDP class Graphics: a small working replacement over android.graphics.Canvas
// and Paint, written for this port. setClip replaces the clip (MIDP), anchors follow MIDP, and
// a non-zero alpha byte in setColor is honoured (0xRRGGBB with a zero top byte is opaque).
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.RectF;

public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private final android.graphics.Canvas canvas;
	private final int base;
	private final Paint paint = new Paint();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint imagePaint = new Paint();
	private final RectF rect = new RectF();
	private int color;
	private Font font;

	/** A Graphics drawing on canvas, with no clip beyond the canvas itself. */
	Graphics(android.graphics.Canvas canvas) {
		this.canvas = canvas;
		this.base = canvas.save();
		paint.setAntiAlias(false);
		setColor(0);
		setFont(Font.getDefaultFont());
	}

	public void setClip(int x, int y, int w, int h) {
		canvas.restoreToCount(base);
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public void setColor(int c) {
		color = c;
		int argb = (c >>> 24) == 0 ? 0xFF000000 | c : c;
		paint.setColor(argb);
		textPaint.setColor(argb);
	}

	/** The value last given to setColor. */
	public int getColor() {
		return color;
	}

	public void setFont(Font f) {
		font = f == null ? Font.getDefaultFont() : f;
		textPaint.setTypeface(font.typeface);
		textPaint.setTextSize(font.textSize);
	}

	public Font getFont() {
		return font;
	}

	public void fillRect(int x, int y, int w, int h) {
		if (w > 0 && h > 0) {
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(x, y, x + w, y + h, paint);
		}
	}

	/** Outlines w+1 by h+1 pixels, as MIDP does. */
	public void drawRect(int x, int y, int w, int h) {
		if (w >= 0 && h >= 0) {
			stroke();
			canvas.drawRect(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f, paint);
		}
	}

	/** A one-pixel line including both end points. */
	public void drawLine(int x1, int y1, int x2, int y2) {
		if (x1 == x2 && y1 == y2) {
			fillRect(x1, y1, 1, 1);
			return;
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setStrokeCap(Paint.Cap.SQUARE);
		canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, paint);
	}

	/** MIDP angles: 0 is 3 o'clock, counter-clockwise positive; Android's run clockwise. */
	public void fillArc(int x, int y, int w, int h, int start, int arc) {
		paint.setStyle(Paint.Style.FILL);
		rect.set(x, y, x + w, y + h);
		canvas.drawArc(rect, -start, -arc, true, paint);
	}

	public void drawArc(int x, int y, int w, int h, int start, int arc) {
		stroke();
		rect.set(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f);
		canvas.drawArc(rect, -start, -arc, false, paint);
	}

	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		paint.setStyle(Paint.Style.FILL);
		rect.set(x, y, x + w, y + h);
		canvas.drawRoundRect(rect, arcW / 2f, arcH / 2f, paint);
	}

	public void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		stroke();
		rect.set(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f);
		canvas.drawRoundRect(rect, arcW / 2f, arcH / 2f, paint);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		x = alignX(x, img.getWidth(), anchor);
		// BASELINE is ignored, so the image hangs from y as with TOP, while MIDP rejects BASELINE
		// for images.
		if ((anchor & VCENTER) != 0) {
			y -= img.getHeight() / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y -= img.getHeight();
		}
		canvas.drawBitmap(img.bitmap(), x, y, imagePaint);
	}

	public void drawString(String s, int x, int y, int anchor) {
		x = alignX(x, font.stringWidth(s), anchor);
		canvas.drawText(s, x, baseline(y, anchor), textPaint);
	}

	public void drawChar(char c, int x, int y, int anchor) {
		drawString(String.valueOf(c), x, y, anchor);
	}

	/**
	 * Anchor mixes are not checked: HCENTER beats RIGHT, where MIDP throws
	 * IllegalArgumentException for conflicting anchors.
	 */
	private static int alignX(int x, int width, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - width / 2;
		}
		if ((anchor & RIGHT) != 0) {
			return x - width;
		}
		return x;
	}

	/** TOP (or no vertical anchor) hangs the text under y, BOTTOM stands it on y. */
	private int baseline(int y, int anchor) {
		if ((anchor & BASELINE) != 0) {
			return y;
		}
		if ((anchor & BOTTOM) != 0) {
			return y - font.descent();
		}
		// MIDP's drawString rejects VCENTER; here it centres the text, e.g. ascent 19 and descent
		// 5 put the baseline at y + 7.
		if ((anchor & VCENTER) != 0) {
			return y + (font.ascent() - font.descent()) / 2;
		}
		return y + font.ascent();
	}

	private void stroke() {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(0);
		paint.setStrokeCap(Paint.Cap.BUTT);
	}
}
