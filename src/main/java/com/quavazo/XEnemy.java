/*
 * Drives one fighting actor: each frame action() ticks the status timers, poison, HP-bar and
 * attack-interval counters, forces death at zero HP, then hands off to the superclass state
 * dispatch, with pursue, escape and get-up states handled here. Handlers such as doAttack, doHurt,
 * doDefence, doShanbi and doStop pick the next state and attackID with weighted rolls from the
 * enmeyShuxing table, indexed by CGame.heroIndex and enmeyID. hurt() turns power and defence into
 * HP loss under the status and item modifiers, and also updates the GameUI HP-bar drain rates.
 * Every status flag, timer, poison value and gauge below is static, so all instances share it and
 * other code reads it directly.
 */
package com.quavazo;

import javax.microedition.lcdui.Graphics;

/**
 * Mixes per-instance counters (noMoveTimer, xuanyunTimer, hpFrame, attackIntervel) with static
 * status and frame-rate fields. A second instance therefore shares and overwrites the static ones.
 */
public class XEnemy extends XActiveOBJ{

	public static final byte PRO_CHANGE_DIR_TIME = 40;

	
	// 属性项数目
	public static final byte PRO_LENGTH = 57;

	
	// 行为类型
	public static final byte ST_ESCAPE = 14;
	public static final byte ST_GET_UP = 16;
	public static final byte ST_LENGHT = 16;
	/**
	 * States 13–16 are run by action() itself, and only when super.action() returns false for the
	 * current state.
	 */
	public static final byte ST_PURSUE = 13;
	public static final byte ST_PURSUE_WAY_MARK = 15;
	
	
	
	//基本属性  30-49
	//****************************************************************************
	public static final byte PRO_CAMP = 31;//阵营(敌方or我方)
	/**
	 * Each PRO_ constant is a slot in the property array that initProperty allocates with
	 * PRO_LENGTH (57) entries, so every slot index must stay below 57.
	 */
	public static final byte PRO_VIEW_A = 32;	// 扇角
	public static final byte PRO_VIEW_R = 33;	// 半径
	public static final byte PRO_ATTACK_A = 34;// 攻击角
	public static final byte PRO_ATTACK_R = 35;	// 攻击半径
	/**
	 * The remote-attack angle and radius are read by isInRemoteAttArea and isInCircleAttArea. The
	 * circle test uses only the radius.
	 */
	public static final byte PRO_REMOTE_ATT_A = 43;//　远距离攻击
	public static final byte PRO_REMOTE_ATT_R = 44;
	public static final byte PRO_IS_REMOTE_ATT =42 ;//有无远距离攻击
	//****************************************************************************

	//敌我共有属性  50-69
	//**************************************************************************
	public static final byte PRO_HERO_PHY = 55;
	public static final byte PRO_HERO_MAXPHY = 56;
	//**************************************************************************	
	
	public static final byte PRO_ATTACK_INTERVAL = 37; // 攻击间隔
	public static final byte PRO_DEFENCE_RATE = 38; // 防御几率
	public static final byte PRO_RETORT_RATE = 39;	//  反击几率
	public static final byte PRO_PURSUE_RATE = 41;	//  追击几率
	//敌方属性  50-60
	public static final byte	PRO_ENEMY_NOMOVE_TIME = 50;
	/**
	 * Filled from baseInfo[19..21] in initProperty, then multiplied according to CGame.heroIndex.
	 */
	public static final byte	PRO_ENEMY_ATTACK0_POWER = 51;
	public static final byte	PRO_ENEMY_ATTACK1_POWER = 52;
	public static final byte	PRO_ENEMY_ATTACK2_POWER = 53;
	
	public static final byte PRO_ENEMY_XUANYUN_TIME = 54;//敌人的晕眩时间
	//**************************************************************************

	public boolean enemy1=false;
	public boolean enemy3;
	/**
	 * Loaded from PRO_ENEMY_NOMOVE_TIME by setJiangzhi and counted down by doJiang.
	 */
	public int noMoveTimer;
	/**
	 * doAttack sets this to 15 on every call. action() counts it down and clears attackNumber once
	 * it falls below 0.
	 */
	public int attackIntervel;
	public int attackNumber;
	/**
	 * Set to 8 whenever the actor is hurt or defends. action() counts it down and hides the enemy
	 * HP display (GameUI.enmeyho) when it runs out.
	 */
	public int hpFrame;
	/**
	 * setXuanyun sets this to 75 and doXuanyun counts it down. action() zeroes it on any frame
	 * spent outside ST_OBJ_XUAN.
	 */
	public int xuanyunTimer;
	/***************************小乖的状态***********************************/
	public static int xiaoState=-1;
	/**
	 * These flags are shared by every instance. The set* methods raise them, and xiaoStLogic or
	 * clearState lowers them.
	 */
	public static boolean is_s_pofangST=false,is_shimingST=false,is_guzheST=false,is_liuxueST=false,is_tiebiST=false,is_jianshouST=false,is_fenluST=false;
	public static boolean is_fuchouST=false;
	public static boolean is_tishenST=false;
	public static boolean is_zhongquanST=false;
	public static boolean is_xuanyunST=false;
	/**
	 * xiaoStLogic counts a timer only while it is 0 or more, and a value of -1 marks it idle.
	 */
	public static short pofangTime=0,shimingTimer=0,guzheTime=0,lixueTime=0,tiebiTime=0,jianshouTime=0,fenluTime=0;
	public static short fuchouTime=0;
	public static short tishenTime=0;
	public static short zhongquanTime=0;
	public static short nengliangTime;
	public static byte xuanyunST=0,shimingST=1,pofangST=2,guzheST=3,liuxueST=4,tiebiST=5,jianshouST=6,fenluST=7,fuchouST=8,tishenST=9,zhongquanST=10;
	/**
	 * oldSpeed holds the PRO_OBJ_SPEED value that was in place before the fenlu effect forced the
	 * speed to 12.
	 */
	public static short oldMax,oldSpeed;
	/**
	 * Incremented on every doHurt call and never reset in this class.
	 */
	public static int logicHurtTime=0;
	
	/*********************************************************************/
	public static int Tnengliang=100;
	
