/*
 * Holds one shop item's price, description and global id. load builds it from that id's gamedata
 * item row, taking field 2 as the price and field 3 as the text.
 */
package com.quavazo;

/**
 * 商店物品: 价格, 说明, 全局编号 (武器 0-7, 盔甲 8-20, 道具 21-29, 技能 30-41).
 */
public class ListItem {
	private short price;
	private String desc;
	private int dataID;

	public ListItem(int dataID, short price, String desc) {
		this.dataID = dataID;
		this.price = price;
		this.desc = desc;
	}

	/** gamedata 的 item 行: item 编号 价格 说明 攻击 防御 生命 体力 */
	public static ListItem load(int dataID) {
		String[] fields = CGame.getData("item", dataID);
		// Short.parseShort throws NumberFormatException if the price field isn't a number in short
		// range.
		return new ListItem(dataID, Short.parseShort(fields[2]), fields[3]);
	}

	public short getPrice() {
		return price;
	}

	public String getDescParticular() {
		return desc;
	}

	public int getDataID() {
		return dataID;
	}
}
