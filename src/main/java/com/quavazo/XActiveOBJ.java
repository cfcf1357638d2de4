/*
 * Adds path-move and delayed-activation states to XObject's state machine. action runs the base
 * action first and handles ST_OBJ_PATHMOVE or ST_OBJ_UNACTIVE only when that returns false. It
 * returns false for any other state.
 */
package com.quavazo;

public abstract class XActiveOBJ extends XObject
{
	public static final byte ST_OBJ_PATHMOVE       = 11;
	public static final byte ST_OBJ_UNACTIVE       = 12;
	public static final byte ST_LENGTH_ACTIVE      = 13;
	public static final byte PRO_LENGTH_ACTIVE     = 31;

	private short active_timer;				// 激活计时器
	private boolean bActive;		// 是否已激活
	private short[] pathControl;

	public XActiveOBJ() {}

	public void doPathMove() {}

	public void updatePathControl(int w, int h, int g) {}

	public void initPathControl(int g) {}

	public void removePathControl() {
		pathControl = null;
	}

	/**
	 * With active_timer at 3, the third call sets bActive and the fourth calls initActive, which
	 * switches to ST_OBJ_STOP. With no timer left, both happen in one call.
	 */
	public void doUnactive() {
		if(bActive) {					// 激活完成
			initActive();
		} else if(active_timer > 0) {	// 延時激活
			active_timer--;
			if(active_timer <= 0) {
				bActive = true;
			}
		} else {						// 等待激活
			bActive = true;
			if(bActive) initActive();
		}
	}

	public boolean action() {
		do {
			if(super.action()) {
				break;
			}

			switch(baseInfo[INFO_OBJ_STATE]) {
			case ST_OBJ_PATHMOVE:		// 路径移动
				doPathMove();
				break;

			case ST_OBJ_UNACTIVE:		// 未激活
				doUnactive();
				break;
			default:
				return false;
			}
		} while(false);
		return true;
	}

	public void initProperty() {
		setState(ST_OBJ_STOP);
	}

	protected void initActive() {
		setState(ST_OBJ_STOP);
	}

	public void doDie() {
		// Runs once, when the action is over, before the base doDie.
		if(isActionOver() && !isActive) {
			isActive = true;
			CGame.FPS_SLOWLY_RATE = 0L;
		}
		super.doDie();
	}
}
