package com.quavazo;

/**
 * 主角 (玩家操作的英雄). 状态与动作仿照 XEnemy.
 */
public class XHero extends XActiveOBJ {
	// 状态图标在 CGame.xiaoStateImg 中的编号, 与 XEnemy 相同
	public static final byte xuanyunST = 0, shimingST = 1, pofangST = 2, guzheST = 3, liuxueST = 4, tiebiST = 5,
			jianshouST = 6, fenluST = 7, fuchouST = 8, tishenST = 9, zhongquanST = 10;
	public static boolean is_xuanyunST, is_shimingST, is_fenluST, is_fuchouST, is_guzheST, is_jianshouST,
			is_liuxueST, is_s_pofangST, is_tiebiST, is_tishenST, is_zhongquanST;
	public static int Tnengliang = 100, nengliang; // 能量
	public static int poisonTime, poisonPower; // 流血
	public static boolean isLow, isYin, bLianji, isFinveAttack, isFangyu, isTili;
	public static int skillNum; // 本关完成的技能数
	public static int suigu; // 训练关教学连招的进度
	public static boolean[] skillIsBuy = new boolean[22];
	public static boolean[] weaponIsBuy = new boolean[8];
	public static boolean[] loricaeIsBuy = new boolean[13];
	public static boolean[] goodsIsBuy = new boolean[9];
	// 连招表, 见 issue 7
	public static int[][] SKILL_ID, SKILL_ID_TRUE3, showSKILL_ID_TRUE3, showSKILL_ID_TRUE4;

	public int attackNumber; // 连击数
	public int attackIntervel; // 连击间隔
	public int[] showFontTime = new int[13];

	public XHero() {}

	public static final byte PRO_LENGTH = 80;

	/** 属性来自 baseInfo: [16] 血, [17] 防御, [18] 体力, [19] 攻击 (CGame.initHero 由 gamedata 填入) */
	public void initProperty() {
		this.property = new int[PRO_LENGTH];
		this.property[4] = this.property[5] = baseInfo[16];
		this.property[9] = baseInfo[17];
		this.property[61] = this.property[78] = baseInfo[18];
		this.property[8] = baseInfo[19];
		this.property[28] = this.property[29] = this.property[30] = -1; // 未装备
		attackNumber = 0;
		attackIntervel = 0;
		super.initProperty();
	}

	public void setAction() {
		byte sub = 0;
		switch (baseInfo[3]) {
		case 2:
			sub = hurtID;
			break;
		case 5:
			sub = attackID;
			break;
		}
		setAnimationAction(XEnemy.ACTION_ID_MAP[baseInfo[3]][(sub << 1) + baseInfo[15]]);
	}

	/** 敌人或道具的攻击打中主角 (没有框的检测): 伤害 = 对方这一招的攻击力 - 防御, 然后受伤或倒下 */
	public boolean hurtBy(XObject attacker) {
		if (!checkFlag(FL_VISIBLE) || baseInfo[INFO_OBJ_STATE] == ST_OBJ_DIE) {
			return false;
		}
		hurtID = (byte) attacker.getAttackFrameHurtID();
		int power = attacker instanceof XEnemy ? attacker.property[XEnemy.PRO_ENEMY_ATTACK0_POWER + attacker.attackID]
				: attacker.property[PRO_OBJ_PHYSICS_ATTACK];
		hurt(power, property[PRO_OBJ_PHYSICS_DEFENCE]);
		return super.hurtBy(attacker);
	}

	/** 受伤动作放完回到站立 */
	public void doHurt() {
		if (++logicRunTime > 1 && isActionOver()) {
			hurtID = 0;
			setState(ST_OBJ_STOP);
		}
	}

	public int getAttack() {
		throw new UnsupportedOperationException("hero attack: issue 7");
	}

	public void addMoney(int money) {
		throw new UnsupportedOperationException("shop: issue 5");
	}

	public void addPhy(int phy) {
		throw new UnsupportedOperationException("hero dodge: issue 7");
	}

	public short[] getEquipAddInfo(ListItem item) {
		throw new UnsupportedOperationException("shop: issue 5");
	}

	public boolean putOnEquip(ListItem item) {
		throw new UnsupportedOperationException("shop: issue 5");
	}

	public boolean putOnEquip(int dataID) {
		throw new UnsupportedOperationException("shop: issue 5");
	}

	public void putOffEquip(ListItem item) {
		throw new UnsupportedOperationException("shop: issue 5");
	}

	public void clearSkill() {
		throw new UnsupportedOperationException("combo: issue 7");
	}

	public void getGoodsEnemyDroped(XObject obj) {
		throw new UnsupportedOperationException("KO: issue 7");
	}

	public void setFenlu() {
		throw new UnsupportedOperationException("rage: issue 7");
	}

	public void setGuzhe() {
		throw new UnsupportedOperationException("status: issue 7");
	}

	public void setShiming() {
		throw new UnsupportedOperationException("status: issue 7");
	}

	public void setXuanyun() {
		throw new UnsupportedOperationException("status: issue 7");
	}

	public void setliuxue() {
		throw new UnsupportedOperationException("status: issue 7");
	}
}
