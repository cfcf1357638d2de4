/*
 * Implements a touch menu button that draws one of three images (normal, selected, locked)
 * centered on its position and reports taps that land in a rectangle derived from its size. The
 * static helpers run paint and hit tests over an array of items and return the index of the item
 * hit. A press inside the rectangle marks the item touched. A later release reports a click only
 * while that mark is set, and always clears it. The lock, selected and touched flags together
 * decide which image is drawn.
 */
package com.quavazo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MenuItem {

	/**
	 * Hit tests read only indices 2 and 3 (width, height). initImg fills indices 0 and 1 with
	 * source-region coordinates; the two-image factories fill them with 0, 0.
	 */
	private short rect[] = new short[4];
	/**
	 * Set by a press that lands inside the hit rect and cleared by the next release call; release
	 * reports a hit only while this is set.
	 */
	private boolean isTouchOn = false;
	private boolean isSelected = false;
	private boolean isLock = false;

	/**
	 * When true, the idle state draws imgNormal rescaled by CGame.sacleDitu instead of as is.
	 */
	public boolean isScale = false;
	private int posX;
	private int posY;

	public Image imgNormal;

	public Image imgSelected;

	private Image imgLock;

	/**
	 * Optional; restarted on each accepted press, then drawn and stepped once per paint call.
	 */
	private CLEffect pressEffect = null;

	/*************
	 * 
	 * 释放MenuItem
	 */
	public static void Release(MenuItem[] item) {
		// Null slots are skipped; every destroyed item's slot is cleared, so the array holds only
		// nulls afterwards.
		for (int i = 0; i < item.length; i++) {
			if (item[i] != null) {
				item[i].destory();
				item[i] = null;
			}
		}
	}

	/************
	 * 
	 * 创建MenuItem
	 */
	static MenuItem initImg(Image srcImg, int x, int y, int w, int h,
			Image srcTouchImg, int Sx, int Sy, int Sw, int Sh) {
		MenuItem mi = new MenuItem();

		mi.imgNormal = Image.createImage(srcImg, x, y, w, h,
				Sprite.TRANS_NONE);
		mi.rect = new short[] { (short) x, (short) y, (short) w, (short) h };
		mi.imgSelected = Image.createImage(srcTouchImg, Sx, Sy, Sw, Sh,
				Sprite.TRANS_NONE);
		// Until setLockImg is called, the locked state shows the selected image.
		mi.imgLock = mi.imgSelected;
		return mi;
	}

	static MenuItem initWithImg(Image srcImg, int x, int y, int w, int h,
			Image srcTouchImg, int Sx, int Sy, int Sw, int Sh) {
		MenuItem mi = new MenuItem();

		mi.imgNormal = Image.createImage(srcImg, x, y, w, h,
				Sprite.TRANS_NONE);
		mi.rect = new short[] { (short) x, (short) y, (short) w, (short) h };
		mi.imgSelected = Image.createImage(srcTouchImg, Sx, Sy, Sw, Sh,
				Sprite.TRANS_NONE);
		mi.imgLock = mi.imgSelected;
		return mi;
	}

	static MenuItem initWithImg(Image imgNormal, Image imgSelected) {
		MenuItem mi = new MenuItem();

		mi.imgNormal = imgNormal;
		// The hit size comes from the normal image alone; a selected image of another size does
		// not change it.
		mi.rect = new short[] { 0, 0, (short) mi.imgNormal.getWidth(),
				(short) mi.imgNormal.getHeight() };
		mi.imgSelected = imgSelected;
		mi.imgLock = mi.imgSelected;
		return mi;
	}

	static MenuItem initWithImg(Image imgNormal, Image imgSelected,
			Image imgLock) {
		MenuItem mi = new MenuItem();

		mi.imgNormal = imgNormal;
		mi.rect = new short[] { 0, 0, (short) mi.imgNormal.getWidth(),
				(short) mi.imgNormal.getHeight() };
		mi.imgSelected = imgSelected;
		mi.imgLock = imgLock;
		return mi;
	}

	/********************
	 * 
	 * 绘制MenuItem
	 */
	public static void paint(Graphics g, MenuItem[] item) {
		for (int i = 0; i < item.length; i++) {
			if (item[i] != null) {
				item[i].paint(g);
			}
		}
	}

	/**
	 * Scans from the last index down, so where rectangles overlap the highest index wins; returns
	 * -1 when nothing is hit. A hit also marks that item touched, so a matching pointReleased call
	 * should follow.
	 */
	public static int pointPressed(MenuItem[] item, int x, int y) {
		for (int i = item.length - 1; i >= 0; i--) {
			if (item[i] != null) {
				if (item[i].pointPressed(x, y)) {
					return i;
				}
			}
		}

		return -1;
	}

	public static int pointPressed(MenuItem[] item, int x, int y, boolean isAuto) {
		for (int i = item.length - 1; i >= 0; i--) {
			if (item[i] != null) {
				if (item[i].pointPressed(x, y, isAuto)) {
					return i;
				}
			}
		}

		return -1;
	}

	/**
	 * Stops at the first item, counting from the end, whose release lands inside its rect; items
	 * earlier in the array are not visited after that.
	 */
	public static int pointReleased(MenuItem[] item, int x, int y) {
		for (int i = item.length - 1; i >= 0; i--) {
			if (item[i] != null) {
				if (item[i].pointRelease(x, y)) {
					return i;
				}
			}
		}

		return -1;
	}

	public static int pointReleased(MenuItem[] item, int x, int y, boolean auto) {
		for (int i = item.length - 1; i >= 0; i--) {
			if (item[i] != null) {
				if (item[i].pointRelease(x, y, auto)) {
					return i;
				}
			}
		}

		return -1;
	}

	private void setIsTouch(boolean isTouch) {
		this.isTouchOn = isTouch;
	}

	/**
	 * Afterwards the item cannot be painted or hit-tested, because the images and rect are null.
	 */
	public void destory() {
		this.imgNormal = null;
		this.imgSelected = null;
		this.imgLock = null;
		this.rect = null;

		if (this.pressEffect != null) {
			this.pressEffect.destory();
			this.pressEffect = null;
		}
	}

	/**********
	 * 
	 * 点击区域
	 * @note   取矩形的中点为区域的点
	 */
	public short[] getPointRect() {
		// Example: posX 100, posY 50, width 40, height 20 gives {80, 40, 40, 20}, the whole image
		// centered on the position. Values beyond the short range wrap in the casts.
		int x = this.posX - this.rect[2] / 2;
		int y = this.posY - this.rect[3] / 2;
		return new short[] { (short) x, (short) y, this.rect[2], this.rect[3] };
	}

	/**********
	 * 点击区域，宽和高取一半
	 */
	public short[] getPointRect(boolean isAuto) {
		// Keeps the same top-left corner as the full rect but halves both sides, so the numbers
		// above give {80, 40, 20, 10}, the upper-left quarter of the image.
		int x = this.posX - this.rect[2] / 2;
		int y = this.posY - this.rect[3] / 2;
		return new short[] { (short) x, (short) y, (short) (this.rect[2] / 2),
				(short) (this.rect[3] / 2) };
	}

	/************
	 * 点击区域，宽度不变，高度取一半
	 */
	public short[] getPointRect(boolean cuowei, boolean haha) {
		// Full width and half height: {80, 40, 40, 10} for the example above, the top half of the
		// image.
		int x = this.posX - this.rect[2] / 2;
		int y = this.posY - this.rect[3] / 2;
		return new short[] { (short) x, (short) y, this.rect[2],
				(short) (this.rect[3] / 2) };
	}

	public int getX() {
		return this.posX;
	}

	public int getY() {
		return this.posY;
	}

	public boolean isLock() {
		return this.isLock;
	}

	public boolean isSelected() {
		return this.isSelected;
	}

	public void paint(Graphics g) {
		// Locked outranks everything. Selected and touched together show imgNormal, as does
		// neither. Exactly one of the two shows imgSelected.
		if (this.isLock == true) {
			g.drawImage(this.imgLock, this.posX, this.posY,
					Graphics.HCENTER | Graphics.VCENTER);
		} else if (this.isSelected == true && this.isTouchOn == true) {
			g.drawImage(this.imgNormal, this.posX, this.posY,
					Graphics.HCENTER | Graphics.VCENTER);
		} else if (this.isTouchOn == false && this.isSelected == false) {
			if (isScale) {
				// At a scale of 0.1 or below the idle state draws nothing; otherwise
				// CGame.createScaleImage is called on every paint.
				if (!(CGame.sacleDitu <= 0.1f)) {
					g.drawImage(CGame.createScaleImage(this.imgNormal,
							CGame.sacleDitu), this.posX, this.posY,
							Graphics.HCENTER | Graphics.VCENTER);
				}
			} else {
				g.drawImage(this.imgNormal, this.posX, this.posY,
						Graphics.HCENTER | Graphics.VCENTER);
			}

		} else {
			g.drawImage(this.imgSelected, this.posX, this.posY,
					Graphics.HCENTER | Graphics.VCENTER);
		}

		// Drawn at the item's position and then stepped, so the effect advances only as often as
		// paint is called.
		if (this.pressEffect != null) {
			this.pressEffect.paintEffect(g, this.posX, this.posY);
			this.pressEffect.logic();
		}
	}

	/********************
	 * 绘制图片，以右底角对齐
	 */
	public void paint(Graphics g, boolean anchor) {
		// The flag argument is not read; images put their bottom-right corner at the position,
		// without scaling, while the hit rects stay centered on it.
		if (this.isLock == true) {
			g.drawImage(this.imgLock, this.posX, this.posY, Graphics.BOTTOM
					| Graphics.RIGHT);
		} else if (this.isSelected == true && this.isTouchOn == true) {
			g.drawImage(this.imgNormal, this.posX, this.posY, Graphics.BOTTOM
					| Graphics.RIGHT);
		} else if (this.isTouchOn == false && this.isSelected == false) {
			g.drawImage(this.imgNormal, this.posX, this.posY, Graphics.BOTTOM
					| Graphics.RIGHT);
		} else {
			g.drawImage(this.imgSelected, this.posX, this.posY, Graphics.BOTTOM
					| Graphics.RIGHT);
		}

		if (this.pressEffect != null) {
			this.pressEffect.paintEffect(g, this.posX, this.posY);
			this.pressEffect.logic();
		}
	}

	public void setVisible(boolean visible) {
	}

	/****************
	 * 
	 * 检测是否被点击了
	 */
	public boolean pointPressed(int x, int y) {
		boolean hit = false;
		// Locked items ignore presses and never become touched, so their releases also return
		// false.
		if (this.isLock == false) {
			if (Tools.isPointInRect_XYWH(x, y, getPointRect()) == true) {
				this.setIsTouch(true);
				if (this.pressEffect != null) {
					// Both branches report a hit; the effect, when present, only adds the restart.
					this.pressEffect.setActStart();
					hit = true;
				} else {
					hit = true;
				}
			}
		}

		return hit;
	}

	public boolean pointPressed(int x, int y, boolean isAuto) {
		boolean hit = false;
		if (this.isLock == false) {
			// Tests the quarter-size rect; pair it with pointRelease(x, y, true) so press and
			// release check the same area.
			if (Tools.isPointInRect_XYWH(x, y, getPointRect(true)) == true) {
				this.setIsTouch(true);
				if (this.pressEffect != null) {
					this.pressEffect.setActStart();
					hit = true;
				} else {
					hit = true;
				}
			}
		}

		return hit;
	}

	public boolean pointPressed(int x, int y, boolean cuowei, boolean haha) {
		boolean hit = false;
		if (this.isLock == false) {
			if (Tools.isPointInRect_XYWH(x, y, getPointRect(true, true)) == true) {
				this.setIsTouch(true);
				if (this.pressEffect != null) {
					this.pressEffect.setActStart();
					hit = true;
				} else {
					hit = true;
				}
			}
		}

		return hit;
	}

	public boolean pointRelease(int x, int y) {
		boolean hit = false;
		// A release without an accepted press returns false. A release outside the rect still ends
		// the touch and returns false, which cancels the click.
		if (this.isTouchOn == true) {
			hit = Tools.isPointInRect_XYWH(x, y, getPointRect());
			this.setIsTouch(false);
		}

		return hit;
	}

	public boolean pointRelease(int x, int y, boolean auto) {
		boolean hit = false;
		if (this.isTouchOn == true) {
			hit = Tools.isPointInRect_XYWH(x, y, getPointRect(true));
			this.setIsTouch(false);
		}
		return hit;
	}

	public boolean pointRelease(int x, int y, boolean cuowei, boolean haha) {
		boolean hit = false;
		if (this.isTouchOn == true) {
			hit = Tools.isPointInRect_XYWH(x, y, getPointRect(true, true));
			this.setIsTouch(false);
		}
		return hit;
	}

	public void setEffect(CLEffect effect) {
		this.pressEffect = effect;
	}

	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}

	public void setLockImg(Image imgLock) {
		this.imgLock = imgLock;
	}

	/**
	 * Cuts an sw by sh region at (sx, sy) from src; the hit size is unchanged.
	 */
	public void setLockImg(Image src, int sx, int sy, int sw, int sh) {
		this.imgLock = Image.createImage(src, sx, sy, sw, sh,
				Sprite.TRANS_NONE);
	}

	/**
	 * This point is the center for paint(Graphics) and for all hit rects.
	 */
	public void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
