/*
 * Drives the player's fighter each logic frame and turns touch input into attacks, defence and
 * dodges. action does the per-frame upkeep (status timers, combo timeout, poison, death check) and
 * then calls super.action. setAction chooses the animation from XEnemy.ACTION_ID_MAP by state,
 * direction and attack or hurt type. Combos are built in doInputAttack and matched against
 * SKILL_ID rows by matchSkill; partial matches are written into the show arrays, and completed
 * rows are applied through doSkill. Status flags, timers, energy and purchase arrays are static,
 * so they are shared across instances and reset by clearState, while equipment lives in
 * property[28..30].
 */
package com.quavazo;

/**
 * 主角 (玩家操作的英雄). 状态与动作仿照 XEnemy.
 */
public class XHero extends XActiveOBJ {
	// 状态图标在 CGame.xiaoStateImg 中的编号, 与 XEnemy 相同
	public static final byte xuanyunST = 0, shimingST = 1, pofangST = 2, guzheST = 3, liuxueST = 4, tiebiST = 5,
			jianshouST = 6, fenluST = 7, fuchouST = 8, tishenST = 9, zhongquanST = 10;
	/**
	 * Static, so these flags hold for the hero whichever instance sets them, and last until their
	 * timer runs out or clearState runs.
	 */
	public static boolean is_xuanyunST, is_shimingST, is_fenluST, is_fuchouST, is_guzheST, is_jianshouST,
			is_liuxueST, is_s_pofangST, is_tiebiST, is_tishenST, is_zhongquanST;
	// 状态计时, -1 为没有该状态 (与 XEnemy 不同, 从 -1 开始)
	public static short pofangTime = -1, shimingTimer = -1, guzheTime = -1, lixueTime = -1, tiebiTime = -1,
			fenluTime = -1;
	public static int Tnengliang = 100, nengliang; // 能量
	public static int poisonTime, poisonPower; // 流血
	public static boolean isLow, isYin, bLianji, isFinveAttack, isFangyu, isTili;
	public static int skillNum; // 本关完成的技能数
	public static int suigu; // 训练关 (40) 教学连招 (第 0 行) 的进度: 1..3 已出的招数, 4 学会
	public static boolean[] skillIsBuy = new boolean[22];
	public static boolean[] weaponIsBuy = new boolean[8];
	public static boolean[] loricaeIsBuy = new boolean[13];
	public static boolean[] goodsIsBuy = new boolean[9];

