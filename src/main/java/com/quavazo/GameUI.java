package com.quavazo;

public class GameUI {

    /**
     * Frame ids passed to List.setCurrent. The values are identifiers, not an order, and must stay
     * distinct from one another.
     */
    public static final byte FRAME_NAME_GAMEMENU = 14;

    public static final byte FRAME_NAME_startMainMenu = 0;

    public static final byte FRAME_NAME_startMainMenu_help = 1;

    public static final byte FRAME_NAME_startMainMenu_about = 2;

    public static final byte FRAME_NAME_HERO_EQUIP = 5;

    public static final byte FRAME_NAME_GAMEMENU_PROPERTY = 3;

    public static final byte FRAME_NAME_GAMEMENU_SYSTEM = 9;

    public static final byte FRAME_NAME_EQUIP_SHOP = 12;

    public static final byte FRAME_NAME_LOAD = 13;

    public static final byte FRAME_NAME_VS = 15;

    public static final byte FRAME_NAME_OVER = 17;

    public static final byte FRAME_NAME_PASS = 18;

    public static final byte FRAME_NAME_MODE = 16;


    /**
     * Holds List.listInstance itself, so changes made through curList act on that shared list.
     */
    public static List curList = List.listInstance;

    public static List curList0 = List.listInstance0;

    private static int[] frameManager = new int[15];

    private static int fmPointer = -1;

    /**
     * Sized 13 to match HERO_PRO_LENGTH, one entry per property index.
     */
    public static String[] str_hero_property = new String[13];

    private static short[] heroAnimASC = new short[2];

    public static boolean[] pauseMenuIsTouch = null;

    public static boolean[] shopMenu;

    public static byte shopType = 0;

    private static boolean good_isBuy = false;

    public static boolean noEnoughMoney = false;

    private static String strnoEnoughMoney = "金币不足";

    /**
     * One slot per hero, indexed by CGame.heroIndex. -1 means no item in that slot, and the value
     * is otherwise used as a list row in doChargeEquip. The same rule holds for locical and
     * goodID.
     */
    public static int[] wepean = new int[]{
            -1, -1, -1, -1
    };

    public static int[] locical = new int[]{
            -1, -1, -1, -1
    };

    public static int[] goodID = new int[]{
            -1, -1, -1, -1
    };

    private static int good_BuyCount = 1;

    /**
     * Single-button array. Index 0 is the button doChargeEquip checks to leave the shop.
     */
    public static MenuItem[] shopMenuxin = new MenuItem[1];

    static short[] weaponDifference = new short[12];

    /**
     * -1 outside the tutorial. doChargeEquip reads 1, 3 and 5 as steps waiting for a tab touch and
     * advances each one to 2, 4 and 6.
     */
    public static int teacheIndex = -1;

    public static boolean is_set_clip = false;

    public static short[] xiaoST = new short[11];

    public static int[] skillID = new int[5];

    static boolean[] runUIMenu;

    public static short[] promptLB = null;
    public static short[] promptRB = null;

    /**
     * Indices into the 13-entry hero property arrays. Slots 10 and 11 have no named constant here.
     */
    public static final int HERO_PRO_ATTACK = 0;

    public static final int HERO_PRO_DEFENCE = 1;

    public static final int HERO_PRO_DUCK = 2;

    public static final int HERO_PRO_SPEED = 3;

    public static final int HERO_PRO_BASH = 4;

    public static final int HERO_PRO_MONEY = 5;

    public static final int HERO_PRO_LEVEL = 6;

    public static final int HERO_PRO_EXP = 7;

    // 血
    public static final int HERO_PRO_HP = 8;

    //蓝
    public static final int HERO_PRO_MP = 9;

    public static final int HERO_PRO_PEOPLE = 12;

    /**
     * Array length for hero properties, one past the highest named index, HERO_PRO_PEOPLE = 12.
     */
    public static final int HERO_PRO_LENGTH = 13;


    public static int curFrame;

    public static int preFrame;

    public static int nextFrame;

    public static int dropHerohpFrame;

    public static int heroHpw;

    public static int enmeyHpw;

    public static final String[] MAP_SHOW = new String[]{

    };

    public static boolean gameIsOver = false; //判断游戏是否结束

    public static boolean gameIsPass = false; //判断游戏是否通关

    public static boolean pauseMenu = false; //游戏暂停菜单

    /**
     * 比武时间
     */
    public static int numTime;

    public static int passMoney = 0;

    public static int heroAttackNum = 0; //地图对战--己方攻击总得分

    public static int enmeyAttakNum = 0; //地图对战--敌方攻击总得分

    public static int heroHurtNum = 0; //地图对战--己方总受伤

    public static int emenyHurtNum = 0; //地图对战--敌方总受伤

    public static boolean heroLowHp = false; //地图对战--己方是否低血

    public static boolean enmeyLowHp = false; //地图对战--敌方是否低血

    public static boolean herohp = false; //地图对战--己方是否血完

    public static boolean enmeyho = false;

    public static boolean heroYun = false; //地图对战--己方是否眩晕

