/*
 * Loads and draws the UI blocks from the uiform data. loadUIData fills per-form arrays of
 * rectangles, optional frame images and frame delays, and drawBlock and drawUIAni then draw a
 * block's image centred in its rectangle. Animation state for frame -1 drawing lives in ascs as
 * one {frame, tick, finished} triple per block. Every caller of that block shares it; isActionOver
 * reads it and resetAction clears it. loadUIData has to run before the other methods, since all
 * arrays start empty.
 */
package com.quavazo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 界面块数据 (uiform): 每块有矩形 x,y,w,h 和可选的图 (帧图 名字0.png, 名字1.png ...).
 * 一行一块: form index x y w h [图名 帧数 每帧时长].
 */
public class UIdata {
	public static final int FORM_NUM = 12;
	private static short[][][] blocks = new short[FORM_NUM][][]; // [form][index] = {x,y,w,h}
	private static Image[][][] arts = new Image[FORM_NUM][][]; // [form][index][frame]
	private static byte[][] delays = new byte[FORM_NUM][];
	private static short[][][] ascs = new short[FORM_NUM][][]; // -1播放的 {帧, 计时, 是否播完}
	private static Image[] numImg = new Image[4]; // drawImageNumber 的字模, 按type
	private static final String[] NUM_CHARS = { null, null, "0123456789+-", "0123456789:" };
	private static Image[] propImg = new Image[2];

	public static void loadUIData() {
		String[][] lines = CGame.loadData(R.drawable.uiform);
		for (int i = 0; i < lines.length; i++) {
			String[] fields = lines[i];
			int form = Integer.parseInt(fields[0]);
			int index = Integer.parseInt(fields[1]);
			// Rows may come in any index order, so a form's arrays grow to index+1 when a higher
			// index appears. For example, rows 0 then 4 leave slots 1..3 null until their rows
			// arrive.
			if (blocks[form] == null || blocks[form].length <= index) {
				blocks[form] = grow(blocks[form], index + 1);
				Image[][] formArts = new Image[index + 1][];
				byte[] formDelays = new byte[index + 1];
				// arts and delays are copied by hand because grow only handles short[][]; all four
				// arrays of a form keep the same length.
				if (arts[form] != null) {
					System.arraycopy(arts[form], 0, formArts, 0, arts[form].length);
					System.arraycopy(delays[form], 0, formDelays, 0, delays[form].length);
				}
				arts[form] = formArts;
				delays[form] = formDelays;
				ascs[form] = grow(ascs[form], index + 1);
			}
			blocks[form][index] = new short[] { Short.parseShort(fields[2]), Short.parseShort(fields[3]),
					Short.parseShort(fields[4]), Short.parseShort(fields[5]) };
			// Each loaded block starts its animation at frame 0, not finished.
			ascs[form][index] = new short[3];
			if (fields.length > 6) {
				// Fields 6, 7 and 8 are the image base name, frame count and delay; each frame's
				// image name is the base name plus its frame number.
				Image[] frames = new Image[Integer.parseInt(fields[7])];
				for (int f = 0; f < frames.length; f++) {
					frames[f] = Tools.loadImage(fields[6] + f);
				}
				arts[form][index] = frames;
				delays[form][index] = Byte.parseByte(fields[8]);
			}
		}
		numImg[2] = Tools.loadImage("num2");
		numImg[3] = Tools.loadImage("num3");
		propImg[0] = Tools.loadImage("star0");
		propImg[1] = Tools.loadImage("star1");
	}

	private static short[][] grow(short[][] rows, int len) {
		short[][] grown = new short[len][];
		// grow is only called when the array is missing or too short, so it never drops rows.
		if (rows != null) {
			System.arraycopy(rows, 0, grown, 0, rows.length);
		}
		return grown;
	}

	/** 返回块矩形 {x,y,w,h} 的新拷贝, 调用者可以随意修改 */
	public static short[] getBlock(int form, int index) {
		short[] block = blocks[form][index];
		return new short[] { block[0], block[1], block[2], block[3] };
	}