	// 连招的输入类型 = 图标帧 (界面 6,6), +8 为点亮: 0 点攻击键 1 上划 2 下划 3 防住一击
	public static final byte IN_ATTACK = 0, IN_UP = 1, IN_DOWN = 2, IN_BLOCK = 3;
	// 连招表: 0..19 三招 (都会), 20..31 四招 = 商店技能 30..41 (买了才算, skillIsBuy[10..21]),
	// 32..42 空, 43 防御技 (连防四击)
	public static int[][] SKILL_ID = {
			{ 0, 0, 0 }, { 0, 0, 1 }, { 0, 0, 2 }, { 0, 1, 0 }, { 0, 1, 1 }, { 0, 1, 2 }, { 0, 2, 0 },
			{ 0, 2, 1 }, { 0, 2, 2 }, { 1, 0, 0 }, { 1, 0, 1 }, { 1, 0, 2 }, { 1, 1, 0 }, { 1, 1, 1 },
			{ 1, 1, 2 }, { 1, 2, 0 }, { 1, 2, 1 }, { 1, 2, 2 }, { 2, 0, 0 }, { 2, 0, 1 },
			{ 0, 0, 0, 1 }, // 冲拳
			{ 0, 0, 0, 2 }, // 扫腿
			{ 0, 0, 1, 1 }, // 膝撞
			{ 0, 0, 2, 2 }, // 肘击
			{ 0, 1, 0, 1 }, // 回旋踢
			{ 0, 1, 1, 1 }, // 飞踢
			{ 0, 0, 0, 0 }, // 连环拳
			{ 1, 1, 0, 0 }, // 铁山靠
			{ 1, 0, 1, 0 }, // 旋风腿
			{ 2, 2, 0, 0 }, // 擒拿
			{ 2, 0, 2, 0 }, // 崩拳
			{ 1, 2, 1, 2 }, // 必杀技
			{ -1, -1, -1, -1 }, { -1, -1, -1, -1 }, { -1, -1, -1, -1 }, { -1, -1, -1, -1 },
			{ -1, -1, -1, -1 }, { -1, -1, -1, -1 }, { -1, -1, -1, -1 }, { -1, -1, -1, -1 },
			{ -1, -1, -1, -1 }, { -1, -1, -1, -1 }, { -1, -1, -1, -1 },
			{ 3, 3, 3, 3 }, // 防御技
	};
	// 四招技能的效果: 1 暴击 2 对方僵直 3 对方破防 4 对方眩晕 5 五倍一击 (三招都是暴击, 防御技是铁壁)
	private static final byte[] SKILL_EFFECT = { 1, 2, 1, 3, 2, 1, 1, 2, 1, 2, 4, 5 };
	// 当前连招已对上的部分, -1 为没对上 (界面 GameUI.showSkill 按此点亮); SKILL_ID_TRUE3 记教学连招已完成
	public static int[][] SKILL_ID_TRUE3 = new int[1][3], showSKILL_ID_TRUE3 = new int[20][3],
			showSKILL_ID_TRUE4 = new int[24][4];
	public static final int SHANBI_PHY = 20; // 闪避消耗的体力
	public static final int COMBO_TIME = 15; // 连击间隔 (帧)
	/**
	 * fpsLow counts the slowed hurt frames; setAction resets it together with CGame.FPS_RATE.
	 */
	private static int fpsLow;

	public int attackNumber; // 连击数
	public int attackIntervel; // 连击间隔
	public int[] showFontTime = new int[13];
	public int xuanyunTimer;
	private int[] skillInput = new int[4]; // 本次连招的输入
	/**
	 * A queue of up to three taps made during an attack; nextNum is its length, and doAttack pops
	 * the head when the swing ends.
	 */
	private int[] nextInput = new int[3]; // 出招中又按下的后几招
	private int nextNum;
	private int fangyuNum; // 本次防御连续防住的次数

	public XHero() {}

	public static final byte PRO_LENGTH = 80;

	/** 属性来自 baseInfo: [16] 血, [17] 防御, [18] 体力, [19] 攻击 (CGame.initHero 由 gamedata 填入) */
	public void initProperty() {
		// A fresh array is made on every call, so every property not set below starts at 0.
		this.property = new int[PRO_LENGTH];
		this.property[PRO_OBJ_HP] = this.property[PRO_OBJ_MAXHP] = baseInfo[16];
		this.property[PRO_OBJ_PHYSICS_DEFENCE] = baseInfo[17];
		// 61 is current stamina and 78 its cap, as addPhy uses them.
		this.property[61] = this.property[78] = baseInfo[18];
		this.property[PRO_OBJ_PHYSICS_ATTACK] = baseInfo[19];
		this.property[28] = this.property[29] = this.property[30] = -1; // 未装备
		attackNumber = 0;
		attackIntervel = 0;
		super.initProperty();
	}

	public void setAction() {
		isLow = false;
		CGame.FPS_RATE = 60;
		fpsLow = 0;
		byte sub = 0;
		// Only hurt and attack carry a sub-type; every other state uses sub 0.
		switch (baseInfo[INFO_OBJ_STATE]) {
		case ST_OBJ_HURT:
			sub = hurtID;
			GameUI.heroHurtNum++;
			// A type 4 hit counts twice in GameUI.heroHurtNum; any other hurt type gives the enemy
			// 2 energy instead.
			if (hurtID == 4) {
				GameUI.heroHurtNum++;
			} else {
				XEnemy.nengliang += 2;
			}
			// There is no hurt voice on a blocked hit (type 3) or while XEnemy.isYin is set. The
			// sound index is heroIndex × 7 + 20 + type, with type 4 mapped to 2; for example, hero
			// 1 hit by type 1 gives 28.
			if (!XEnemy.isYin && hurtID != 3) {
				MusicSound.playSound(CGame.heroIndex * 7 + 20 + (hurtID == 4 ? 2 : hurtID));
			}
			break;
		case ST_OBJ_ATTACK:
			sub = attackID;
			GameUI.heroAttackNum++;
			break;
		}
		// The animation row is chosen by state and the column by sub × 2 + direction; for example,
		// attack 2 facing direction 1 uses column 5.
		setAnimationAction(XEnemy.ACTION_ID_MAP[baseInfo[INFO_OBJ_STATE]][(sub << 1) + baseInfo[INFO_OBJ_DIR]]);
	}

