package com.quavazo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static frame manager for the menu screens. It keeps a stack of frame ids and dispatches init,
 * exit and paint by id.
 */
public class GameUI {
    public static int attackFen;
    public static int baozhaIndex;
    public static int curFrame;
    private static XHero curHero;
    private static byte curShopId;
    public static int emenyHurtNum;
    public static int enmeyAttakNum;
    public static int fangyuFen;
    public static int frameVs;
    public static int heroAttackNum;
    public static int jinbibuzuTime;
    public static boolean[] modeMenuTouch;
    public static int numTime;
    public static boolean[] overMenuTouch;
    public static boolean[] passMenuTouch;
    public static int passMoney;
    public static byte passNum0;
    public static byte passNum1;
    public static byte passNum2;
    public static int pointx;
    public static int pointy;
    public static int preFrame;
    public static boolean[] shopMenu;
    public static int skillFen;
    public static int vsBaozhaIndex;
    public static int yaodaiActionIndex;
    public static List curList = List.listInstance;
    public static List curList0 = List.listInstance0;
    private static int[] frameManager = new int[15];
    /**
     * -1 means the stack is empty. The top entry is frameManager[fmPointer], and the array holds
     * only 15 entries.
     */
    private static int fmPointer = -1;
    public static boolean[] pauseMenuIsTouch = null;
    public static byte shopType = 0;
    public static int[] wepean = {-1, -1, -1, -1};
    public static int[] locical = {-1, -1, -1, -1};
    public static int[] goodID = {-1, -1, -1, -1};
    public static MenuItem[] shopMenuxin = new MenuItem[1];
    static short[] weaponDifference = new short[12];
    public static int teacheIndex = -1;
    public static byte modeIndex = 0;
    public static boolean isVsOver = false;
    public static int moveVSDis = 0;
    public static int moveVs = 0;
    public static boolean isPassNum0 = false;
    public static boolean isPassNum1 = false;
    public static boolean isPassNum2 = false;
    public static boolean isPassOver = false;
    public static boolean isPassOver1 = false;

    /**
     * Only frames that hold touch flags or a button have exit work. Exiting any other frame does
     * nothing.
     */
    private static void exitFrame(int frame) {
        switch (frame) {
            case 9:
                exit_gamePause();
                return;
            case 12:
                exitEquipShop();
                return;
            case 15:
                exit_gameMenuVS();
                return;
            case 16:
                exit_gameMenuMode();
                return;
            case 17:
                exit_gameMenu_Over();
                return;
            case 18:
                exit_gameMenu_Passr();
                return;
            default:
                return;
        }
    }

    public static void exitEquipShop() {
        shopMenu = null;
        MenuItem.Release(shopMenuxin);
    }

    private static final void exit_gameMenuMode() {
        modeMenuTouch = null;
    }

    private static final void exit_gameMenuVS() {}

    private static final void exit_gameMenu_Over() {
        overMenuTouch = null;
    }

    private static final void exit_gameMenu_Passr() {
        passMenuTouch = null;
    }

    public static void exit_gamePause() {
        pauseMenuIsTouch = null;
    }

    public static void exit_load() {}

    public static int getCurrentFrame() {
        return curFrame;
    }

    /**
     * Pops the top frame without calling any exit or init handler. Popping an empty stack leaves
     * curFrame at -1 and clamps fmPointer back to -1.
     */
    public static void hideCurrent() {
        fmPointer--;
        if (fmPointer >= 0) {
            curFrame = frameManager[fmPointer];
            if (fmPointer > 0) {
                preFrame = frameManager[fmPointer - 1];
            } else {
                preFrame = -1;
            }
        } else {
            curFrame = -1;
            if (fmPointer < -1) {
                fmPointer = -1;
            }
        }
    }

