package com.quavazo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 精灵动画: 动作 -> 序列 (帧, 时长, 攻击帧信息) -> 帧图与碰撞/攻击框.
 * 数据在 animation.txt: 同一"动作表"(如 fighter) 可被多个动画共用, 每个动画只换图.
 * <pre>
 * frame 表 帧 图号 dx dy [碰撞框 x0 y0 x1 y1 [攻击框 x0 y0 x1 y1]]   图的下边中点画在脚点+(dx,dy)
 * act 表 动作 序列项...   序列项 帧,时长 或 帧,时长,reserve,hurtID,位移,跳帧 (攻击帧)
 * ani 编号 表 图名前缀 图数   图 i 为 前缀+i+".png"
 * </pre>
 */
public class Animation {
	public int actionCount;
	// [动作][序列] = {帧, 时长, 是攻击帧, reserve, hurtID, 位移, 跳帧}
	private short[][][] actions;
	// [帧] = {图号, dx, dy, 碰撞框4个, 攻击框4个}
	private short[][] frames;
	private Image[] imgs;

	/** 读入 animation.txt 的所有动画到 CGame.animations */
	public static void loadAnimations() {
		String[][] lines = CGame.loadData(R.drawable.animation);
		for (int i = 0; i < lines.length; i++) {
			if (lines[i][0].equals("ani")) {
				Animation a = new Animation();
				a.load(lines, lines[i][2]);
				a.imgs = new Image[Integer.parseInt(lines[i][4])];
				for (int k = 0; k < a.imgs.length; k++) {
					a.imgs[k] = Tools.loadImage(lines[i][3] + k);
				}
				CGame.animations[Integer.parseInt(lines[i][1])] = a;
			}
		}
	}

	/** 取出动作表 table 的帧与动作 */
	private void load(String[][] lines, String table) {
		frames = new short[0][];
		actions = new short[0][][];
		for (int i = 0; i < lines.length; i++) {
			String[] l = lines[i];
			if (l.length < 3 || !l[1].equals(table)) {
				continue;
			}
			int n = Integer.parseInt(l[2]);
			if (l[0].equals("frame")) {
				frames = (short[][]) grow(frames, n + 1, new short[n + 1][]);
				frames[n] = new short[11];
				for (int k = 3; k < l.length; k++) {
					frames[n][k - 3] = Short.parseShort(l[k]);
				}
			} else if (l[0].equals("act")) {
				actions = (short[][][]) grow(actions, n + 1, new short[n + 1][][]);
				actions[n] = new short[l.length - 3][7];
				for (int k = 3; k < l.length; k++) {
					String[] v = l[k].split(",");
					short[] e = actions[n][k - 3];
					e[0] = Short.parseShort(v[0]);
					e[1] = Short.parseShort(v[1]);
					if (v.length > 2) {
						e[2] = 1;
						for (int j = 2; j < v.length; j++) {
							e[j + 1] = Short.parseShort(v[j]);
						}
					}
				}
			}
		}
		actionCount = actions.length;
	}

	private static Object grow(Object[] a, int len, Object[] b) {
		if (a.length >= len) {
			return a;
		}
		System.arraycopy(a, 0, b, 0, a.length);
		return b;
	}

	public int getSquenceCount(int action) {
		return actions[action].length;
	}

	public int getDelayCount(int action, int seq) {
		return actions[action][seq][1];
	}

	/** 走一拍: 时长到了进下一项, 最后一项后回到 (0,0) */
	public void updateActionSquenceController(int action, short[] asc) {
		if (++asc[1] >= getDelayCount(action, asc[0])) {
			asc[1] = 0;
			if (++asc[0] >= getSquenceCount(action)) {
				asc[0] = 0;
			}
		}
	}

	/** type 1 碰撞框, 2 攻击框; 返回新数组 {x0,y0,x1,y1} (相对脚点), 没有框时全 0 */
	public short[] getBoxesInfo(int type, int action, int seq) {
		short[] box = new short[4];
		if (type == 1 || type == 2) {
			System.arraycopy(frames[actions[action][seq][0]], 3 + (type - 1) * 4, box, 0, 4);
		}
		return box;
	}

	public int getAttackFrameHurtID(int action, int seq) {
		return actions[action][seq][4];
	}

	public int getAttackFrameMoveDistance(int action, int seq) {
		return actions[action][seq][5];
	}

	public int getAttackFrameSkipNum(int action, int seq) {
		return actions[action][seq][6];
	}

	public int getAttackFrameReserve(int action, int seq) {
		return actions[action][seq][3];
	}

	public boolean isAttackFrame(int action, int seq) {
		return actions[action][seq][2] != 0;
	}

	/** 占位图没有分件换装 */
	public short[] getDefaultMLGInfo() {
		return new short[0];
	}

	public void drawFrame(Graphics g, int action, int seq, int x, int y, boolean flipX, short[] suit) {
		drawFrameWithNoSuit(g, action, seq, x, y, flipX);
	}

	public void drawFrame(Graphics g, int action, int seq, int x, int y, boolean flipX) {
		drawFrameWithNoSuit(g, action, seq, x, y, flipX);
	}

	public void drawFrameWithNoSuit(Graphics g, int action, int seq, int x, int y, boolean flipX) {
		short[] f = frames[actions[action][seq][0]];
		Image img = imgs[f[0]];
		if (img != null) {
			g.drawImage(img, x + (flipX ? -f[1] : f[1]), y + f[2], Graphics.BOTTOM | Graphics.HCENTER);
		}
	}

	/** 画 (action, asc[0]) 再走一拍 */
	public void drawAction(Graphics g, int action, short[] asc, int x, int y, boolean flipX) {
		drawFrameWithNoSuit(g, action, asc[0], x, y, flipX);
		updateActionSquenceController(action, asc);
	}
}
