package com.quavazo;

/**
 * 商店列表: 当前页签的物品 (listInstance) 与英雄已装备的三件 (listInstance0). 一屏显示3行.
 */
public class List {
	public static List listInstance = new List();
	public static List listInstance0 = new List();
	public static final int SHOW_ROW = 3;
	public int startIndex; // 第一行显示的物品
	private int cursor; // 光标所在的行
	private ListItem[] items = new ListItem[0];

	/** 按 frame 重建内容: 9 为 CGame.shopID 页签的物品, 0 为当前英雄的装备 */
	public void setCurrent(int frame, boolean reset) {
		throw new UnsupportedOperationException("shop list: issue 5");
	}

	public void navigate() {
		throw new UnsupportedOperationException("shop list: issue 5");
	}

	public ListItem curItem() {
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

	public void setCurListDown(int entry) {
		throw new UnsupportedOperationException("shop list: issue 5");
	}

	public int startIndex() {
		return startIndex;
	}

	public int showRow() {
		return Math.min(SHOW_ROW, size() - startIndex);
	}

	public int size() {
		return items.length;
	}
}
