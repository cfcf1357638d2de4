/*
 * Wraps text drawing over Tools: one line scrolled horizontally inside a Rect, and multi-line text
 * passed straight to Tools.drawScrollString, whose return value is handed back.
 */
package com.quavazo;

import javax.microedition.lcdui.Graphics;

/**
 * 文字绘制工具: 横向滚动的单行文字, 纵向排版的多行文字.
 */
public class UITools {

	/** 单行文字在矩形内横向滚动, 超出的部分剪掉 */
	public static void drawHScrollString(Graphics g, String s, Rect r, int color, int colorBorder, int step) {
		// Font and colour are set on g here and stay set after the call.
		g.setFont(dConfig.F_SMALL_DEFAULT);
		g.setColor(color);
		Tools.scrollStringInRect(g, s, r.x0, r.y0, r.w, r.h);
	}

	/** 多行文字, '&' 换行, 超宽自动折行 */
	public static int drawVScrollString(Graphics g, String s, int offsetY, int x, int y, int w, int h, int anchor,
			int color, int colorBorder) {
		return Tools.drawScrollString(g, s, offsetY, x, y, w, h, anchor, color, colorBorder);
	}
}
