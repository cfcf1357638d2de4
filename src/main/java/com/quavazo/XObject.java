/*
 * Holds the shared state and per-frame behaviour of every game actor. Each object keeps a short
 * array baseInfo indexed by the INFO_OBJ_* constants (class index, flag bits, state, layer,
 * position, action, direction) and an int array property indexed by the PRO_OBJ_* constants and
 * some fixed slots. Each frame action() ticks timers and timed addition-attack effects, then
 * dispatches on the state slot to do* hooks that subclasses override, while setState records the
 * previous state and calls the abstract setAction. Movement methods build a candidate point in
 * dstX/dstY, blank the layer-1 map cell under the object while testing map collision and other
 * objects' collision boxes, then write that cell value back. Animation playback runs through the
 * two-slot asc controller against CGame.animations, and hurtBy turns hits into HP loss through
 * hurt and addHP.
 */
package com.quavazo;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

public abstract class XObject {

    /**
     * Layout of one trailer key frame of FRAME_LENGTH (9) bytes, as read by UpdateTrailer: frame
     * index in bytes 0-1, action id in byte 2, text id in byte 3, x in bytes 4-5, y in bytes 6-7
     * and flag bits in byte 8.
     */
    static final int ACTION_ID_POSITION = 2;
    /**
     * Addition-attack types index aaOpen, aaActionOpen, aaTimer, aaEffectValue and ASCAACtrl, and
     * AA_NUM (6) sizes those arrays, so a new type must stay below AA_NUM.
     */
    public static final byte AA_ATT = 0x4;
    public static final byte AA_DEF = 0x5;
    public static final byte AA_FAINT = 0x2;
    public static final byte AA_ICE = 0x0;
    public static final byte AA_MOVE = 0x3;
    public static final byte AA_NUM = 0x6;
    public static final byte AA_POISON = 0x1;
    public static int angle = 0x5a;
    public static byte autoMoveNumInScript = 0x0;
    public static final byte[] AA_ACTION_ID = {};
    /**
     * Bits of a trailer key frame's flag byte. init also tests FLAG_FLIP_X against the baseInfo
     * flag slot, where the same bit 0x1 is FL_flipX.
     */
    static final int FLAG_DEACTIVATE = 0x4;
    static final int FLAG_FLIP_X = 0x001;
    static final int FLAG_HIDE = 0x002;
    static final int FLAG_KICKOFF_TRAILER = 0x008;
    /**
     * Bits of baseInfo[INFO_OBJ_FLAG], read and written only through checkFlag, setFlag and
     * clearFlag.
     */
    public static final int FL_AUTOMOVE = 0x40;
    public static final int FL_AUTOMOVE_IN_SCRIPT = 0x200;
    /**
     * Bits of the CGame.classFlags entry picked by the object's class index, tested by
     * checkClassFlag; they are not stored in baseInfo.
     */
    public static final byte FL_CLASS_CHECK_COLLISION = 0x40;
    public static final byte FL_CLASS_IS_BOSS = 0x4;
    public static final byte FL_CLASS_IS_ENEMY = 0x2;
    public static final byte FL_CLASS_IS_GOODS = 0x8;
    public static final byte FL_CLASS_IS_HERO = 0x20;
    public static final byte FL_CLASS_IS_MYTEAM = 0x1;
    public static final byte FL_CLASS_IS_SYSTEM_OBJECT = 0x10;
    public static final int FL_CREATE = 2;
    public static final int FL_DIED = 0x100;
    public static final int FL_DO_LOGIC = 0x8;
    public static final int FL_FREEZE_SQUENCE = 0x400;
    public static boolean bIntoLianji = false;
    public static final int FL_GLOBAL_LOGIC = 0x4;
    public static final int FL_IN_DIE_STATE = 0x80;
    public static final int FL_NEED_SAVE = 0x20;
    public static final int FL_VISIBLE = 0x10;
    public static final int FL_flipX = 0x1;
    public static final byte FL_OBJ_LEGTH = 0xc;
    /**
     * Indexed by the DIR_* values (left, right, up, down); getStartAngle and getEndAngle treat
     * these as angles on a circle of 256 units.
     */
    public static final short[] DIRECTION_ANGLE = {
	128, 0, 192, 64
    };
    public static final byte DIR_DOWN = 0x3;
    public static final byte DIR_LEFT = 0x0;
    public static final byte DIR_RIGHT = 0x1;
    public static final byte DIR_UP = 0x2;
    public static int delayFrame = 0;
    public static int logicFeiji;
    static final int FRAME_FLAG_POSITION = 0x008;
    static final int FRAME_INDEX_POSITION = 0x0000;
    static final int FRAME_LENGTH = 0x009;
    /**
     * Slot indices into baseInfo; setDirection checks the array is longer than INFO_OBJ_DIR before
     * writing the direction slot.
     */
    public static final byte INFO_OBJ_ACITVE_X0 = 0xa;
    public static final byte INFO_OBJ_ACTION_ID = 0x7;
    public static final byte INFO_OBJ_ACTIVE_X1 = 0xc;
    public static final byte INFO_OBJ_ACTIVE_Y0 = 0xb;
    public static final byte INFO_OBJ_ACTIVE_Y1 = 0xd;
    public static final byte INFO_OBJ_ACTOR_ID = 0x1;
    public static final byte INFO_OBJ_ANIMATION_ID = 0x6;
    public static final byte INFO_OBJ_BASE_LENGTH = 0x10;
    public static final byte INFO_OBJ_CLASS_IDX = 0x0;
    public static final byte INFO_OBJ_DATA_ID = 0xe;
    public static final byte INFO_OBJ_DIR = 0xf;
    public static final byte INFO_OBJ_FLAG = 0x2;
    public static final byte INFO_OBJ_LAYER = 0x4;
    public static final byte INFO_OBJ_LENGTH = 0x10;
    public static final byte INFO_OBJ_SCRIPT_ID = 0x5;
    public static final byte INFO_OBJ_STATE = 0x3;
    public static final byte INFO_OBJ_X = 0x8;
    public static final byte INFO_OBJ_Y = 0x9;
    public static final short LAYER_BACK_GROUND = 0;
    public static final short LAYER_MIDDLE = 50;
    public static final short LAYER_SKY = 100;
    public static final int NUM_BIG2_IMAGE_HEIGHT = 25;
    public static final int NUM_BIG2_IMAGE_WIDTH = 25;
    public static final int NUM_BIG_IMAGE_HEIGHT = 0xf;
    public static final int NUM_BIG_IMAGE_WIDTH = 0xf;
    public static final int NUM_HERO_IMAGE_HEIGHT = 11;
    public static final int NUM_HERO_IMAGE_WIDTH = 12;
    public static final int NUM_SMALL_IMAGE_HEIGHT = 11;
    public static final int NUM_SMALL_IMAGE_WIDTH = 12;
    static final int POS_X_POSTIION = 0x004;
    static final int POS_Y_POSITION = 0x006;
    /**
     * Slot indices into property. Other methods here also read hero property slots 65 to 74
     * directly, so arrays used on those paths need at least 75 entries.
     */
    public static final byte PRO_OBJ_BOASHI = 0x18;
    public static final byte PRO_OBJ_EXP = 0xa;
    public static final byte PRO_OBJ_FACE_ID = 0x16;
    public static final byte PRO_OBJ_HP = 0x4;
    public static final byte PRO_OBJ_LENGTH = 0x19;
    public static final byte PRO_OBJ_LEVEL = 0x0;
    public static final byte PRO_OBJ_MAXHP = 0x5;
    public static final byte PRO_OBJ_MAXMP = 0x7;
    public static final byte PRO_OBJ_MONEY = 0xb;
    public static final byte PRO_OBJ_MOVE_SPEED = 0x2;
    public static final byte PRO_OBJ_MP = 0x6;
    public static final byte PRO_OBJ_NAME_ID = 0x3;
    public static final byte PRO_OBJ_PHYSICS_ATTACK = 0x8;
    public static final byte PRO_OBJ_PHYSICS_DEFENCE = 0x9;
    public static final byte PRO_OBJ_SPEED = 0x17;
    public static final byte PRO_OBJ_TYPE = 0x1;
    /**
     * Lists the baseInfo indices for flag, state, layer, action id, x, y and direction.
     */
    public static final byte[] SAVED_INFO_DEFAULT = {
	0x2, 0x3, 0x4, 0x7, 0x8, 0x9, 0xf
    };
    /**
     * Values of baseInfo[INFO_OBJ_STATE]; action() dispatches on them and setState is the only
     * method here that changes them after init.
     */
    public static final byte ST_OBJ_ATTACK = 0x5;
    public static final byte ST_OBJ_AUTOMOVE = 0x9;
    public static final byte ST_OBJ_DEFENCE = 0x3;
    public static final byte ST_OBJ_DIALOG = 0xa;
    public static final byte ST_OBJ_DIE = 0x6;
    public static final byte ST_OBJ_HURT = 0x2;
    public static final byte ST_OBJ_JIANG = 0x7;
    public static final byte ST_OBJ_LENGHT = 0xb;
    public static final byte ST_OBJ_MOVE = 0x8;
    public static final byte ST_OBJ_SHANBI = 0x1;
    public static final byte ST_OBJ_STOP = 0x0;
    public static final byte ST_OBJ_XUAN = 0x4;
    public static final byte ST_OBJ_WAIT = 12;
    static final int TEXT_ID_POSITION = 0x003;
    /**
     * Either 0 or FL_flipX. getAttackBox mirrors the attack box when it is FL_flipX, and
     * moveAttackDistance passes it as a direction, where 0 is DIR_LEFT and 1 is DIR_RIGHT.
     */
    public short curFace;
    public byte  attackID;
    /**
     * init keeps the caller's array itself, so writes to baseInfo are seen by whoever else holds
     * that array; parseSaveInfo replaces it with a freshly read array.
     */
    public short baseInfo[];
    public int[] property;
    public int   cutInState;
    public int   cutOutState;
    public short[] suitInfo;
    /**
     * Set to 3 when a hit costs HP and counted down once per action() call.
     */
    public byte hurt_timer;
    public boolean havePlayWinScript;
    /**
     * Reset to 0 on every setState call.
     */
    public int logicRunTime = 0;
    public short waitCounter = 0;
    public short defenceCounter = 0;
    public byte hurtID;
    protected boolean isHurt;
    public byte change_dir_timer = 0;
    public short cold_time = 0;
    public short prev_state;
    public short hurtMoveDirection;
    /**
     * Scratch target point shared by the movement methods: each one loads it from the current
     * position, lets tryMoveAStep or its own arithmetic change it, and commits it only if the move
     * is allowed.
     */
    public short dstX;
    public int faceIndex = -1;
    public short dstY;
    public short autoMoveEndX;
    public short autoMoveEndY;
    
