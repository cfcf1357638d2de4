/*
 * Offers drawModule for map tiles by module number, but every call throws
 * UnsupportedOperationException and nothing is drawn.
 */
package com.quavazo;

import javax.microedition.lcdui.Graphics;

/**
 * 地图图块库 (MLG): 按模块编号画一块地图图块.
 */
public class ContractionMLG {

	public void drawModule(Graphics g, int module, int x, int y, int anchor, int extra) {
		throw new UnsupportedOperationException("no map tiles");
	}
}