	public boolean action() {
		if (baseInfo[INFO_OBJ_STATE] != ST_OBJ_XUAN) { // 不是晕眩状态时清空晕眩
			xuanyunTimer = 0;
			is_xuanyunST = false;
			GameUI.heroYun = false;
		}
		xiaoStLogic();
		// doAttack refreshes attackIntervel to COMBO_TIME on every attack frame, so an unfinished
		// combo is cleared about COMBO_TIME frames after the last attack frame.
		attackIntervel--;
		if (attackIntervel < 0) { // 连击间隔已过, 连招中断
			attackIntervel = 0;
			if (attackNumber > 0) {
				clearSkill();
			}
		}
		for (int i = 0; i < showFontTime.length; i++) {
			if (showFontTime[i] > 0) {
				showFontTime[i]--;
			}
		}
		doPosion();
		// Death is entered here once HP reaches 0, before super.action runs for this frame.
		if (property[PRO_OBJ_HP] <= 0 && baseInfo[INFO_OBJ_STATE] != ST_OBJ_DIE) {
			setState(ST_OBJ_DIE);
		}
		return super.action();
	}

	//状态效果时间控制
	public void xiaoStLogic() {
		if (pofangTime >= 0 && --pofangTime < 0) {
			is_s_pofangST = false;
		}
		if (shimingTimer >= 0 && --shimingTimer < 0) {
			is_shimingST = false;
		}
		if (guzheTime >= 0 && --guzheTime < 0) {
			is_guzheST = false;
		}
		if (lixueTime >= 0 && --lixueTime < 0) {
			is_liuxueST = false;
		}
		if (tiebiTime >= 0 && --tiebiTime < 0) { // 主角的铁壁来自防御技, 会到时
			is_tiebiST = false;
		}
		// 奋怒: 教学时不减
		if (fenluTime >= 0 && CGame.teacheIsOver && --fenluTime < 0) {
			is_fenluST = false;
		}
	}

	//处理中毒
	public void doPosion() {
		if (poisonTime > 0) {
			poisonTime--;
			// Damage lands every 10th frame, so setliuxue's 150 frames give 15 ticks of
			// poisonPower, each at least 1 HP.
			if (poisonTime % 10 == 0) {
				int hurt = hurt(poisonPower, 0, true);
				if (hurt > 0) {
					addSubHPShow(0, String.valueOf(-hurt));
				}
			}
		}
	}

	public void doStop() {
		if (isFangyu) {
			setState(ST_OBJ_DEFENCE);
		} else if (++logicRunTime % 5 == 0) { // 站着慢慢回体力
			addPhy(1);
		}
	}

	public void doShanbi() {
		// Same first-frame guard as doAttack before ending the dodge.
		if (++logicRunTime > 1 && isActionOver()) {
			setState(ST_OBJ_STOP);
		}
	}

	public void doDefence() {
		if (!isFangyu) {
			setState(ST_OBJ_STOP);
		}
	}

	public void doXuanyun() {
		// setXuanyun sets 75, so a stun ends on its 75th frame.
		if (--xuanyunTimer <= 0) {
			xuanyunTimer = 0;
			setState(ST_OBJ_STOP);
			GameUI.heroYun = false;
		}
	}

