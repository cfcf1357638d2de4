/*
 * Named action indices into animations. Each group restarts at 0, so values overlap across groups
 * and mean something only within their own animation.
 */
package com.quavazo;

public class dActionID {
	/**
	 * The zhujue group runs 0 to 20, with most moves split into left and right pairs.
	 */
	public final static short Action_ID_zhujue_stand 		=0;
	public final static short Action_ID_zhujue_shanbi_left 	=1;
	public final static short Action_ID_zhujue_shanbi_right	=2;
	public final static short Action_ID_zhujue_hurt01_left =3;
	public final static short Action_ID_zhujue_hurt01_right =4;
	public final static short Action_ID_zhujue_hurt02_left =5;
	public final static short Action_ID_zhujue_hurt02_right =6;
	public final static short Action_ID_zhujue_hurt03_left =7;
	public final static short Action_ID_zhujue_hurt03_right =8;
	public final static short Action_ID_zhujue_fangyu 		=9;
	public final static short Action_ID_zhujue_fangyu_2 	=10;
	public final static short Action_ID_zhujue_pofang 		=11;
	public final static short Action_ID_zhujue_xuanyun 		=12;
	public final static short Action_ID_zhujue_attack_1_left 	=13;
	public final static short Action_ID_zhujue_attack_1_right 	=14;
	public final static short Action_ID_zhujue_attack_2_left 	=15;
	public final static short Action_ID_zhujue_attack_2_right 	=16;
	public final static short Action_ID_zhujue_attack_3_left 	=17;
	public final static short Action_ID_zhujue_attack_3_right 	=18;
	public final static short Action_ID_zhujue_ko1			=19;
	public final static short Action_ID_zhujue_ko2				=20;
	
	
	
	/**
	 * The diA group uses the same numbering, slot for slot, as the zhujue group above.
	 */
	public final static short Action_ID_diA_stand 			=0;
	public final static short Action_ID_diA_shanbi_left		=1;
	public final static short Action_ID_diA_shanbi_right		=2;
	public final static short Action_ID_diA_hurt1_left		=3;
	public final static short Action_ID_diA_hurt1_right		=4;
	public final static short Action_ID_diA_hurt2_left		=5;
	public final static short Action_ID_diA_hurt2_right		=6;
	public final static short Action_ID_diA_hurt3_left		=7;
	public final static short Action_ID_diA_hurt3_right		=8;
	public final static short Action_ID_diA_fangyu			=9;
	public final static short Action_ID_diA_fangyu_2 		=10;
	public final static short Action_ID_diA_pofang 		=11;
	public final static short Action_ID_diA_xunyun 		=12;
	public final static short Action_ID_diA_attack_left 		=13;
	public final static short Action_ID_diA_attack_right 		=14;
	public final static short Action_ID_diA_attack_2_left 	=15;
	public final static short Action_ID_diA_attack_2_right 	=16;
	public final static short Action_ID_diA_attack_3_left 	=17;
	public final static short Action_ID_diA_attack_3_right 	=18;
	public final static short Action_ID_diA_ko_left		=19;
	public final static short Action_ID_diA_ko_right		=20;
	
	

	
	
	/**
	 * The budaowen group runs 0 to 11; XDaoju.setAction uses the stand value for daojuID 3.
	 */
	public final static short Action_ID_budaowen_stand 			=0;
	public final static short Action_ID_budaowen_hurt_1		=1;
	public final static short Action_ID_budaowen_hurt_2_left		=2;
	public final static short Action_ID_budaowen_hurt_2_right		=3;
	public final static short Action_ID_budaowen_hurt_3		=4;
	public final static short Action_ID_budaowen_hurt_30		=5;
	public final static short Action_ID_budaowen_attack_1		=6;
	public final static short Action_ID_budaowen_attack_2_left		=7;
	public final static short Action_ID_budaowen_attack_2_right 		=8;
	public final static short Action_ID_budaowen_attack_3 	=9;
	public final static short Action_ID_budaowen_attack_30 	=10;
	public final static short Action_ID_budaowen_die =11;
	
	
	

}