    public short autoEndMoveDir;
    public int autoMoveDirChangeCounter;
    /**
     * Animation controller: asc[0] is the sequence index inside the current action and asc[1] the
     * delay tick within that sequence; both 0 means the action has wrapped or has not started
     * (isActionOver).
     */
    public short[] asc = new short[2];
    /**
     * Which timeline of the current trailer this object follows; UpdateTrailer sets it to -1 on a
     * kick-off key frame. m_currentKeyFrameIndex carries over between calls, so each key-frame
     * search starts from the last match.
     */
    int m_timelineIndex;
    int m_currentKeyFrameIndex = 0;
    public boolean isInScriptRunning;
    
    public XObject myAim = null;
    public boolean isActive = false;
    
    /**
     * aaActionOpen only gates the one-shot effect animation in showAAEffect; aaOpen, aaTimer and
     * aaEffectValue drive the effect itself, and ASCAACtrl holds one asc-style controller per
     * effect type.
     */
    public boolean[] aaActionOpen = new boolean[AA_NUM];
    public boolean[] aaOpen = new boolean[AA_NUM];
    public int[] aaTimer = new int[AA_NUM];
    public short[] aaEffectValue = new short[AA_NUM];
    public short ASCAACtrl[][] = new short[AA_NUM][2];
    private short cur_face;
    private short[] face_asc = new short[2];
    /**
     * Set by setHurtMoveInfo and used as the push direction by moveAStepTowardsAnyDirect.
     */
    private int hurtAngle;
    private boolean bShowRuntimeFace;
    /**
     * Reused by getActivateBox, so every caller gets the same array, and it is overwritten on the
     * next call.
     */
    public short[] tempBox = new short[4];
    /**
     * Position captured in init before initProperty runs.
     */
    protected short pointerFirstBornX;
    protected short pointerFirstBornY;
    
    /**
     * Set to 50 when the object enters the die state with havePlayWinScript set; doDie acts only
     * while it is above 0.
     */
    public byte PlayerWinDelay = 0;
    
    /**
     * addHP sets FL_IN_DIE_STATE once HP reaches 0, so a fatal hit drops the enemy's goods, clears
     * hurtID and switches to the die state. A surviving hit on animation 19, 20 or 21 only raises
     * XSimpleObject.isVisible, which makes tryMoveAStep take five-times steps, and any other
     * animation enters the hurt state.
     */
    private void afterHurt(XObject attacker) {
	if (checkFlag(FL_IN_DIE_STATE)) {
	    CGame.curHero.getGoodsEnemyDroped(this);
	    hurtID = 0;
	    setState(ST_OBJ_DIE);
	    updateTaskInfo(baseInfo[INFO_OBJ_CLASS_IDX]);
	} else {
	    switch (baseInfo[INFO_OBJ_ANIMATION_ID]) {
	    case 19:
		XSimpleObject.isVisible = true;
		break;

	    case 20:
		XSimpleObject.isVisible = true;
		break;

	    case 21:
		XSimpleObject.isVisible = true;
		break;

	    default:
		setState(ST_OBJ_HURT);
		break;
	    }
	}
    }

    /**
     * Used by autoMove for one step toward autoMoveEnd. After tryMoveAStep the step is clamped so
     * it cannot pass the end point on its axis: moving left from x 104 at speed 6 toward end x 100
     * gives a raw x of about 98, which is raised to 100. The saved layer-1 value is written back
     * at the cell of the new position.
     */
    private final void autoMoveAStepTowards(short index) {
	dstX = baseInfo[INFO_OBJ_X];
	dstY = baseInfo[INFO_OBJ_Y];
	int old = Map.getLayerData((byte) 1, dstX, dstY);
	Map.setLayerData((byte) 1, dstX, dstY, (byte) -1);
	tryMoveAStep(index);
	switch (index) {
	case DIR_LEFT:

	    if (dstX < autoMoveEndX) {
		dstX = autoMoveEndX;
	    }
	    break;

	case DIR_RIGHT:

	    if (dstX > autoMoveEndX) {
		dstX = autoMoveEndX;
	    }
	    break;

	case DIR_UP:

	    if (dstY < autoMoveEndY) {
		dstY = autoMoveEndY;
	    }
	    break;

	case DIR_DOWN:

	    if (dstY > autoMoveEndY) {
		dstY = autoMoveEndY;
	    }
	    break;
	}
	if (Map.isCollision(dstX, dstY) != 0) {
	    baseInfo[INFO_OBJ_X] = dstX;
	    baseInfo[INFO_OBJ_Y] = dstY;
	} else {

	    baseInfo[INFO_OBJ_X] = dstX;
	    baseInfo[INFO_OBJ_Y] = dstY;
	}
	Map.setLayerData((byte) 1, dstX, dstY, (byte) old);
    }

    /**
     * Static form used on a raw classFlags entry; true when any requested bit is set.
     */
    public static final boolean checkClassFlag(int classflag, int requiredflag) {
	return (classflag & requiredflag) != 0;
    }

    /**
     * Rects are {x0, y0, x1, y1}. When they intersect, returns the overlap depth along dir
     * counting both edges, so moving left with rect x0 10 against rectCheck x1 14 gives 14 - 10 +
     * 1 = 5; without an intersection it returns 0.
     */
    private static final short countRectCollision(short[] rect, short[] rectCheck, int dir) {
	short result = 0;
	if (Tools.isRectIntersect(rect, rectCheck)) {
	    switch (dir) {
	    case DIR_LEFT:

		result = (short) (rectCheck[2] - rect[0] + 1);
		break;

	    case DIR_RIGHT:

		result = (short) (rect[2] - rectCheck[0] + 1);
		break;

	    case DIR_UP:

		result = (short) (rectCheck[3] - rect[1] + 1);
		break;

	    case DIR_DOWN:

		result = (short) (rect[3] - rectCheck[1] + 1);
		break;
	    }
	}
	return result;
    }
    

    /**
     * Runs at the start of every action() call. Each open effect loses one tick, and an effect
     * whose timer reaches 0 is undone through clearAdditionAttack. Poison bites on every tick
     * where the remaining count is a multiple of 16, so a timer of 33 bites at 32, 16 and 0. The
     * bite at 0 comes after clearAdditionAttack has zeroed the value, so that bite costs no HP.
     */
    private final void doAdditionAttack() {
	for (byte i = 0; i < aaOpen.length; i++) {
	    if (aaOpen[i] == true) {
		aaTimer[i]--;
		if (aaTimer[i] <= 0) {
		    clearAdditionAttack(i);
		}
		if (aaTimer[i] % 16 == 0) {
		    switch (i) {
		    case AA_POISON:
			addHP(-aaEffectValue[i]);
			if (aaEffectValue[i] > 0) {
			    addSubHPShow(aaEffectValue[i], null);
			}
			// Poison can kill outside hurtBy, so the death steps of afterHurt are repeated here,
			// and goods are dropped only for non-hero objects.
			if (checkFlag(FL_IN_DIE_STATE)) {
			    if (!(this instanceof XHero)) {
				CGame.curHero.getGoodsEnemyDroped(this);
			    }
			    setState(ST_OBJ_DIE);
			    aaTimer[i] = 0;
			    clearAdditionAttack(i);
			    updateAnimation();
			    updateTaskInfo(baseInfo[INFO_OBJ_CLASS_IDX]);
			}
			break;

		    default:
			break;
		    }
		}
	    }
	}

    }

    public static final short get8or16DirectionTo(int dx, int dy) {
	return -1;
    }

    /**
     * Returns the opposite of a DIR_* value, or -1 for anything else.
     */
    public static final byte getCounterDirection(int dir) {
	byte result = -1;
	switch (dir) {
	case DIR_LEFT:
	    result = DIR_RIGHT;
	    break;

	case DIR_RIGHT:
	    result = DIR_LEFT;
	    break;

	case DIR_UP:
	    result = DIR_DOWN;
	    break;

	case DIR_DOWN:
	    result = DIR_UP;
	    break;
	}
	return result;
    }
    

    /**
     * Returns DIRECTION_ANGLE for the four DIR_* values and 0 for any other input.
     */
    public static final short getDirectionAngle(int dir) {
	short result = 0;
	switch (dir) {
	case DIR_RIGHT:
	    result = DIRECTION_ANGLE[dir];
	    break;

	case DIR_LEFT:
	    result = DIRECTION_ANGLE[dir];
	    break;

	case DIR_UP:
	    result = DIRECTION_ANGLE[dir];
	    break;

	case DIR_DOWN:
	    result = DIRECTION_ANGLE[dir];
	    break;
	}
	return result;
    }

    /**
     * Buckets the Tools.arcTan heading of (dx, dy) into a DIR_* value: 32 to 96 gives DIR_DOWN, 97
     * to 160 gives DIR_LEFT, 161 to 223 gives DIR_UP, and below 32 or 224 and above gives
     * DIR_RIGHT. For example, a heading of 130 gives DIR_LEFT.
     */
    public static final short getDirectionTo(int dx, int dy) {
	int heading = Tools.arcTan(dx, dy);
	return (short) (32 > heading || heading > 96 ? 96 < heading && heading <= 0xa0 ? 0 : 0xa0 >= heading || heading >= 224 ? 1 : 2 : 3);
    }

    /**
     * Unpacks a suitInfo entry packed by setSuit into {part, group, index}: 0x0203 for part 1
     * gives {1, 2, 3}.
     */
    private short[] getSuit(int part) {
	short suitList = suitInfo[part];
	return new short[]{
	    (short) part, (short) (suitList >> 8), (short) (suitList & 0xff)
	};
    }