	/** 出招: 到攻击帧时打对方; 放完后接已按下的下一招, 否则站立 */
	public void doAttack() {
		attackIntervel = COMBO_TIME;
		// Until this attack has hit, asc[1] gets an extra getAttackFrameSkipNum each frame; once
		// isHurt is true that extra advance stops.
		if (!isHurt && getAttackFrameSkipNum() > 0) {
			asc[1] += getAttackFrameSkipNum();
		}
		if (isKeyFrame() && isAttackFrame()) {
			// isYin comes from Tools.isHappened(50) and decides whether this swing plays the voice
			// heroIndex × 7 + 17 + attackID.
			isYin = Tools.isHappened(50);
			if (isYin) {
				MusicSound.playSound(CGame.heroIndex * 7 + 17 + attackID);
			}
			isHurt = attack();
			if (isHurt) {
				XEnemy.isLow = true;
			}
		}
		if (++logicRunTime > 1 && isActionOver()) { // 按键在两帧之间设的状态, 第一帧还在 (0,0)
			// Finishing the third taught move marks the training combo learned.
			if (suigu == 3) {
				suigu = 4;
			}
			setState(ST_OBJ_STOP);
			// A queued tap is replayed only after the state is back to stop, because doInputAttack
			// starts attacks only from stop; the rest of the queue shifts down one.
			if (nextNum > 0) {
				int in = nextInput[0];
				System.arraycopy(nextInput, 1, nextInput, 0, --nextNum);
				doInputAttack(in);
			}
		}
	}

	/** 打敌方: 没有框的检测 (同 XEnemy.attack); 先给对方设好受伤类型, 防御中的对方为 3 (挡住) */
	public boolean attack() {
		boolean hit = false;
		for (int p = CGame.pActorEnemyTeam; --p >= 0;) {
			XObject obj = CGame.objList[CGame.actorEnemyTeam[p]];
			if (obj != null && obj.canBeHurt()) {
				int id = getAttackFrameHurtID();
				// A defending enemy gets type 3 (blocked) unless the hit is type 4. The type has
				// to be set before hurtBy, which reads it.
				obj.hurtID = (byte) (obj.baseInfo[INFO_OBJ_STATE] == ST_OBJ_DEFENCE && id != 4 ? 3 : id);
				if (obj.hurtBy(this)) {
					hit = true;
				}
			}
		}
		return hit;
	}

	/** 受伤慢镜头: 前三帧 70, 80, 90 毫秒; 放完回到站立 (或接着防御) */
	public void doHurt() {
		if (isLow && fpsLow < 3) {
			CGame.FPS_RATE = (short) (++fpsLow * 10 + 60);
		}
		if (++logicRunTime > 1 && isActionOver()) {
			hurtID = 0;
			setState(ST_OBJ_STOP);
		}
	}

	/** 敌人或道具的攻击打中主角 (没有框的检测); 闪避中打不中 (对方据此算闪避成功) */
	public boolean hurtBy(XObject attacker) {
		// A hidden, dead or dodging hero isn't hit and returns false.
		if (!checkFlag(FL_VISIBLE) || baseInfo[INFO_OBJ_STATE] == ST_OBJ_DIE || baseInfo[INFO_OBJ_STATE] == ST_OBJ_SHANBI) {
			return false;
		}
		hurtID = (byte) attacker.getAttackFrameHurtID();
		int defence = property[PRO_OBJ_PHYSICS_DEFENCE];
		if (baseInfo[INFO_OBJ_STATE] == ST_OBJ_DEFENCE) { // 防御: 除破防 (4) 外都挡住
			if (hurtID == 4) {
				// Defence 999 makes hurt return 0, and each block also counts toward the
				// four-block skill.
				defence = 0;
			} else {
				hurtID = 3;
				defence = 999;
				addFangyu();
			}
		}
		// Enemies strike with the power of their current attack slot; any other attacker uses its
		// plain attack value.
		int power = attacker instanceof XEnemy ? attacker.property[XEnemy.PRO_ENEMY_ATTACK0_POWER + attacker.attackID]
				: attacker.property[PRO_OBJ_PHYSICS_ATTACK];
		hurt(power, defence);
		return super.hurtBy(attacker);
	}

