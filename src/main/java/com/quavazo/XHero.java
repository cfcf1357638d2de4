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

	/** 金币: CGame.moneys 与 property[24] 同步 */
	public void addMoney(int money) {
		CGame.moneys += money;
		property[24] = CGame.moneys;
	}

	public void addPhy(int phy) {
		throw new UnsupportedOperationException("hero dodge: issue 7");
	}

	// 物品的四列属性 (攻击 防御 生命 体力) 加到的 property (生命, 体力连同当前值), 和它在差值数组中的位置:
	// [0] 攻击, [2] 防御, [5] 生命, [6] 体力 (商店标签 chaituImg[9], [8], [6], [7])
	private static final int[][] EQUIP_PRO = { { 8 }, { 9 }, { 4, 5 }, { 61, 78 } };
	private static final int[] EQUIP_DIFF = { 0, 2, 5, 6 };

	/** 换上 item 后属性的变化 (与该装备位现有的物品相比) */
	public short[] getEquipAddInfo(ListItem item) {
		short[] d = new short[12];
		int id = item.getDataID(), slot = slotOf(id);
		if (slot >= 0) {
			int worn = property[28 + slot];
			for (int j = 0; j < 4; j++) {
				d[EQUIP_DIFF[j]] = (short) (equipPro(id, j) - (worn == -1 ? 0 : equipPro(worn, j)));
			}
		}
		return d;
	}

	public boolean putOnEquip(ListItem item) {
		return putOnEquip(item.getDataID());
	}

	/** 穿上已买的物品, 换下同一位置的旧物品; 技能买下即学会, 不占装备位 */
	public boolean putOnEquip(int dataID) {
		if (!isBuy(dataID)) {
			return false;
		}
		int slot = slotOf(dataID);
		if (slot >= 0) {
			if (property[28 + slot] != -1) {
				takeOff(slot);
			}
			property[28 + slot] = dataID;
			addEquipPro(dataID, 1);
			if (slot == 2) {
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
				property[EQUIP_PRO[j][k]] += sign * equipPro(dataID, j);
			}
		}
	}

	/** gamedata 中物品的第 j 项属性 */
	private static int equipPro(int dataID, int j) {
		return Integer.parseInt(CGame.getData("item", dataID)[4 + j]);
	}

	/** 装备位: 0 武器 (编号 0-7), 1 盔甲 (8-20), 2 道具 (21-29), -1 技能 */
	private static int slotOf(int dataID) {
		return dataID < 8 ? 0 : dataID < 21 ? 1 : dataID < 30 ? 2 : -1;
	}

	private static boolean isBuy(int dataID) {
		return dataID < 8 ? weaponIsBuy[dataID]
				: dataID < 21 ? loricaeIsBuy[dataID - 8]
						: dataID < 30 ? goodsIsBuy[dataID - 21] : skillIsBuy[dataID - 20];
	}

	public void clearSkill() {
		throw new UnsupportedOperationException("combo: issue 7");
	}

	/** 对象倒下时的掉落: 它带的金币 (PRO_OBJ_MONEY) 归主角; 主角自己倒下没有掉落. 过关奖金在结算界面 */
	public void getGoodsEnemyDroped(XObject obj) {
		if (obj != this && obj.property[PRO_OBJ_MONEY] > 0) {
			addMoney(obj.property[PRO_OBJ_MONEY]);
		}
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