    public static void initEquipShop() {
        jinbibuzuTime = 0;
        CGame.shopID = 0;
        MusicSound.playSound(16);
        switch (shopType) {
            case 0:
                curList.setCurrent(9, true);
                break;
            case 1:
                curList.setCurrent(9, true);
                break;
            case 2:
                curList.setCurrent(9, true);
                break;
        }
        // Touch flags are allocated on first entry and cleared on later entries. exitEquipShop
        // nulls them and releases the button built below.
        if (shopMenu == null) {
            shopMenu = new boolean[4];
        } else {
            shopMenu[0] = false;
            shopMenu[1] = false;
            shopMenu[2] = false;
            shopMenu[3] = false;
        }
        // -1 marks an empty slot. baseInfo[6] is set only when putOnEquip accepts the weapon. The
        // locical and goodID ids are offset by 8 and 21 before equipping.
        if (wepean[CGame.heroIndex] != -1 && CGame.curHero.putOnEquip(wepean[CGame.heroIndex])) {
            CGame.curHero.baseInfo[6] = (short) (((short) wepean[CGame.heroIndex]) + 14);
        }
        if (locical[CGame.heroIndex] != -1) {
            CGame.curHero.putOnEquip(locical[CGame.heroIndex] + 8);
        }
        if (goodID[CGame.heroIndex] != -1) {
            CGame.curHero.putOnEquip(goodID[CGame.heroIndex] + 21);
        }
        curList0.setCurrent(0, true);
        // When teacheIndex is 0, the shop list starts at entry 3 with the cursor on the first row.
        if (teacheIndex == 0) {
            curList.startIndex = 3;
            curList.setCursorIndex(0);
        }
        Image im = Tools.loadImage("f01");
        Image im0 = Tools.loadImage("f02");
        shopMenuxin[0] = MenuItem.initWithImg(im, 0, 0, im.getWidth(), im.getHeight(), im0, 0, 0, im0.getWidth(), im0.getHeight());
        shopMenuxin[0].setPosition(420, 292);
    }

    private static void initFrame(int frame) {
        switch (frame) {
            case 0:
                init_startMainMenu();
                return;
            case 1:
                init_startMainMenu_help();
                return;
            case 2:
                init_startMainMenu_about();
                return;
            case 3:
                init_gameMenu_property();
                return;
            case 9:
                init_gameMenu_system();
                return;
            case 12:
                initEquipShop();
                return;
            case 13:
                init_load();
                return;
            case 15:
                init_gameMenu_VS();
                return;
            case 16:
                init_gameMenu_Mode();
                return;
            case 17:
                init_gameMenu_Over();
                return;
            case 18:
                init_gameMenu_Pass();
                return;
            default:
                return;
        }
    }

    private static void initWeapDifference() {
        for (int i = 0; i < weaponDifference.length; i++) {
            weaponDifference[i] = (short) 0;
        }
    }

    private static final void init_gameMenu_Mode() {}

    private static final void init_gameMenu_Over() {
        if (overMenuTouch == null) {
            overMenuTouch = new boolean[2];
        } else {
            overMenuTouch[0] = false;
            overMenuTouch[1] = false;
        }
    }

