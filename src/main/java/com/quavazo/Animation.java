package com.quavazo;

import javax.microedition.lcdui.Graphics;

/**
 * 精灵动画: 动作 -> 序列 (帧, 时长, 攻击帧信息) -> 帧图与碰撞/攻击框.
 */
public class Animation {
	public int actionCount;

	public int getSquenceCount(int action) {
		throw new UnsupportedOperationException("animation: issue 6");
	}

	public int getDelayCount(int action, int seq) {
		throw new UnsupportedOperationException("animation: issue 6");
	}

	public void updateActionSquenceController(int action, short[] asc) {
		throw new UnsupportedOperationException("animation: issue 6");
	}

	public short[] getBoxesInfo(int type, int action, int seq) {
		throw new UnsupportedOperationException("animation: issue 6");
	}

	public int getAttackFrameHurtID(int action, int seq) {
		throw new UnsupportedOperationException("animation: issue 6");
	}

	public int getAttackFrameMoveDistance(int action, int seq) {
		throw new UnsupportedOperationException("animation: issue 6");
	}

	public int getAttackFrameSkipNum(int action, int seq) {
		throw new UnsupportedOperationException("animation: issue 6");
	}

	public int getAttackFrameReserve(int action, int seq) {
		throw new UnsupportedOperationException("animation: issue 6");
	}

	public boolean isAttackFrame(int action, int seq) {
		throw new UnsupportedOperationException("animation: issue 6");
	}

	public short[] getDefaultMLGInfo() {
		throw new UnsupportedOperationException("animation: issue 6");
	}

	public void drawFrame(Graphics g, int action, int seq, int x, int y, boolean flipX, short[] suit) {
		throw new UnsupportedOperationException("animation: issue 6");
	}

	public void drawFrame(Graphics g, int action, int seq, int x, int y, boolean flipX) {
		throw new UnsupportedOperationException("animation: issue 6");
	}

	public void drawFrameWithNoSuit(Graphics g, int action, int seq, int x, int y, boolean flipX) {
		throw new UnsupportedOperationException("animation: issue 6");
	}

	public void drawAction(Graphics g, int action, short[] asc, int x, int y, boolean flipX) {
		throw new UnsupportedOperationException("animation: issue 6");
	}
}
