package com.quavazo;

/**
 * 商店物品: 价格, 说明, 全局编号 (武器 0-7, 盔甲 8-20, 道具 21 起; 技能另算).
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