	/**
	 * Gauge value. hurt() adds the percent of max HP lost, doShanbi adds 2, setFenlu resets it to
	 * 0, and initProperty seeds it from CGame.enmeyNenglign.
	 */
	public static int nengliang=0;
	/**
	 * Second index into enmeyShuxing, picking which row of weights the decision trees read.
	 */
	public static int enmeyID=0;
	// [主角序号][敌人序号][行为几率]
	public  short [][][]enmeyShuxing= {
			{   //ashley
				{30,17,19,34,50,25,25},//0巨熊
				{30,7,29,34,35,30,35},//1幽灵王	ghost
				{30,25,11,34,40,30,30},//2九头蛇	demon
				{30,20,16,34,55,25,20},//3石魔1	ram1
				{30,21,15,34,34,33,33},//4水蛇	aquiliny
				{30,10,26,34,30,35,35},//5飞鹰	eat bird
				{30,14,22,34,45,40,15},//6毒龙	dragon
				{30,21,15,34,40,50,10},//7八爪章鱼	 jellyfish
				{30,26,10,34,60,30,10},//8海龙	mermaid
				{30,29,7 ,34,60,20,20},//9牛头人	bull
				{30,17,19,34,50,30,20},//10巴蛇	 sea horse
				{30,35,1 ,34,65,20,15},//11巨蛙	Frog
				{30,0,36 ,34,55,10,35},//12石魔2	 ram2 
			},
			{   //wind
				{20,19,20,41,50,25,25},//0巨熊	外形BEARxia	bear
				{20,9,30,41,35,30,35},//1幽灵王	ghostshu	ghost
				{20,27,12,41,40,30,30},//2九头蛇 demonsha	demon
				{20,22,17,41,55,25,20},//3石魔1	ram1 
				{20,23,16,41,34,33,33},//4月金乌 aquiliny
				{20,12,27,41,30,35,35},//5巨石猿	eat bird
				{20,16,23,41,45,40,15},//6烛龙	dragon
				{20,23,16,41,40,50,10},//7海水兽	jellyfish
				{20,28,11,41,60,30,10},//8蜃	mermaid
				{20,31,8 ,41,60,20,20},//9化胡	bull
				{20,19,20,41,50,30,20},//10巴蛇 	seahorse
				{20,37,2 ,41,65,20,15},//11巨鱼	Frog
				{20,2,37 ,41,55,10,35},//12石魔2	 ram2
			},
			{   //coli
				{10,21,21,48,50,25,25},//0巨熊	外形a-nian	bear
				{10,11,31,48,70,20,10},//1幽灵王	外形C1_cfghost	ghost
				{10,29,13,48,40,30,30},//2九头蛇	外形C2_cfdemon	demon
				{10,24,18,48,55,25,20},//3石魔1	ram1
				{10,25,17,48,60,35,5},//4黑金乌	外形A2-da-niao	aquiliny
				{10,14,28,48,60,35,25},//5三足鸟	外形WM_hawk	eat bird
				{10,18,24,48,50,40,10},//6苍龙	外形C2_drg2	dragon
				{10,25,17,48,40,50,10},//7水母兽	外形A1_jellyfish	jellyfish
				{10,30,12,48,60,30,10},//8蜃	外形A2-chen	mermaid
				{10,33,9 ,48,40,40,20},//9无头	外形A2_butou	bull
				{10,21,21,48,60,30,10},//10巴蛇	外形C2_haima	seahorse
				{10,39,3 ,48,25,35,40},//11巨蛙	外形	frog
				{10,4,38 ,48,85,10,5},//12石魔2	r2-shimo1	ram2
			},
			{
				{0,23,22,55,50,25,25},//0巨熊	外形a-nian	bear
				{0,13,32,55,70,20,10},//1幽灵王	外形C1_cfghost	ghost
				{0,31,14,55,40,30,30},//2九头蛇	外形C2_cfdemon	demon
				{0,26,19,55,55,25,20},//3石魔1 	ram1
				{0,27,18,55,60,35,5},//4黑金乌	外形A2-da-niao	aquiliny
				{0,16,29,55,60,35,25},//5三足鸟	外形WM_hawk	eat bird
				{0,20,25,55,50,40,10},//6苍龙	外形C2_drg2	dragon
				{0,27,18,55,40,50,10},//7水母兽	外形A1_jellyfish	jellyfish
				{0,32,13,55,60,30,10},//8蜃	外形A2-chen	mermaid
				{0,35,10,55,40,40,20},//9无头	外形A2_butou	bull
				{0,25,20,55,60,30,10},//10巴蛇	外形C2_haima	seahorse
				{0,41,4 ,55,25,35,40},//11巨蛙	外形	frog
				{0,6,39 ,55,85,10,5},//12石魔2	r2-shimo1	ram2
			},
	};
	
	/**
	 * Tests whether the actor's own position (baseInfo[8], baseInfo[9]) lies inside the rectangle
	 * returned by getActivateBox.
	 */
	public boolean amIInActiveArea(){
		short[] box = getActivateBox();
		return Tools.isPointInRect(baseInfo[8], baseInfo[9], box[0], box[1], box[2], box[3]);
	}
	
	/**
	 * The sector faces along the angle derived from baseInfo[15] and is 30 units longer than the
	 * normal view radius. The target point is the way mark, which is curHero, and a null way mark
	 * gives false.
	 */
	public boolean IsMyTeamInViewArea(){
		XObject obj = getWayMark();
		if(obj != null)
			return Tools.isPointInSector(getDirectionAngle(baseInfo[15]), baseInfo[8],
				baseInfo[9], property[PRO_VIEW_A], property[PRO_VIEW_R]+30,obj.baseInfo[8],obj.baseInfo[9]);
		return false;
	}
	
	/**
	 * Only my-team actors pass the first test. They turn to face the way mark even when the method
	 * then returns false. The result is true if the way mark is not an XHero, or if it is in view
	 * but not yet inside the close range of isMyTeamInRemoteAttArea.
	 */
	public boolean checkPursueWay(){
		if(isMyTeam()){
			XObject obj = getWayMark();
			setDirection(getDirFaceWith(obj));
			if(!(obj instanceof XHero) || IsMyTeamInViewArea() && !isMyTeamInRemoteAttArea())
				return true;
		}
		return false;
	}
	
	/**
	 * An enemy-team actor aiming at a hero must first have an unobstructed path
	 * (testConnectivity). A my-team actor aiming at a hero always reports not in view.
	 */
	public boolean isInViewArea(){
		if(isEnemyTeam() && myAim instanceof XHero	//敌方对英雄时检测障碍
				&& !Tools.testConnectivity(baseInfo[8], baseInfo[9], myAim.baseInfo[8], myAim.baseInfo[9]))
			return false;
		if(isMyTeam() && myAim instanceof XHero)
			return false;
		return Tools.isPointInSector(getDirectionAngle(baseInfo[15]), baseInfo[8],
				baseInfo[9], property[PRO_VIEW_A], property[PRO_VIEW_R],getMyAim().baseInfo[8],getMyAim().baseInfo[9]);
	}
	
	
	/**
	 * Unlike the view and attack tests, this one does no obstacle check.
	 */
	public boolean isInRemoteAttArea(){
		if(isMyTeam() && myAim instanceof XHero)
			return false;
		return Tools.isPointInSector(getDirectionAngle(baseInfo[15]), baseInfo[8],
				baseInfo[9], property[PRO_REMOTE_ATT_A],property[PRO_REMOTE_ATT_R], getMyAim().baseInfo[8], getMyAim().baseInfo[9]);
	}
	
	public boolean isInAttackArea(){
		if(isEnemyTeam() && myAim instanceof XHero	//敌方对英雄时检测障碍
				&& !Tools.testConnectivity(baseInfo[8], baseInfo[9], myAim.baseInfo[8], myAim.baseInfo[9]))
			return false;
		if(isMyTeam() && myAim instanceof XHero)
			return false;
		return Tools.isPointInSector(getDirectionAngle(baseInfo[15]), baseInfo[8],
				baseInfo[9], property[PRO_ATTACK_A], property[PRO_ATTACK_R], getMyAim().baseInfo[8], getMyAim().baseInfo[9]);
	}
	
	/**
	 * Uses plain distance and ignores facing. The comparison is strict, so with a radius of 40 a
	 * target exactly 40 away is outside.
	 */
	public boolean isInCircleAttArea(){
		int dis=Tools.getDistance(getMyAim().baseInfo[8]-baseInfo[8], getMyAim().baseInfo[9]-baseInfo[9]);
		if(this.property[PRO_REMOTE_ATT_R]>dis)
				return true;
		else 
			return false;
	}
	
	// 检测我队是否进入远程攻击区域
	public boolean isMyTeamInRemoteAttArea(){
		// Despite the name, the range is PRO_ATTACK_R + 20 with a fixed sector angle of 256,
		// centred on this actor's facing.
		XObject obj = getWayMark();
		if(obj != null)
			return Tools.isPointInSector(getDirectionAngle(baseInfo[15]), baseInfo[8],
				baseInfo[9],256, property[PRO_ATTACK_R]+20, 
					obj.baseInfo[8], obj.baseInfo[9]);
		return false;
	}
	
	public XObject getWayMark(){
		return CGame.curHero;
	}
	
	/**
	 * fuchouTime is not counted down by xiaoStLogic, so the flag stays up until clearState. There
	 * is also a 20% chance of putting liuxue on curHero.
	 */
	public void setFuchou(){
		fuchouTime=20500;
		is_fuchouST=true;
		if(Tools.isHappened(20)){
			CGame.curHero.setliuxue();
		}
	}
	