	/** 主角受伤, 同 XEnemy.hurt 而攻守互换: 攻方状态取 XEnemy 的; 挡住 (防御 999) 不掉血 */
	public int hurt(int power, int defence) {
		if (defence >= 999) {
			return 0;
		}
		// The modifiers apply in order with integer rounding; for example, defence 40 while broken
		// becomes 40 - 12 = 28.
		if (is_s_pofangST) { //破防降低防御
			defence = defence - defence * 30 / 100;
		}
		if (is_jianshouST) {
			defence = defence + defence * 20 / 100;
		}
		if (is_fenluST) {
			defence = defence - defence * 30 / 100;
		}
		//敌人状态影响攻击力
		if (XEnemy.is_guzheST) {
			power = power - power * 50 / 100;
		}
		if (XEnemy.is_tiebiST) {
			power = power + power * 50 / 100;
		}
		if (XEnemy.is_jianshouST) {
			power = power - power * 10 / 100;
		}
		if (XEnemy.is_fenluST) {
			power = power + power * 30 / 100;
		}
		if (XEnemy.is_fuchouST) {
			power = power + power * 40 / 100;
		}
		//主角随机附加状态
		if (Tools.isHappened(5)) {
			setXuanyun();
		}
		if (Tools.isHappened(5)) {
			setPofang();
		}
		if (Tools.isHappened(5)) {
			setGuzhe();
		}
		if (Tools.isHappened(5)) {
			setliuxue();
		}
		//按攻击类型折算伤害
		int hpLost = power - defence;
		if (hurtID == 0) {
			hpLost = hpLost * 50 / 100;
		} else if (hurtID == 1) {
			hpLost = hpLost * 70 / 100;
		}
		hpLost = (hpLost <= 0 ? 5 : hpLost + 5) + (Tools.isHappened(50) ? 1 : -1) * Tools.getRandomIntInRegion(0, 6);
		// Energy grows by the loss as a percent of max HP; for example, 35 of 350 adds 10.
		nengliang += hpLost * 100 / property[PRO_OBJ_MAXHP]; //能量计
		return hurt(hpLost, 0, true);
	}

	/** 不算状态与浮动的掉血 (中毒也用), 至少 1 */
	public int hurt(int power, int defence, boolean isPosion) {
		// At least 1, so even a zero or negative result from hurt(int, int) still costs HP.
		int hpLost = Math.max(power - defence, 1);
		addHP(-hpLost);
		// The HP bar's drain step is one seventh of the gap between GameUI.heroHpw and current HP,
		// and at least 1.
		GameUI.dropHerohpFrame = Math.max((GameUI.heroHpw - property[PRO_OBJ_HP]) / 7, 1);
		return hpLost;
	}

	public int getAttack() {
		return property[PRO_OBJ_PHYSICS_ATTACK]; // 装备的攻击已加在 property[8] 里
	}

	/** 金币: CGame.moneys 与 property[24] 同步 */
	public void addMoney(int money) {
		CGame.moneys += money;
		property[24] = CGame.moneys;
	}

	/** 体力 property[61], 限在 0..property[78] */
	public void addPhy(int phy) {
		// Clamped at both ends; for example, 95 + 10 with a cap of 100 gives 100, and a dodge
		// can't push stamina below 0.
		property[61] = Math.max(0, Math.min(property[61] + phy, property[78]));
	}

	// 物品的四列属性 (攻击 防御 生命 体力) 加到的 property (生命, 体力连同当前值), 和它在差值数组中的位置:
	// [0] 攻击, [2] 防御, [5] 生命, [6] 体力 (商店标签 chaituImg[9], [8], [6], [7])
	private static final int[][] EQUIP_PRO = { { 8 }, { 9 }, { 4, 5 }, { 61, 78 } };
	private static final int[] EQUIP_DIFF = { 0, 2, 5, 6 };