    public static boolean enmeyYun = false; //地图对战--敌方是否眩晕

    public static boolean heronumIsOver = false; //己方是否比武结束

    public static boolean enmeynumIsover = false; //敌方的比武是否结束

    public static int shanshuoFrame = 0; //闪烁动画帧

    public static int shanshuo = 0; //闪烁

    public static int dropEnmeyhpFrame = 0;

    public static int enmeyFuhuoFrame = 0;//敌方英雄复活

    public static int pointx;//点击位置

    public static int pointy;//点击位置

    public static int baozhaIndex = 0;//爆炸动画帧

    public static int daojuHpw = 0;

    public static int attackFen;

    public static int fangyuFen;

    public static int skillFen;

    public static int skillCount;

    public static int skillPower;

    public static boolean isSkilSame;

    private static XHero curHero;

    private static byte curShopId;

    public static int frameVs;

    public static int vsBaozhaIndex;

    public static boolean isModeMove;

    /**
     * While positive, doChargeEquip ignores touches and lowers it by one on each call until it
     * reaches 0.
     */
    public static int jinbibuzuTime;

    public static boolean[] modeMenuTouch;

    public static boolean[] overMenuTouch;

    public static boolean[] passMenuTouch;

    public static byte passNum0;

    public static byte passNum1;

    public static byte passNum2;

    public static byte passTotal;

    public static short[] tempBlock;

    public static short[][] tempBlock0;

    public static int yaodaiActionIndex;

    public static boolean moveIsOver = true;

    public static byte modeIndex = 0;

    public static short modePosX = 0;

    public static short modeSlectPos = 0;

    public static int moveDIR = 0;

    public static boolean isVsOver = false;

    public static int moveVSDis = 0;

    public static int moveVs = 0;

    public static int[] yaodaiLevel = new int[]{
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
    };

    public static boolean isPassNum0 = false;

    public static boolean isPassNum1 = false;

    public static boolean isPassNum2 = false;

    public static boolean isPassOver = false;

    public static boolean isPassOver1 = false;

    /**
     * Reads CGame.shopID, which doChargeEquip sets from the touched tab to a value from 0 to 3.
     */
    public static byte curShopId() {
        return CGame.shopID;
    }

    public static void doEquip(int x, int y) {
    }

