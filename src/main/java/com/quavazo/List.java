/*
 * Keeps the shop list on screen. setCurrent fills items from gamedata, either a shop tab or the
 * three equipped slots of CGame.curHero. The selection is stored as a scroll offset startIndex
 * plus a cursor row, so index() is their sum. navigate and setCurListDown move the selection while
 * keeping it inside a window of SHOW_ROW rows.
 */
package com.quavazo;

/**
 * 商店列表: 当前页签的物品 (listInstance) 与英雄已装备的三件 (listInstance0). 一屏显示3行.
 */
public class List {
	public static List listInstance = new List();
	public static List listInstance0 = new List();
	public static final int SHOW_ROW = 3;
	// 各页签 (CGame.shopID 0 技能, 1 武器, 2 盔甲, 3 道具) 第一件物品的编号和件数
	public static final int[] TAB_BASE = { 30, 0, 8, 21 }, TAB_SIZE = { 12, 8, 13, 9 };
	public int startIndex; // 第一行显示的物品
	private int cursor; // 光标所在的行
	private ListItem[] items = new ListItem[0];

	/** 按 frame 重建内容: 9 为 CGame.shopID 页签的物品, 0 为当前英雄的装备 */
	public void setCurrent(int frame, boolean reset) {
		if (frame == 9) {
			// Size and base come from the same CGame.shopID, so tab 1 loads items 0..7.
			items = new ListItem[TAB_SIZE[CGame.shopID]];
			for (int k = 0; k < items.length; k++) {
				items[k] = ListItem.load(TAB_BASE[CGame.shopID] + k);
			}
		} else if (frame == 0) { // 武器, 盔甲, 道具; 空位为 null
			items = new ListItem[3];
			for (int k = 0; k < 3; k++) {
				// Equipment slots sit at property[28..30], where -1 means empty.
				int id = CGame.curHero.property[28 + k];
				items[k] = id == -1 ? null : ListItem.load(id);
			}
		} else {
			items = new ListItem[0];
		}
		// Every rebuild goes back to the first row, so an old selection can't point past a shorter
		// list.
		startIndex = 0;
		cursor = 0;
	}

	/** 上 (键1, 手指上拖) 选前一件, 下 (键2) 选后一件; 用掉这两个键 */
	public void navigate() {
		if (Key.IsKeyPressed(1) && index() > 0) {
			setCurListDown(index() - 1);
		} else if (Key.IsKeyPressed(2) && index() < size() - 1) {
			setCurListDown(index() + 1);
		}
		// Bits 1 and 2 are cleared whether or not the selection moved, so later readers of
		// m_currentKey this frame no longer see them.
		Key.m_currentKey &= ~3;
	}

	public ListItem curItem() {
		// An empty list gives null instead of indexing past the end; the equipped-slot list may
		// also hold null entries.
		return index() < items.length ? items[index()] : null;
	}

	public ListItem elementAt(int i) {
		return items[i];
	}

	public int index() {
		return startIndex + cursor;
	}

	public int cursorIndex() {
		return cursor;
	}

	public void setCursorIndex(int row) {
		cursor = row;
	}

	/** 选中第 entry 件, 必要时滚动使它可见 */
	public void setCurListDown(int entry) {
		// Example: with startIndex 0 and entry 4, startIndex becomes 2 and cursor 2, so rows 2..4
		// are shown.
		if (entry < startIndex) {
			startIndex = entry;
		} else if (entry >= startIndex + SHOW_ROW) {
			startIndex = entry - SHOW_ROW + 1;
		}
		cursor = entry - startIndex;
	}

	public int startIndex() {
		return startIndex;
	}

	public int showRow() {
		// Near the end fewer rows remain: with size 5 and startIndex 3 this gives 2.
		return Math.min(SHOW_ROW, size() - startIndex);
	}

	public int size() {
		return items.length;
	}
}