    /**
     * Sidestep used by moveAStepTowards when the target cell is blocked. It probes from the
     * blocked target dstX/dstY one unit at a time along both perpendicular sides until
     * Map.isCollision returns 0 or has bit 0x40 set. It then moves one speed step from the current
     * position, not from the target, and keeps the result one unit inside the map on each axis.
     */
    private int[] moveAutoAdress() {
	int[] info = new int[2];
	int leftOffset = 0;
	int rightOffset = 0;
	short curX = dstX;
	short curY = dstY;
	boolean moveable = false;
	info[0] = getX();
	info[1] = getY();
	byte leftDirection = getLeftDirection();
	byte rightDirection = getRightDirection();
	// probe both sides for the nearest passable cell
	if (leftDirection == DIR_UP || leftDirection == DIR_DOWN) {
	    do {
		if (leftDirection == DIR_DOWN) {
		    leftOffset++;
		} else {
		    leftOffset--;
		}
		int nX = curX;
		int nY = curY + leftOffset;
		int obstruct = Map.isCollision(nX, nY);
		moveable = (obstruct & 0x40) != 0 || obstruct == 0;
	    } while (!moveable);
	    do {

		if (leftDirection == DIR_DOWN) {
		    rightOffset--;
		} else {
		    rightOffset++;
		}
		int nX = curX;
		int nY = curY + rightOffset;
		int obstruct = Map.isCollision(nX, nY);
		moveable = (obstruct & 0x40) != 0 || obstruct == 0;
	    } while (!moveable);
	} else if (leftDirection == DIR_LEFT || leftDirection == DIR_RIGHT) {
	    do {
		if (leftDirection == DIR_RIGHT) {
		    leftOffset++;
		} else {
		    leftOffset--;
		}
		int nX = curX + leftOffset;
		int nY = curY;
		int obstruct = Map.isCollision(nX, nY);
		moveable = (obstruct & 0x40) != 0 || obstruct == 0;
	    } while (!moveable);
	    do {
		if (leftDirection == DIR_RIGHT) {
		    rightOffset--;
		} else {
		    rightOffset++;
		}
		int nX = curX + rightOffset;
		int nY = curY;
		int obstruct = Map.isCollision(nX, nY);
		moveable = (obstruct & 0x40) != 0 || obstruct == 0;
	    } while (!moveable);
	}
	// step toward the side whose passable cell is closer
	if (Math.abs(leftOffset) >= Math.abs(rightOffset)) {
	    if (rightDirection == DIR_LEFT) {
		info[0] -= property[PRO_OBJ_MOVE_SPEED];
	    } else if (rightDirection == DIR_RIGHT) {
		info[0] += property[PRO_OBJ_MOVE_SPEED];
	    } else if (rightDirection == DIR_DOWN) {
		info[1] += property[PRO_OBJ_MOVE_SPEED];
	    } else if (rightDirection == DIR_UP) {
		info[1] -= property[PRO_OBJ_MOVE_SPEED];
	    }
	} else {
	    if (leftDirection == DIR_LEFT) {
		info[0] -= property[PRO_OBJ_MOVE_SPEED];
	    } else if (leftDirection == DIR_RIGHT) {
		info[0] += property[PRO_OBJ_MOVE_SPEED];
	    } else if (leftDirection == DIR_DOWN) {
		info[1] += property[PRO_OBJ_MOVE_SPEED];
	    } else if (leftDirection == DIR_UP) {
		info[1] -= property[PRO_OBJ_MOVE_SPEED];
	    }
	}
	if (info[0] <= 0) {
	    info[0] = 1;
	} else if (info[0] >= Map.getCurrent().getMapWidth()) {
	    info[0] = Map.getCurrent().getMapWidth() - 1;
	}
	if (info[1] <= 0) {
	    info[1] = 1;
	} else if (info[1] >= Map.getCurrent().getMapHeight()) {
	    info[1] = Map.getCurrent().getMapHeight() - 1;
	}
	return info;
    }

    /**
     * Changes only dstX/dstY; callers decide whether to commit them. Left and right steps move on
     * a slant whose y sign depends on which side of x 240 the object stands, and they become five
     * times longer while XSimpleObject.isVisible is set. Up and down move straight by speed and
     * are skipped when the step would not stay inside the map: at dstY 3 with speed 4, an up step
     * does nothing.
     */
    private final void tryMoveAStep(int dir) {
	int speed = property[PRO_OBJ_MOVE_SPEED];
	switch (dir) {
	case DIR_LEFT:
	    if (XSimpleObject.isVisible) {
		// Left and right moves are diagonal: x moves by speed*sin(1) and y by half of
		// speed*cos(1). The y sign flips at x 240. Compound assignment to short truncates the
		// result, so from x=100 at speed 4 the new x is (short)96.63 = 96.
		dstX -= speed * 5 * Math.abs(Math.sin(1));
		if (baseInfo[INFO_OBJ_X] < 240) {
		    dstY += speed * 5 * Math.abs(Math.cos(1)) / 2;
		} else {
		    dstY -= speed * 5 * Math.abs(Math.cos(1)) / 2;
		}
		break;
	    }
	    dstX -= speed * Math.abs(Math.sin(1));
	    if (baseInfo[INFO_OBJ_X] < 240) {
		dstY += speed * Math.abs(Math.cos(1)) / 2;
	    } else {
		dstY -= speed * Math.abs(Math.cos(1)) / 2;
	    }
	    break;

	case DIR_RIGHT:

	    if (XSimpleObject.isVisible) {
		dstX += speed * 5 * Math.abs(Math.sin(1));
		if (baseInfo[INFO_OBJ_X] < 240) {
		    dstY -= speed * 5 * Math.abs(Math.cos(1)) / 2;
		} else {
		    dstY += speed * 5 * Math.abs(Math.cos(1)) / 2;
		}
		break;
	    }
	    dstX += speed * Math.abs(Math.sin(1));
	    if (baseInfo[INFO_OBJ_X] < 240) {
		dstY -= speed * Math.abs(Math.cos(1)) / 2;
	    } else {
		dstY += speed * Math.abs(Math.cos(1)) / 2;
	    }
	    break;

	case DIR_UP:

	    if (dstY > speed) {
		dstY -= speed;
	    }
	    break;

	case DIR_DOWN:

	    if (dstY < Map.getMapHeight() - speed) {
		dstY += speed;
	    }
	    break;
	}
    }

    /**
     * Called at the end of init, after the script and the spawn position are set up, to fill
     * property for the concrete type.
     */
    public abstract void initProperty();

    /**
     * Plays this object's timeline of the current trailer. It searches the byte key frames for the
     * one matching CGame.m_currentTrailerFrame. On an exact match, and only when
     * CGame.m_currentTrailerFrameX3 is a multiple of 3, it applies that key frame's visibility,
     * facing, position and action. Between key frames it interpolates the position at three times
     * the key-frame resolution.
     */
    void UpdateTrailer() {
	byte[] attributes = CGame.m_trailers[CGame.m_currentTrailerIndex][m_timelineIndex];
	int keyFrameNumber = attributes.length / FRAME_LENGTH;
	int attributesIndex;
	{
	    // find the key frame that matches the current trailer frame
	    while (true) {
		attributesIndex = (m_currentKeyFrameIndex) * FRAME_LENGTH;
		byte keyFrameFlags = attributes[attributesIndex + FRAME_FLAG_POSITION];
		if (CGame.m_currentTrailerFrame == CGame.CombineShort(attributes[attributesIndex + FRAME_INDEX_POSITION], attributes[attributesIndex + FRAME_INDEX_POSITION + 1])) {
		    // Applying the frame only on the first of its three sub-steps keeps
		    // setAnimationAction, which resets asc, from restarting the action on every sub-step.
		    if (CGame.m_currentTrailerFrameX3 % 3 == 0) {
			if ((keyFrameFlags & FLAG_HIDE) != FLAG_HIDE && (keyFrameFlags & FLAG_DEACTIVATE) != FLAG_DEACTIVATE) {
			    setFlag(XObject.FL_VISIBLE);
			} else {
			    clearFlag(XObject.FL_VISIBLE);
			    clearFlag(XObject.FL_DO_LOGIC);
			}
			if ((keyFrameFlags & FLAG_FLIP_X) == FLAG_FLIP_X) {
			    setFace((byte) FL_flipX);
			    setDirection(DIR_RIGHT);
			} else {
			    setFace((byte) 0);
			    setDirection(DIR_LEFT);
			}
			// A kick-off key frame ends this timeline before the position and action bytes are
			// read.
			if ((keyFrameFlags & FLAG_KICKOFF_TRAILER) == FLAG_KICKOFF_TRAILER) {
			    m_timelineIndex = -1;
			    return;
			}
			int actionID = attributes[attributesIndex + ACTION_ID_POSITION] & 0xff;
			baseInfo[INFO_OBJ_X] = CGame.CombineShort(attributes[attributesIndex + POS_X_POSTIION], attributes[attributesIndex + POS_X_POSTIION + 1]);
			baseInfo[INFO_OBJ_Y] = CGame.CombineShort(attributes[attributesIndex + POS_Y_POSITION], attributes[attributesIndex + POS_Y_POSITION + 1]);
			if (attributes[attributesIndex + TEXT_ID_POSITION] >= 0) {
			}
			setAnimationAction((short) actionID);
		    }
		    break;
		}
		// Stops searching when the frame lies past the last key frame or strictly between the
		// current key frame and the next, leaving attributesIndex on the key frame to interpolate
		// from.
		if (CGame.m_currentTrailerFrame > CGame.CombineShort(attributes[attributes.length - FRAME_LENGTH + FRAME_INDEX_POSITION], attributes[attributes.length - FRAME_LENGTH + FRAME_INDEX_POSITION + 1])
			|| (CGame.m_currentTrailerFrame > CGame.CombineShort(attributes[attributesIndex + FRAME_INDEX_POSITION], attributes[attributesIndex + FRAME_INDEX_POSITION + 1])
			&& CGame.m_currentTrailerFrame < CGame.CombineShort(attributes[attributesIndex + FRAME_LENGTH + FRAME_INDEX_POSITION], attributes[attributesIndex + FRAME_LENGTH + FRAME_INDEX_POSITION + 1]))) {
		    break;
		}

		// Steps back while the frame is earlier than the current key frame; a frame before the
		// first key frame hides the object and resets the index.
		if (CGame.m_currentTrailerFrame < CGame.CombineShort(attributes[attributesIndex + FRAME_INDEX_POSITION], attributes[attributesIndex + FRAME_INDEX_POSITION + 1])) {
		    if (--m_currentKeyFrameIndex < 0) {
			clearFlag(XObject.FL_VISIBLE);
			m_currentKeyFrameIndex = 0;
			return;
		    }
		} else {
		    if (CGame.m_currentTrailerFrame >= CGame.CombineShort(attributes[attributesIndex + FRAME_LENGTH + FRAME_INDEX_POSITION], attributes[attributesIndex + FRAME_LENGTH + FRAME_INDEX_POSITION + 1])) {
			m_currentKeyFrameIndex++;
		    }
		}
	    }
	}
	{
	    // interpolate the position toward the next key frame
	    if (m_currentKeyFrameIndex < --keyFrameNumber) {
		short begin_x = CGame.CombineShort(attributes[attributesIndex + POS_X_POSTIION], attributes[attributesIndex + POS_X_POSTIION + 1]);
		short begin_y = CGame.CombineShort(attributes[attributesIndex + POS_Y_POSITION], attributes[attributesIndex + POS_Y_POSITION + 1]);
		short end_x = CGame.CombineShort(attributes[attributesIndex + FRAME_LENGTH + POS_X_POSTIION], attributes[attributesIndex + FRAME_LENGTH + POS_X_POSTIION + 1]);
		short end_y = CGame.CombineShort(attributes[attributesIndex + FRAME_LENGTH + POS_Y_POSITION], attributes[attributesIndex + FRAME_LENGTH + POS_Y_POSITION + 1]);
		int cur_frame = CGame.m_currentTrailerFrameX3 - CGame.CombineShort(attributes[attributesIndex + FRAME_INDEX_POSITION], attributes[attributesIndex + FRAME_INDEX_POSITION + 1]) * 3;
		int total_frame = 3 * (CGame.CombineShort(attributes[attributesIndex + FRAME_LENGTH + FRAME_INDEX_POSITION], attributes[attributesIndex + FRAME_LENGTH + FRAME_INDEX_POSITION + 1])
			- CGame.CombineShort(attributes[attributesIndex + FRAME_INDEX_POSITION], attributes[attributesIndex + FRAME_INDEX_POSITION + 1]));
		baseInfo[INFO_OBJ_X] = (short) (begin_x + ((end_x - begin_x) * cur_frame) / total_frame);
		baseInfo[INFO_OBJ_Y] = (short) (begin_y + ((end_y - begin_y) * cur_frame) / total_frame);
	    }
	}
    }