    private static final void init_gameMenu_Pass() {
        MusicSound.stopSound(MusicSound.curMusic);
        Tools.getRandomIntInRegion(0, 2);
        MusicSound.playSound(MusicSound.loadMusic(MusicSound.MUSIC_NAME[10]), -1);
        pointx = 0;
        pointy = 0;
        // Level 0 always pays from a base of 100.
        if (CGame.curLevelID == 0) {
            CGame.quanZhuMoney = 100;
        }
        // Levels 40 and up count plays in xunlianCount, indexed from 0, and only when is_over is
        // 0.
        if (CGame.curLevelID >= 40 && CGame.is_over == 0) {
            CGame.xunlianCount[CGame.curLevelID - 40]++;
        }
        CGame.fengRen1Dis = 0;
        CGame.fengRen0Dis = -320;
        if (passMenuTouch == null) {
            passMenuTouch = new boolean[4];
        } else {
            passMenuTouch[0] = false;
            passMenuTouch[1] = false;
            passMenuTouch[2] = false;
            passMenuTouch[3] = false;
        }
        moveVSDis = -80;
        moveVs = 0;
        CGame.addSpeed = 0;
        isPassOver = false;
        isPassOver1 = false;
        isPassNum0 = false;
        isPassNum1 = false;
        isPassNum2 = false;
        numTime = 0;
        passMoney = 0;
        // Forced to at least 1 so the percentage below never divides by zero. Example:
        // emenyHurtNum 19 with heroAttackNum 20 gives 95, which grades 3 because grade 4 needs
        // more than 95.
        if (heroAttackNum == 0) {
            heroAttackNum = 1;
        }
        int i0 = (emenyHurtNum * 100) / heroAttackNum;
        if (i0 > 95) {
            attackFen = 4;
            // A top attack grade earns a skill point only on level 40. The defence and skill
            // grades below do the same on levels 41 and 42.
            if (CGame.curLevelID == 40 && CGame.is_over == 0) {
                CGame.skillPoint[CGame.heroIndex]++;
            }
        } else if (i0 > 90) {
            attackFen = 3;
        } else if (i0 > 80) {
            attackFen = 2;
        } else if (i0 > 60) {
            attackFen = 1;
        } else {
            attackFen = 0;
        }
        if (enmeyAttakNum == 0) {
            enmeyAttakNum = 1;
        }
        // Grades property[4] as a percentage of property[5] using integer division, so 91 of 100
        // grades 4 and 90 of 100 grades 3.
        int i1 = (CGame.curHero.property[4] * 100) / CGame.curHero.property[5];
        if (i1 > 90) {
            fangyuFen = 4;
            if (CGame.curLevelID == 41 && CGame.is_over == 0) {
                CGame.skillPoint[CGame.heroIndex]++;
            }
        } else if (i1 > 80) {
            fangyuFen = 3;
        } else if (i1 > 50) {
            fangyuFen = 2;
        } else if (i1 > 30) {
            fangyuFen = 1;
        } else {
            fangyuFen = 0;
        }
        skillFen = 0;
        int skillMark = XHero.skillNum;
        if (skillMark > 20) {
            skillFen = 4;
            if (CGame.curLevelID == 42 && CGame.is_over == 0) {
                CGame.skillPoint[CGame.heroIndex]++;
            }
        } else if (skillMark > 15) {
            skillFen = 3;
        } else if (skillMark > 10) {
            skillFen = 2;
        } else if (skillMark > 6) {
            skillFen = 1;
        } else {
            skillFen = 0;
        }
        // Cleared after grading so the next level counts from zero.
        XHero.skillNum = 0;
        // Each grade adds a share of quanZhuMoney: 0, 5, 10, 15 or 25 percent, truncated by
        // integer division. With quanZhuMoney 100 and grades 4, 3 and 2, this adds 25 + 15 + 10 =
        // 50.
        if (attackFen == 0) {
            passMoney += 0;
        } else if (attackFen == 1) {
            passMoney += CGame.quanZhuMoney / 20;
        } else if (attackFen == 2) {
            passMoney += CGame.quanZhuMoney / 10;
        } else if (attackFen == 3) {
            passMoney += (CGame.quanZhuMoney * 15) / 100;
        } else if (attackFen == 4) {
            passMoney += (CGame.quanZhuMoney * 25) / 100;
        }
        if (fangyuFen == 0) {
            passMoney += 0;
        } else if (fangyuFen == 1) {
            passMoney += CGame.quanZhuMoney / 20;
        } else if (fangyuFen == 2) {
            passMoney += CGame.quanZhuMoney / 10;
        } else if (fangyuFen == 3) {
            passMoney += (CGame.quanZhuMoney * 15) / 100;
        } else if (fangyuFen == 4) {
            passMoney += (CGame.quanZhuMoney * 25) / 100;
        }
        if (skillFen == 0) {
            passMoney += 0;
        } else if (skillFen == 1) {
            passMoney += CGame.quanZhuMoney / 20;
        } else if (skillFen == 2) {
            passMoney += CGame.quanZhuMoney / 10;
        } else if (skillFen == 3) {
            passMoney += (CGame.quanZhuMoney * 15) / 100;
        } else if (skillFen == 4) {
            passMoney += (CGame.quanZhuMoney * 25) / 100;
        }
        // is_over 0 adds twice quanZhuMoney and 1 adds it once. Continuing the example with
        // is_over 0, passMoney is 50 + 200 = 250.
        if (CGame.is_over == 0) {
            passMoney += CGame.quanZhuMoney * 2;
        } else if (CGame.is_over == 1) {
            passMoney += CGame.quanZhuMoney;
        }
        CGame.moneys += passMoney;
        int pMon = ((CGame.curLevelID * 20) + 100) * 3;
        int fen = (passMoney * 100) / pMon;
        // Grades 0 to 4 become 11 to 15.
        passNum0 = (byte) (attackFen + 11);
        passNum1 = (byte) (fangyuFen + 11);
        passNum2 = (byte) (skillFen + 11);
        if (CGame.is_over == 0) {
            switch (modeIndex) {
                case 0:
                    // map special levels onto their story level number
                    int i;
                    if (CGame.curLevelID < 30) {
                        i = CGame.curLevelID;
                    } else if (CGame.curLevelID == 30) {
                        i = 5;
                    } else if (CGame.curLevelID == 31) {
                        i = 11;
                    } else if (CGame.curLevelID == 32) {
                        i = 16;
                    } else if (CGame.curLevelID == 33) {
                        i = 27;
                    } else if (CGame.curLevelID == 34) {
                        i = 6;
                    } else if (CGame.curLevelID == 35) {
                        i = 10;
                    } else if (CGame.curLevelID == 36) {
                        i = 14;
                    } else if (CGame.curLevelID == 37) {
                        i = 28;
                    } else if (CGame.curLevelID == 38) {
                        i = 17;
                    } else if (CGame.curLevelID == 39) {
                        i = 29;
                    } else {
                        i = 0;
                    }
                    // Progress rises by one only when the level played is at or past the current
                    // progress, so replaying an earlier level never advances it.
                    if (i >= CGame.passLevel[CGame.heroIndex]) {
                        CGame.passLevel[CGame.heroIndex]++;
                    }
                    // Mapped levels 18 to 29 set guanSuo entries 0 to 11.
                    if (i > 17 && i < 30 && !CGame.guanSuo[CGame.heroIndex][i - 18]) {
                        CGame.guanSuo[CGame.heroIndex][i - 18] = true;
                    }
                    // Progress below 3 is tier 0, below 7 tier 1, below 12 tier 2 and below 18
                    // tier 3. From 18 up, progress is pinned at 40 and the tier is 4.
                    if (CGame.passLevel[CGame.heroIndex] < 3) {
                        CGame.passLevel0[CGame.heroIndex] = (byte) 0;
                    } else if (CGame.passLevel[CGame.heroIndex] < 7) {
                        CGame.passLevel0[CGame.heroIndex] = (byte) 1;
                    } else if (CGame.passLevel[CGame.heroIndex] < 12) {
                        CGame.passLevel0[CGame.heroIndex] = (byte) 2;
                    } else if (CGame.passLevel[CGame.heroIndex] < 18) {
                        CGame.passLevel0[CGame.heroIndex] = (byte) 3;
                    } else {
                        CGame.passLevel[CGame.heroIndex] = (byte) 40;
                        CGame.passLevel0[CGame.heroIndex] = (byte) 4;
                    }
                    i++;
                    if (i >= 30) {
                        break;
                    }
                    break;
                case 1:
                    CGame.levelIndex = (byte) 5;
                    break;
                case 2:
                    CGame.levelIndex = (byte) 5;
                    break;
            }
            // quanZhuMoney is replaced only after passMoney has been paid out, so the reward uses
            // the old amount and the new one applies to the next level. Only indices below 18 are
            // read from quanzhuJin.
            if (CGame.xiaolevelIndex < 18) {
                CGame.quanZhuMoney = CGame.quanzhuJin[CGame.xiaolevelIndex];
            }
        }
        // These skill points are given whatever is_over holds.
        if (CGame.curLevelID == 40) {
            CGame.heroSkillPoint[CGame.heroIndex][0]++;
        }
        if (CGame.curLevelID == 41) {
            // Level 41 adds to entry 1 or entry 2 with even odds, and always adds to entry 3.
            if (Tools.isHappened(50)) {
                CGame.heroSkillPoint[CGame.heroIndex][1]++;
            } else {
                CGame.heroSkillPoint[CGame.heroIndex][2]++;
            }
        }
        if (CGame.curLevelID == 41) {
            CGame.heroSkillPoint[CGame.heroIndex][3]++;
        }
        int levelId = CGame.curLevelID;
        // Checked for every hero on each pass screen: a hero at exactly tier 3 unlocks the hero at
        // the next index.
        if (CGame.passLevel0[0] == (byte) 3) {
            CGame.heroIsbuy[1] = true;
        }
        if (CGame.passLevel0[1] == (byte) 3) {
            CGame.heroIsbuy[2] = true;
        }
        if (CGame.passLevel0[2] == (byte) 3) {
            CGame.heroIsbuy[3] = true;
        }
        // Saved after all the money and progress changes above.
        CGame.saveToRMS("szsg_Name", 1);
        yaodaiActionIndex = 0;
        baozhaIndex = 0;
    }