	public static void drawBlock(Graphics g, int form, int index, int frame) {
		drawUIAni(g, form, index, blocks[form][index], frame);
	}

	/** keepClip: 调用者已设好剪裁 (血条), 这里不改剪裁 */
	public static void drawBlock(Graphics g, int form, int index, int frame, boolean keepClip) {
		drawBlock(g, form, index, frame);
	}

	/**
	 * 在 pos 矩形中心画块 (form,index) 的图. frame 为 -1 时播放动画 (每次调用一拍),
	 * 播完一遍后 isActionOver 为真, 再以 -1 画时从头播放; frame >= 0 画固定帧.
	 */
	public static void drawUIAni(Graphics g, int form, int index, short[] pos, int frame) {
		Image[] frames = arts[form][index];
		if (frames == null) {
			return;
		}
		if (frame < 0) {
			short[] asc = ascs[form][index];
			// A finished run is reset at the start of the next -1 call, so isActionOver stays true
			// only until the block is drawn again.
			if (asc[2] != 0) {
				asc[0] = asc[1] = asc[2] = 0;
			}
			frame = asc[0];
			// Example: delay 3 with 2 frames shows frame 0 on three calls, then frame 1 on three.
			// The sixth call wraps asc[0] to 0 and sets the finished flag. A delay of 0 or 1
			// advances on every call.
			if (++asc[1] >= delays[form][index]) {
				asc[1] = 0;
				if (++asc[0] >= frames.length) {
					asc[0] = 0;
					asc[2] = 1;
				}
			}
		}
		// The modulo keeps a fixed frame beyond the last one inside the array; for example, frame
		// 5 of 2 draws frame 1.
		drawUIIndex(g, frames[frame % frames.length], pos, 0);
	}

	/** 让 -1 播放的块下次从第一帧开始 */
	public static void resetAction(int form, int index) {
		short[] asc = ascs[form][index];
		asc[0] = asc[1] = asc[2] = 0;
	}

	public static boolean isActionOver(int form, int index) {
		return ascs[form][index][2] != 0;
	}

	/** 把图画在矩形中心 */
	public static void drawUIIndex(Graphics g, Image img, short[] pos, int idx) {
		if (img != null) {
			g.drawImage(img, pos[0] + pos[2] / 2, pos[1] + pos[3] / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/** 用字模图画数字串, 居中在 pos 矩形内. type 2: 0-9 + -; type 3: 0-9 : */
	public static void drawImageNumber(Graphics g, String s, short[] pos, int type) {
		Image strip = numImg[type];
		String chars = NUM_CHARS[type];
		// Glyph width is the strip width split evenly by glyph count; a strip 120 wide for type
		// 2's 12 characters gives 10.
		int w = strip.getWidth() / chars.length();
		int h = strip.getHeight();
		// The text is centred: two glyphs of 10 in a 60-wide rectangle start 20 to the right of
		// pos[0].
		int x = pos[0] + (pos[2] - w * s.length()) / 2;
		int y = pos[1] + (pos[3] - h) / 2;
		for (int i = 0; i < s.length(); i++) {
			int cell = chars.indexOf(s.charAt(i));
			// Each glyph is drawn by clipping to one cell and shifting the whole strip left by
			// cell × w, so only that character shows.
			g.setClip(x + i * w, y, w, h);
			g.drawImage(strip, x + i * w - cell * w, y, Graphics.TOP | Graphics.LEFT);
		}
		// The clip is reset afterwards so later drawing isn't confined to the last glyph cell.
		g.setClip(0, 0, 480, dConfig.S_HEIGHT);
	}

	/** 装备星级图标, frame 0/1 闪烁 */
	public static void drawPropFrame(Graphics g, int frame, int x, int y) {
		g.drawImage(propImg[frame], x, y, Graphics.HCENTER | Graphics.VCENTER);
	}
}
