/*
 * Holds one sprite animation built from the animation data file: frame records (image index,
 * offset, collision box and attack box) and action sequences of (frame, duration, attack fields)
 * entries. loadAnimations builds one Animation for each "ani" line. Its load pulls the frame and
 * act lines of the named table, then loads the images by prefix plus index into CGame.animations.
 * Callers keep a two-short controller per object, {sequence index, tick count}, which drawAction
 * draws from and then advances through updateActionSquenceController.
 */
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
	/**
	 * Equals the highest act id read plus one; ids skipped in the data leave null slots.
	 */
	public int actionCount;
	// [动作][序列] = {帧, 时长, 是攻击帧, reserve, hurtID, 位移, 跳帧}
	private short[][][] actions;
	// [帧] = {图号, dx, dy, 碰撞框4个, 攻击框4个}
	private short[][] frames;
	private Image[] imgs;

	/** 读入 animation.txt 的所有动画到 CGame.animations */
	public static void loadAnimations() {
		// Each ani line gives [1] its slot in CGame.animations, [2] the table name, [3] the image
		// prefix and [4] the image count; the slot must be below that array's length of 31.
		String[][] lines = CGame.loadData(R.drawable.animation);
		for (int i = 0; i < lines.length; i++) {
			if (lines[i][0].equals("ani")) {
				Animation ani = new Animation();
				// Several ani lines may name the same table; each one parses it again into its own
				// arrays.
				ani.load(lines, lines[i][2]);
				ani.imgs = new Image[Integer.parseInt(lines[i][4])];
				for (int k = 0; k < ani.imgs.length; k++) {
					ani.imgs[k] = Tools.loadImage(lines[i][3] + k);
				}
				CGame.animations[Integer.parseInt(lines[i][1])] = ani;
			}
		}
	}

	/** 取出动作表 table 的帧与动作 */
	private void load(String[][] lines, String table) {
		frames = new short[0][];
		actions = new short[0][][];
		for (int i = 0; i < lines.length; i++) {
			String[] line = lines[i];
			// Only lines whose second token is this table count, and frame and act ids may come in
			// any order because the arrays grow on demand.
			if (line.length < 3 || !line[1].equals(table)) {
				continue;
			}
			int id = Integer.parseInt(line[2]);
			if (line[0].equals("frame")) {
				// grow copies into the fresh id+1 array only when the current one is too short, so
				// a later lower id keeps the length; ids 3 then 1 give length 4.
				frames = (short[][]) grow(frames, id + 1, new short[id + 1][]);
				// Always 11 shorts, so a line without boxes leaves them 0 and getBoxesInfo returns
				// an all-zero box; more than 11 values after the id throw
				// ArrayIndexOutOfBoundsException.
				frames[id] = new short[11];
				for (int k = 3; k < line.length; k++) {
					frames[id][k - 3] = Short.parseShort(line[k]);
				}
			} else if (line[0].equals("act")) {
				actions = (short[][][]) grow(actions, id + 1, new short[id + 1][][]);
				// One 7-short entry for each sequence item after the id.
				actions[id] = new short[line.length - 3][7];
				for (int k = 3; k < line.length; k++) {
					String[] values = line[k].split(",");
					short[] entry = actions[id][k - 3];
					entry[0] = Short.parseShort(values[0]);
					entry[1] = Short.parseShort(values[1]);
					// A plain "frame,time" item leaves the attack flag 0; extra values set the
					// flag and land in entry[3..6], so "4,2,0,5,10,1" gives reserve 0, hurtID 5,
					// move 10 and skip 1.
					if (values.length > 2) {
						entry[2] = 1;
						for (int j = 2; j < values.length; j++) {
							entry[j + 1] = Short.parseShort(values[j]);
						}
					}
				}
			}
		}
		actionCount = actions.length;
	}

	/**
	 * The caller passes the bigger array already typed, so the cast back to short[][] or
	 * short[][][] holds.
	 */
	private static Object grow(Object[] old, int len, Object[] bigger) {
		if (old.length >= len) {
			return old;
		}
		System.arraycopy(old, 0, bigger, 0, old.length);
		return bigger;
	}

	public int getSquenceCount(int action) {
		return actions[action].length;
	}

	public int getDelayCount(int action, int seq) {
		return actions[action][seq][1];
	}

	/** 走一拍: 时长到了进下一项, 最后一项后回到 (0,0) */
	public void updateActionSquenceController(int action, short[] asc) {
		// An action with items of duration 3 and 1 shows item 0 for three ticks, item 1 for one,
		// then wraps to {0,0}; a duration of 0 still lasts one tick, since the incremented count
		// is already 1.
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
			// Frame fields 3..6 hold the collision box and 7..10 the attack box, so type 2 copies
			// from offset 7; any other type returns zeros.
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

	/**
	 * Both overloads draw the plain frame, whatever suit holds.
	 */
	public void drawFrame(Graphics g, int action, int seq, int x, int y, boolean flipX, short[] suit) {
		drawFrameWithNoSuit(g, action, seq, x, y, flipX);
	}

	public void drawFrame(Graphics g, int action, int seq, int x, int y, boolean flipX) {
		drawFrameWithNoSuit(g, action, seq, x, y, flipX);
	}

	public void drawFrameWithNoSuit(Graphics g, int action, int seq, int x, int y, boolean flipX) {
		short[] frame = frames[actions[action][seq][0]];
		Image img = imgs[frame[0]];
		// A null image slot is skipped instead of drawn.
		if (img != null) {
			// Anchored at the image's bottom centre; flipping mirrors only the horizontal offset
			// dx, and the image is drawn as it is.
			g.drawImage(img, x + (flipX ? -frame[1] : frame[1]), y + frame[2], Graphics.BOTTOM | Graphics.HCENTER);
		}
	}

	/** 画 (action, asc[0]) 再走一拍 */
	public void drawAction(Graphics g, int action, short[] asc, int x, int y, boolean flipX) {
		// Draws first and then advances, so the current item is shown before its tick is counted.
		drawFrameWithNoSuit(g, action, asc[0], x, y, flipX);
		updateActionSquenceController(action, asc);
	}
}