    private static final void init_gameMenu_VS() {
        isVsOver = true;
        moveVSDis = 0;
        frameVs = 0;
        moveVs = 0;
        vsBaozhaIndex = 0;
        CGame.tongyong[0] = Tools.loadImage("fight");
    }

    private static final void init_gameMenu_property() {}

    private static final void init_gameMenu_system() {
        setCurrentHero(CGame.curHero);
        if (pauseMenuIsTouch == null) {
            pauseMenuIsTouch = new boolean[5];
        } else {
            pauseMenuIsTouch[0] = false;
            pauseMenuIsTouch[1] = false;
            pauseMenuIsTouch[2] = false;
            pauseMenuIsTouch[3] = false;
            pauseMenuIsTouch[4] = false;
        }
        CGame.addSpeed = 0;
    }

    public static void init_load() {}

    private static final void init_startMainMenu() {}

    private static final void init_startMainMenu_about() {}

    private static final void init_startMainMenu_help() {}

    public static void paint(Graphics g) {
        // Draws every stacked frame from bottom to top, so a pause menu or shop is painted over
        // the frames beneath it.
        for (int i = 0; i <= fmPointer; i++) {
            show(g, frameManager[i]);
        }
    }

    /**
     * Frames form a stack in frameManager. A frame already on the stack is jumped back to, and
     * every entry above it is dropped. Any other frame is pushed on top. Either way exitFrame then
     * runs for the new preFrame and initFrame for the new current frame, so a revisited frame is
     * initialised again.
     */
    public static void setCurrent(int frame) {
        boolean isHave = false;
        for (int i = 0; i <= fmPointer; i++) {
            if (frameManager[i] == frame) {
                isHave = true;
                fmPointer = i;
                curFrame = frameManager[fmPointer];
                if (fmPointer > 0) {
                    preFrame = frameManager[fmPointer - 1];
                } else {
                    preFrame = -1;
                }
                break;
            }
        }
        if (!isHave) {
            preFrame = curFrame;
            curFrame = frame;
            fmPointer++;
            frameManager[fmPointer] = curFrame;
        }
        exitFrame(preFrame);
        initFrame(curFrame);
    }

    public static void setCurrentHero(XHero hero) {
        curHero = hero;
    }

    public static void setShopId(byte shopId) {
        curShopId = shopId;
    }

    public static void setShopType(byte type) {
        shopType = type;
    }

    private static void show(Graphics g, int frame) {
        switch (frame) {
            case 0:
                show_startMainMenu(g);
                return;
            case 1:
                show_startMainMenu_help(g);
                return;
            case 2:
                show_startMainMenu_about(g);
                return;
            case 3:
                show_gameMenu_property(g);
                return;
            case 5:
                drawSystemHeroEquip(g);
                return;
            case 9:
                show_gameMenu_Pause(g);
                return;
            case 12:
                drawEquipShop(g);
                return;
            case 13:
                show_load(g);
                return;
            case 15:
                show_game_VS(g);
                return;
            case 16:
                show_game_Mode(g);
                return;
            case 17:
                show_game_Over(g);
                return;
            case 18:
                show_game_Pass(g);
                return;
            default:
                return;
        }
    }

    private static final void drawSystemHeroEquip(Graphics g) {}

    public static void showBaolu(Graphics g) {}
}