	/**
	 * pofangTime (160), shimingTimer (75) and guzheTime (200) are counted down by xiaoStLogic. A
	 * value of N clears the flag after N+1 calls.
	 */
	public void setPofang(){
		pofangTime=160;
		is_s_pofangST=true;
	}
	
	public void setShiming(){
		shimingTimer=75;
		is_shimingST=true;
	}

	public void setGuzhe(){
		guzheTime=200;
		is_guzheST=true;

	}
	
	/**
	 * Takes effect only when CGame.enemyShuxing is 2. While the flag is up, setXuanyun has a 20%
	 * chance of being ignored.
	 */
	public void setTishen(){
		
		if(CGame.enemyShuxing==2){
			tishenTime=200;
			is_tishenST=true;
			
		}
	}
	/**
	 * Also arms the shared poison timer. doPosion deals 1 HP when the count reaches each multiple
	 * of 10 below 150, which is 15 ticks and 15 HP in total.
	 */
	public void setliuxue(){
		lixueTime=150;
		is_liuxueST=true;	
		poisonTime=150;
		poisonPower=1;
		
	}
	/**
	 * Enters the stiff state, which doJiang ends once the loaded timer runs down.
	 */
	void setJiangzhi(){ 
		noMoveTimer = property[PRO_ENEMY_NOMOVE_TIME];
		setState(ST_OBJ_JIANG);
	} 
	/**
	 * Only when CGame.enemyShuxing is 0. It also has a 20% chance of putting guzhe on curHero.
	 */
	public void setTiebi(){
		if(CGame.enemyShuxing==0){
		tiebiTime=160;
		is_tiebiST=true;
		if(Tools.isHappened(20)){
			CGame.curHero.setGuzhe();
		}
		}
	}
	
	 
	/**
	 * The order matters: the tishen immunity roll comes first, then an actor already at 0 HP or
	 * less goes straight to death with hurtID reset, and only otherwise does a 75-frame stun
	 * begin.
	 */
	public void setXuanyun(){
		//替身状态下有几率免疫晕眩
		if(is_tishenST && Tools.isHappened(20)){
			return;
		}
		if(property[PRO_OBJ_HP]<=0){
			hurtID=0;
			setState(ST_OBJ_DIE);
			return;
		}
		xuanyunTimer =75;
		setState(ST_OBJ_XUAN);
		GameUI.heroHurtNum++;
		is_xuanyunST=true;
	}
	   /**
	    * Only when CGame.enemyShuxing is 3. The 20% roll followed by a 50/50 split gives curHero
	    * about a 10% chance of stun and a 10% chance of shiming.
	    */
	   public void setZhongquan(){
		   if(CGame.enemyShuxing==3){
		   zhongquanTime=7500;
		    is_zhongquanST=true;
		    if(Tools.isHappened(20)){
				if(Tools.isHappened(50))
					CGame.curHero.setXuanyun();
				else
					CGame.curHero.setShiming();
			}
		   }
		   
	   }
	/**
	 * Only when CGame.enemyShuxing is 1. Its timer is not decremented, so the flag lasts until
	 * clearState.
	 */
	public void setJianshou(){
		if(CGame.enemyShuxing==1){
		jianshouTime=20500;
		is_jianshouST=true;
		}
	}
	
	/**
	 * The sound index is enemyMusicID*7 plus an offset. This class uses offsets 17 to 23.
	 */
	public void setFenlu(){
		fenluTime=160;
		is_fenluST=true;
		nengliang=0;
		MusicSound.playSound(CGame.enemyMusicID*7+23);
	}
	
	//小乖属性效果时间控制
	public void xiaoStLogic(){
		// Each counted timer loses one per call while it is 0 or more. When it drops below 0 it is
		// pinned at -1 and its flag is cleared, so a value of 160 clears on the 161st call.
		if(pofangTime>=0){//破防时间控制
			pofangTime--;
			if(pofangTime<0){
				pofangTime=-1;
				is_s_pofangST=false;
			}
		}
		
		if(shimingTimer>=0){//失明时间控制
			shimingTimer--;
			if(shimingTimer<0){
				shimingTimer=-1;
				is_shimingST=false;
			}
		}
		
		if(guzheTime>=0){//骨折时间控制
			guzheTime--;
			if(guzheTime<0){
				is_guzheST=false;
				guzheTime=-1;
			}
		}
		
		if(lixueTime>=0){//流血时间控制
			lixueTime--;
			if(lixueTime<0){
				is_liuxueST=false;
				lixueTime=-1;
			}
		}
		
		// 以下几项计时不递减，状态持续到被清除
		if(jianshouTime>=0){//减守时间控制
			if (jianshouTime<0){
				jianshouTime = -1;
				is_jianshouST=false;
				property[PRO_OBJ_MAXHP]=property[PRO_OBJ_MAXHP]-property[PRO_OBJ_MAXHP]*10/100;
				addHP(0);
			}
		}
		
		if(fuchouTime>=0){//复仇时间控制   
			if (fuchouTime<0){
				fuchouTime = -1;
				is_fuchouST=false;
			}
		}
		
		if(tiebiTime>=0){//铁壁时间控制   
			if (tiebiTime<0){
				tiebiTime = -1;
				is_tiebiST=false;
			}
		}
		
			if(tishenTime>=0){//替身时间控制   
				if (tishenTime<0){
					tishenTime = -1;
					is_tishenST=false;
				}
			}
		
		// fenluTime only counts down once the tutorial is over. If speed is 10 or less it is saved
		// and raised to 12, and because 12 fails that test, later calls leave the saved value
		// alone until expiry restores it.
		if(fenluTime>=0){//奋临时间控制
			if(CGame.teacheIsOver) fenluTime--;
			if (property[PRO_OBJ_SPEED]<=10){
				oldSpeed=(short)property[PRO_OBJ_SPEED];
				property[PRO_OBJ_SPEED]=12;
			}
			
			if (fenluTime<0){
				fenluTime = -1;
				property[PRO_OBJ_SPEED]=oldSpeed;
				is_fenluST=false;
			}
		}
		
		if(zhongquanTime>=0){//忠权时间控制   
			if (zhongquanTime<0){
				zhongquanTime = -1;
				is_zhongquanST=false;
			}
		}
	}
	
	/**
	 * Shared by all instances. setliuxue arms them and doPosion consumes them.
	 */
	public static int poisonTime=0;
	public static int poisonPower=0;
	
	//处理中毒
	public void doPosion(){
		// The damage goes through the three-argument hurt, which skips every modifier and deals at
		// least 1. Only ticks that do damage show a floating number.
		if(XEnemy.poisonTime>0){
			XEnemy.poisonTime--;
			if(XEnemy.poisonTime%10==0){
				int hurt=hurt(XEnemy.poisonPower,0,true);
				if(hurt>0)
					addSubHPShow(0, String.valueOf(-hurt));
			}
		}
	}
	
	// [状态][(子动作<<1)+方向]
	public static final short[][] ACTION_ID_MAP={
			new short[2],
			{1,2},
			{3,4,5,6,7,8,10,10,11,11},
			{9,9},
			{12,12},
			{13,14,15,16,17,18},
			{7,8},
			new short[2],
			new short[1],
	};
	