    /**
     * Per-frame update. Timers always tick first, so they keep running while a script holds the
     * object. When scanScript returns true, nothing is dispatched and the result stays true.
     * Otherwise the state slot picks a do* hook; most states return true, while the XUAN state and
     * unknown states end with false.
     */
    public boolean action() {
	boolean result = true;

	doAdditionAttack();

	if (change_dir_timer > 0) {
	    change_dir_timer--;
	}
	if (hurt_timer > 0) {
	    hurt_timer--;
	}
	if (cold_time > 0) {
	    cold_time--;
	}
	// The shake, screen-black and delay effects fire from frame flags of the current animation
	// frame, and each flag is true only on that frame's first delay tick.
	if (!scanScript()) {
	    if (checkFlag(FL_CREATE)) {
		if (isShakeScreen()) {
		    CGame.setEffectShakeScreen(4, 300);
		}
	    }
	    if (this instanceof XHero) {
		// The hero's screen-black frame toggles the only-draw-somebody effect, with the hero at
		// index 0 of the draw list followed by every entry of CGame.objList shifted up by one.
		if (isScreenBlack()) {
		    if (!CGame.onlyDrawSomeBody) {
			XObject[] array = new XObject[CGame.objList.length + 1];
			array[0] = CGame.curHero;
			for (int i = 1; i < array.length; i++) {
			    array[i] = CGame.objList[i - 1];
			}
			CGame.setEffectOnlyDrawSomebodyOn(array, 1);
		    } else {
			CGame.setEffectOnlyDrawSomebodyOff();
		    }
		}
		if (isDelay()) {
		    CGame.attackPause = !CGame.attackPause;
		}
	    }
	    switch (baseInfo[INFO_OBJ_STATE]) {

	    case ST_OBJ_STOP:
		doStop();
		return result;
	    case ST_OBJ_SHANBI:
		doShanbi();
		return result;
	    case ST_OBJ_HURT:
		doHurt();
		return result;
	    case ST_OBJ_DEFENCE:
		doDefence();
		return result;
	    case ST_OBJ_XUAN:
		doXuanyun();
		break;
	    case ST_OBJ_ATTACK:
		doAttack();
		return result;
	    case ST_OBJ_DIE:
		doDie();
		return result;
	    case ST_OBJ_WAIT:
		doWait();
	    case ST_OBJ_JIANG:
		doJiang();
		return result;
	    case ST_OBJ_MOVE:
		doMove();
		return result;
	    case ST_OBJ_AUTOMOVE:
		doAutoMove();
		return result;
	    case ST_OBJ_DIALOG:
		doDialog();
		return result;
	    default:
		break;
	    }
	    result = false;
	}
	return result;
    }

    /**
     * HP at or below 0 sets FL_IN_DIE_STATE before adjustHPMP clamps HP to 0, so the die flag
     * survives the clamp; nothing here clears it. An enemy dropping to 0 also resets the current
     * hero's attack interval and skill.
     */
    public final void addHP(int hp) {
	property[PRO_OBJ_HP] += hp;

	if (property[PRO_OBJ_HP] <= 0) {
	    setFlag(FL_IN_DIE_STATE);
	}
	if (this instanceof XEnemy) {
	    if (property[PRO_OBJ_HP] <= 0) {
		CGame.curHero.attackIntervel = 0;
		CGame.curHero.clearSkill();
	    }
	}
	adjustHPMP();
    }

    public final void addMP(int mp) {
	property[PRO_OBJ_MP] += mp;
	adjustHPMP();
    }

    public final void addSubHPShow(int value, String text) {
    }

    public final void additionAttack(XObject xobject) {
    }

    /**
     * Clamps HP into 0..MAXHP and MP into 0..MAXMP; addHP and addMP call it after every change.
     */
    public final void adjustHPMP() {
	if (property[PRO_OBJ_HP] < 0) {
	    property[PRO_OBJ_HP] = 0;
	} else if (property[PRO_OBJ_HP] > property[PRO_OBJ_MAXHP]) {
	    property[PRO_OBJ_HP] = property[PRO_OBJ_MAXHP];
	}
	if (property[PRO_OBJ_MP] < 0) {
	    property[PRO_OBJ_MP] = 0;
	} else if (property[PRO_OBJ_MP] > property[PRO_OBJ_MAXMP]) {
	    property[PRO_OBJ_MP] = property[PRO_OBJ_MAXMP];
	}
    }

    /**
     * One step of a scripted or automatic walk along x: it faces left only while x is past
     * autoMoveEndX and right otherwise. The walk ends when x equals the end x or the counter
     * reaches 4. It then stops, turns to autoEndMoveDir, clears FL_AUTOMOVE and, for script walks,
     * releases that walk from autoMoveNumInScript.
     */
    public void autoMove() {
	short newDir = DIR_RIGHT;
	if ((baseInfo[INFO_OBJ_X] >= autoMoveEndX) && (baseInfo[INFO_OBJ_X] > autoMoveEndX)) {
	    newDir = DIR_LEFT;
	}
	if (newDir != baseInfo[INFO_OBJ_DIR]) {
	    setDirection(newDir);
	}
	autoMoveAStepTowards(baseInfo[INFO_OBJ_DIR]);
	if ((autoMoveDirChangeCounter == 4) || (baseInfo[INFO_OBJ_X] == autoMoveEndX)) {
	    setState(ST_OBJ_STOP);
	    setDirection(autoEndMoveDir);
	    clearFlag(FL_AUTOMOVE);
	    if (checkFlag(FL_AUTOMOVE_IN_SCRIPT)) {
		clearFlag(FL_AUTOMOVE_IN_SCRIPT);
		autoMoveNumInScript--;
	    }
	}
    }

    /**
     * True only for a visible object that runs logic, is not flagged died, is not in the die
     * state, and whose class is enemy, my team or goods.
     */
    public boolean canBeHurt() {
	return checkFlag(FL_VISIBLE)
		&& checkFlag(FL_DO_LOGIC)
		&& !isDie()
		&& baseInfo[INFO_OBJ_STATE] != ST_OBJ_DIE
		&& (checkClassFlag(FL_CLASS_IS_ENEMY)
		|| checkClassFlag(FL_CLASS_IS_MYTEAM)
		|| checkClassFlag(FL_CLASS_IS_GOODS));
    }

    /**
     * Looks up the class flags through CGame.classFlags at this object's class index, so
     * baseInfo[INFO_OBJ_CLASS_IDX] must be a valid index there.
     */
    public final boolean checkClassFlag(int requiredflag) {
	return checkClassFlag(CGame.classFlags[baseInfo[INFO_OBJ_CLASS_IDX]], requiredflag);
    }

    public final boolean checkFlag(int requiredflag) {
	return (baseInfo[INFO_OBJ_FLAG] & requiredflag) != 0;
    }

    /**
     * Undoes what setAdditionAttack applied: attack, defence and move effects subtract their
     * recorded bonus, and ice restores the unslowed speed it saved. Poison and faint changed no
     * stat, so for them only the slot is reset.
     */
    public final void clearAdditionAttack(byte type) {
	switch (type) {
	case AA_ATT:
	    property[PRO_OBJ_PHYSICS_ATTACK] -= aaEffectValue[type];
	    break;

	case AA_DEF:
	    property[PRO_OBJ_PHYSICS_DEFENCE] -= aaEffectValue[type];
	    break;

	case AA_ICE:
	    property[PRO_OBJ_MOVE_SPEED] = aaEffectValue[type];
	    break;

	case AA_MOVE:
	    property[PRO_OBJ_MOVE_SPEED] -= aaEffectValue[type];
	    break;
	}
	aaOpen[type] = false;
	aaTimer[type] = 0;
	aaEffectValue[type] = 0;
    }

    /**
     * setState fills these with the new and previous states; -1 marks that no transition is
     * pending.
     */
    public void clearCutInOutState() {
	cutInState = -1;
	cutOutState = -1;
    }

    public final void clearFlag(int requiredflag) {
	baseInfo[INFO_OBJ_FLAG] &= ~requiredflag;
    }
    
    public void closeRuntimeFace(){
	bShowRuntimeFace = false;	
    }

    public void doAttack() {	
    }

    public void doAutoMove() {
	autoMove();
    }

    public void doDefence() {
    }

    public void doDialog() {	
    }

    /**
     * Once the death action has finished while a win delay is pending, it restores
     * CGame.FPS_SLOWLY_RATE to 0 and freezes the animation on its last frame.
     */
    public void doDie() {
	  if(isActionOver() && PlayerWinDelay>0)
	  {
	      CGame.FPS_SLOWLY_RATE = 0L;
	      setASC2End(true);
	  }
    }

    public void doHurt() {
    }

    public void doJiang() {

    }

    public void doMove() {

    }
    
    public void doShanbi(){}	
    public void doStop()
    {
    }
    
    public void doWait() {
    }
    
    public void doXuanyun() {
    }
    
    /**
     * Activation area as {x0, y0, x1, y1} taken from baseInfo, returned in the shared tempBox.
     */
    public short[] getActivateBox() {
	tempBox[0] = baseInfo[INFO_OBJ_ACITVE_X0];
	tempBox[1] = baseInfo[INFO_OBJ_ACTIVE_Y0];
	tempBox[2] = baseInfo[INFO_OBJ_ACTIVE_X1];
	tempBox[3] = baseInfo[INFO_OBJ_ACTIVE_Y1];
	return tempBox;
    }
    
