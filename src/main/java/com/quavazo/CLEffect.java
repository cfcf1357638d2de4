/*
 * Plays a blinking flash: setActStart rewinds the frame counter and turns the effect on, logic
 * advances it once per call, and paintEffect draws the image centred only on even frames. After
 * FRAME_NUM × actionCountNum logic calls isShowAct turns false; with the default count of 1 that
 * is 6 calls, of which frames 0, 2 and 4 are drawn.
 */
package com.quavazo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 闪光特效: 图片在指定位置闪几次 (每次 FRAME_NUM 帧, 隔帧显示), 播完后 isShowAct 为 false.
 */
public class CLEffect {
	public static final int FRAME_NUM = 6; // 一次闪光的帧数
	public boolean isShowAct = false; // 是否正在播放
	private Image img;
	private int actionCountNum = 1; // 要播放的次数
	private int frame;

	public CLEffect(Image img) {
		this.img = img;
	}

	public void setActionCountNum(int num) {
		actionCountNum = num;
	}

	public void setActStart() {
		frame = 0;
		isShowAct = true;
	}

	public void paintEffect(Graphics g, int x, int y) {
		if (isShowAct && img != null && (frame & 1) == 0) {
			g.drawImage(img, x, y, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	public void logic() {
		// The counter only moves while the effect is showing; a count of 0 ends the effect on the
		// first logic call, since 1 >= 0.
		if (isShowAct && ++frame >= FRAME_NUM * actionCountNum) {
			isShowAct = false;
		}
	}

	public void destory() {
		img = null;
		isShowAct = false;
	}
}