	/** 换上 item 后属性的变化 (与该装备位现有的物品相比) */
	public short[] getEquipAddInfo(ListItem item) {
		// 12 entries, but only 0, 2, 5 and 6 are filled. A skill (slot -1) gives all zeros, and a
		// weapon with attack 12 replacing one with 8 gives diff[0] = 4.
		short[] diff = new short[12];
		int id = item.getDataID(), slot = slotOf(id);
		if (slot >= 0) {
			int worn = property[28 + slot];
			for (int j = 0; j < 4; j++) {
				diff[EQUIP_DIFF[j]] = (short) (equipPro(id, j) - (worn == -1 ? 0 : equipPro(worn, j)));
			}
		}
		return diff;
	}

	public boolean putOnEquip(ListItem item) {
		return putOnEquip(item.getDataID());
	}

	/** 穿上已买的物品, 换下同一位置的旧物品; 技能买下即学会, 不占装备位 */
	public boolean putOnEquip(int dataID) {
		// Unbought items are refused. Bought skills return true without touching any slot.
		if (!isBuy(dataID)) {
			return false;
		}
		int slot = slotOf(dataID);
		if (slot >= 0) {
			// The old item's stats are removed first, so bonuses never stack in one slot.
			if (property[28 + slot] != -1) {
				takeOff(slot);
			}
			property[28 + slot] = dataID;
			addEquipPro(dataID, 1);
			if (slot == 2) {
				// CGame.buyGoodIndex holds the goods item as 0..8 (id minus 21), or -1 when none
				// is worn.
				CGame.buyGoodIndex = dataID - 21;
			}
		}
		return true;
	}

	public void putOffEquip(ListItem item) {
		takeOff(slotOf(item.getDataID()));
	}

	private void takeOff(int slot) {
		addEquipPro(property[28 + slot], -1);
		property[28 + slot] = -1;
		if (slot == 2) {
			CGame.buyGoodIndex = -1;
		}
	}

	private void addEquipPro(int dataID, int sign) {
		for (int j = 0; j < 4; j++) {
			for (int k = 0; k < EQUIP_PRO[j].length; k++) {
				// Health and stamina bonuses each go to two properties, as EQUIP_PRO lists; a
				// negative sign removes exactly what was added.
				property[EQUIP_PRO[j][k]] += sign * equipPro(dataID, j);
			}
		}
	}

	/** gamedata 中物品的第 j 项属性 */
	private static int equipPro(int dataID, int j) {
		// Columns 4..7 of the item row are attack, defence, health and stamina, re-read and parsed
		// on every call.
		return Integer.parseInt(CGame.getData("item", dataID)[4 + j]);
	}

	/** 装备位: 0 武器 (编号 0-7), 1 盔甲 (8-20), 2 道具 (21-29), -1 技能 */
	private static int slotOf(int dataID) {
		return dataID < 8 ? 0 : dataID < 21 ? 1 : dataID < 30 ? 2 : -1;
	}

	private static boolean isBuy(int dataID) {
		// Skills 30..41 map to skillIsBuy[10..21].
		return dataID < 8 ? weaponIsBuy[dataID]
				: dataID < 21 ? loricaeIsBuy[dataID - 8]
						: dataID < 30 ? goodsIsBuy[dataID - 21] : skillIsBuy[dataID - 20];
	}

	// ---------- 操作 (CGame 战斗中的触屏) ----------
	/** 出一招 (输入类型 IN_*): 站立时出招, 出招中记下作下一招; 连击间隔内接着连 */
	public void doInputAttack(int in) {
		// Taps during an attack are queued, at most three, with extras dropped, and doAttack
		// replays them; taps in any other state except stop are ignored.
		if (baseInfo[INFO_OBJ_STATE] == ST_OBJ_ATTACK) {
			if (nextNum < nextInput.length) {
				nextInput[nextNum++] = in;
			}
			return;
		}
		if (baseInfo[INFO_OBJ_STATE] != ST_OBJ_STOP) {
			return;
		}
		attackIntervel = COMBO_TIME;
		attackNumber++;
		bLianji = attackNumber > 1;
		// attackID cycles 0, 1, 2, 0 with the combo count and picks the swing animation; only the
		// first four taps are recorded for matching.
		attackID = (byte) ((attackNumber - 1) % 3);
		if (attackNumber <= skillInput.length) {
			skillInput[attackNumber - 1] = in;
		}
		matchSkill();
		setState(ST_OBJ_ATTACK);
	}