    /**
     * Returns null for a negative animation id or an empty slot. An id past the end of
     * CGame.animations throws ArrayIndexOutOfBoundsException, which is caught and printed, also
     * giving null.
     */
    public final Animation getAnimation() {
	Animation ani = null;
	try {
	    if (baseInfo[INFO_OBJ_ANIMATION_ID] >= 0 && (ani = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]) == null) {
	    }
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	return ani;
    }

    public final short[] getAttackBox() {
	return getAttackBox(baseInfo[INFO_OBJ_ANIMATION_ID], baseInfo[INFO_OBJ_ACTION_ID], asc[0], baseInfo[INFO_OBJ_X], baseInfo[INFO_OBJ_Y]);
    }

    /**
     * Reads box type 2 for the given action and sequence. For a flipped object it shifts the x
     * span right by |x0 + x1|, which mirrors it about the anchor: x0 -20 and x1 -5 give an offset
     * of 25, so the box becomes 5..20. Only a box whose x0 and x1 are both 0 is left unshifted,
     * then the box is moved to map coordinates around midX/bottomY.
     */
    public final short[] getAttackBox(short animationID, short actionID, short squenceIndex, short midX, short bottomY) {
	short box[] = CGame.animations[animationID].getBoxesInfo((byte) 2, actionID, squenceIndex);
	if (box[0] != 0 || box[0] != box[2]) {
	    if (curFace == XObject.FL_flipX) {

		short offset = (short) (box[0] + box[2]);
		if (offset < 0) {
		    offset = (short) -offset;
		}
		box[0] += offset;
		box[2] += offset;
	    }
	}
	Tools.translate2MapCoordinate(box, midX, bottomY);
	return box;
    }