	/**
	 * Each state change also resets the slow-motion fields (fpsLow, fpsHi, isLow, shanbiFrame) and
	 * sets FPS_RATE back to 60. The animation column is (action << 1) + direction, so action 2
	 * facing direction 1 reads column 5, and a state row must be long enough for that column.
	 */
	public  void setAction(){
		fpsHi=0;
		fpsLow=0;
		CGame.FPS_RATE=60;
		shanbiFrame=0;
		isLow=false;
		byte action;
		switch(this.baseInfo[INFO_OBJ_STATE]){
			case ST_OBJ_HURT:
				// Hurt ID 4 adds two to emenyHurtNum. Every other hurt ID adds one and gives
				// XHero.nengliang 2.
				action = hurtID;
				GameUI.emenyHurtNum++;
				if(this.hurtID==4){
					GameUI.emenyHurtNum++;
				}else{
					XHero.nengliang+=2;
				}
			switch(hurtID){
				case 0:
					// Hurt sounds are silenced while XHero.isYin is set. For hurt ID 2 the sound
					// still plays in that case if curEnemy's HP is 0 or less.
					if(!XHero.isYin)
					MusicSound.playSound(CGame.enemyMusicID*7+20);
					break;
				case 1:
					if(!XHero.isYin)
					MusicSound.playSound(CGame.enemyMusicID*7+21);
					break;
				case 2:				
					
					if(!XHero.isYin)
					   MusicSound.playSound(CGame.enemyMusicID*7+22);
					else
						if(CGame.curEnemy.property[PRO_OBJ_HP] <= 0)//只有碰上死亡才打
					MusicSound.playSound(CGame.enemyMusicID*7+22);
					// fall through
				case 4:
					
					if(!XHero.isYin)
					MusicSound.playSound(CGame.enemyMusicID*7+22);
					break;
			
			}
			// Resets the counter that doHurt increments, so each new state starts it from 0.
			hurtOgg=0;
		break;	
		case ST_OBJ_ATTACK:
			GameUI.enmeyAttakNum++;
			action=attackID;
			break;
		default:
			action=0;
			break;
		}
		
		super.setAnimationAction(ACTION_ID_MAP[this.baseInfo[INFO_OBJ_STATE]][(action << 1) + this.baseInfo[INFO_OBJ_DIR]]);
		
	}
	
	/**
	 * An accepted change stores the previous state, resets logicRunTime, sets isHurt and reruns
	 * setAction. A rejected request changes nothing, including cutInState and cutOutState.
	 */
	public void setState(short cutInState){
		// 教学对话期间只允许切换到 0 和 2 状态
		if(CGame.xinIndex>=31 || CGame.xinDialogIndex<11 || cutInState==0 || cutInState==2){
			prev_state=baseInfo[INFO_OBJ_STATE];
			baseInfo[INFO_OBJ_STATE]=cutInState;
			logicRunTime=0;
			isHurt=true;
			setAction();
			// Dying while a win script is pending starts a 50-frame delay and sets the slow frame
			// rate to 10.
			if(cutInState==ST_OBJ_DIE && havePlayWinScript){
				PlayerWinDelay=50;
				CGame.FPS_SLOWLY_RATE=10L;
			}
			this.cutInState=cutInState;
			cutOutState=prev_state;
		}
	}
	
	public boolean action(){
		
		
		if(this.baseInfo[INFO_OBJ_STATE] != ST_OBJ_XUAN){//不是晕眩状态时清空晕眩
			
			this.xuanyunTimer = 0; 
			is_xuanyunST=false;
		}
		
		// Status timers tick before the damage and state logic, so an effect that expires this
		// frame no longer modifies this frame's hurt calls.
		xiaoStLogic();
		 
		hpFrame--;
		if(hpFrame<0){
			 hpFrame=0;
			 hpFrame=0;
			 GameUI.enmeyho=false;
			}		
		
		// Once the interval runs out, the combo count in attackNumber goes back to 0.
		attackIntervel--;
		if(attackIntervel<0){
			attackIntervel=0;
			attackNumber=0;
		}
	    
		
		doPosion();
		setMyAim();
		
		// Forcing death before super.action() means the die handler runs on the same frame that HP
		// reaches 0.
		if (property[PRO_OBJ_HP] <= 0 && this.baseInfo[INFO_OBJ_STATE] != ST_OBJ_DIE){
			setState(ST_OBJ_DIE);
		}
		// The return value signals whether the frame was handled: pursue, escape and get-up return
		// true, while the way-mark pursuit and unknown states return false.
		if(!super.action()){
			switch(this.baseInfo[INFO_OBJ_STATE]){
			case ST_PURSUE:
				doPursue();
				return true;
			case ST_ESCAPE:
				doEscape();
				return true;
			case ST_PURSUE_WAY_MARK:
				doPursueWayMark();
				return false;
			case ST_GET_UP:
				doGetup();
				return true;
				default:
				    return false;
			}
		}
		
		return true;
	}
	
