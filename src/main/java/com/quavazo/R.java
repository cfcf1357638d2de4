package com.quavazo;

/**
 * Wrapper class for all resources
 */
public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int animation = 2130837504;
		public static final int choice = 2130837505;
		public static final int config = 2130837506;
		public static final int css = 2130837507;
		public static final int flyer = 2130837508;
		public static final int gamedata = 2130837509;
		public static final int gamedatae = 2130837510;
		public static final int icon = 2130837511;
		public static final int keyarray = 2130837512;
		public static final int map = 2130837513;
		public static final int questvar = 2130837514;
		public static final int res = 2130837515;
		public static final int scenes = 2130837516;
		public static final int script = 2130837517;
		public static final int scripte = 2130837518;
		public static final int string = 2130837519;
		public static final int uiform = 2130837520;
		public static final int uiforme = 2130837521;
		public static final int uires = 2130837522;
		public static final int uirese = 2130837523;
	}
	public static final class id {
		public static final int imageview = 2131099648;
		public static final int listview = 2131099650;
		public static final int textview = 2131099649;
	}
	public static final class layout {
		public static final int listview = 2130903040;
		public static final int main = 2130903041;
	}
	public static final class raw {
		public static final int bgm001 = 2130968576;
		public static final int bgm002 = 2130968577;
		public static final int bgm003 = 2130968578;
		public static final int bgm004 = 2130968579;
		public static final int bgm005 = 2130968580;
		public static final int bgm006 = 2130968581;
		public static final int bgm007 = 2130968582;
		public static final int bgm008 = 2130968583;
		public static final int bgm009 = 2130968584;
		public static final int bgm010 = 2130968585;
		public static final int buy = 2130968586;
		public static final int can_not = 2130968587;
		public static final int click = 2130968588;
		public static final int equip = 2130968589;
		public static final int error = 2130968590;
		public static final int fight_01 = 2130968591;
		public static final int fight_02 = 2130968592;
		public static final int hero1attack0 = 2130968593;
		public static final int hero1attack1 = 2130968594;
		public static final int hero1attack2 = 2130968595;
		public static final int hero1baolu = 2130968596;
		public static final int hero1hurt0 = 2130968597;
		public static final int hero1hurt1 = 2130968598;
		public static final int hero1hurt2 = 2130968599;
		public static final int hero2attack0 = 2130968600;
		public static final int hero2attack1 = 2130968601;
		public static final int hero2attack2 = 2130968602;
		public static final int hero2baolu = 2130968603;
		public static final int hero2hurt0 = 2130968604;
		public static final int hero2hurt1 = 2130968605;
		public static final int hero2hurt2 = 2130968606;
		public static final int hero3attack0 = 2130968607;
		public static final int hero3attack1 = 2130968608;
		public static final int hero3attack2 = 2130968609;
		public static final int hero3baolu = 2130968610;
		public static final int hero3hurt0 = 2130968611;
		public static final int hero3hurt1 = 2130968612;
		public static final int hero3hurt2 = 2130968613;
		public static final int hero4attack0 = 2130968614;
		public static final int hero4attack1 = 2130968615;
		public static final int hero4attack2 = 2130968616;
		public static final int hero4baolu = 2130968617;
		public static final int hero4hurt0 = 2130968618;
		public static final int hero4hurt1 = 2130968619;
		public static final int hero4hurt2 = 2130968620;
		public static final int heroattack0 = 2130968621;
		public static final int heroattack1 = 2130968622;
		public static final int heroattack2 = 2130968623;
		public static final int herobaolu = 2130968624;
		public static final int herohurt0 = 2130968625;
		public static final int herohurt1 = 2130968626;
		public static final int herohurt2 = 2130968627;
		public static final int hurt5attack0 = 2130968628;
		public static final int hurt5attack1 = 2130968629;
		public static final int hurt5attack2 = 2130968630;
		public static final int hurt5baolu = 2130968631;
		public static final int hurt5hurt0 = 2130968632;
		public static final int hurt5hurt1 = 2130968633;
		public static final int hurt5hurt2 = 2130968634;
		public static final int ko = 2130968635;
		public static final int pull = 2130968636;
		public static final int ready_01 = 2130968637;
		public static final int ready_02 = 2130968638;
		public static final int se002 = 2130968639;
		public static final int se003 = 2130968640;
		public static final int skill = 2130968641;
		public static final int time_count = 2130968642;
		public static final int time_over = 2130968643;
		public static final int victory_up = 2130968644;
	}
	public static final class string {
		public static final int app_name = 2131034113;
		public static final int hello = 2131034112;
	}
}