    /**
     * This getter and the next two ask the animation about the current action at the current
     * sequence index asc[0].
     */
    public final int getAttackFrameHurtID() {
	return CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameHurtID(baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
    }

    public final int getAttackFrameMoveDistance() {
	return CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameMoveDistance(baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
    }

    public final int getAttackFrameSkipNum() {
	return CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameSkipNum(baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
    }

    public final byte getBackDirection() {
	return getCounterDirection(baseInfo[INFO_OBJ_DIR]);
    }

    /**
     * Box type 1 of the current frame, placed at the object's position; moveAStepTowards and the
     * other movement methods test other objects' points against it.
     */
    public final short[] getCollisionBox() {
	short box[] = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getBoxesInfo((byte) 1, baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
	Tools.translate2MapCoordinate(box, baseInfo[INFO_OBJ_X], (baseInfo[INFO_OBJ_Y] ));
	return box;
    }

    public int getDirAngle(int dir) {
	return DIRECTION_ANGLE[dir];
    }

    /**
     * Direction from this object toward a point, bucketed by getDirectionTo.
     */
    public final short getDirFaceWith(int x, int y) {
	return getDirectionTo(x - baseInfo[INFO_OBJ_X], y - baseInfo[INFO_OBJ_Y]);
    }

    public final short getDirFaceWith(XObject obj) {
	return getDirectionTo(obj.baseInfo[INFO_OBJ_X] - baseInfo[INFO_OBJ_X], obj.baseInfo[INFO_OBJ_Y] - baseInfo[INFO_OBJ_Y]);
    }



    /**
     * Facing angle plus half the spread, wrapped at 256: facing up (192) with a spread of 160
     * gives 272, which wraps to 16.
     */
    public int getEndAngle(int angle) {
	int en = getDirAngle(baseInfo[INFO_OBJ_DIR]) + angle / 2;
	return (en >= 256) ? (en % 256) : en;
    }

    public short getFace() {
	return curFace;
    }

    /**
     * Turns the facing a quarter turn (left to down, right to up, up to left, down to right); it
     * returns -1 for an unknown facing, and getRightDirection returns the opposite side.
     */
    public final byte getLeftDirection() {
	byte result = -1;
	switch (baseInfo[INFO_OBJ_DIR]) {
	case DIR_LEFT:
	    result = DIR_DOWN;
	    break;

	case DIR_RIGHT:
	    result = DIR_UP;
	    break;

	case DIR_UP:
	    result = DIR_LEFT;
	    break;

	case DIR_DOWN:
	    result = DIR_RIGHT;
	    break;
	}
	return result;
    }

    public XObject getMyAim() {
	return myAim;
    }

    public final byte getRightDirection() {
	byte result = -1;
	switch (baseInfo[INFO_OBJ_DIR]) {
	case DIR_LEFT:
	    result = DIR_UP;
	    break;

	case DIR_RIGHT:
	    result = DIR_DOWN;
	    break;

	case DIR_UP:
	    result = DIR_RIGHT;
	    break;

	case DIR_DOWN:
	    result = DIR_LEFT;
	    break;
	}
	return result;
    }

    /**
     * Writes baseInfo then property; parseSaveInfo must read them back in the same order.
     */
    public void getSaveInfo(DataOutputStream output) throws Exception {
	Tools.saveArrayShort1(baseInfo, output);
	Tools.saveArrayInt1(property, output);
    }

    /**
     * Facing angle minus half the spread, wrapped below 0: facing right (0) with a spread of 90
     * gives -45, which becomes 211.
     */
    public int getStartAngle(int angle) {
	int start = getDirAngle(baseInfo[INFO_OBJ_DIR]) - angle / 2;
	return (start < 0) ? 256 - Math.abs(start) : start;
    }

    public final short getX() {
	return baseInfo[INFO_OBJ_X];
    }

    public final short getY() {
	return baseInfo[INFO_OBJ_Y];
    }

    /**
     * HP loss is attack minus defence, never below 0. It also resets the UI HP-bar drain speeds to
     * one seventh of the gap between the recorded bar value and the current HP, at least 1: a bar
     * of 100 with 65 HP left drains 5 per frame.
     */
    public int hurt(int attackpower, int defence) {
	int hpLost = attackpower - defence;
	if (hpLost < 0) {
	    hpLost = 0;
	}
	addHP(-hpLost);
	if (CGame.curEnemy != null) {
	    GameUI.dropEnmeyhpFrame = (GameUI.enmeyHpw - CGame.curEnemy.property[PRO_OBJ_HP]) / 7;
	    if (GameUI.dropEnmeyhpFrame <= 0) {
		GameUI.dropEnmeyhpFrame = 1;
	    }
	}
	GameUI.dropHerohpFrame = (GameUI.heroHpw - CGame.curHero.property[PRO_OBJ_HP]) / 7;
	if (GameUI.dropHerohpFrame <= 0) {
	    GameUI.dropHerohpFrame = 1;
	}
	return hpLost;
    }

    /**
     * Returns true whenever the target is visible, of a hittable class and not dying, even if no
     * damage results. Only hero attackers deal damage. The target's state picks the formula: a
     * flat 10 with no defence for the hurt, die, jiang or any unlisted state, the full hero
     * formula for active states, and a near-block in the defence state. afterHurt then runs for
     * every accepted hit.
     */
    public boolean hurtBy(XObject attacker) {
	boolean result = false;
	if ((checkFlag(FL_VISIBLE))
		&& (checkClassFlag(FL_CLASS_IS_HERO)
		|| checkClassFlag(FL_CLASS_IS_MYTEAM)
		|| checkClassFlag(FL_CLASS_IS_ENEMY)
		|| checkClassFlag(FL_CLASS_IS_BOSS)
		|| checkClassFlag(FL_CLASS_IS_GOODS))
		&& (baseInfo[INFO_OBJ_STATE] != ST_OBJ_DIE)) {
	    if (attacker.checkClassFlag(FL_CLASS_IS_HERO)) {
		int attackpower = 0;
		int defence = 0;
		boolean iscrit = false;
		switch (baseInfo[INFO_OBJ_STATE]) {
		case ST_OBJ_HURT:
		case ST_OBJ_DIE:
		case ST_OBJ_JIANG:
		default:
		    iscrit = false;
		    attackpower = 10;
		    defence = 0;
		    break;

		case ST_OBJ_STOP:
		case ST_OBJ_SHANBI:
		case ST_OBJ_XUAN:
		case ST_OBJ_ATTACK:
		case ST_OBJ_MOVE:
		case ST_OBJ_AUTOMOVE:
		case ST_OBJ_DIALOG:
		    // Hero attack plus the bonus in hero property 65, 66 or 67 for attackID 0, 1 or 2. For
		    // attackID other than 0 the combo count scales the total: above 4 it triples, at
		    // exactly 4 it quadruples and at 3 it doubles, and the scaled amount is subtracted
		    // from GameUI.skillPower.
		    if ((attacker instanceof XHero)) {
			attackpower = ((XHero) attacker).getAttack();
		    }
		    switch (attacker.attackID) {
		    case 0:
			attackpower += CGame.curHero.property[65];
			break;

		    case 1:
			attackpower += CGame.curHero.property[66];
			break;

		    case 2:
			attackpower += CGame.curHero.property[67];
			break;

		    default:
			break;
		    }
		    if (attacker.attackID != 0) {
			if (CGame.curHero.attackNumber > 4) {
			    attackpower += attackpower * 2;
			    if (CGame.curHero.attackNumber > 0) {
				GameUI.skillPower -= attackpower;
			    }
			} else if (CGame.curHero.attackNumber > 3) {
			    attackpower += attackpower * 3;
			    if (CGame.curHero.attackNumber > 0) {
				GameUI.skillPower -= attackpower;
			    }
			} else if (CGame.curHero.attackNumber > 2) {
			    attackpower += attackpower * 1;
			    if (CGame.curHero.attackNumber > 0) {
				GameUI.skillPower -= attackpower;
			    }
			}
		    }

		    // Hero property 72 is a one-shot crit: it doubles the power and is cleared. A target
		    // in the XUAN state doubles it again: 50 power at combo 5 becomes 150, a crit makes
		    // 300, and against defence 20 the hit takes 280 HP.
		    if ((attacker instanceof XHero) && CGame.curHero.property[72] != 0) {
			iscrit = true;
			CGame.curHero.property[72] = 0;
			attackpower *= 2;
		    } else {
			iscrit = false;
		    }
		    if (baseInfo[INFO_OBJ_STATE] == ST_OBJ_XUAN) {
			iscrit = true;
			attackpower *= 2;
		    }

		    if (CGame.curHero.property[74] != 0) {
			CGame.curHero.property[74] = 0;
		    }
		    defence = property[PRO_OBJ_PHYSICS_DEFENCE];

		    break;

		case ST_OBJ_DEFENCE:
		    if ((attacker instanceof XHero)) {
			attackpower = ((XHero) attacker).getAttack();
		    }
		    switch (attacker.attackID) {
		    case 0:
			attackpower += CGame.curHero.property[65];
			break;

		    case 1:
			attackpower += CGame.curHero.property[66];
			break;

		    case 2:
			attackpower += CGame.curHero.property[67];
			break;

		    default:
			break;
		    }
		    if ((attacker instanceof XHero) && CGame.curHero.property[72] != 0) {
			iscrit = true;
			CGame.curHero.property[72]= 0;
			attackpower *= 2;
		    } else {
			iscrit = false;
		    }
		    defence = property[PRO_OBJ_PHYSICS_DEFENCE];
		    // A defending target takes full damage only from hurtID 4; any other hit meets a
		    // defence of 999, which hurt turns into zero loss for any power up to 999.
		    if (hurtID == 4) {
			defence = 0;
		    } else {
			defence = 999;
		    }
		    break;
		}
		
		// While CGame.isHurt is set, every hit deals 0 HP, so the damage effects below are
		// skipped.
		if (CGame.isHurt) {
		    attackpower = 0;
		}
		int hplost = hurt(attackpower, defence);
		if (hplost > 0) {
		    // With GameUI.wepean at 5 for the current hero index, one Tools.isHappened(50) roll
		    // bleeds the hero and a Tools.isHappened(80) roll bleeds the current enemy, if there
		    // is one.
		    if ((GameUI.wepean[CGame.heroIndex] == 5)) {
			if (Tools.isHappened(50)) {
			    XHero.poisonTime = 60;
			    XHero.poisonPower = 1;
			    CGame.curHero.setliuxue();
			}

			if ((Tools.isHappened(80)) && (CGame.curEnemy != null)) {
			    CGame.curEnemy.setliuxue();
			    XEnemy.poisonTime = 60;
			    XEnemy.poisonPower = 2;
			}
		    }
		    if (iscrit) {
			// A crit is shown as text, for example "*-280" for a loss of 280, instead of as a
			// number.
			addSubHPShow(0, "*" + String.valueOf(-hplost));
		    } else {
			addSubHPShow(hplost, null);
		    }
		    hurt_timer = 3;
		}
	    }
	    afterHurt(attacker);
	    result = true;
	}
	return result;
    }

    /**
     * Stores the caller's array and writes the stop state straight into the state slot, so
     * setState and setAction are not run here. The face comes from bit FLAG_FLIP_X of the flag
     * slot. The script is initialised and the spawn point recorded before initProperty, so
     * initProperty can rely on both.
     */
    public void init(short info[]) {
	baseInfo = info;
	baseInfo[INFO_OBJ_STATE] = XObject.ST_OBJ_STOP;
	if (checkFlag(FLAG_FLIP_X)) {
	    setFace((byte) (XObject.FL_flipX));
	} else {
	    setFace((byte) 0);
	}
	CGame.initObjectScript(this);
	pointerFirstBornX = baseInfo[INFO_OBJ_X];
	pointerFirstBornY = baseInfo[INFO_OBJ_Y];
	initProperty();
	isActive = false;
    }

    public void initScriptInfo()
    {
    }
    
    /**
     * isActionOver(short[]) applies the same test to any controller, such as the ASCAACtrl
     * entries.
     */
    public final boolean isActionOver() {
	return asc[0] == 0 && asc[1] == 0;
    }

    public final boolean isActionOver(short[] asc) {
	return asc[0] == 0 && asc[1] == 0;
    }

    /**
     * Reserve bit 0x1 of the current frame marks an attack frame; requiring asc[1] == 0 makes it
     * true only on the first delay tick, so a hit lands once per frame. isDelay, isScreenBlack and
     * isShakeScreen test bits 0x8, 0x4 and 0x2 the same way.
     */
    public final boolean isAttackFrame() {
	int attackframe = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameReserve(baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
	return asc[1] == 0 && (attackframe & (0x1)) != 0;
    }

    public final boolean isDelay() {
	boolean ret = false;
	if (CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]] != null) {
	    int attackframe = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameReserve(baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
	    ret = asc[1] == 0 && (attackframe & (0x8)) != 0;
	}
	return ret;
    }

    public boolean isDie() {
	return checkFlag(XObject.FL_DIED);
    }

    public boolean isEnemyTeam() {
	return checkClassFlag(XObject.FL_CLASS_IS_ENEMY);
    }

    /**
     * True when the other object's position lies inside this object's activation box.
     */
    public boolean isInActiveArea(XObject obj) {
	short[] l_box = getActivateBox();
	return Tools.isPointInRect(obj.baseInfo[INFO_OBJ_X], obj.baseInfo[INFO_OBJ_Y], l_box[0], l_box[1], l_box[2], l_box[3]);
    }

    public final boolean isKeyFrame() {
	boolean peakcycle = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].isAttackFrame(baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
	return asc[1] == 0 && peakcycle;
    }

    public boolean isMyTeam() {
	return checkClassFlag(XObject.FL_CLASS_IS_MYTEAM);
    }

    public final boolean isScreenBlack() {
	boolean ret = false;
	if (CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]] != null) {
	    int attackframe = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameReserve(baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
	    ret = asc[1] == 0 && (attackframe & (0x4)) != 0;
	}
	return ret;
    }

    public final boolean isShakeScreen() {
	boolean isShake;
	if (baseInfo[INFO_OBJ_ANIMATION_ID] >= 0 && CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]] != null) {
		int attackframe = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameReserve(baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
		isShake = asc[1] == 0 && (attackframe & (0x02)) != 0;
	} else {
		isShake = false;
	}
	return isShake;
    }
    
    /**
     * Moves by stepSize in dir, swapping it into the move-speed slot for the step and restoring
     * the old speed afterwards. The target is snapped to its cell origin: with cells 16 wide, end
     * x 37 becomes 32. A step is refused when the object already stands in the target cell and
     * would leave it, or when it would land inside a visible collision-checking object. Map
     * collision is not tested here. Returns whether the step was taken.
     */
    public final boolean jumpAStepTowards(int dir, int stepSize, int endX, int endY) {
	boolean isFlyable = true;
	int srcSpeedX = property[PRO_OBJ_MOVE_SPEED];
	property[PRO_OBJ_MOVE_SPEED] = (short) stepSize;
	dstX = baseInfo[INFO_OBJ_X];
	dstY = baseInfo[INFO_OBJ_Y];
	int old = Map.getLayerData((byte) 1, dstX, dstY);
	Map.setLayerData((byte) 1, dstX, dstY, (byte) -1);
	tryMoveAStep(dir);
	endX = (endX / Map.getCellWidth()) * Map.getCellWidth();
	endY = (endY / Map.getCellHeight()) * Map.getCellHeight();
	if (Tools.isPointInRect(baseInfo[INFO_OBJ_X], baseInfo[INFO_OBJ_Y],
		endX, endY, Map.getCellWidth() + endX,
		Map.getCellHeight() + endY)) {
	    if (!Tools.isPointInRect(dstX, dstY,
		    endX, endY, Map.getCellWidth() + endX,
		    Map.getCellHeight() + endY)) {
		isFlyable = false;
	    }
	}
	int i1 = 0;
	do {
	    if (i1 >= CGame.objList.length) {
		break;
	    }
	    XObject obj = CGame.objList[i1];
	    if (obj != null && obj.checkClassFlag(FL_CLASS_CHECK_COLLISION) && obj.checkFlag(FL_VISIBLE)) {
		short[] collisionbox = obj.getCollisionBox();
		if (Tools.isPointInRect_XYXY(dstX, dstY, collisionbox)) {
		    isFlyable = false;
		    break;
		}
	    }
	    i1++;
	} while (true);
	if (!isFlyable) {
	    dstX = baseInfo[INFO_OBJ_X];
	    dstY = baseInfo[INFO_OBJ_Y];
	} else {
	    setXY(dstX, dstY);
	}
	Map.setLayerData((byte) 1, dstX, dstY, (byte) old);
	property[PRO_OBJ_MOVE_SPEED] = srcSpeedX;
	return isFlyable;
    }

    /**
     * One step in direction, returning whether the position changed. Objects on LAYER_SKY ignore
     * map collision. For others, a target whose collision value is exactly 32 gets a sidestep from
     * moveAutoAdress, which is accepted only if its cell is fully free. Any move still fails when
     * the point is inside a visible collision-checking object's box.
     */
    public final boolean moveAStepTowards(int direction) {
	boolean moved = false;
	boolean isMoveable = false;
	dstX = baseInfo[INFO_OBJ_X];
	dstY = baseInfo[INFO_OBJ_Y];
	short srcX = dstX;
	short srcY = dstY;
	int old = Map.getLayerData((byte) 1, dstX, dstY);

	// The object's own layer-1 cell is blanked to -1 while testing and written back afterwards.
	Map.setLayerData((byte) 1, dstX, dstY, (byte) -1);
	tryMoveAStep(direction);
	if (baseInfo[INFO_OBJ_LAYER] != LAYER_SKY) {
	    if (Map.isCollision(dstX, dstY) == 0) {
		isMoveable = true;
	    }
	} else {
	    isMoveable = true;
	}
	if (!isMoveable) {
	    int obstruct = Map.isCollision(dstX, dstY);
	    if (obstruct == 32) {
		int adress[] = moveAutoAdress();
		dstX = (short) adress[0];
		dstY = (short) adress[1];
		obstruct = Map.isCollision(dstX, dstY);
		if (obstruct == 0) {
		    isMoveable = true;
		}
	    }
	}
	for (int i1 = 0; i1 < CGame.objList.length; i1++) {
	    XObject obj = CGame.objList[i1];
	    if (obj != null && obj.checkClassFlag(FL_CLASS_CHECK_COLLISION) && obj.checkFlag(FL_VISIBLE)) {
		short[] collisionbox = obj.getCollisionBox();
		if (Tools.isPointInRect_XYXY(dstX, dstY, collisionbox)) {
		    isMoveable = false;
		    break;
		}
	    }
	}
	if (!isMoveable) {
	    dstX = baseInfo[INFO_OBJ_X];
	    dstY = baseInfo[INFO_OBJ_Y];
	} else {
	    setXY(dstX, dstY);
	}
	if (srcX != dstX || dstY != srcY) {
	    moved = true;
	}
	Map.setLayerData((byte) 1, dstX, dstY, (byte) old);
	return moved;
    }

    /**
     * Push by speed along hurtAngle, set earlier by setHurtMoveInfo. The target is kept 8 units
     * inside the map: an x of -3 becomes 8. The move is committed only when no collision-checking
     * object covers the point and the map cell is free, and the layer-1 value is written back at
     * the final position.
     */
    public final boolean moveAStepTowardsAnyDirect(int speed) {
	boolean moved = false;
	int dx = Tools.lenCos(speed, hurtAngle);
	int dy = Tools.lenSin(speed, hurtAngle);
	boolean isMoveable = false;
	dstX = baseInfo[INFO_OBJ_X];
	dstY = baseInfo[INFO_OBJ_Y];
	int old = Map.getLayerData((byte) 1, dstX, dstY);
	Map.setLayerData((byte) 1, dstX, dstY, (byte) -1);
	dstX += dx;
	dstY += dy;
	if (dstX <= 0) {
	    dstX = 8;
	} else if (dstX >= Map.getMapWidth()) {
	    dstX = (short) (Map.getMapWidth() - (8));
	}
	if (dstY <= 0) {
	    dstY = 8;
	} else if (dstY >= Map.getMapHeight()) {
	    dstY = (short) (Map.getMapHeight() - (8));
	}
	isMoveable = true;
	for (int i1 = 0; i1 < CGame.objList.length; i1++) {
	    XObject obj = CGame.objList[i1];
	    if (obj != null && obj.checkClassFlag(FL_CLASS_CHECK_COLLISION) && obj.checkFlag(FL_VISIBLE)) {
		short[] collisionbox = obj.getCollisionBox();
		if (Tools.isPointInRect_XYXY(dstX, dstY, collisionbox)) {
		    isMoveable = false;
		    break;
		}
	    }
	}
	if (isMoveable) {
	    if (Map.isCollision(dstX, dstY) == 0) {
		baseInfo[INFO_OBJ_X] = dstX;
		baseInfo[INFO_OBJ_Y] = dstY;
		moved = true;
	    }
	}
	Map.setLayerData((byte) 1, baseInfo[INFO_OBJ_X], baseInfo[INFO_OBJ_Y], (byte) old);
	return moved;
    }

    /**
     * Applies the current frame's built-in move distance as a one-step move in the facing
     * direction, swapping it into the speed slot for that step.
     */
    public final void moveAttackDistance() {
	short len = (short) getAttackFrameMoveDistance();
	if (len != 0) {
	    short srcLen = (short) property[PRO_OBJ_MOVE_SPEED];
	    property[PRO_OBJ_MOVE_SPEED] = len;
	    moveAStepTowards(curFace);
	    property[PRO_OBJ_MOVE_SPEED] = srcLen;
	}
    }
    
    public void openRuntimeFace(int faceIndex){

    }

    /**
     * Non-hero objects are always drawn with their suitInfo, while heroes use suitInfo only for
     * animation 0. The face icon, runtime face and addition-attack effects are drawn only while
     * FL_DIED is clear, with both faces 25 pixels above the anchor. Exceptions are caught and
     * printed so a bad frame does not stop the caller's loop.
     */
    public void paint(Graphics g, int offsetX, int offsetY) {
	int index;
	try {
	    index = baseInfo[INFO_OBJ_ANIMATION_ID];
	    if (index >= 0) {
		Animation ani = CGame.animations[index];
		if (ani != null) {
		    if (!checkClassFlag(FL_CLASS_IS_HERO)) {
			ani.drawFrame(g, baseInfo[INFO_OBJ_ACTION_ID], asc[0], offsetX, offsetY, false, suitInfo);
		    } else {
			if (index != 0) {
			    ani.drawFrame(g, baseInfo[INFO_OBJ_ACTION_ID], asc[0], offsetX, offsetY, false);
			} else {
			    ani.drawFrame(g, baseInfo[INFO_OBJ_ACTION_ID], asc[0], offsetX, offsetY, false, suitInfo);
			}
		    }

		    if (!checkFlag(XObject.FL_DIED)) {
			if (baseInfo[INFO_OBJ_STATE] != ST_OBJ_DIE
				&& (CGame.classFlags[baseInfo[INFO_OBJ_CLASS_IDX]] & FL_CLASS_IS_BOSS) != FL_CLASS_IS_BOSS) {
			}
			showFaceInfo(g, offsetX, offsetY - 25);
			showRuntimeFace(g, offsetX, offsetY -25);
			showAAEffect(g, offsetX, offsetY);
		    }
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public void parseSaveInfo(DataInputStream input) throws Exception {
	baseInfo = Tools.readArrayShort1(input);
	property = Tools.readArrayInt1(input);
    }

    /**
     * asuit is {part, group, index}; a negative part is ignored.
     */
    public void putOnAPiece(short[] asuit) {
	if (asuit[0] >= 0) {
	    for (int index = 0; index < asuit.length; index++) {
		setSuit(asuit[0], asuit[1], asuit[2]);
	    }
	}
    }

    /**
     * Applies each {part, group, index} row through setSuit.
     */
    public void putOnASuit(short[][] asuit) {
	for (int index1 = 0; index1 < asuit.length; index1++) {
	    setSuit(asuit[index1][0], asuit[index1][1], asuit[index1][2]);
	}
    }

    /**
     * The base version lets action() dispatch on the state every frame; subclasses return true
     * while a script owns the object.
     */
    public boolean scanScript() {
	return false;
    }

    public final void setASC(short peak, short squence) {
	asc[0] = peak;
	asc[1] = squence;
    }

    /**
     * Jumps to the last delay tick of the last sequence of the current action. With freeze set,
     * updateAnimation stops advancing until setAnimationAction clears FL_FREEZE_SQUENCE.
     */
    public final void setASC2End(boolean freeze) {
	Animation ani = getAnimation();
	int peakCount = ani.getSquenceCount(baseInfo[INFO_OBJ_ACTION_ID]);
	setASC((short) (peakCount - 1), (short) (ani.getDelayCount(baseInfo[INFO_OBJ_ACTION_ID], peakCount - 1) - 1));
	if(freeze) setFlag(FL_FREEZE_SQUENCE);
    }

    public final void setASC2End(boolean atStart,boolean other) {
	{
	    if(atStart) setFlag(FL_FREEZE_SQUENCE);
	}
    }

    public final void setASC2Start() {
	setASC((short) 0, (short) 0);
    }

    public abstract void setAction();

    /**
     * Opens an effect for 1000 * milliseconds / 60 ticks, so 3 gives 50. Attack, defence and move
     * add value to their stat and record it for clearAdditionAttack, poison records the damage per
     * bite, and faint forces the stop state.
     */
    protected final void setAdditionAttack(byte type, int milliseconds, short value) {
	aaActionOpen[type] = true;
	aaOpen[type] = true;
	aaTimer[type] = 1000 * milliseconds / 60;
	switch (type) {
	case AA_ATT:
	    aaEffectValue[type] = value;
	    property[PRO_OBJ_PHYSICS_ATTACK] += value;
	    break;

	case AA_DEF:
	    aaEffectValue[type] = value;
	    property[PRO_OBJ_PHYSICS_DEFENCE] += value;
	    break;

	case AA_POISON:
	    aaEffectValue[type] = value;
	    break;

	case AA_ICE:
	    // ICE stores the unslowed speed in aaEffectValue so that clearAdditionAttack can restore
	    // it; an ICE still open keeps it and slows from it. A value of 30 turns speed 10 into 7,
	    // and any result of 0 or less becomes 2.
	    if (aaEffectValue[type] == 0) {
		aaEffectValue[type] = (short) property[PRO_OBJ_MOVE_SPEED];
	    }
	    property[PRO_OBJ_MOVE_SPEED] = aaEffectValue[type] * (100 - value) / 100;
	    if (property[PRO_OBJ_MOVE_SPEED] <= 0) {
		property[PRO_OBJ_MOVE_SPEED] = 2;
	    }
	    break;

	case AA_MOVE:
	    aaEffectValue[type] = value;
	    property[PRO_OBJ_MOVE_SPEED] += value;
	    break;

	case AA_FAINT:
	    aaEffectValue[type] = 0;
	    setState(ST_OBJ_STOP);
	    break;
	}

    }

    /**
     * Switching action always clears the freeze flag and restarts the controller at sequence 0,
     * tick 0.
     */
    public final void setAnimationAction(short aactionID) {
	if (checkFlag(FL_FREEZE_SQUENCE)) {
		clearFlag(FL_FREEZE_SQUENCE);
	    }
	baseInfo[INFO_OBJ_ACTION_ID] = aactionID;
	asc[1] = 0;
	asc[0] = 0;
    }

    /**
     * Starts a walk handled by autoMove. A script walk also forces global logic and logic flags so
     * it runs off screen, and counts itself in autoMoveNumInScript until autoMove finishes it.
     */
    public final void setAutoMove(short endX, short endY, short finalDir, boolean inScript) {
	autoMoveEndX = endX;
	autoMoveEndY = endY;
	autoEndMoveDir = finalDir;
	autoMoveDirChangeCounter = 0;
	setFlag(FL_AUTOMOVE);
	setState(ST_OBJ_AUTOMOVE);
	if (inScript) {
	    setFlag(XObject.FL_GLOBAL_LOGIC);
	    setFlag(XObject.FL_DO_LOGIC);
	    setFlag(XObject.FL_AUTOMOVE_IN_SCRIPT);
	    autoMoveNumInScript++;
	}
    }

    /**
     * Changes direction only when baseInfo has a direction slot and the animation has at least 3
     * actions, and only when the direction really changes. Only left and right change the face; up
     * and down keep the current one. setAction is skipped during an auto-move so the walk action
     * is kept.
     */
    public final void setDirection(short newDir) {
	if (baseInfo.length > INFO_OBJ_DIR) {
	    Animation animation = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]];
	    if (animation != null && animation.actionCount >= 3) {
		if (baseInfo[INFO_OBJ_DIR] != newDir) {
		    baseInfo[INFO_OBJ_DIR] = newDir;
		    switch (newDir) {
		    case DIR_LEFT:
			setFace((byte) 0);
			break;

		    case DIR_RIGHT:
			setFace((byte) FL_flipX);
			break;
		    }
		    if (baseInfo[INFO_OBJ_STATE] != ST_OBJ_AUTOMOVE) {
			setAction();
		    }
		}
	    }
	}
    }

    public void setFace(byte flag) {
	curFace = flag;
    }

    /**
     * -1 hides the icon that showFaceInfo draws.
     */
    public final void setFaceInfo(int faceindex) {
	if (faceIndex != faceindex) {
	    faceIndex = faceindex;
	}
    }

    public final void setFlag(int requiredflag) {
	baseInfo[INFO_OBJ_FLAG] |= requiredflag;
    }

    /**
     * The angle runs from the source toward this object, so moveAStepTowardsAnyDirect pushes the
     * object away from the hit.
     */
    public final void setHurtMoveInfo(int srcx, int srcy, boolean falling) {
	hurtAngle = Tools.arcTan(baseInfo[INFO_OBJ_X] - srcx, baseInfo[INFO_OBJ_Y] - srcy);
    }

    public void setLayer(short layer) {
	baseInfo[INFO_OBJ_LAYER] = layer;
    }

    /**
     * Picks the closest target by Manhattan distance; anything 10000 or more away is ignored, and
     * on a tie the first one found is kept. An enemy considers every hero and each hittable
     * my-team actor other than itself, while a my-team object considers hittable enemies. With no
     * candidate the current hero is used. For example, dx -30 and dy 40 give a distance of 70.
     */
    public void setMyAim() {
	XObject nearest = null;
	myAim = null;
	int length = 10000;
	if (isEnemyTeam()) {
	    for (int index = CGame.heros.length; --index >= 0;) {
		XObject hero = CGame.heros[index];
		if (hero != null) {
		    int deltaX = baseInfo[INFO_OBJ_X] - hero.baseInfo[INFO_OBJ_X];
		    int deltaY = baseInfo[INFO_OBJ_Y] - hero.baseInfo[INFO_OBJ_Y];
		    deltaX = deltaX < 0 ? -deltaX : deltaX;
		    deltaY = deltaY < 0 ? -deltaY : deltaY;
		    int newDist = deltaX + deltaY;
		    if (newDist < length) {
			length = newDist;
			nearest = hero;
		    }
		}
	    }
	    for (int index = CGame.pActorMyTeam; --index >= 0;) {
		XObject teammate = CGame.objList[CGame.actorMyTeam[index]];
		if (teammate != null && teammate != this && teammate.canBeHurt()) {
		    int deltaX = baseInfo[INFO_OBJ_X] - teammate.baseInfo[INFO_OBJ_X];
		    int deltaY = baseInfo[INFO_OBJ_Y] - teammate.baseInfo[INFO_OBJ_Y];
		    deltaX = deltaX < 0 ? -deltaX : deltaX;
		    deltaY = deltaY < 0 ? -deltaY : deltaY;
		    int newDist = deltaX + deltaY;
		    if (newDist < length) {
			length = newDist;
			nearest = teammate;
		    }
		}
	    }
	} else if (isMyTeam()) {
	    for (int index = CGame.pActorEnemyTeam; --index >= 0;) {
		XObject enemy = CGame.objList[CGame.actorEnemyTeam[index]];
		if (enemy != null && enemy != this && enemy.canBeHurt()) {
		    int deltaX = baseInfo[INFO_OBJ_X] - enemy.baseInfo[INFO_OBJ_X];
		    int deltaY = baseInfo[INFO_OBJ_Y] - enemy.baseInfo[INFO_OBJ_Y];
		    deltaX = deltaX < 0 ? -deltaX : deltaX;
		    deltaY = deltaY < 0 ? -deltaY : deltaY;
		    int newDist = deltaX + deltaY;
		    if (newDist < length) {
			length = newDist;
			nearest = enemy;
		    }
		}
	    }
	}
	myAim = nearest != null ? nearest : CGame.curHero;
    }

    /**
     * Every call, even to the same state, records the previous state, resets logicRunTime and
     * reruns setAction. A hero's state change turns the only-draw-somebody effect off. Entering
     * the die state with a win script pending starts the 50-tick win delay and sets
     * CGame.FPS_SLOWLY_RATE to 10.
     */
    public void setState(short newState) {
	if (CGame.onlyDrawSomeBody && this instanceof XHero) {
	    CGame.setEffectOnlyDrawSomebodyOff();
	}

	prev_state = baseInfo[INFO_OBJ_STATE];
	baseInfo[INFO_OBJ_STATE] = newState;
	logicRunTime = 0;
	isHurt = true;
	setAction();
	if (newState == ST_OBJ_DIE && havePlayWinScript) {
	    PlayerWinDelay = 50;
	    CGame.FPS_SLOWLY_RATE = 10L;
	}		    	  
	this.cutInState = newState;
	this.cutOutState = prev_state;
    }

    /**
     * Loads the animation's default part list the first time a part is set. Each entry packs the
     * group in the high byte and the index in the low byte: group 2, index 3 gives 0x0203 = 515.
     */
    public void setSuit(int nPart, int nGroup, int nIndex) {
	if (suitInfo == null && baseInfo[INFO_OBJ_ANIMATION_ID] != -1) {
	    suitInfo = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getDefaultMLGInfo();
	}
	if (suitInfo != null) {
	    suitInfo[nPart] = (short) (nGroup << 8 | nIndex & 0xff);
	}
    }

    public final void setXY(short x, short y) {
	baseInfo[INFO_OBJ_X] = x;
	baseInfo[INFO_OBJ_Y] = y;
    }

    public void setXuanyun() {	
    }

    public void show(Graphics g, int screenX, int screenY, int targetX, int targetY) {


    }

    /**
     * Plays each open effect's animation once with its own controller in ASCAACtrl. When it wraps,
     * aaActionOpen is cleared, so the effect itself can stay open without its animation showing
     * again.
     */
    public void showAAEffect(Graphics g, int x, int y) {
	for (byte i = AA_NUM; i-- > 0;) {
	    if (aaOpen[i] == true && aaActionOpen[i] == true) {
		Animation ani = CGame.animations[CGame.equipIconAniID];
		ani.updateActionSquenceController(AA_ACTION_ID[i], ASCAACtrl[i]);
		if (isActionOver(ASCAACtrl[i])) {
		    aaActionOpen[i] = false;
		} else {

		    ani.drawFrameWithNoSuit(g, AA_ACTION_ID[i], ASCAACtrl[i][0], x, y, false);
		}
	    }
	}
    }

    /**
     * Draws nothing while faceIndex is -1.
     */
    public final void showFaceInfo(Graphics g, int pointX, int pointY) {
	if (faceIndex != -1) {
	    CGame.drawPublicFrame(g, (byte) 0, faceIndex, pointX, pointY, false);
	}
    }

    public final void showHintInfo(Graphics g, int pointX, int pointY) {
    }

    public void showRuntimeFace(Graphics g, int pointX, int pointY){
	
    }
    
    public final void showTaskInfo(Graphics g, int x, int y) {

    }

    /**
     * Moves both corners of the activation box by the same offset, keeping its size.
     */
    public final void translateActivateBox(int xoffest, int yoffest) {
	baseInfo[INFO_OBJ_ACITVE_X0] += xoffest;
	baseInfo[INFO_OBJ_ACTIVE_Y0] += yoffest;
	baseInfo[INFO_OBJ_ACTIVE_X1] += xoffest;
	baseInfo[INFO_OBJ_ACTIVE_Y1] += yoffest;
    }

    public void upLevel(short levelScale, boolean increase) {
    }

    /**
     * Advances the current action's controller by one tick. Nothing advances in the jiang state,
     * while CGame.gameState is 9 or while FL_FREEZE_SQUENCE is set. An open ice effect lets it
     * advance only on odd timer ticks, halving playback, except while dying.
     */
    public final void updateAnimation() {
	if ((baseInfo[INFO_OBJ_STATE] != ST_OBJ_JIANG) && (CGame.gameState != 9)
		&& !checkFlag(FL_FREEZE_SQUENCE)) {
	    // while frozen, the animation only advances on odd timer ticks
	    if (!aaOpen[AA_ICE] || (aaTimer[AA_ICE] & 1) != 0 || baseInfo[INFO_OBJ_STATE] == ST_OBJ_DIE)
	    {
		short actionID = baseInfo[INFO_OBJ_ACTION_ID];
		short animationID = baseInfo[INFO_OBJ_ANIMATION_ID];
		if (animationID >= 0) {
		    if (actionID >= 0) {
			Animation ani = CGame.animations[animationID];
			if (ani != null) {
			    if ((animationID < 13) || (animationID > 21)) {
				// For animations 0 to 12, the first tick of sequence 1 has its delay preset to
				// property[PRO_OBJ_SPEED] when that speed is not negative.
				if ((animationID >= 0) && (animationID <= 12)) {
				    if (asc[0] == 1 && asc[1] == 0) {
					if (property[PRO_OBJ_SPEED] < 0) {
					    asc[1] = 0;
					    ani.updateActionSquenceController(actionID, asc);
					} else {
					    asc[1] = (short) property[PRO_OBJ_SPEED];
					    ani.updateActionSquenceController(actionID, asc);
					}
				    } else {
					ani.updateActionSquenceController(actionID, asc);
				    }
				} else {
				    ani.updateActionSquenceController(actionID, asc);
				}
			    } else if ((property[69] == 2) && ((actionID == 13) || (actionID == 14))) {
				asc[1] = (short) ani.getDelayCount(actionID, 0);
				ani.updateActionSquenceController(actionID, asc);
				property[69] = 0;
			    } else if ((property[70] == 2) && ((actionID == 15) || (actionID == 16))) {

				asc[1] = (short) ani.getDelayCount(actionID, 0);
				ani.updateActionSquenceController(actionID, asc);

				property[70] = 0;
			    } else if ((property[71] == 2) && ((actionID == 17) || (actionID == 18))) {

				asc[1] = (short) ani.getDelayCount(actionID, 0);
				ani.updateActionSquenceController(actionID, asc);

				property[71] = 0;
			    } else if (property[73] != 0 && ((actionID == 13) || (actionID == 14) || (actionID == 15) || (actionID == 16) || (actionID == 17) || (actionID == 18))) {

				asc[1] = (short) ani.getDelayCount(actionID, 0);
				ani.updateActionSquenceController(actionID, asc);

				property[73] = 0;
			    } else if ((animationID >= 13) && (animationID <= 21)) {
				// A negative speed holds asc[1] at 1 while speed plus the static delayFrame is at
				// most 0: with speed -3, the calls that raise delayFrame to 1, 2 and 3 hold, and
				// the next one advances. delayFrame is shared by every object and is not reset
				// here.
				if (asc[0] == 0 && asc[1] == 0) {
				    if (property[PRO_OBJ_SPEED] < 0) {
					asc[1] = 0;
					ani.updateActionSquenceController(actionID, asc);
				    } else {
					asc[1] = (short) property[PRO_OBJ_SPEED];
					ani.updateActionSquenceController(actionID, asc);
				    }
				} else {
				    ++delayFrame;
				    if (property[PRO_OBJ_SPEED] < 0) {
					if (property[PRO_OBJ_SPEED] + delayFrame <= 0) {
					    asc[1] = 1;
					} else {
					    ani.updateActionSquenceController(actionID, asc);
					}
				    } else {
					ani.updateActionSquenceController(actionID, asc);
				    }
				}
			    } else {
				ani.updateActionSquenceController(actionID, asc);
			    }

			}
		    }
		}
	    }
	}
    }

    public final void updateTaskInfo(short taskID) {
    }


}