	/**
	 * A my-team attacker hits every hurtable enemy-team actor whose hurtBy accepts it, with no box
	 * test here. An enemy-team attacker offers every hero to hurtBy, then hits my-team actors only
	 * where its attack box overlaps their collision box. Both lists are scanned backwards from
	 * their counts, and the result is true if anything was hit.
	 */
	public boolean attack(){
		boolean hit=false;
		if(isMyTeam()){
			int p=CGame.pActorEnemyTeam;
			while(--p>=0){
				XObject obj=CGame.objList[CGame.actorEnemyTeam[p]];
				if(obj!=null && obj!=this && obj.canBeHurt() && obj.hurtBy(this))
					hit=true;
			}
		}else if(isEnemyTeam()){
			for(int i=0;i<CGame.heros.length;i++){
				if(CGame.heros[i].hurtBy(this))
					hit=true;
			}
			int p=CGame.pActorMyTeam;
			while(--p>=0){
				XObject obj=CGame.objList[CGame.actorMyTeam[p]];
				if(obj!=null && obj!=this && obj.canBeHurt()
						&& Tools.isRectIntersect(getAttackBox(), obj.getCollisionBox()) && obj.hurtBy(this))
					hit=true;
			}
		}
		return hit;
	}
	//------------------------------闪避---------------------------------------
	public static int hurtOgg=0;
	public static int dropHpFrame=0;
	public static boolean lowShanbi=false,isScale=false;
	public static int shanbiFrame=0,fuhuoNum=0,fuhuoFrame=0;
	public static boolean isFuhuo=false,isLow=false;
	public static boolean saveFuhuo=false;
	public static boolean bGetup=false,isYin=false;
	public static int fpsLow=0;
	public static int fpsHi=0;
	/**
	 * Every 30th call deals damage through the full two-argument hurt. With power 1 and defence 0,
	 * the hurt-ID scaling gives 0, so the actual loss falls into the base 5 plus or minus a random
	 * amount, and it is 0 while the tutorial gate is closed.
	 */
	public void doDropHp(){
		dropHpFrame++;
		if(dropHpFrame%30==0){
			dropHpFrame=0;
			int hurt=hurt(1,0);
			if(hurt>0)
				addSubHPShow(0, String.valueOf(-hurt));
		}
	}
	
	
		/**
		 * The switch keys on hurtID, not attackID. On the attack key frame it rolls whether isYin
		 * is set and plays the matching swing sound, then resolves hits. For hurt ID 2 the case 4
		 * roll runs afterwards and decides the final isYin.
		 */
		public void doAttack() {
			attackIntervel = 15;//常量
			if (!isHurt && getAttackFrameSkipNum() > 0)
				asc[1] += getAttackFrameSkipNum();
			if (isKeyFrame() && isAttackFrame()) {
				switch(hurtID){
				   case 0:
					   if(Tools.isHappened(60))
					   {
					   if(Tools.isHappened(50))
					      isYin=true;
					   else
						   isYin=false;
					   if(isYin)
					      MusicSound.playSound(CGame.enemyMusicID*7+17);
					   }
				      break;
					case 1:
						if(Tools.isHappened(80))
						   {
						   if(Tools.isHappened(50))
						      isYin=true;
						   else
							   isYin=false;
						   if(isYin)
						      MusicSound.playSound(CGame.enemyMusicID*7+18);
						   }
						break;
					case 2:
						if(Tools.isHappened(100))
						{
						if(Tools.isHappened(50))
						   isYin=true;
						else
							isYin=false;
						if(CGame.curHero!=null)
							if(CGame.curHero.property[PRO_OBJ_HP]<=0)
								isYin=false;
						if(isYin)
						   MusicSound.playSound(CGame.enemyMusicID*7+19);
						}
						// fall through
					case 4:
						if(Tools.isHappened(50))
						   isYin=true;
						else
							isYin=false;
						if(isYin)
						   MusicSound.playSound(CGame.enemyMusicID*7+17);
						
						break;
				}
				// A hit sets XHero.isLow, which doHurt uses to ramp FPS_RATE. A miss while the
				// hero is dodging, before level 40, opens the lowShanbi window and gives the hero
				// 10 phy.
				isHurt = attack();
				if(isHurt){
					XHero.isLow=true;
				}else{
					if(CGame.curLevelID<40 && CGame.curHero.baseInfo[INFO_OBJ_STATE] == ST_OBJ_SHANBI){
						lowShanbi=true;
						shanbiFrame=6;
						CGame.curHero.addPhy(10);
					}
					
				}
			}
			
			// Counts down while curEnemy's sequence stays frozen. From 6 it takes 7 calls before
			// the freeze flag is cleared.
			if(CGame.curLevelID < 40 && lowShanbi && CGame.curEnemy.checkFlag(FL_FREEZE_SQUENCE)){
				shanbiFrame--;
				if(shanbiFrame < 0){
					CGame.curEnemy.clearFlag(FL_FREEZE_SQUENCE);
					lowShanbi=false;
					shanbiFrame=0;
				}
			}
			
			if (isActionOver()) { 
				
				if (!CGame.teacheIsOver && CGame.xinIndex>=1){
					setState((short)5);
				}
				// During a lowShanbi window before level 40, the method returns before choosing a
				// next state and skips super.doAttack.
				if(CGame.curLevelID < 40){
					if(lowShanbi){
						setASC2End(true);
						
						return;
					}
				}
				
				if(Tools.isHappened(100)){
					defenceCounter = (short) Tools.getRandomIntInRegion(10, 30);
					waitCounter = (short) Tools.getRandomIntInRegion(10, 20);
					// Uses row r = enmeyShuxing[heroIndex][enmeyID] as percent weights. For hero 0
					// and enemy 0, r = {30,17,19,34,50,25,25}. There is a 47% chance of leaving
					// for state 0 or 3, split 100*30/47 = 63% to state 0. Otherwise 100*19/53 =
					// 35% gives state 1 with a random direction, else attack with 75% for IDs 0 or
					// 1 (100*50/75 = 66% for ID 0) and the rest for ID 2. Column 6 is not read,
					// and each pair sum must be nonzero.
					if(Tools.isHappened(enmeyShuxing[CGame.heroIndex][enmeyID][0]+enmeyShuxing[CGame.heroIndex][enmeyID][1])){
						if(Tools.isHappened(100*enmeyShuxing[CGame.heroIndex][enmeyID][0]/(enmeyShuxing[CGame.heroIndex][enmeyID][0]
								+enmeyShuxing[CGame.heroIndex][enmeyID][1])))
							setState((short)0);
						else
							setState((short)3);
						
					}else {
						
						if(Tools.isHappened(100*enmeyShuxing[CGame.heroIndex][enmeyID][2]/(enmeyShuxing[CGame.heroIndex][enmeyID][2]
								+enmeyShuxing[CGame.heroIndex][enmeyID][3]))){
							setState((short)1);
							baseInfo[15]=(short)Tools.getRandomInt(2);
						}else{
							if(Tools.isHappened(enmeyShuxing[CGame.heroIndex][enmeyID][4]+enmeyShuxing[CGame.heroIndex][enmeyID][5])){
								
								if(Tools.isHappened(100*enmeyShuxing[CGame.heroIndex][enmeyID][4]/(enmeyShuxing[CGame.heroIndex][enmeyID][4]
										+enmeyShuxing[CGame.heroIndex][enmeyID][5])))
									attackID=0;
								else
									attackID=1;
							}
							else{
								
								attackID=2;	
							}
							baseInfo[15]=(short)Tools.getRandomInt(2);
							setState((short)5);
						}
					}
					
				}
			}
			// Runs on every call except the early lowShanbi return.
			super.doAttack();
		}
	
		/**
		 * Returns to state 0 on the call that brings the timer to 0 or below. Starting from 3,
		 * that is the third call.
		 */
		public void doJiang(){
			if (noMoveTimer >= 0)
				noMoveTimer--;
			if (noMoveTimer <= 0) {
				noMoveTimer = 0;
				setState((short)0);
			}
		}
		
		/**
		 * Ends the stun like doJiang does and also clears GameUI.enmeyYun. Starting from 75, the
		 * stun lasts 75 calls.
		 */
		public void doXuanyun(){
			if (xuanyunTimer >= 0)
				xuanyunTimer--;
			if (xuanyunTimer <= 0) {
				xuanyunTimer = 0;
				setState((short)0);
				GameUI.enmeyYun=false;
			}
		}
		
		/**
		 * Once the get-up animation ends, the actor returns to state 0 and bIntoLianji is cleared.
		 */
		public void doGetup(){
			if(isActionOver()){
				setState((short)0);
				bIntoLianji=false;
			}
		}
		
		public void doMove(){
		}
		
		public void doEscape(){
		}
		
		public void doPursue(){
		}
		
		public void doPursueWayMark(){
		}
		
		//初始化属性
		public void initProperty(){
			
			// The array is allocated before super.initProperty runs. baseInfo slots 16–22 supply
			// HP, defence, the stiff time, the three attack powers and the stun time, and slot 18
			// also seeds the phy pair.
			this.property = new int[PRO_LENGTH];
			this.property[PRO_OBJ_HP] = this.property[PRO_OBJ_MAXHP] = baseInfo[16]; 
			
			this.property[PRO_OBJ_PHYSICS_DEFENCE] = baseInfo[17];
			this.property[PRO_OBJ_SPEED] = 0;
			this.property[PRO_ENEMY_ATTACK0_POWER] = baseInfo[19];
			this.property[PRO_ENEMY_ATTACK1_POWER] = baseInfo[20];
			this.property[PRO_ENEMY_ATTACK2_POWER] = baseInfo[21];
			this.property[PRO_ENEMY_NOMOVE_TIME] = baseInfo[18];
			this.property[PRO_ENEMY_XUANYUN_TIME]=baseInfo[22];
			xuanyunTimer = 0;
			noMoveTimer = 0;
			
			this.property[PRO_HERO_PHY] = this.property[PRO_HERO_MAXPHY] = baseInfo[18];
			
			super.initProperty();
			enemy1=false;
			
			attackIntervel=0;
			attackNumber=0;
			
			XDaoju.daojuID=-1;
			
			// This overwrites the speed of 0 set above with the value from CGame.
			this.property[PRO_OBJ_SPEED]=CGame.enmeySpeed;
			XEnemy.nengliang=CGame.enmeyNenglign;
			
			// Compound assignment truncates back to int, so += 1.2*x leaves 2.2x. For example, 10
			// becomes 22. Hero 2 scales attack and defence to 2.4x and HP to 2.2x, hero 3 scales
			// everything to 2.6x (HP 100 becomes 260), max HP follows HP, and hero 0 is left
			// unscaled.
			if(CGame.heroIndex==1)
			{
				property[PRO_ENEMY_ATTACK0_POWER]+=1.2*property[PRO_ENEMY_ATTACK0_POWER];
				property[PRO_ENEMY_ATTACK1_POWER]+=1.2*property[PRO_ENEMY_ATTACK1_POWER];
				property[PRO_ENEMY_ATTACK2_POWER]+=1.2*property[PRO_ENEMY_ATTACK2_POWER];
				property[PRO_OBJ_HP]+=1.2*property[PRO_OBJ_HP];
				property[PRO_OBJ_MAXHP]=property[PRO_OBJ_HP];
				property[PRO_OBJ_PHYSICS_DEFENCE]+=1.2*property[PRO_OBJ_PHYSICS_DEFENCE];
			}
			else
				if(CGame.heroIndex==2)
				{
					property[PRO_ENEMY_ATTACK0_POWER]+=1.4*property[PRO_ENEMY_ATTACK0_POWER];
					property[PRO_ENEMY_ATTACK1_POWER]+=1.4*property[PRO_ENEMY_ATTACK1_POWER];
					property[PRO_ENEMY_ATTACK2_POWER]+=1.4*property[PRO_ENEMY_ATTACK2_POWER];
					property[PRO_OBJ_HP]+=1.2*property[PRO_OBJ_HP];
					property[PRO_OBJ_MAXHP]=property[PRO_OBJ_HP];
					property[PRO_OBJ_PHYSICS_DEFENCE]+=1.4*property[PRO_OBJ_PHYSICS_DEFENCE];
				}
				else
					if(CGame.heroIndex==3)
					{
					property[PRO_ENEMY_ATTACK0_POWER]+=1.6*property[PRO_ENEMY_ATTACK0_POWER];
					property[PRO_ENEMY_ATTACK1_POWER]+=1.6*property[PRO_ENEMY_ATTACK1_POWER];
					property[PRO_ENEMY_ATTACK2_POWER]+=1.6*property[PRO_ENEMY_ATTACK2_POWER];
					property[PRO_OBJ_HP]+=1.6*property[PRO_OBJ_HP];
					property[PRO_OBJ_MAXHP]=property[PRO_OBJ_HP];
					property[PRO_OBJ_PHYSICS_DEFENCE]+=1.6*property[PRO_OBJ_PHYSICS_DEFENCE];
					}
			
			
		}
	