    /**
     * Handles a touch on the charge/equip shop screen. Exactly one path runs per call: the single
     * button while CGame.xinIndex is 53, otherwise the countdown, then the tabs and rows, then the
     * button.
     */
    public static void doChargeEquip(int x, int y) {
        int id;

        // In this state only button 0 of shopMenuxin responds. Tabs and rows are not hit-tested,
        // and jinbibuzuTime is not counted down.
        if (CGame.xinIndex == 53) {
            switch (MenuItem.pointReleased(shopMenuxin, x, y)) {
                case 0:
                    CGame.xinIndex = 54;
                    CGame.mainMenuID = 800;
                    MusicSound.playSound(59);
                    break;
                default:
                    break;
            }
        } else {
            // While the not-enough-money timer is positive, the touch is swallowed and the timer
            // drops by one per call, not per frame. A value of 3 therefore costs three touches
            // before the shop responds again.
            if (jinbibuzuTime > 0) {
                jinbibuzuTime--;
                // Clamps at 0 so a later touch never finds a negative value and stays blocked.
                if (jinbibuzuTime <= 0) {
                    jinbibuzuTime = 0;
                }
            } else {
                // Tab and row handling waits for CGame.teacheIsOver. Before that, the touch falls
                // through to the button check, which also does nothing until teacheIsOver is true.
                if (CGame.teacheIsOver) {
                    // Tutorial steps 1, 3 and 5 each accept one tab, blocks 20, 21 and 22 in turn,
                    // and step teacheIndex to the next even value. Any other touch at those steps
                    // is ignored here.
                    if (teacheIndex == 1) {
                        // The loop covers only i = 1, so only block 20 is tested and only the i ==
                        // 1 branch below can run. Block index is i + 19.
                        for (int i = 1; i < 2; i++) {
                            if (Tools.isPointInRect_XYWH(x, y,
                                    UIdata.getBlock(0,
                                            (i + 19)))) {
                                // Set before the shop switch, so the teacheIndex == 3 test further
                                // down cannot match on the same touch.
                                teacheIndex = 2;

                                // Every branch sets shopType to 0, so curList always moves to
                                // FRAME_NAME_GAMEMENU_SYSTEM. The branches differ only in the
                                // shopID written and whether sound 2 plays.
                                if (i == 0) {
                                    CGame.shopID = 0;
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (i == 1) {
                                    CGame.shopID = 1;
                                    // Sound 2 plays only for the tab this tutorial step expects.
                                    MusicSound.playSound(2);
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (i == 2) {
                                    CGame.shopID = 2;
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    CGame.shopID = 3;
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    // These teacheIndex checks are separate ifs, not else-ifs, so their order
                    // matters. Each one leaves an even value, which keeps a single touch from
                    // passing through several steps.
                    if (teacheIndex == 3) {
                        // Only i = 2 is tested, so block 21 is the one accepted tab at this step.
                        for (int i = 2; i < 3; i++) {
                            if (Tools.isPointInRect_XYWH(x, y,
                                    UIdata.getBlock(0,
                                            (i + 19)))) {
                                // Step 3 moves to 4, which the step-5 check below does not match.
                                teacheIndex = 4;

                                if (i == 0) {
                                    CGame.shopID = 0;
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (i == 1) {
                                    CGame.shopID = 1;
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (i == 2) {
                                    // Same rule as step 1: the expected tab gets sound 2.
                                    MusicSound.playSound(2);
                                    CGame.shopID = 2;
                                    
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    CGame.shopID = 3;
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    if (teacheIndex == 5) {
                        // Only i = 3 is tested, so block 22 is the one accepted tab at this step.
                        for (int i = 3; i < 4; i++) {
                            if (Tools.isPointInRect_XYWH(x, y,
                                    UIdata.getBlock(0,
                                            (i + 19)))) {
                                // 6 is the last value this method sets. Beyond it, none of the tab
                                // checks here match until teacheIndex is -1 again.
                                teacheIndex = 6;
                                if (i == 0) {
                                    CGame.shopID = 0;
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (i == 1) {
                                    CGame.shopID = 1;
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (i == 2) {
                                    CGame.shopID = 2;
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    CGame.shopID = 3;
                                    // Sound 2 plays for the expected tab, as at the earlier steps.
                                    MusicSound.playSound(2);
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }

                    // -1 means no tutorial step is active. All four tabs respond, and so do the
                    // cursor rows below.
                    if (teacheIndex == -1) {
                        // Tab i sits at block i + 19 and selects CGame.shopID i. For example, a
                        // touch inside block 21 gives i = 2 and shopID 2.
                        for (int i = 0; i < 4; i++) {
                            if (Tools.isPointInRect_XYWH(x, y,
                                    UIdata.getBlock(0,
                                            (i + 19)))) {

                                // Outside the tutorial, every tab hit plays sound 2 before the
                                // shop switches.
                                MusicSound.playSound(2);
                                if (i == 0) {
                                    CGame.shopID = 0;
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (i == 1) {
                                    CGame.shopID = 1;
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (i == 2) {
                                    CGame.shopID = 2;
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    CGame.shopID = 3;
                                    if (CGame.shopID == 0) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 1) {
                                        shopType = 0;
                                    } else if (CGame.shopID == 2) {
                                        shopType = 0;
                                    } else {
                                        shopType = 0;
                                    }
                                    switch (shopType) {
                                        case 0:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 1:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        case 2:
                                            curList.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM,
                                                    true);
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                // 切换分类时定位到当前英雄已装备的物品
                                if (i != 0) {
                                    if (i == 1) {
                                        // Each of wepean, locical and goodID holds one slot per
                                        // hero, four in all, so CGame.heroIndex must be 0 to 3. A
                                        // value of -1 means nothing is equipped, and the list
                                        // position is then left as setCurrent set it.
                                        if (wepean[CGame.heroIndex] != -1) {
                                            curList.setCurListDown(wepean[CGame.heroIndex]);
                                        }
                                    } else if (i == 2) {
                                        if (locical[CGame.heroIndex] != -1) {
                                            curList.setCurListDown(locical[CGame.heroIndex]);
                                        }
                                    } else if (i == 3) {
                                        if (goodID[CGame.heroIndex] != -1) {
                                            curList.setCurListDown(goodID[CGame.heroIndex]);
                                        }
                                    }
                                }
                            }
                        }
                        // Blocks 4, 5 and 6 are list rows mapped to cursor 0, 1 and 2. For
                        // example, block 5 gives cursor index 1. These rows are tested only when
                        // teacheIndex is -1.
                        for (int i = 4; i <= 6; i++) {
                            GameUI.tempBlock = UIdata.getBlock(0, i);
                            if (Tools.isPointInRect_XYWH(x, y, GameUI.tempBlock)) {
                                // Touching the row that is already selected only plays the sound.
                                // The cursor is not rewritten.
                                if (curList.cursorIndex() == i - 4) {
                                    MusicSound.playSound(2);
                                    // Returning here means the shopMenuxin button is not checked
                                    // for the same touch.
                                    return;
                                }
                                MusicSound.playSound(2);
                                // The cast to byte is safe in range because i - 4 is 0 to 2.
                                curList.setCursorIndex((byte) (i - 4));
                                return;
                            }
                        }
                    }
                }

                // Reached when no row was hit, and also after a tab hit, since the tab loops do
                // not return.
                id = MenuItem.pointReleased(shopMenuxin, x, y);

                // Button 0 leaves through mainMenuID 800 with sound 59 only after the tutorial.
                // Unlike the xinIndex 53 path above, CGame.xinIndex is left unchanged here.
                if (CGame.teacheIsOver) {
                    switch (id) {
                        case 0:
                            CGame.mainMenuID = 800;
                            MusicSound.playSound(59);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

}