	/** 防御键按下/松开 */
	public void doInputDefence(boolean down) {
		isFangyu = down;
		fangyuNum = 0;
		// Pressing or releasing defence restarts the four-block count and clears its display row
		// 23.
		java.util.Arrays.fill(showSKILL_ID_TRUE4[23], -1);
		if (down && baseInfo[INFO_OBJ_STATE] == ST_OBJ_STOP) {
			setState(ST_OBJ_DEFENCE);
		}
	}

	/** 闪避 (dir 0 左 1 右), 花体力; 体力不够时提示 */
	public void doInputShanbi(int dir) {
		if (baseInfo[INFO_OBJ_STATE] != ST_OBJ_STOP) {
			return;
		}
		// A dodge needs SHANBI_PHY stamina; on a shortage, isTili is set, a sound plays and the
		// state doesn't change.
		if (property[61] < SHANBI_PHY) {
			isTili = true;
			MusicSound.playSound(MusicSound.SOUND_NOPHY);
			return;
		}
		addPhy(-SHANBI_PHY);
		baseInfo[INFO_OBJ_DIR] = (short) dir;
		setState(ST_OBJ_SHANBI);
	}

	// ---------- 连招 ----------
	/** 连招与 SKILL_ID 各行对照, 填入对上的部分; 三招或四招对全了就是一个技能 */
	private void matchSkill() {
		// done keeps the effect of the first completed row, and a three-move row always gives 1.
		// Four-move rows 20..31 count only when their skill is bought, and rows 32..42 never
		// match. Row 43 is driven by addFangyu instead.
		int done = 0;
		for (int row = 0; row < 20; row++) {
			if (matchRow(SKILL_ID[row], showSKILL_ID_TRUE3[row], true) && done == 0) {
				done = 1;
			}
		}
		for (int row = 0; row < 23; row++) {
			if (matchRow(SKILL_ID[row + 20], showSKILL_ID_TRUE4[row], row < 12 && skillIsBuy[10 + row]) && done == 0) {
				done = SKILL_EFFECT[row];
			}
		}
		// On level 40, each tap that still matches row 0 advances suigu and marks that move done.
		// Taps past the third can't match a three-move row, so the min only protects the index.
		if (CGame.curLevelID == 40 && showSKILL_ID_TRUE3[0][Math.min(attackNumber, 3) - 1] != -1) {
			suigu = Math.min(attackNumber, 3);
			SKILL_ID_TRUE3[0][suigu - 1] = SKILL_ID[0][suigu - 1];
		}
		if (done != 0) {
			doSkill(done);
		}
	}

	/** 一行的前 attackNumber 招与输入相同则显示这部分, 否则全为 -1; 返回是否刚好对全 */
	private boolean matchRow(int[] skill, int[] show, boolean canUse) {
		// Example: taps 0, 1 against row {0,1,2} show {0,1,-1} and return false; a third tap of 2
		// shows the full row and returns true. More taps than the row holds, or an unbought skill,
		// set the whole row to -1.
		int n = attackNumber;
		boolean ok = canUse && n <= show.length;
		for (int i = 0; ok && i < n; i++) {
			ok = skill[i] == skillInput[i];
		}
		for (int i = 0; i < show.length; i++) {
			show[i] = ok && i < n ? skill[i] : -1;
		}
		return ok && n == show.length;
	}

	/** 防御中防住一击: 点亮防御技的一格, 连防四击为防御技 */
	private void addFangyu() {
		// Blocks count only while defence is held. The fourth fires doSkill(6) once, and later
		// blocks add nothing until doInputDefence resets the count.
		if (isFangyu && fangyuNum < 4) {
			showSKILL_ID_TRUE4[23][fangyuNum] = SKILL_ID[43][fangyuNum];
			if (++fangyuNum == 4) {
				doSkill(6);
			}
		}
	}