	public int hurt(int power,int defence){
		int hpLost = 0;
		// Outside this gate the method returns 0 and HP is untouched. Inside it, a tutorial still
		// running with xinIndex at 1 or more forces defence to 999.
		if(CGame.teacheIsOver || CGame.xinIndex>31)
		{
		if(!CGame.teacheIsOver && CGame.xinIndex>=1)
		{
			defence=999;
		}
	   
		if(CGame.buyGoodIndex==8){
			if(Tools.isHappened(5)){
				CGame.curHero.setShiming();
			}
		}
		
		// The modifiers apply one after another with integer division. With defence 40 and pofang
		// on, defence becomes 28. With power 100 and XHero guzhe on, power becomes 50.
		if(is_s_pofangST ){//破防降低防御
			defence=defence-defence * 30 / 100;
			}
		if(is_jianshouST){
			defence=defence+defence * 20 /100;
			
			}
		if(is_fenluST){
			defence=defence-defence * 30/100;
			}
		//我方人物状态影响攻击力
		if(XHero.is_guzheST){
			power=power-power * 50 / 100;
		}
		if(XHero.is_tiebiST){
			power=power+power * 50 / 100;
		}
		if(XHero.is_jianshouST){
			power=power-power * 10 / 100;
		}
		if(XHero.is_fenluST){
			power=power+power * 30/100;
		}
		if(XHero.is_fuchouST){
			power=power+power * 40 /100;
		}
		if(CGame.buyGoodIndex==1){
			power=power+power * 10 /100;
		}
		if(CGame.buyGoodIndex==5){
			power=power+power * 20 /100;
		}
		if(CGame.buyGoodIndex==8){
			power=power+power * 30 /100;
		}
		// A five-times multiplier that clears its own flag, so it affects only one hit.
		if(XHero.isFinveAttack){
			power*=5;
			XHero.isFinveAttack=false;
		}
		
		
		//敌人随机附加状态
		if(CGame.curEnemy != null){
			
			// Each of the four rolls is an independent 5% chance on curEnemy, so a single hit can
			// apply several effects.
			if(Tools.isHappened(5)){
				 CGame.curEnemy.setXuanyun();
			}	
			if(Tools.isHappened(5)){
				CGame.curEnemy.setPofang();
			}
			if(Tools.isHappened(5)){
				CGame.curEnemy.setGuzhe();
			}
			if(Tools.isHappened(5)){
				CGame.curEnemy.setliuxue();
			}
			
		}
	
		
		//按攻击类型折算伤害
		hpLost=power-defence;
		// Hurt ID 0 deals 50% and ID 1 deals 70%. Other IDs are not scaled. Continuing the
		// example, 50 - 28 = 22, and at ID 1 that becomes 15.
		if(hurtID==0)
			hpLost = hpLost*50/100;
		else if(hurtID==1)
			hpLost = hpLost*70/100;
		else if(hurtID==2)
			hpLost = hpLost*100/100;
		else if(hurtID==4)
			hpLost = hpLost*100/100;
		
		// Non-positive damage is replaced by 5 plus or minus a random amount from 0 to 6, and
		// positive damage gets 5 added before the same random shift. The example's 15 therefore
		// becomes about 20, give or take up to 6.
		if(hpLost<=0)
		{
			hpLost=5;
			if(Tools.isHappened(50))
			{
			hpLost=hpLost+Tools.getRandomIntInRegion(0, 6);
			}
			else
			{
			     hpLost=hpLost-Tools.getRandomIntInRegion(0, 6);
			}
		}
		else
			{
			hpLost=hpLost+5;
			if(Tools.isHappened(50)){
				hpLost=hpLost+Tools.getRandomIntInRegion(0, 6);
			}
			else{
				hpLost=hpLost-Tools.getRandomIntInRegion(0, 6);
			}
			}
		
		
		//能量计
		if(CGame.curEnemy!=null)
			nengliang=(nengliang+(hpLost*100/property[PRO_OBJ_MAXHP]));
		addHP(-hpLost);
		if(CGame.curEnemy!=null){
		  // The bar drains one seventh of the gap between the displayed width and the real HP per
		  // step, and never less than 1.
		  GameUI.dropEnmeyhpFrame=(GameUI.enmeyHpw-CGame.curEnemy.property[PRO_OBJ_HP])/7;
		  if(GameUI.dropEnmeyhpFrame<=0)
			  GameUI.dropEnmeyhpFrame=1;
		}
		
			GameUI.dropHerohpFrame=(GameUI.heroHpw - CGame.curHero.property[PRO_OBJ_HP])/7;
			if(GameUI.dropHerohpFrame<=0)
				GameUI.dropHerohpFrame=1;
		}
		
		return hpLost;
	}
	
	/**
	 * Poison path: no tutorial gate, no modifiers and no random status effects. The loss is power
	 * minus defence, with a floor of 1.
	 */
	public int hurt(int power ,int defence, boolean isPosion){
		int hpLost = power - defence;
		if(hpLost <= 0)
			hpLost = 1;
		
		addHP(-hpLost);
		
		if(CGame.curEnemy!=null){
			GameUI.dropEnmeyhpFrame=(GameUI.enmeyHpw-CGame.curEnemy.property[PRO_OBJ_HP])/7;
			
			if(GameUI.dropEnmeyhpFrame<=0)
				GameUI.dropEnmeyhpFrame=1;
		}
		
		GameUI.dropHerohpFrame=(GameUI.heroHpw - CGame.curHero.property[PRO_OBJ_HP])/7;
		if(GameUI.dropHerohpFrame<=0)
			GameUI.dropHerohpFrame=1;
		
		
		return hpLost;
	}
	
