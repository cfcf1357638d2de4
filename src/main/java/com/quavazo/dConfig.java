/*
 * Holds the game's fixed setup: the screen height and its half, a language flag, three system
 * fonts with metrics read from the small one, and the help text. The help text is one string that
 * is split into pages at '#' and into lines at '&'.
 */
package com.quavazo;

import javax.microedition.lcdui.Font;

/**
 * 游戏的常量配置: 屏幕尺寸, 字体, 帮助文字.
 */
public class dConfig {
	public static final int S_HEIGHT = 320; // 屏幕高 (宽固定为480)
	/**
	 * This is 160 for the 320-pixel height. It is fixed when the class compiles, so changing
	 * S_HEIGHT moves it too.
	 */
	public static final int S_HEIGHT_HALF = S_HEIGHT / 2;
	public static boolean isEnglisth = false; // 中文版

	public static final Font F_SMALL_DEFAULT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static final Font F_MIDDLE = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	public static final Font F_LARGE = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
	/**
	 * The width of one full-width character in the small font. Like the fonts above it, it is
	 * measured once, when the class loads.
	 */
	public static final int SF_WIDTH = F_SMALL_DEFAULT.charWidth('\u5bbd'); // 小字一个汉字的宽
	public static final int SF_HEIGHT = F_SMALL_DEFAULT.getHeight();
	public static final int SF_DELTA_BASELINE = 0;

	/** 帮助文字: '#' 分页 (共9页, CGame.helpIndex 0..8), '&' 换行 */
	public static final String[] STR_HELP = {
		"操作&点击右下的攻击键出拳, 连续出拳组成连击, 连击数越高伤害越大.&按住防御键可以格挡敌人的攻击.#"
		+ "技能&按技能栏的顺序连续出拳即可放出技能, 完成的技能越多, 结算时技能评分越高.#"
		+ "体力&闪避会消耗体力, 体力不足时会闪烁提示. 成功闪开敌人的攻击可以恢复体力.#"
		+ "能量&攻击敌人可以积累能量, 能量满后进入奋怒状态, 攻击力大幅提升.#"
		+ "状态&战斗中会出现眩晕, 失明, 骨折, 流血, 破防等状态, 头像下方的图标显示当前状态.#"
		+ "比武&每场比武限时1分30秒, 时间到时按剩余血量判定胜负. 击倒对手即可获胜.#"
		+ "商店&在商店中可以用金币购买技能, 武器, 盔甲和道具, 购买后即可装备.#"
		+ "关卡&在地图上选择已开启的关卡进行挑战, 通关后开启下一关和新的英雄.#"
		+ "训练&训练关卡可以练习攻击, 防御和技能, 取得好成绩可以获得技能点."
	};
	/**
	 * A single entry, so any code that splits it by '#' gets exactly one page.
	 */
	public static final String[] STR_HELPE = { "" }; // 英文版不使用
}