	/** 完成技能: 计数, 声音, 效果 (1 暴击 2 对方僵直 3 对方破防 4 对方眩晕 5 五倍一击 6 铁壁) */
	private void doSkill(int effect) {
		skillNum++;
		MusicSound.playSound(MusicSound.SOUND_SKILL);
		switch (effect) {
		case 1:
			// Effects 1 and 2 only set property[72] or property[75] to 1; effects 3 and 4 act on
			// CGame.curEnemy when there is one.
			property[72] = 1;
			break;
		case 2:
			property[75] = 1;
			break;
		case 3:
			if (CGame.curEnemy != null) {
				CGame.curEnemy.setPofang();
			}
			break;
		case 4:
			if (CGame.curEnemy != null) {
				CGame.curEnemy.setXuanyun();
			}
			break;
		case 5:
			isFinveAttack = true;
			break;
		case 6:
			setTiebi();
			break;
		}
	}

	/** 连招中断: 连击数归零, 清掉显示 */
	public void clearSkill() {
		// Setting the show arrays to -1 turns off every lit combo icon, and the queued taps are
		// dropped too.
		attackNumber = 0;
		bLianji = false;
		nextNum = 0;
		for (int i = 0; i < showSKILL_ID_TRUE3.length; i++) {
			java.util.Arrays.fill(showSKILL_ID_TRUE3[i], -1);
		}
		for (int i = 0; i < showSKILL_ID_TRUE4.length; i++) {
			java.util.Arrays.fill(showSKILL_ID_TRUE4[i], -1);
		}
	}

	/** 对象倒下时的掉落: 它带的金币 (PRO_OBJ_MONEY) 归主角; 主角自己倒下没有掉落. 过关奖金在结算界面 */
	public void getGoodsEnemyDroped(XObject obj) {
		// Only a positive amount on another object is collected.
		if (obj != this && obj.property[PRO_OBJ_MONEY] > 0) {
			addMoney(obj.property[PRO_OBJ_MONEY]);
		}
	}

	// ---------- 状态 ----------
	public void setFenlu() {
		// Lasts 161 logic frames, counted only once teaching is over.
		fenluTime = 160;
		is_fenluST = true;
		nengliang = 0; // 奋怒用掉全部能量
		MusicSound.playSound(CGame.heroIndex * 7 + 23);
	}

	public void setGuzhe() {
		guzheTime = 200;
		is_guzheST = true;
	}

	public void setShiming() {
		shimingTimer = 75;
		is_shimingST = true;
	}

	public void setPofang() {
		pofangTime = 160;
		is_s_pofangST = true;
	}

	public void setTiebi() {
		tiebiTime = 160;
		is_tiebiST = true;
	}

	public void setXuanyun() {
		//替身状态下有几率免疫晕眩
		if (is_tishenST && Tools.isHappened(20)) {
			return;
		}
		xuanyunTimer = 75;
		setState(ST_OBJ_XUAN);
		is_xuanyunST = true;
		GameUI.heroYun = true;
	}

	public void setliuxue() {
		lixueTime = 150;
		is_liuxueST = true;
		poisonTime = 150;
		poisonPower = 1;
	}

	/** 进关时清掉所有状态与连招 */
	public void clearState() {
		is_xuanyunST = is_shimingST = is_fenluST = is_fuchouST = is_guzheST = is_jianshouST = is_liuxueST = false;
		is_s_pofangST = is_tiebiST = is_tishenST = is_zhongquanST = false;
		// -1 marks a timer as idle, so xiaoStLogic skips it.
		pofangTime = shimingTimer = guzheTime = lixueTime = tiebiTime = fenluTime = -1;
		poisonTime = 0;
		isFangyu = isFinveAttack = isTili = false;
		java.util.Arrays.fill(SKILL_ID_TRUE3[0], -1);
		clearSkill();
	}
}