	/**
	 * Rejects hits while invisible, in state 12, or in the hurt state before hurt_timer has run
	 * out. Everything else is decided by the superclass.
	 */
	public boolean hurtBy(XObject obj){
			if(!checkFlag(FL_VISIBLE)
					|| baseInfo[INFO_OBJ_STATE] == 12
					|| baseInfo[INFO_OBJ_STATE] == ST_OBJ_HURT && hurt_timer>0){
	            return false;
			}	
			return super.hurtBy(obj);
	}
	
	public void doHurt(){
		hurtOgg++;
		if(hurtOgg==1){
		}
		GameUI.enmeyho=true;
		hpFrame=8;
		GameUI.enmeyYun=false;
		// While isLow holds, the first three calls raise FPS_RATE to 70, 80 and 90. The next calls
		// go through the fpsHi branch, which ends with the rate back at 60.
		if(isLow){
			if(fpsLow<3){
				fpsLow++;
				CGame.FPS_RATE=(short)(fpsLow*10+60);
			}else if(fpsHi<3){
				fpsHi++;
				CGame.FPS_RATE-=10;
				if(CGame.FPS_RATE<60){
					CGame.FPS_RATE=60;
					isLow=false;
				}
				CGame.FPS_RATE=60;
			}
		}
		logicRunTime++;
		logicHurtTime++;
		// Acts from the second logic frame, once the hurt animation has finished. The state 5
		// request made here for xinIndex of 31 or more can be replaced by the branches below.
		if(logicRunTime>1 && isActionOver()){
			CGame.FPS_RATE=60;
			isLow=false;
			if(CGame.xinIndex>=31)
				setState((short)5);
			if(!CGame.teacheIsOver && CGame.xinIndex>=1){
				setState((short)0);
				CGame.xinIndex++;
			}else{
				// Hurt ID 3 reacts randomly only 30% of the time and otherwise defends. In the
				// random split, rand below 1 idles, below 5 defends, below 8 moves in a random
				// direction, and the rest attack with IDs 0, 0, 1 and 2 from randAttack.
				if(this.hurtID==3){
					if(Tools.isHappened(30)){
						defenceCounter = (short) Tools.getRandomIntInRegion(10, 30);
						waitCounter = 10;
						int rand=Tools.getRandomInt(10);
						if(rand<1)
							setState((short)0);
						else if(rand<5)
							setState((short)3);
						else if(rand<8){
							setState((short)1);
							baseInfo[15]=(short)Tools.getRandomInt(2);
						}else if(rand<10){
							int randAttack=Tools.getRandomInt(4);
							if(randAttack<2)
								attackID=0;
							else if(randAttack<3)
								attackID=1;
							else if(randAttack<4)
								attackID=2;
							baseInfo[15]=(short)Tools.getRandomInt(2);
							setState((short)5);
						}
					}else{
						defenceCounter = (short) Tools.getRandomIntInRegion(10, 30);
						setState((short)3);
					}
				}else if(CGame.curHero.property[75]!=0){
					CGame.curHero.property[75]=0;
					setJiangzhi();
				}else{
					defenceCounter = (short) Tools.getRandomIntInRegion(10, 30);
					waitCounter = (short) Tools.getRandomIntInRegion(10, 15);
					int rand=Tools.getRandomInt(10);
					if(rand<1)
						setState((short)0);
					else if(rand<5)
						setState((short)3);
					else if(rand<8){
						setState((short)1);
						baseInfo[15]=(short)Tools.getRandomInt(2);
					}else if(rand<10){
						int randAttack=Tools.getRandomInt(4);
						if(randAttack<2)
							attackID=0;
						else if(randAttack<3)
							attackID=1;
						else if(randAttack<4)
							attackID=2;
						baseInfo[15]=(short)Tools.getRandomInt(2);
						setState((short)5);
					}
				}
				this.hurtID=0;
				// For enemy 20 this runs after the choice above and overwrites it with an
				// immediate attack, weighted 3:2:2 across IDs 0, 1 and 2.
				if(CGame.enemyID==20 && Tools.isHappened(100)){
					int rand=Tools.getRandomInt(7);
					if(rand<3)
						attackID=0;
					else if(rand<5)
						attackID=1;
					else if(rand<7)
						attackID=2;
					baseInfo[15]=(short)Tools.getRandomInt(2);
					setState((short)5);
				}
			}
		}
	}
	
	/**
	 * Each call keeps the HP display up. A counter loaded with 10–30 loses one per call until it
	 * drops below 10, then curEnemy counterattacks with attack ID 0. A counter of 12 triggers on
	 * the fourth call.
	 */
	public void doDefence(){
		GameUI.enmeyho=true;
		hpFrame=8;
		boolean ready=defenceCounter<10;
		CGame.curEnemy.enemy1=ready;
		if(ready)
		{   CGame.curEnemy.enemy1=false;
			CGame.curEnemy.attackID=0;
			defenceCounter = (short) Tools.getRandomIntInRegion(10, 30);
			waitCounter = (short) Tools.getRandomIntInRegion(10, 20);
			CGame.curEnemy.baseInfo[15]=(short)Tools.getRandomInt(2);
			CGame.curEnemy.setState((short)5);
			
		}
		else if(defenceCounter > 0)
			defenceCounter--;
		else if(Tools.isHappened(100)){
			
			defenceCounter = (short) Tools.getRandomIntInRegion(10, 30);
			waitCounter = (short) Tools.getRandomIntInRegion(10, 20);
			
			if(Tools.isHappened(enmeyShuxing[CGame.heroIndex][enmeyID][0]+enmeyShuxing[CGame.heroIndex][enmeyID][1])){
				 if(Tools.isHappened(100*enmeyShuxing[CGame.heroIndex][enmeyID][0]/(enmeyShuxing[CGame.heroIndex][enmeyID][0]
				 			+enmeyShuxing[CGame.heroIndex][enmeyID][1])))
					setState((short)0);
				 else
					 setState((short)3);
			}else {
				if(Tools.isHappened(100*enmeyShuxing[CGame.heroIndex][enmeyID][2]/(enmeyShuxing[CGame.heroIndex][enmeyID][2]
						+enmeyShuxing[CGame.heroIndex][enmeyID][3]))){
					setState((short)1);
					baseInfo[15]=(short)Tools.getRandomInt(2);
				}else{
					
					if(Tools.isHappened(enmeyShuxing[CGame.heroIndex][enmeyID][4]+enmeyShuxing[CGame.heroIndex][enmeyID][5])){
						
						if(Tools.isHappened(100*enmeyShuxing[CGame.heroIndex][enmeyID][4]/(enmeyShuxing[CGame.heroIndex][enmeyID][4]
								+enmeyShuxing[CGame.heroIndex][enmeyID][5])))
							attackID=0;
						else
							attackID=1;
					}
					else{
						
						attackID=2;	
					}
					baseInfo[15]=(short)Tools.getRandomInt(2);
				
				
				
				setState((short)5);
				}
			
			}
		}
	}
	
	/**
	 * Acts from the second logic frame. It speeds the frame rate to 200, finishes the hero's
	 * animation, and once the death animation ends either sends both fighters to their end states
	 * (breakNum below 0) or tries a revival, then calls CGame.setState(45).
	 */
	public void doDie(){
		logicRunTime++;
		if(logicRunTime>1){
		CGame.FPS_RATE=200;
		isScale=true;
		if(CGame.curHero.isActionOver())
			CGame.curHero.setASC2End(true);
		if(isActionOver()){
			int cellX=baseInfo[8]/Map.getCellWidth()*Map.getCellWidth()+1;
			int cellY=baseInfo[9]/Map.getCellHeight()*Map.getCellHeight()+1;
			xuanyunTimer=3;
			
				if(CGame.breakNum<0)
					{
				
					CGame.curEnemy.setState((short)4);
					CGame.curHero.setState((short)0);
					}
				else
				doFuhuo();
				
				CGame.setState((byte)45);
		}
	}
	
	}
	
	/**
	 * Clears only six flags (fenlu, guzhe, liuxue, pofang, shiming and xuanyun) and leaves the
	 * timers untouched. The argument is not read.
	 */
	public void clearState(boolean b){
		is_fenluST=false;
		
		is_guzheST=false;
		is_liuxueST=false;
		is_s_pofangST=false;
		is_shimingST=false;
		is_xuanyunST=false;
	}
	
	/**
	 * Lowers all eleven status flags. Because they are static, this affects every instance, and
	 * the timers keep their values.
	 */
	public void clearState(){
		
		is_fenluST=false;
		is_fuchouST=false;
		is_guzheST=false;
		is_jianshouST=false;
		is_liuxueST=false;
		is_s_pofangST=false;
		is_shimingST=false;
		is_tiebiST=false;
		is_tishenST=false;
		is_xuanyunST=false;
			is_zhongquanST=false;
		
	}
	
	public void enmeyAI(int visionRegion){
	}
	
	/**
	 * When the dodge animation ends, the frame rate is restored and the gauge gains 2, then the
	 * same weighted tree as doAttack picks the next state, with a 10–15 wait.
	 */
	public void doShanbi(){
		if(isActionOver()){
			CGame.FPS_RATE=60;
			nengliang+=2;
			if(Tools.isHappened(100)){
				defenceCounter = (short) Tools.getRandomIntInRegion(10, 30);
				waitCounter = (short) Tools.getRandomIntInRegion(10, 15);
				if(Tools.isHappened(enmeyShuxing[CGame.heroIndex][enmeyID][0]+enmeyShuxing[CGame.heroIndex][enmeyID][1])){
					if(Tools.isHappened(100*enmeyShuxing[CGame.heroIndex][enmeyID][0]/(enmeyShuxing[CGame.heroIndex][enmeyID][0]
							+enmeyShuxing[CGame.heroIndex][enmeyID][1])))
						setState((short)0);
					else
						setState((short)3);
				}else if(Tools.isHappened(100*enmeyShuxing[CGame.heroIndex][enmeyID][2]/(enmeyShuxing[CGame.heroIndex][enmeyID][2]
						+enmeyShuxing[CGame.heroIndex][enmeyID][3]))){
					setState((short)1);
					baseInfo[15]=(short)Tools.getRandomInt(2);
				}else{
					if(Tools.isHappened(enmeyShuxing[CGame.heroIndex][enmeyID][4]+enmeyShuxing[CGame.heroIndex][enmeyID][5])){
						if(Tools.isHappened(100*enmeyShuxing[CGame.heroIndex][enmeyID][4]/(enmeyShuxing[CGame.heroIndex][enmeyID][4]
								+enmeyShuxing[CGame.heroIndex][enmeyID][5])))
							attackID=0;
						else
							attackID=1;
					}
					else{
						attackID=2;
					}
					baseInfo[15]=(short)Tools.getRandomInt(2);
					setState((short)5);
				}
			}
		}
	}
	
	/**
	 * The state 5 requests for xinIndex of 31 or more or for CGame.isBao still pass through
	 * setState's tutorial gate. Execution continues afterwards, and once waitCounter reaches 0 the
	 * weighted tree runs with a defence time of 20–50.
	 */
	public void doStop(){
		if(!isLow)CGame.FPS_RATE=60;
		if(CGame.xinIndex>=31)
			setState((short)5);
		if(CGame.isBao)
		{setState((short)5);}
		
		GameUI.enmeyYun=false;
		
		if(waitCounter>0){
			waitCounter--;
			
			
			
		}else if(Tools.isHappened(100)){
			
			defenceCounter = (short) Tools.getRandomIntInRegion(20, 50);
			waitCounter = (short) Tools.getRandomIntInRegion(10, 15);
			if(Tools.isHappened(enmeyShuxing[CGame.heroIndex][enmeyID][0]+enmeyShuxing[CGame.heroIndex][enmeyID][1])){
				 if(Tools.isHappened(100*enmeyShuxing[CGame.heroIndex][enmeyID][0]/(enmeyShuxing[CGame.heroIndex][enmeyID][0]
				 			+enmeyShuxing[CGame.heroIndex][enmeyID][1])))
					setState((short)0);
				 else
					 setState((short)3);
			}else {
				if(Tools.isHappened(100*enmeyShuxing[CGame.heroIndex][enmeyID][2]/(enmeyShuxing[CGame.heroIndex][enmeyID][2]
						+enmeyShuxing[CGame.heroIndex][enmeyID][3]))){
					setState((short)1);
					baseInfo[15]=(short)Tools.getRandomInt(2);
				}else{
					
					if(Tools.isHappened(enmeyShuxing[CGame.heroIndex][enmeyID][4]+enmeyShuxing[CGame.heroIndex][enmeyID][5])){
						
						if(Tools.isHappened(100*enmeyShuxing[CGame.heroIndex][enmeyID][4]/(enmeyShuxing[CGame.heroIndex][enmeyID][4]
								+enmeyShuxing[CGame.heroIndex][enmeyID][5])))
							attackID=0;
						else
							attackID=1;
					}
					else{
						
						attackID=2;	
					}
					baseInfo[15]=(short)Tools.getRandomInt(2);
				
				
				setState((short)5);
				}
			}
		}
	}
	
	public void paint(Graphics g, int cameraX, int cameraY){
		if( (CGame.gameState == 4 ||CGame.gameState == 8
			||CGame.gameState == 9 || CGame.gameState == 11 
				|| CGame.gameState==16 || CGame.gameState== 17
		      )&& !CGame.breakBalck){
			// The overlay positions are fixed screen coordinates and ignore the camera. This
			// actor's fenlu effect is drawn under the actor, and XHero's is drawn over it.
			if(is_fenluST){
				CGame.animations[30].drawAction(g, 2, CGame.loadAsc0,  240,
						220, false);
			}
		}
		
		super.paint(g,cameraX,cameraY);
		if( (CGame.gameState == 4 ||CGame.gameState == 8
				||CGame.gameState == 9 || CGame.gameState == 11 
					|| CGame.gameState==16 || CGame.gameState== 17
			      )&& !CGame.breakBalck){
				if(XHero.is_fenluST){
					CGame.animations[30].drawAction(g, 2, CGame.loadAsc0,240,320, false);
				}
			}
		}
	
	public void doFuhuo(){
		
		// A passed game goes to state 6. Past three revivals there is no roll. Otherwise the
		// chance is 40%, 20% or 10% for revivals 0, 1 and 2, percent stays 0 for a count of 3, and
		// saveFuhuo blocks any further roll once set.
		if(GameUI.gameIsPass){
			CGame.setState((byte)6);
		}else if(fuhuoNum>3){
			CGame.curEnemy.setState((short)4);
			CGame.curHero.setState((short)0);
			CGame.setState((byte)19);
			saveFuhuo=true;
			GameUI.enmeyho=false;
		}else if(!saveFuhuo){
			int percent = 0;
			switch(fuhuoNum){
			case 0:
				percent = 40;
				break;
			case 1:
				percent = 20;
				break;
			case 2:
				percent = 10;
				break;
			}
			// A success picks fuhuoFrame from 0 to 3 and counts the revival. Both outcomes reset
			// the fighters' states and move the game to state 19.
			if(Tools.isHappened(percent)){	//复活
				saveFuhuo=true;
				GameUI.enmeyho=false;
				fuhuoFrame=Tools.getRandomIntInRegion(0, 3);
				isFuhuo=true;
				CGame.curEnemy.setState((short)4);
				CGame.curHero.setState((short)0);
			
				fuhuoNum++;
				CGame.setState((byte)19);
			}else{	//没复活
				CGame.curEnemy.setState((short)4);
				CGame.curHero.setState((short)0);
				
				CGame.setState((byte)19);
				saveFuhuo=true;
				GameUI.enmeyho=false;
			}
		}
	}

}
