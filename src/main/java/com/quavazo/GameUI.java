/*
 * Runs the menu, shop and fight-overlay screens of a J2ME touch game from static state shared with
 * CGame. A stack of frame ids decides which screen gets logic and pointer input (the top) and
 * which get painted (all of them, bottom first), and setCurrent and hideCurrent move that stack
 * and run each screen's init and exit handlers. Touch presses only light pressed-flag arrays, and
 * releases clear the flags and act, sometimes by ORing key bits that the shop's per-frame logic
 * then reads like real keys. The fight HUD, the revive overlays and the pass-screen scoring also
 * live here, and they read CGame's images, hero, enemy and timers as already prepared.
 */
package com.quavazo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Menu logic for the game UI. The shop, main menu, pause and pass screens read the static state
 * kept here.
 * <p>
 * Static handler that turns a pointer release into menu actions, depending on CGame.gameState; it
 * keeps no per-instance state.
 * <p>
 * Shop screen drawing. drawEquipShop is called once per frame; it advances the slide animations
 * and tutorial steps, then paints the frame.
 * <p>
 * Static frame manager for the menu screens. It keeps a stack of frame ids and dispatches init,
 * exit and paint by id.
 * <p>
 * Draws the in-game HUD for a running level: health bars, the timer and the mode-specific
 * panels (showGameRunUI, which uses showGameFuHuo, showNengliang, showSkill and showYun).
 * <p>
 * Static drawing helpers for the battle HUD: the energy bars, the skill slots and the state icons.
 * <p>
 * Draws the in-game screens (pause, defeat, pass, VS intro), one frame per call. All state is
 * static and shared with CGame. Sliding panels use CGame.fengRen0Dis as a y offset and
 * CGame.addSpeed as a growing step.
 */
public class GameUI {

    /**
     * Frame ids for the stack kept in frameManager. The dispatch switches in doFrame, initFrame,
     * exitFrame and show use the bare numbers rather than these names, so a changed value must be
     * changed in every switch as well. Id 14 has no case in any of them, so setCurrent(14) only
     * records the id and paint draws nothing for it.
     */
    public static final byte FRAME_NAME_GAMEMENU = 14;

    /**
     * Ids 0, 1 and 2 reach init, logic and paint methods whose bodies are empty, so showing one of
     * them changes only the stack bookkeeping and the pointer routing.
     */
    public static final byte FRAME_NAME_startMainMenu = 0;

    public static final byte FRAME_NAME_startMainMenu_help = 1;

    public static final byte FRAME_NAME_startMainMenu_about = 2;

    /**
     * Id 5 has a logic case (doSystemHeroEquip), a paint case (drawSystemHeroEquip) and a press
     * route to doEquip, all with empty bodies. initFrame and exitFrame have no case for it.
     */
    public static final byte FRAME_NAME_HERO_EQUIP = 5;

    /**
     * Id 3 paints only the map through show_gameMenu_property, and its logic calls the empty
     * doZuoyou.
     */
    public static final byte FRAME_NAME_GAMEMENU_PROPERTY = 3;

    /**
     * Id 9 is the pause screen: initFrame binds curHero and creates or clears pauseMenuIsTouch,
     * show paints show_gameMenu_Pause, and exitFrame sets the flags back to null. The shop code
     * also passes this constant to curList.setCurrent, which is the same value 9 that
     * initEquipShop loads.
     */
    public static final byte FRAME_NAME_GAMEMENU_SYSTEM = 9;

    /**
     * Id 12 is the shop. setCurrent(12) runs initEquipShop, doLogic runs doEquipShop and paint
     * runs drawEquipShop. Presses go to doPointShop, drags to doPointMoveEquip and releases to
     * doChargeEquip, and leaving the top runs exitEquipShop.
     */
    public static final byte FRAME_NAME_EQUIP_SHOP = 12;

    /**
     * Id 13 has init, logic and paint cases whose bodies are empty, and it has no exit case.
     */
    public static final byte FRAME_NAME_LOAD = 13;

    /**
     * Id 15 is the fight intro: init_gameMenu_VS resets its counters and loads the fight image,
     * do_gameMenu_VS moves moveVSDis, and show_game_VS paints it.
     */
    public static final byte FRAME_NAME_VS = 15;

    /**
     * Id 17 is the defeat screen. Its init creates overMenuTouch with two entries, and its exit
     * sets it to null.
     */
    public static final byte FRAME_NAME_OVER = 17;

    /**
     * Id 18 is the result screen. Its init scores the fight and pays the reward into CGame.moneys,
     * so every call to setCurrent(18) that reaches initFrame pays again.
     */
    public static final byte FRAME_NAME_PASS = 18;

    /**
     * Id 16 routes drags and releases to doPointMoveMode and doPointReleaseMode and paints
     * show_game_Mode; its exit sets modeMenuTouch to null.
     */
    public static final byte FRAME_NAME_MODE = 16;


    /**
     * 选项列表
     * Holds List.listInstance itself, so changes made through curList act on that shared list.
     */
    public static List curList = List.listInstance;

    /**
     * Second shared list, holding the hero's equipped items by slot: elementAt(0) pairs with
     * wepean and wepenImg, elementAt(1) with locical and lorigeImg, and elementAt(2) with goodID
     * and posionImg. After a successful put-on on tabs 1 to 3, the shop resets it with
     * setCurrent(0, true). The shop also reads those slots to unequip items and to draw the small
     * icons.
     */
    public static List curList0 = List.listInstance0;

    /**
     * Frame stack: index 0 is the bottom and fmPointer is the top. paint walks it upward, so every
     * open frame is redrawn on each paint and lower ones show under the top. setCurrent pushes
     * without a bounds test, so at most 15 frames may be open at once.
     */
    private static int[] frameManager = new int[15];

    /**
     * Index of the top of frameManager, where -1 means empty. setCurrent increments it before
     * storing, so the first push writes index 0. hideCurrent clamps it at -1 when the stack is
     * popped while empty.
     */
    private static int fmPointer = -1;

    /**
     * Sized 13 to match HERO_PRO_LENGTH, one entry per property index.
     * Thirteen slots, filled by updateHeroProInfo.
     */
    public static String[] str_hero_property = new String[13];

    private static short[] heroAnimASC = new short[2];

    /**
     * Five pressed flags for the pause buttons, in the order of UI blocks (2,2) to (2,6). They are
     * created by init_gameMenu_system and set to null by exit_gamePause. doMenuPoint and
     * doMenuPointRelease skip their loops while this is null, but show_gameMenu_Pause indexes it
     * directly, so it must exist whenever the pause frame is painted.
     */
    public static boolean[] pauseMenuIsTouch = null;

    /**
     * Pressed flags for the shop buttons: an entry that is true draws its button with frame 1
     * instead of frame 0.
     * Like pauseMenuIsTouch, cleared on release; while null, releases are ignored.
     */
    public static boolean[] shopMenu;

    /**
     * Set through setShopType and read by initEquipShop and doChargeEquip to choose which list
     * curList loads. Every case of those switches loads list 9.
     */
    public static byte shopType = 0;

    private static boolean good_isBuy = false;

    /**
     * doEquipShop sets this to true when CGame.moneys is below the price. On screen, the failure
     * is shown through jinbibuzuTime, not through this flag.
     */
    public static boolean noEnoughMoney = false;

    private static String strnoEnoughMoney = "金币不足";

    /**
     * Per-hero row of the equipped weapon in the tab-1 list, indexed by CGame.heroIndex, with -1
     * for none. Four entries, so heroIndex must stay within 0 to 3. While a weapon is recorded
     * here, curHero.baseInfo[6] is that row + 14, and an unequip puts baseInfo[6] back to 13.
     */
    public static int[] wepean = new int[]{
            -1, -1, -1, -1
    };

    /**
     * Per-hero row of the item equipped from tab 2 (owned flags in XHero.loricaeIsBuy), with -1
     * for none. initEquipShop re-equips it as item id row + 8, and drawEquipShop subtracts 8 from
     * the data id to pick its icon.
     */
    public static int[] locical = new int[]{
            -1, -1, -1, -1
    };

    /**
     * Per-hero row of the item equipped from tab 3 (owned flags in XHero.goodsIsBuy), with -1 for
     * none. initEquipShop re-equips it as item id row + 21, and drawEquipShop subtracts 21 from
     * the data id to pick its icon.
     */
    public static int[] goodID = new int[]{
            -1, -1, -1, -1
    };

    private static int good_BuyCount = 1;

    /**
     * A one-entry MenuItem array for the shop's image button. initEquipShop builds it from images
     * f01 and f02 at (420, 292), drawEquipShop moves it with weizhiDis[2], and exitEquipShop
     * passes it to MenuItem.Release. An id of 0 from MenuItem.pointReleased sets mainMenuID to
     * 800, which slides the shop out.
     */
    public static MenuItem[] shopMenuxin = new MenuItem[1];

    /**
     * Stat deltas for the highlighted shop item. doEquipShop replaces the array with
     * CGame.curHero.getEquipAddInfo(curItem) on each run, or zeroes it through initWeapDifference
     * when there is no current item. drawEquipShop prints entries 5, 6, 2 and 0 beside blocks
     * (0,24) to (0,27).
     */
    static short[] weaponDifference = new short[12];

    /**
     * -1 outside the tutorial. doChargeEquip reads 1, 3 and 5 as steps waiting for a tab touch and
     * advances each one to 2, 4 and 6.
     * While this is -1, the shop's second action on owned items and the quit path in the pause
     * menu are enabled; any other value changes both.
     */
    public static int teacheIndex = -1;

    /**
     * showGameRunUI sets this to true just before it starts clipping the bars and sets it back to
     * false before it restores the full-screen clip.
     */
    public static boolean is_set_clip = false;

    /**
     * State-icon slots used by both passes of showYun. A nonzero entry is the icon's image index
     * plus one, so 0 marks an empty slot; the hero pass uses slots 0 to 9 and the enemy pass slots
     * 0 to 10.
     */
    public static short[] xiaoST = new short[11];

    /**
     * Five entries that showSkill resets to -1 at the start of its branch for dialog steps below
     * 14.
     */
    public static int[] skillID = new int[5];

    /**
     * Pressed flags for HUD buttons. showGameRunUI reads entries 0 and 1 for buttons (5,9) and
     * (5,10), and showGameFuHuo reads entry 3 for the revive overlay image. None of these reads is
     * guarded, so the array must exist before the HUD is drawn.
     */
    static boolean[] runUIMenu;

    public static short[] promptLB = null;
    public static short[] promptRB = null;

    /**
     * Slot numbers in str_hero_property. updateHeroProInfo writes with literal indexes that line
     * up with these names; for example HERO_PRO_HP is 8, and slot 8 holds property[4] + "/" +
     * property[5].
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

    public static final int HERO_PRO_LENGTH = 13;


    /**
     * Id of the top frame, or -1 once hideCurrent empties the stack. doLogic and the three pointer
     * dispatchers switch on it, while paint draws the whole stack. It starts at 0, so before the
     * first setCurrent, logic runs frame 0's empty handler.
     */
    public static int curFrame;

    /**
     * Frame just below the top, or -1 when there is none. After a push, setCurrent hands this id
     * to exitFrame, so the frame that was on top runs its exit handler even though it stays on the
     * stack and is still painted.
     */
    public static int preFrame;

    public static int nextFrame;

    /**
     * Per-frame step for the displayed hero health. showGameRunUI subtracts it from heroHpw while
     * heroHpw is above the real value. During a revive, showGameFuHuo sets it to num / 8, at least
     * 1, and adds it to the real health.
     */
    public static int dropHerohpFrame;

    /**
     * Displayed hero health. It lags behind curHero.property[4] and sets the clip width of bar
     * block (5,3). A value at or below 0 while CGame.saveHeroUp is set opens the hero revive
     * overlay in showGameFuHuo.
     */
    public static int heroHpw;

    /**
     * Displayed enemy health, drained toward curEnemy.property[4] by showGameRunUI. At 0 or below,
     * showGameFuHuo starts the enemy revive or ends the fight, and a finished revive sets it
     * straight to the refilled value.
     */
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

    /**
     * Reward of the last fight. init_gameMenu_Pass sums it from the three grades and the result
     * bonus, adds it to CGame.moneys, and show_game_Pass prints it once the grades have played.
     */
    public static int passMoney = 0;

    public static int heroAttackNum = 0; //地图对战--己方攻击总得分

    public static int enmeyAttakNum = 0; //地图对战--敌方攻击总得分

    public static int heroHurtNum = 0; //地图对战--己方总受伤

    public static int emenyHurtNum = 0; //地图对战--敌方总受伤

    public static boolean heroLowHp = false; //地图对战--己方是否低血

    public static boolean enmeyLowHp = false; //地图对战--敌方是否低血

    public static boolean herohp = false; //地图对战--己方是否血完

    /**
     * Enemy counterpart of herohp: while it is true, showGameRunUI does not start a new drain of
     * enmeyHpw or daojuHpw, although a drain already running continues.
     */
    public static boolean enmeyho = false;

    public static boolean heroYun = false; //地图对战--己方是否眩晕

    public static boolean enmeyYun = false; //地图对战--敌方是否眩晕

    public static boolean heronumIsOver = false; //己方是否比武结束

    public static boolean enmeynumIsover = false; //敌方的比武是否结束

    public static int shanshuoFrame = 0; //闪烁动画帧

    public static int shanshuo = 0; //闪烁

    /**
     * Per-frame step for the displayed enemy and daoju health bars. showGameFuHuo also sets it to
     * num / 8, at least 1, and uses it as the refill step during an enemy revive, so one value
     * serves both.
     */
    public static int dropEnmeyhpFrame = 0;

    public static int enmeyFuhuoFrame = 0;//敌方英雄复活

    /**
     * The pass-screen release handler stores the release point here when it starts the closing
     * slide. show_game_Pass replays it through doMenuPointRelease once the panel has left, so the
     * same button acts a second time with the confirming phase. init_gameMenu_Pass resets both
     * coordinates to 0.
     */
    public static int pointx;//点击位置

    public static int pointy;//点击位置

    /**
     * Reset to 0 at the end of init_gameMenu_Pass.
     */
    public static int baozhaIndex = 0;//爆炸动画帧

    /**
     * Displayed health of the opponent in modeIndex 1 and 2. It is drained toward
     * CGame.curDaoju.property[4], or toward XDaoju.hp on level 42, in steps of dropEnmeyhpFrame.
     */
    public static int daojuHpw = 0;

    /**
     * Grades 0 to 4 set by init_gameMenu_Pass. Grade 0 adds nothing to passMoney; grades 1 to 4
     * add 1/20, 1/10, 15/100 and 25/100 of CGame.quanZhuMoney. Each grade plus 11 becomes the UI
     * animation id that the pass screen plays for it.
     */
    public static int attackFen;

    public static int fangyuFen;

    public static int skillFen;

    public static int skillCount;

    public static int skillPower;

    public static boolean isSkilSame;

    /**
     * Hero used by updateHeroProInfo, by the hero revive in showGameFuHuo and by doEquipShop to
     * charge purchases. It is set through setCurrentHero, which init_gameMenu_system calls with
     * CGame.curHero, so it must be set before the shop sells anything.
     */
    private static XHero curHero;

    /**
     * Written by setShopId. The method curShopId() returns CGame.shopID, not this field.
     */
    private static byte curShopId;

    /**
     * VS banner counter. It stays at 0 while the banner slides to the centre, then counts the
     * frames spent there; after 5, show_game_VS lets the banner move on.
     */
    public static int frameVs;

    /**
     * Frame counter for the portrait mode of show_game_VS. Once it passes 24, isVsOver is set.
     */
    public static int vsBaozhaIndex;

    public static boolean isModeMove;

    /**
     * Frames left during which shop input is ignored after a failed purchase. It is counted down
     * once per doEquipShop call.
     * While positive, doChargeEquip ignores touches and lowers it by one on each call until it
     * reaches 0.
     * doPointMoveEquip counts it down as well.
     */
    public static int jinbibuzuTime;

    public static boolean[] modeMenuTouch;

    /**
     * Two defeat-screen flags for blocks (4,2) and (4,3). init_gameMenu_Over creates or clears
     * them, and show_game_Over reads them without a check.
     */
    public static boolean[] overMenuTouch;

    /**
     * Pressed flags for the pass-screen buttons. Like pauseMenuIsTouch, cleared on release; while
     * null, releases are ignored.
     */
    public static boolean[] passMenuTouch;

    /**
     * Grade + 11 for attack, defence and skill. show_game_Pass passes these as animation ids in UI
     * group 3, so grade 0 plays 11 and grade 4 plays 15.
     */
    public static byte passNum0;

    public static byte passNum1;

    public static byte passNum2;

    public static byte passTotal;

    /**
     * Scratch block shared by all drawing above. It holds whatever the last UIdata.getBlock call
     * returned, and each draw adds its panel offset to that copy.
     * UI block rectangle: x, y, width, height.
     */
    public static short[] tempBlock;

    public static short[][] tempBlock0;

    /**
     * Reset by init_gameMenu_Pass and raised once by show_game_Pass when the money stage of the
     * reveal starts.
     */
    public static int yaodaiActionIndex;

    public static boolean moveIsOver = true;

    /**
     * Set by the pass-screen release handler from curLevelID: 0 below 40, 1 at exactly 40, and 2
     * above. showGameRunUI picks its opponent bars from it, and init_gameMenu_Pass picks the
     * progress update from it. Because init_gameMenu_Pass runs before that handler, it sees the
     * value left by the previous release.
     */
    public static byte modeIndex = 0;

    public static short modePosX = 0;

    public static short modeSlectPos = 0;

    public static int moveDIR = 0;

    /**
     * True runs the sliding-banner mode of show_game_VS, false the portrait mode, which sets it
     * back to true after 24 frames. init_gameMenu_VS starts it as true.
     */
    public static boolean isVsOver = false;

    /**
     * Shared offset. do_gameMenu_VS grows it by 25 per frame up to 210, and show_game_VS shifts
     * the two portraits by it in opposite directions. The pass screen reuses it as the vertical
     * offset of its result image, starting at -80.
     */
    public static int moveVSDis = 0;

    /**
     * In show_game_VS, the banner's horizontal travel, growing by 80 per frame. In show_game_Pass,
     * the stage of the banner bounce: 1, 3 and 4 are active stages and 0 means settled.
     */
    public static int moveVs = 0;

    public static int[] yaodaiLevel = new int[]{
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
    };

    /**
     * Reveal chain of the pass screen: each grade animation sets the next flag when it finishes,
     * so the three grades, then the money, appear one after another. init_gameMenu_Pass clears all
     * five.
     */
    public static boolean isPassNum0 = false;

    public static boolean isPassNum1 = false;

    public static boolean isPassNum2 = false;

    public static boolean isPassOver = false;

    public static boolean isPassOver1 = false;

    /**
     * Returns the active shop tab from CGame.shopID: 0 is backed by XHero.skillIsBuy from offset
     * 10, 1 by weaponIsBuy, 2 by loricaeIsBuy and 3 by goodsIsBuy.
     */
    public static byte curShopId() {
        return CGame.shopID;
    }

    /**
     * Press target for frame 5 from doPointAction. The body is empty, so presses on that frame
     * change nothing.
     */
    public static void doEquip(int x, int y) {
    }

    /**
     * Pointer release on the shop frame. At tutorial step 53 only the shop button counts.
     * Otherwise, while jinbibuzuTime is positive, the release is swallowed and only counts the
     * timer down. Once CGame.teacheIsOver, a touch on tab blocks (0,19) to (0,22) switches
     * CGame.shopID and reloads curList, a touch on row blocks (0,4) to (0,6) moves the cursor and
     * returns, and a release on the shop button starts the leave animation.
     */
    public static void doChargeEquip(int x, int y) {
        int id;

        // Script step 53 waits for the shop button. A hit moves the script to 54, sets mainMenuID
        // 800 so drawEquipShop slides the shop out, and plays sound 59; any other release is
        // ignored.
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
            if (jinbibuzuTime > 0) {
                jinbibuzuTime--;
                if (jinbibuzuTime <= 0) {
                    jinbibuzuTime = 0;
                }
            } else {
                // Tab and row touches are handled only after CGame.teacheIsOver. Before that, the
                // shop button test further down also does nothing, because its result is used only
                // under the same flag.
                if (CGame.teacheIsOver) {
                    // Tutorial step 1 accepts only tab block (0,20), which is i = 1. A hit moves
                    // the step to 2, sets shopID 1 with click sound 2, and reloads curList with
                    // list 9.
                    if (teacheIndex == 1) {
                        for (int i = 1; i < 2; i++) {
                            if (Tools.isPointInRect_XYWH(x, y,
                                    UIdata.getBlock(0,
                                            (i + 19)))) {
                                teacheIndex = 2;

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
                                    // Reloads curList with list 9 (FRAME_NAME_GAMEMENU_SYSTEM) for
                                    // the selected tab, the same list id initEquipShop loads on
                                    // entry.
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
                    // Tutorial step 3 accepts only tab block (0,21), which is i = 2. A hit moves
                    // the step to 4, sets shopID 2 with the click, and reloads the list.
                    if (teacheIndex == 3) {
                        for (int i = 2; i < 3; i++) {
                            if (Tools.isPointInRect_XYWH(x, y,
                                    UIdata.getBlock(0,
                                            (i + 19)))) {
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
                    // Tutorial step 5 accepts only tab block (0,22), which is i = 3. A hit moves
                    // the step to 6, sets shopID 3 with the click, and reloads the list.
                    if (teacheIndex == 5) {
                        for (int i = 3; i < 4; i++) {
                            if (Tools.isPointInRect_XYWH(x, y,
                                    UIdata.getBlock(0,
                                            (i + 19)))) {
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

                    // Outside the tutorial all four tab blocks (0,19) to (0,22) are tested, and a
                    // touch on tab i selects CGame.shopID i with a click.
                    if (teacheIndex == -1) {
                        for (int i = 0; i < 4; i++) {
                            if (Tools.isPointInRect_XYWH(x, y,
                                    UIdata.getBlock(0,
                                            (i + 19)))) {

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
                                    // Moves the list to the row this hero has equipped on the
                                    // chosen tab. A recorded -1 leaves the list where the reload
                                    // put it, and tab 0 has no per-hero record, so it is skipped.
                                    if (i == 1) {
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
                        // Rows 0 to 2 of the visible list are blocks (0,4) to (0,6). Touching the
                        // row already under the cursor only clicks; touching another row moves the
                        // cursor there. In both cases the method returns, so the shop button is
                        // not tested on the same release.
                        for (int i = 4; i <= 6; i++) {
                            GameUI.tempBlock = UIdata.getBlock(0, i);
                            if (Tools.isPointInRect_XYWH(x, y, GameUI.tempBlock)) {
                                if (curList.cursorIndex() == i - 4) {
                                    MusicSound.playSound(2);
                                    return;
                                }
                                MusicSound.playSound(2);
                                curList.setCursorIndex((byte) (i - 4));
                                return;
                            }
                        }
                    }
                }

                // Reached when no row was hit, or during the tutorial. With the tutorial over, id
                // 0 from MenuItem.pointReleased sets mainMenuID 800 and plays sound 59, as step 53
                // does above.
                id = MenuItem.pointReleased(shopMenuxin, x, y);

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

  /**
   * Per-frame logic of the shop, run by doLogic. It reads key bits that are either real keys or
   * bits doMenuPointRelease ORed into Key.m_fastCurrentKey. 20480 (0x5000) buys the highlighted
   * item and puts it on; 8192 (0x2000) toggles equip on an owned row; 32, 64 and 256 take off
   * whatever sits in curList0 slots 0, 1 and 2.
   */
  public static void doEquipShop()
  {
    // mainMenuID 400 hands control on with state 31 and skips input for this frame.
    if (CGame.mainMenuID == 400)
      CGame.setState((byte)31);
    else if (jinbibuzuTime > 0) {
      jinbibuzuTime -= 1;
      if (jinbibuzuTime <= 0)
        jinbibuzuTime = 0;
    } else {
      // navigate runs before the preview is built, so curItem() and weaponDifference describe the
      // row that is highlighted after this frame's movement.
      curList.navigate();
      // With no current item, the deltas are zeroed, so the stat panel prints +0 rather than the
      // previous row's values.
      if (curList.curItem() != null)
        weaponDifference = CGame.curHero.getEquipAddInfo(curList.curItem());
      else
        initWeapDifference();
      // Buy: the price is compared with CGame.moneys but charged through curHero.addMoney, and
      // CGame.baoshis is then copied from curHero.property[24]. With moneys 150 and price 200 the
      // failure sound plays, jinbibuzuTime starts at 20, and the method returns, so the equip and
      // unequip keys are also skipped this frame.
      if (Key.IsKeyPressed(20480) && curList.curItem() != null)
      {
        good_isBuy = false;
        short price = curList.curItem().getPrice();
        if (CGame.moneys < price)
        {
          noEnoughMoney = true;
          MusicSound.playSound(6);
          jinbibuzuTime = 20;
          return;
        }
        MusicSound.playSound(5);
        // A purchase at step 0, 2, 4 or 6 moves it to 1, 3, 5 or 7. The checks run in sequence,
        // but a step changed by one check becomes odd and cannot match a later one, so a purchase
        // advances the step at most once.
        if (teacheIndex == 0)
          teacheIndex = 1;
        if (teacheIndex == 2)
          teacheIndex = 3;
        if (teacheIndex == 4)
          teacheIndex = 5;
        if (teacheIndex == 6)
          teacheIndex = 7;
        curHero.addMoney(-price);
        CGame.baoshis = curHero.property[24];
        // Marks the item owned in the table of the active tab. Tab 0 entries start at offset 10 of
        // skillIsBuy, so list row 2 sets skillIsBuy[12]; other shopID values mark nothing.
        switch (CGame.shopID)
        {
        case 0:
          XHero.skillIsBuy[(10 + curList.index())] = true;
          break;
        case 1:
          XHero.weaponIsBuy[curList.index()] = true;
          break;
        case 2:
          XHero.loricaeIsBuy[curList.index()] = true;
          break;
        case 3:
          XHero.goodsIsBuy[curList.index()] = true;
        }

        // The record store is written here only once the tutorial is over, so purchases made
        // inside the tutorial are not saved by this call.
        if (CGame.teacheIsOver)
          CGame.saveToRMS("szsg_Name", 1);
         // A bought item is put on at once. On tab 0 the result of putOnEquip is ignored. On tabs
         // 1 to 3, a true result records the row in wepean, locical or goodID for this hero and
         // resets curList0.
         switch (CGame.shopID)
        {
        case 0:
          if ((XHero.skillIsBuy[(10 + curList.index())]) && (curList.curItem() != null))
            CGame.curHero.putOnEquip(curList.curItem());
          break;
        case 1:
          if ((XHero.weaponIsBuy[curList.index()]) && (curList.curItem() != null))
          {
            if (CGame.curHero.putOnEquip(curList.curItem()))
            {
              wepean[CGame.heroIndex] = curList.index();
              // The weapon sprite index follows the row: row 3 gives baseInfo[6] = 17. The unequip
              // paths put it back to 13.
              CGame.curHero.baseInfo[6] = (short)((short)wepean[CGame.heroIndex] + 14);
              curList0.setCurrent(0, true);
            }
          }
          break;
        case 2:
          if ((XHero.loricaeIsBuy[curList.index()]) && (curList.curItem() != null) && (CGame.curHero.putOnEquip(curList.curItem())))
          {
            curList0.setCurrent(0, true);
            locical[CGame.heroIndex] = curList.index();
          }
          break;
         case 3:
        if ((XHero.goodsIsBuy[curList.index()]) && (curList.curItem() != null) && (CGame.curHero.putOnEquip(curList.curItem())))
        {
          curList0.setCurrent(0, true);
          goodID[CGame.heroIndex] = curList.index();
        }
      }
      }

      // Equip key for owned rows, ignored on tab 0. If the highlighted row is the one this hero
      // has equipped, it is taken off, provided the matching property slot (28, 29 or 30) is not
      // -1. Otherwise an owned row is put on and recorded only when putOnEquip returns true.
      if ((CGame.shopID != 0) && 
        (Key.IsKeyPressed(8192)))
        switch (CGame.shopID)
        {
        case 0:
          if ((XHero.skillIsBuy[(10 + curList.index())]) && (curList.curItem() != null))
            CGame.curHero.putOnEquip(curList.curItem());
          break;
        case 1:
          if (wepean[CGame.heroIndex] == curList.index())
          {
            // The unequip passes curList0 slot 0 to putOffEquip, returns baseInfo[6] to 13 and
            // clears this hero's wepean entry, so drawEquipShop stops drawing the small weapon
            // icon.
            if (CGame.curHero.property[28] != -1)
            {
              CGame.curHero.putOffEquip(curList0.elementAt(0));
              CGame.curHero.baseInfo[6] = 13;
              wepean[CGame.heroIndex] = -1;
            }
          }
          else if ((XHero.weaponIsBuy[curList.index()]) && (curList.curItem() != null))
          {
            if (CGame.curHero.putOnEquip(curList.curItem()))
            {
              wepean[CGame.heroIndex] = curList.index();
              CGame.curHero.baseInfo[6] = (short)((short)wepean[CGame.heroIndex] + 14);
              curList0.setCurrent(0, true);
            }
          }
          break;
        case 2:
          // Tab 2 mirrors the weapon case with property[29], curList0 slot 1 and locical, without
          // touching baseInfo[6]; tab 3 below uses property[30], slot 2 and goodID.
          if (locical[CGame.heroIndex] == curList.index())
          {
            if (CGame.curHero.property[29] != -1)
            {
              CGame.curHero.putOffEquip(curList0.elementAt(1));
              locical[CGame.heroIndex] = -1;
            }
          }
          else if ((XHero.loricaeIsBuy[curList.index()]) && (curList.curItem() != null) && (CGame.curHero.putOnEquip(curList.curItem())))
          {
            curList0.setCurrent(0, true);
            locical[CGame.heroIndex] = curList.index();
          }
          break;
        case 3:
          if (goodID[CGame.heroIndex] == curList.index())
          {
            if (CGame.curHero.property[30] != -1)
            {
              CGame.curHero.putOffEquip(curList0.elementAt(2));
              goodID[CGame.heroIndex] = -1;
            }
          }
          else if ((XHero.goodsIsBuy[curList.index()]) && (curList.curItem() != null) && (CGame.curHero.putOnEquip(curList.curItem())))
          {
            curList0.setCurrent(0, true);
            goodID[CGame.heroIndex] = curList.index();
          }
          break;
        }
      // Direct unequip keys are checked on every tab after the keys above: 32 for curList0 slot 0
      // (guarded by property[28]), 64 for slot 1 (property[29]) and 256 for slot 2 (property[30]).
      // Each clears the matching per-hero record.
      if ((Key.IsKeyPressed(32)) && 
        (CGame.curHero.property[28] != -1)) {
        CGame.curHero.putOffEquip(curList0.elementAt(0));
        CGame.curHero.baseInfo[6] = 13;
        wepean[CGame.heroIndex] = -1;
      }

      if ((Key.IsKeyPressed(64)) && 
        (CGame.curHero.property[29] != -1)) {
        CGame.curHero.putOffEquip(curList0.elementAt(1));
        locical[CGame.heroIndex] = -1;
      }

      if ((Key.IsKeyPressed(256)) && 
        (CGame.curHero.property[30] != -1))
      {
        CGame.curHero.putOffEquip(curList0.elementAt(2));
        goodID[CGame.heroIndex] = -1;
      }
    }
  }

  /**
   * Runs one frame's logic by id. Ids 4, 6, 7, 8, 10, 11 and 14 have no case and do nothing. Of
   * the cases, the shop (12) and the VS counter (15) change state; the rest call empty bodies, or
   * the empty doZuoyou for id 3.
   */
  private static void doFrame(int frame)
  {
    switch (frame)
    {
    case 0:
      do_startMainMenu();
      break;
    case 1:
      do_startMainMenu_help();
      break;
    case 2:
      do_startMainMenu_about();
      break;
    case 3:
      do_gameMenu_property();
      break;
    case 5:
      doSystemHeroEquip();
      break;
    case 9:
      do_gameMenu_system();
      break;
    case 12:
      doEquipShop();
      break;
    case 15:
      do_gameMenu_VS();
      break;
    case 16:
      do_gameMenu_Mode();
      break;
    case 17:
      do_gameMenu_Over();
      break;
    case 18:
      do_gameMenu_Passr();
      break;
      case 13:
      do_load();
      break;
    }
  }

  /**
   * Only the top frame's logic runs; frames lower in the stack are painted by paint but not
   * updated.
   */
  public static void doLogic()
  {
    doFrame(curFrame);
  }

  /**
   * Pointer press handler keyed on CGame.gameState. For the screen showing, it sets the pressed
   * flag of each button under the point, clears the others, and plays click sound 2 on hits. It
   * takes no action itself: doMenuPointRelease re-tests the point on release, so a press that is
   * released outside the button lights it but does nothing.
   */
  public static void doMenuPoint(int x, int y)
  {
    switch (CGame.gameState)
    {
    // State 2 uses mainMenuTouch slots 4 for the close block (10,10) of the about, help and
    // settings overlays, 7 and 8 for help blocks (11,17) and (11,18), and 0 to 3 for the main
    // buttons. An open overlay takes the touch, so the main buttons are not tested under it.
    case 2:
      if (CGame.is_show_about_info)
      {
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)))
          {
            CGame.mainMenuTouch[4] = true;
            MusicSound.playSound(2);
          }
          else
          {
            CGame.mainMenuTouch[4] = false;
          }
        }

      }
      else if (CGame.is_show_help_info)
      {
        // Help highlights use blocks (11,17) and (11,18), while doMenuPointRelease turns the pages
        // with fixed rectangles at x 32 and x 375, so the lit area and the active area can differ.
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)))
          {
            CGame.mainMenuTouch[4] = true;
            MusicSound.playSound(2);
          }
          else {
            CGame.mainMenuTouch[4] = false;
          }
        }
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(11, 17)))
          {
            CGame.mainMenuTouch[7] = true;
            MusicSound.playSound(2);
          }
          else {
            CGame.mainMenuTouch[7] = false;
          }
        }
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(11, 18)))
          {
            CGame.mainMenuTouch[8] = true;
            MusicSound.playSound(2);
          }
          else {
            CGame.mainMenuTouch[8] = false;
          }
        }
      }
      else if (CGame.is_show_set_info)
      {
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)))
          {
            CGame.mainMenuTouch[4] = true;
            MusicSound.playSound(2);
          }
          else {
            CGame.mainMenuTouch[4] = false;
          }
        }
        // Settings toggles (10,7) and (10,8) only click here. Their flags, 5 and 6, store the
        // music and sound settings and are flipped by the release handler, so the press must not
        // write them.
        if ((CGame.mainMenuTouch != null) && 
          (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 7)))) {
          MusicSound.playSound(2);
        }

        if ((CGame.mainMenuTouch != null) && 
          (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 8)))) {
          MusicSound.playSound(2);
        }
      }
      else
      {
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 3))) {
            CGame.mainMenuTouch[0] = true;
            MusicSound.playSound(2);
          } else {
            CGame.mainMenuTouch[0] = false;
          }
        }
        Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 12));
        // The two round buttons use fixed rectangles rather than UI blocks: x 380 for
        // moreMenuTouch and x 42 for rateMenuTouch, both at y 255 and 50 by 50. The release
        // handler tests the same rectangles.
        short[] touchRect = { 380, 255, 50, 50 };
        if (Tools.isPointInRect_XYWH(x, y, touchRect)) {
          CGame.moreMenuTouch = true;
          MusicSound.playSound(2);
        } else {
          CGame.moreMenuTouch = false;
        }
        touchRect = new short[] { 42, 255, 50, 50 };
        if (Tools.isPointInRect_XYWH(x, y, touchRect)) {
          CGame.rateMenuTouch = true;
          MusicSound.playSound(2);
        } else {
          CGame.rateMenuTouch = false;
        }
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 1))) {
            CGame.mainMenuTouch[1] = true;
            MusicSound.playSound(2);
          } else {
            CGame.mainMenuTouch[1] = false;
          }
        }
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 2))) {
            CGame.mainMenuTouch[2] = true;
            MusicSound.playSound(2);
          } else {
            CGame.mainMenuTouch[2] = false;
          }
        }
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 4))) {
            CGame.mainMenuTouch[3] = true;
            MusicSound.playSound(2);
          } else {
            CGame.mainMenuTouch[3] = false;
          }
        }
      }
      break;
    // State 4: pauseMenu mirrors whether the press lies on pause block (5,8). The release clears
    // it and may open pause state 39.
    case 4:
      if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(5, 8))) {
        pauseMenu = true;
      } else {
        pauseMenu = false;
      }
      break;
    // Shop state 10. Button 0 lights only at teacheIndex -1 or 7, and buttons 1 and 3 only at -1;
    // inside a locked button's block the flag keeps its old value. The buy flag for block (0,33)
    // lights whenever it is touched and plays no sound, and block (0,34) plays sound 4 instead of
    // 2.
    case 10:
      if (shopMenu != null)
      {
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(0, 2)))
        {
          if ((teacheIndex == 7) || (teacheIndex == -1))
          {
            MusicSound.playSound(2);
            shopMenu[0] = true;
          }
        }
        else
          shopMenu[0] = false;
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(0, 3)))
        {
          if (teacheIndex == -1)
          {
            MusicSound.playSound(2);
            shopMenu[1] = true;
          }
        }
        else
          shopMenu[1] = false;
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(0, 33)))
          shopMenu[2] = true;
        else
          shopMenu[2] = false;
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(0, 34)))
        {
          if (teacheIndex == -1)
          {
            shopMenu[3] = true;
            MusicSound.playSound(4);
          }
        }
        else
          shopMenu[3] = false;
      }
      break;
    // Pass state 6: four flags for blocks (3,2), (3,3), (3,4) and (3,19), in passMenuTouch order,
    // each clicking on a hit.
    case 6:
      if (passMenuTouch != null)
      {
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(3, 2))) {
          passMenuTouch[0] = true;
          MusicSound.playSound(2);
        } else {
          passMenuTouch[0] = false;
        }
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(3, 3))) {
          passMenuTouch[1] = true;
          MusicSound.playSound(2);
        } else {
          passMenuTouch[1] = false;
        }
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(3, 4)))
        {
          passMenuTouch[2] = true;
          MusicSound.playSound(2);
        } else {
          passMenuTouch[2] = false;
        }
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(3, 19)))
        {
          passMenuTouch[3] = true;
          MusicSound.playSound(2);
        } else {
          passMenuTouch[3] = false;
        }
      }break;
    // Pause state 39: an open about, help or settings overlay takes the touch and returns, so the
    // pause buttons under it do not light. Otherwise each of the five blocks (2,2) to (2,6) sets
    // its own pauseMenuIsTouch entry.
    case 39:
      if (CGame.is_show_about_info)
      {
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)))
          {
            CGame.mainMenuTouch[4] = true;
            MusicSound.playSound(2);
          }
          else {
            CGame.mainMenuTouch[4] = false;
          }
        }
        return;
      }
      if (CGame.is_show_help_info)
      {
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)))
          {
            CGame.mainMenuTouch[4] = true;
            MusicSound.playSound(2);
          }
          else {
            CGame.mainMenuTouch[4] = false;
          }
        }
        return;
      }if (CGame.is_show_set_info)
      {
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)))
          {
            CGame.mainMenuTouch[4] = true;
            MusicSound.playSound(2);
          }
          else {
            CGame.mainMenuTouch[4] = false;
          }
        }
        if ((CGame.mainMenuTouch != null) && 
          (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 7)))) {
          MusicSound.playSound(2);
        }

        if ((CGame.mainMenuTouch != null) && 
          (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 8)))) {
          MusicSound.playSound(2);
        }
        return;
      }if (pauseMenuIsTouch != null)
        for (int i = 0; i < 5; i++)
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(2, i + 2)))
          {
            pauseMenuIsTouch[i] = true;
            MusicSound.playSound(2);
          }
          else {
            pauseMenuIsTouch[i] = false;
          }
      break;
    }
  }

	/**
	 * Pointer release handler for the same states as doMenuPoint. It clears the pressed flags and
	 * runs the action of the button under the point. On the pass screen (6) most actions are
	 * two-phase through CGame.fengRen1Dis. The first release records the point and starts the
	 * closing slide, and show_game_Pass later replays the release to perform the action. In pause
	 * (39), the release sets the slide code that show_gameMenu_Pause finishes.
	 */
	public static void doMenuPointRelease(int x, int y) {
		switch(CGame.gameState)
		{
		case 6:
			// Pass-screen input is ignored entirely while CGame.isKo is set.
			if( passMenuTouch != null && !CGame.isKo )
			{
				passMenuTouch[0] = false;
				passMenuTouch[1] = false;
				passMenuTouch[2] = false;
				passMenuTouch[3] = false;
				// the mode follows the level range
				if(CGame.curLevelID < 40)
				{
					// For example, curLevelID 12 gives modeIndex 0, 40 gives 1 and 41 gives 2.
					modeIndex = 0;
				}
				else if(CGame.curLevelID == 40)
				{
					modeIndex = 1;
				}
				else
				{
					modeIndex = 2;
				}
				// Button (3,2). fengRen1Dis 1 means the panel has settled: the first release
				// stores the point and sets 2, so show_game_Pass slides the panel out and then
				// replays this release. 0 means the panel is still dropping in, so the touch is
				// ignored. On the replay the value is 2, and the game moves to state 2.
				if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(3, 2)))
				{
					if(CGame.fengRen1Dis == 1)
					{
						pointx = x;
						pointy = y;
						CGame.fengRen1Dis = 2;
						break;
					}
					if(CGame.fengRen1Dis == 0) break;
					CGame.setState((byte)2);
				}
				// Button (3,19) has two meanings. On levels 40 and up after is_over 0, it sets
				// mainMenuID 1 and leads to state 30. Otherwise it sets mainMenuID 103, and on the
				// confirming phase leads to state 32 with mainMenuID 112.
				if(CGame.curLevelID >= 40 && CGame.is_over == 0)
				{
					if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(3, 19)))
					{
						CGame.mainMenuID = 1;
						if(CGame.fengRen1Dis == 1)
						{
							pointx = x;
							pointy = y;
							CGame.fengRen1Dis = 2;
							break;
						}
						if(CGame.fengRen1Dis == 0) break;
						CGame.setState((byte)30);
					}
				}
				else if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(3, 19)))
				{
					CGame.mainMenuID = 103;
					if(CGame.fengRen1Dis == 1)
					{
						pointx = x;
						pointy = y;
						CGame.fengRen1Dis = 2;
						break;
					}
					if(CGame.fengRen1Dis == 0) break;
					// Below xiaolevelIndex 18 a story dialog is prepared first. Its index is
					// xiaolevelIndex * 3 + 1 after is_over 0 and xiaolevelIndex * 3 + 2 otherwise,
					// so xiaolevelIndex 4 gives 13 or 14. The guide image also starts from
					// xinrenDis -220.
					if(CGame.xiaolevelIndex < 18)
					{
						CGame.mainMenuID = 112;
						CGame.isXinrenHuang = 300;
						CGame.addSpeed = 0;
						CGame.xinrenDis = -220;
						CGame.nameCall();
						if(CGame.is_over == 0)
						{
							CGame.xinDialogIndex00 = CGame.xiaolevelIndex * 3 + 1;
						}
						else
						{
							CGame.xinDialogIndex00 = CGame.xiaolevelIndex * 3 + 2;
						}
						CGame.initScriptDialog();
					}
					// mainMenuID is set to 112 whether or not the dialog was prepared, so the next
					// screen opens on its slide-in.
					CGame.mainMenuID = 112;
					CGame.setState((byte)32);
				}
				// Button (3,3), restart. It is live after is_over 1 or 2, or on levels 40 and up.
				// Each path refills property[4] from property[5] and property[61] from
				// property[78], clears flags 128 and 256, resets the state, and reloads through
				// state 16 with new_level and the hero's baseInfo[8] and [9] as the start point.
				// Mode 0 also resets the enemies, while modes 1 and 2 reset CGame.curDaoju.
				if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(3, 3))
						&& (CGame.is_over == 1 || CGame.is_over == 2 || CGame.curLevelID >= 40))
				{
					if(CGame.fengRen1Dis == 1)
					{
						pointx = x;
						pointy = y;
						CGame.fengRen1Dis = 2;
						break;
					}
					if(CGame.fengRen1Dis == 0) break;
					if(modeIndex == 0)
					{
						if(CGame.curLevelID < 40)
						{
							CGame.new_level = CGame.curLevelID;
							CGame.new_x = CGame.curHero.baseInfo[8];
							CGame.new_y = CGame.curHero.baseInfo[9];
							CGame.curHero.property[4] = CGame.curHero.property[5];
							CGame.curHero.property[61] = CGame.curHero.property[78];
							CGame.curHero.clearFlag(128);
							CGame.curHero.clearFlag(256);
							CGame.curHero.setState((short)0);
							CGame.new_dir = 0;
							// Walks actorEnemyTeam from its last entry (pActorEnemyTeam - 1) down
							// to 0, skipping null objList slots, and gives each enemy the same
							// health, flag and state reset as the hero.
							int pActorEnemyTeam = CGame.pActorEnemyTeam;
							while(--pActorEnemyTeam >= 0)
							{
								XObject object = CGame.objList[CGame.actorEnemyTeam[pActorEnemyTeam]];
								if(object != null)
								{
									object.property[4] = object.property[5];
									object.clearFlag(128);
									object.clearFlag(256);
									object.setState((short)0);
								}
							}
							CGame.setState((byte)16);
						}
					}
					else if(modeIndex == 2)
					{
						if(CGame.curLevelID < 40)
						{
							CGame.new_level = 0;
							CGame.new_x = CGame.curHero.baseInfo[8];
							CGame.new_y = CGame.curHero.baseInfo[9];
							CGame.curHero.property[4] = CGame.curHero.property[5];
							CGame.curHero.property[61] = CGame.curHero.property[78];
							CGame.curHero.clearFlag(128);
							CGame.curHero.clearFlag(256);
							CGame.curHero.setState((short)0);
							CGame.new_dir = 0;
							int pActorEnemyTeam = CGame.pActorEnemyTeam;
							while(--pActorEnemyTeam >= 0)
							{
								XObject object = CGame.objList[CGame.actorEnemyTeam[pActorEnemyTeam]];
								if(object != null)
								{
									object.property[4] = object.property[5];
									object.clearFlag(128);
									object.clearFlag(256);
									object.setState((short)0);
								}
							}
							CGame.setState((byte)16);
						}
						else
						{
							CGame.new_level = CGame.curLevelID;
							CGame.new_x = CGame.curHero.baseInfo[8];
							CGame.new_y = CGame.curHero.baseInfo[9];
							CGame.curHero.property[4] = CGame.curHero.property[5];
							CGame.curHero.property[61] = CGame.curHero.property[78];
							CGame.curHero.clearFlag(128);
							CGame.curHero.clearFlag(256);
							CGame.curHero.setState((short)0);
							CGame.new_dir = 0;
							CGame.curDaoju.property[4] = CGame.curDaoju.property[5];
							CGame.curDaoju.clearFlag(128);
							CGame.curDaoju.clearFlag(256);
							CGame.curDaoju.setState((short)0);
							// XDaoju.daojuID 3 gets extra setup after the reset: baseInfo[6]
							// becomes 25, setMove is called, and property[4] and property[5] are
							// both set to 1.
							if(XDaoju.daojuID == 3)
							{
								CGame.curDaoju.baseInfo[6] = 25;
								CGame.curDaoju.setMove();
								CGame.curDaoju.property[5] = CGame.curDaoju.property[4] = 1;
							}
							CGame.setState((byte)16);
						}
					}
					else if(modeIndex == 1)
					{
						CGame.new_level = CGame.curLevelID;
						CGame.new_x = CGame.curHero.baseInfo[8];
						CGame.new_y = CGame.curHero.baseInfo[9];
						CGame.curHero.property[4] = CGame.curHero.property[5];
						CGame.curHero.property[61] = CGame.curHero.property[78];
						CGame.curHero.clearFlag(128);
						CGame.curHero.clearFlag(256);
						CGame.curHero.setState((short)0);
						CGame.new_dir = 0;
						CGame.curDaoju.property[4] = CGame.curDaoju.property[5];
						CGame.curDaoju.clearFlag(128);
						CGame.curDaoju.clearFlag(256);
						CGame.curDaoju.setState((short)0);
						if(XDaoju.daojuID == 3)
						{
							CGame.curDaoju.baseInfo[6] = 25;
							CGame.curDaoju.setMove();
							CGame.curDaoju.property[5] = CGame.curDaoju.property[4] = 1;
						}
						CGame.setState((byte)16);
					}
				}
				// Button (3,4), next level. It works only after is_over 0 and below level 39, and
				// it loads curLevelID + 1 through state 16, so level 38 leads to 39 and level 39
				// offers no next step here.
				if(CGame.is_over == 0 && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(3, 4))
						&& CGame.curLevelID < 39 && CGame.is_over == 0)
				{
					if(CGame.fengRen1Dis == 1)
					{
						pointx = x;
						pointy = y;
						CGame.fengRen1Dis = 2;
						break;
					}
					// Any value other than 0 and 1 is the replayed release from show_game_Pass,
					// which performs the load.
					if(CGame.fengRen1Dis != 0)
					{
						CGame.new_level = CGame.curLevelID + 1;
						CGame.new_x = CGame.curHero.baseInfo[8];
						CGame.new_y = CGame.curHero.baseInfo[9];
						CGame.new_dir = 0;
						CGame.setState((byte)16);
					}
				}
			}
			break;
		// Shop release: clears the four pressed flags, then turns a touch on buy block (0,33) into
		// key bits 0x5000 and a touch on block (0,34) into 0x2000. doEquipShop reads these as
		// 20480 and 8192 on its next run. Buying is offered only for rows not yet owned, and the
		// second action only for owned rows while teacheIndex is -1.
		case 10:
			if( shopMenu != null )
			{
				shopMenu[0] = false; 
				shopMenu[1] = false; 
				shopMenu[2] = false; 
				shopMenu[3] = false; 
			
				// Script step 53 and an empty list take no shop action; the early breaks also keep
				// curList.index() away from an empty list.
				if(CGame.xinIndex == 53) break;
				if(curList.size() <= 0) break;
				switch(CGame.shopID)
				{
					// Tab 0 checks ownership at skillIsBuy[index + 10], and unlike tabs 1 and 2 it
					// has no script-step gate before the tutorial ends.
					case 0:
						{
							
							if(XHero.skillIsBuy[GameUI.curList.index() + 10] == false)
							{
								if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(0, 33)) )
								{
									Key.m_fastCurrentKey |= 0x5000;
								}
							}
							if(XHero.skillIsBuy[GameUI.curList.index() + 10] == true
								&& teacheIndex == -1 )
							{
								if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(0, 34)) )
								{
									Key.m_fastCurrentKey |= 0x2000;
								}
							}
						}
						break;
					case 1:
						if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(0, 33)) 
								&& XHero.weaponIsBuy[GameUI.curList.index()] == false)
						{
							// Before the tutorial is over, the weapon buy block works only at
							// script step 47 and moves it to 48; drawEquipShop then turns 48 into
							// the switch to tab 2. At any other step the break leaves without
							// injecting the buy bits.
							if(CGame.teacheIsOver == false  )
							{
								if( CGame.xinIndex != 47) break;
								CGame.xinIndex = 48;
							}
								
							Key.m_fastCurrentKey |= 0x5000;
						}
						// For an owned row at teacheIndex -1, block (0,34) injects 0x2000.
						// doEquipShop then puts the row on, or takes it off if it is the equipped
						// one.
						if(XHero.weaponIsBuy[GameUI.curList.index()] == true 
							&& teacheIndex == -1)
						{
							if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(0, 34)) )
							{
								Key.m_fastCurrentKey |= 0x2000;
							}
						}
						break;
					case 2:

						if(XHero.loricaeIsBuy[GameUI.curList.index()] == false)
						{
							if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(0, 33)) )
							{
								// Same gate for tab 2 at script step 50, which moves to 51;
								// drawEquipShop then moves the script on to tab 3.
								if(CGame.teacheIsOver == false  ) 
								{
									if( CGame.xinIndex != 50 ) break;
									CGame.xinIndex = 51;
								}
									
								Key.m_fastCurrentKey |= 0x5000;
							}
						}
						if(XHero.loricaeIsBuy[GameUI.curList.index()] == true
							&& teacheIndex == -1)
						{
							if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(0, 34)) )
							{
								Key.m_fastCurrentKey |= 0x2000;
							}
						}
						break;
					case 3:
						if(XHero.goodsIsBuy[GameUI.curList.index()] == false)
						{
							if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(0, 33)) )
							{
								Key.m_fastCurrentKey |= 0x5000;
							}
						}
						if(XHero.goodsIsBuy[GameUI.curList.index()] == true
							&& teacheIndex == -1)
						{
							if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(0, 34)) )
							{
								Key.m_fastCurrentKey |= 0x2000;
							}
						}
						break;
					}
			}
			break;
		// The main-menu release is ignored while both fengshangDis and fengdiDis are nonzero.
		// Flags 0 to 4 are then cleared, but 5 and 6 are kept because they hold the music and
		// sound settings.
		case 2:
			
			if( CGame.fengshangDis != 0 && CGame.fengdiDis != 0 ) break;
			for(int i=0; i< 7;i++)
			{
				if( i == 6 || i == 5 )
					continue;
				CGame.mainMenuTouch[i] = false;
			}
			
			if( CGame.is_show_about_info )
			{
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)) )
				{
					CGame.is_show_about_info = false;
				}
				break;
			}
			
			if( CGame.is_show_help_info )
			{
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)) )
				{
					CGame.is_show_help_info = false;
				}
				// Help pages turn with two fixed rectangles, left at x 32 and right at x 375.
				// helpIndex is clamped to 0..8, so a press on the left at 0 stays at 0.
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, new short[] {32, 132, 50, 92}) )
				{
					CGame.helpIndex--;
					if( CGame.helpIndex < 0 )
					{
						CGame.helpIndex = 0;
					}
				}
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, new short[] {375, 125, 60, 92}) )
				{
					CGame.helpIndex++;
					if( CGame.helpIndex > 8 )
					{
						CGame.helpIndex = 8;
					}
				}
				break;
			}
			
			if( CGame.is_show_set_info )
			{
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)) )
				{
					CGame.is_show_set_info = false;
				}
				// The music toggle stores "off" as true in mainMenuTouch[5]: true clears isMusicOn
				// and pauses the sound, and false sets it and restarts MusicSound.curMusic.
				// mainMenuTouch[6] works the same way for isSoundOn, without touching playback.
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 7)) )
				{
					CGame.mainMenuTouch[5] = !CGame.mainMenuTouch[5];
					if( CGame.mainMenuTouch[5] )
					{
						MusicSound.isMusicOn = false;
						MusicSound.pauseSound();
					}
					else
					{
						MusicSound.isMusicOn = true;
						MusicSound.playSound(MusicSound.curMusic);
					}
				}
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 8)) )
				{
					CGame.mainMenuTouch[6] = !CGame.mainMenuTouch[6];
					if( CGame.mainMenuTouch[6] )
					{
						MusicSound.isSoundOn = false;
					}
					else
					{
						MusicSound.isSoundOn = true;

					}
				}
				break;
			}
			// Main buttons: (10,3) sets CGame.MainMenuExit, (10,1) opens help with the first page
			// text from dConfig (STR_HELPE when isEnglisth is set), (10,2) opens settings, and
			// (10,4) opens the about text through initHelp.
			if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 3)) )
			{
				CGame.MainMenuExit = true;
			}
			if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 1)) )
			{
				CGame.is_show_help_info = true;
				if(dConfig.isEnglisth)
					CGame.initHelp(dConfig.STR_HELPE[0]);
				else 
					CGame.initHelp(dConfig.STR_HELP[0]);
			}
			if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 2)) )
			{
				CGame.is_show_set_info = true;
			}
			if( Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 12)) )
			{
			}
			if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 4)) )
			{
				CGame.is_show_about_info = true;
				if(dConfig.isEnglisth)
					CGame.initHelp(" Gamev1.0.0 ");
				else 
					CGame.initHelp(" 游戏v1.0.0 ");
			}
			// Both round buttons clear their highlight on any release; only a release inside the
			// rectangle calls the MIDlet action.
			if(Tools.isPointInRect_XYWH(x, y, new short[] {380,255, 50, 50}))
			{  
				CGame.moreMenuTouch = false;
				MIDlet.moreGame();
			}
			else 
			{
				CGame.moreMenuTouch = false;
			}
			if(Tools.isPointInRect_XYWH(x, y, new short[] {42,255, 50, 50}))
			{  
				CGame.rateMenuTouch = false;
				MIDlet.gameDetail();
			}
			else 
			{
				CGame.rateMenuTouch = false;
			}
			break;
		// Releasing on (5,8) opens pause state 39, but only after the tutorial and while
		// curHero.baseInfo[3] is not 5.
		case 4:
			pauseMenu = false;
			if(CGame.teacheIsOver 
					&& Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(5, 8)) && CGame.curHero.baseInfo[3] != 5 )
			{  
				CGame.setState((byte)39);
			}
			break;
		// Pause input waits until the panel has finished sliding in, with fengRen0Dis back at 0.
		// The overlays are then handled as on the main menu, and each returns before the pause
		// buttons are tested.
		case 39:
			if(CGame.fengRen0Dis != 0)break;
			if(CGame.is_show_about_info)
			{
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)) )
				{
					CGame.is_show_about_info = false;
				}
				break;
			}
			
			if( CGame.is_show_help_info )
			{
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)) )
				{
					CGame.is_show_help_info = false;
				}
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, new short[] {32, 132, 50, 92}) )
				{
					CGame.helpIndex--;
					if( CGame.helpIndex < 0 )
					{
						CGame.helpIndex = 0;
					}
				}
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, new short[] {375, 125, 60, 92}) )
				{
					CGame.helpIndex++;
					if( CGame.helpIndex > 8 )
					{
						CGame.helpIndex = 8;
					}
				}
				break;
			}
			
			if( CGame.is_show_set_info )
			{
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)) )
				{
					CGame.is_show_set_info = false;
				}
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 7)) )
				{
					CGame.mainMenuTouch[5] = !CGame.mainMenuTouch[5];
					if( CGame.mainMenuTouch[5] )
					{
						MusicSound.isMusicOn = false;
						MusicSound.pauseSound();
					}
					else
					{
						MusicSound.isMusicOn = true;
						MusicSound.playSound(MusicSound.curMusic);
					}
				}
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 8)) )
				{
					CGame.mainMenuTouch[6] = !CGame.mainMenuTouch[6];
					if( CGame.mainMenuTouch[6] )
					{
						MusicSound.isSoundOn = false;
					}
					else
					{
						MusicSound.isSoundOn = true;

					}
				}
				break;
			}
			
			// Pause buttons: 0 sets fengRen1Dis 1 (slide out, then state 4), 3 sets 2 (state 2),
			// and 4 sets 3 (state 32, with mainMenuID 112); show_gameMenu_Pause performs the move.
			// Button 1 opens the settings overlay and loads the version text, and button 2 opens
			// help. The loop clears every flag as it passes, hit or not.
			if( pauseMenuIsTouch != null )
			{
				for( int i = 0; i < 5; )
				{
					if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(2, i + 2)) )
					{
						switch(i)
						{
						case 0:
							CGame.fengRen1Dis = 1;
							break;
						case 1:
							CGame.is_show_set_info = true;
							if(dConfig.isEnglisth)
								CGame.initHelp(" Gamev1.0.0 ");
							else 
								CGame.initHelp(" 游戏v1.0.0 ");
							break;
						case 2:
							CGame.is_show_help_info = true;
							if(dConfig.isEnglisth)
								CGame.initHelp(dConfig.STR_HELPE[0]);
							else 
								CGame.initHelp(dConfig.STR_HELP[0]);
							break;
						case 3:
							CGame.fengRen1Dis = 2;
							break;
						case 4:
							if(teacheIndex == -1)
							{
								CGame.mainMenuID = 112;
								CGame.fengRen1Dis = 3; 
							}
							else
							{
								// Quitting from pause while teacheIndex is not -1 clears every
								// owned flag in the four XHero tables and goes straight to state
								// 2, without the slide.
								for(int k = 0; k < XHero.skillIsBuy.length; k++)
								{
									XHero.skillIsBuy[k] = false;
								}
								for(int k = 0; k < XHero.weaponIsBuy.length; k++)
								{
									XHero.weaponIsBuy[k] = false;
								}
								for(int k = 0; k < XHero.loricaeIsBuy.length; k++)
								{
									XHero.loricaeIsBuy[k] = false;
								}
								for(int k = 0; k < XHero.goodsIsBuy.length; k++)
								{
									XHero.goodsIsBuy[k] = false;
								}
								
								CGame.setState((byte)2);
							}
							break;
						}
					}
					pauseMenuIsTouch[i] = false;
					i++;
				}
			}
			break;

	}
				
		}

	/**
	 * Routes a pointer press by the top frame to the VS, mode, shop, hero-equip or pause handler.
	 * Of these, only the shop handler, doPointShop, has a body.
	 */
	public static void doPointAction(int x,int y)
	{
		switch(getCurrentFrame())
		{
		case 15:
		{
			doPointVS(x,y);
		}
		break;
		case 16:
		{
			doPointMode(x,y);
		}
		break;
		case 12:
		{
			doPointShop(x,y);
		}
		break;
		case 5:
		{
			doEquip(x,y);
		}
		break;
		case 9:
		{
			doPointPause(x,y);
		}
		break;
		default:
			break;
		}
	}

	/**
	 * Routes drags: shop drags go to doPointMoveEquip and mode drags to doPointMoveMode; other
	 * frames ignore them.
	 */
	public static void doPointMoveAction(int x,int y)
	{
		switch(getCurrentFrame())
		{
		case 12:
		{
			doPointMoveEquip(x,y);
		}
		break;
		case 16:
		{
			doPointMoveMode(x,y);
		}
		break;
		default:
			break;
		}
	}

	/**
	 * Routes releases: the shop goes to doChargeEquip and the mode frame to the empty
	 * doPointReleaseMode.
	 */
	public static void doPointRelaseAction(int x,int y)
	{
		switch(getCurrentFrame())
		{
		case 12:
		{
			doChargeEquip(x,y);
		}
		break;
		case 16:
		{
			doPointReleaseMode(x,y);
		}
		break;
		default:
			break;
		}
	}

	/**
	 * Turns a vertical drag inside the list rectangle (x 9, y 45, 200 by 300) into key bits. A
	 * move of more than 10 pixels down sets bit 2 and more than 10 up sets bit 1. It reads
	 * CGame.curentX and curenty rather than its parameters. It acts only after the tutorial, at
	 * teacheIndex -1 and when no money message is pending.
	 */
	public static void doPointMoveEquip(int cx,int cy)
	{
		if(CGame.teacheIsOver)
		{
			if(jinbibuzuTime>0)
			{
				jinbibuzuTime --;
				if(jinbibuzuTime<=0)
					jinbibuzuTime = 0;
			}
			else
			{
				//****快速指针****
				if(teacheIndex == -1)
				{
					// dragging down or up inside the list area raises a fast key press
					if(CGame.curenty-CGame.beginy>10)
					{
						// beginy moves to the current point after each step, so a longer drag
						// yields one bit per further 10 pixels; from beginy 100, curenty 115 sets
						// bit 2 and makes 115 the new start.
						if(Tools.isPointInRect_XYWH(CGame.curentX, CGame.curenty, new short[]{9,45,200,300}))
						{
							Key.m_fastCurrentKey |= 2;
							CGame.beginy = CGame.curenty;
						}
					}
					else 
					if(CGame.curenty-CGame.beginy<-10)
					{
						if(Tools.isPointInRect_XYWH(CGame.curentX, CGame.curenty, new short[]{9,45,200,300}))
						{
							Key.m_fastCurrentKey |= 1;
							CGame.beginy = CGame.curenty;
						}
					}
				}
			}
		}
	}

	public static void doPointMode(int x,int y)
	{
	}

	public static void doPointReleaseMode(int x,int y)
	{
	}

	public static void doPointVS(int x,int y)
	{
	}

	public static void doPointPause(int x,int y)
	{
	}

	public static void doPointOver(int x,int y)
	{
	}

	public static void doPointPass(int x,int y)
	{
	}

	public static void do_load()
	{
		
	}

	public static void doPointShowEquip(int x,int y)
	{
	}

	/**
	 * Press on the shop frame is passed only to MenuItem.pointPressed for the shop button. Tab,
	 * row and buy highlights come from doMenuPoint.
	 */
	public static void doPointShop(int x,int y)
	{
		MenuItem.pointPressed(shopMenuxin, x, y);
	}

	public static void doPointMoveMode(int x,int y)
	{
		if(Tools.isPointInRect(x, y, 0, 75, 480, 265))
		{
		}
	}

	public static void doZuoyou()
	{
		 
	}

	/**
	 * Grows moveVSDis by 25 per logic frame and stops at 210, so from 0 it takes 9 frames: the
	 * eighth reaches 200 and the ninth's 225 is clamped.
	 */
	private static final void do_gameMenu_VS()
	{
		moveVSDis+= 25;
		if(moveVSDis>210)
			moveVSDis = 210;
	}

	private static final void do_gameMenu_Mode()
	{
	}

	private static final void do_gameMenu_Passr()
	{
		
	}

	private static final void do_gameMenu_Over()
	{
	}

	private static final void do_startMainMenu()
	{
	}

	private static final void doSystemHeroEquip()
	{
	}

	private static final void do_gameMenu_system()
	{
	}

	private static final void do_startMainMenu_help()
	{
	}

	private static final void do_startMainMenu_about()
	{
	}

	private static final void do_gameMenu_property()
	{
		doZuoyou();
	}

	/**
	 * Runs the shop's animation state machine on CGame.mainMenuID, then paints the shop and its
	 * tutorial layers. 111 and 112 slide the panels in, 113 to 115 bounce weizhiDis[5], 200 and
	 * 800 slide everything out (800 then hands over to state 31), and 500 brings weizhiDis[0] back
	 * and reopens at 112. The order of drawing matters: tutorial fills and highlighted blocks come
	 * after the normal panels, and the money message comes last.
	 */
	public static void drawEquipShop(Graphics g) {
		// 111 is a one-frame entry step that only switches to 112, so the slide starts on the next
		// frame.
		if (CGame.mainMenuID == 111) {
			CGame.mainMenuID = 112;
		} else if (CGame.mainMenuID == 112) {

			// addSpeed grows by 2 before weizhiDis[1] and [2] move, and by 8 more before the rest,
			// so within a frame the later offsets move faster. Starting from 0, frame one moves
			// [1] and [2] by 2 and the others by 10; frame two moves them by 12 and 20.
			CGame.addSpeed = CGame.addSpeed + 2;
			CGame.weizhiDis[1] = CGame.weizhiDis[1] + CGame.addSpeed;
			CGame.weizhiDis[2] = CGame.weizhiDis[2] - CGame.addSpeed;
			CGame.addSpeed = CGame.addSpeed + 8;
			CGame.weizhiDis[3] = CGame.weizhiDis[3] + CGame.addSpeed;
			CGame.weizhiDis[4] = CGame.weizhiDis[4] - CGame.addSpeed;

			CGame.weizhiDis[5] = CGame.weizhiDis[5] - CGame.addSpeed;

			CGame.xinrenDis = CGame.xinrenDis - CGame.addSpeed;

			if (CGame.xinrenDis <= 0) {
				CGame.xinrenDis = 0;
			}
			CGame.weizhiDis[7] = CGame.weizhiDis[7] - CGame.addSpeed;
			if (CGame.weizhiDis[7] <= 0) {
				CGame.weizhiDis[7] = 0;
			}

			// Outside the tutorial the guide image and its dialog are pinned at xinrenDis 240 and
			// weizhiDis[7] 150 on every frame of this step.
			if (CGame.teacheIsOver) {
				CGame.xinrenDis = 240;
				CGame.weizhiDis[7] = 150;
			}

			// The clamps stop the four panels at 0, so the following test is true only once all
			// four have arrived. Then addSpeed resets and the bounce of weizhiDis[5] starts at
			// 113.
			if (CGame.weizhiDis[1] >= 0) {
				CGame.weizhiDis[1] = 0;
			}
			if (CGame.weizhiDis[2] <= 0) {
				CGame.weizhiDis[2] = 0;
			}
			if (CGame.weizhiDis[3] >= 0) {
				CGame.weizhiDis[3] = 0;
			}
			if (CGame.weizhiDis[4] <= 0) {
				CGame.weizhiDis[4] = 0;
			}
			if (CGame.weizhiDis[1] >= 0 && CGame.weizhiDis[2] <= 0
					&& CGame.weizhiDis[3] >= 0 && CGame.weizhiDis[4] <= 0) {
				CGame.addSpeed = 0;
				CGame.mainMenuID = 113;

			}
		} else if (CGame.mainMenuID == 113) {
			// Bounce of weizhiDis[5]. 113 pushes it by steps growing by 10 until it reaches +6,
			// 114 pulls it back by steps growing by 4 to -4, and 115 settles it at 0 by steps
			// growing by 1, after which 116 leaves it still.
			CGame.addSpeed = CGame.addSpeed + 10;
			CGame.weizhiDis[5] = CGame.weizhiDis[5] + CGame.addSpeed;
			if (CGame.weizhiDis[5] >= 6) {
				CGame.mainMenuID = 114;
				CGame.weizhiDis[5] = 6;
				CGame.addSpeed = 0;
			}
		} else if (CGame.mainMenuID == 114) {
			CGame.addSpeed = CGame.addSpeed + 4;
			CGame.weizhiDis[5] = CGame.weizhiDis[5] - CGame.addSpeed;
			if (CGame.weizhiDis[5] <= -4) {
				CGame.mainMenuID = 115;
				CGame.weizhiDis[5] = -4;
				CGame.addSpeed = 0;
			}
		} else if (CGame.mainMenuID == 115) {
			CGame.addSpeed++;
			CGame.weizhiDis[5] = CGame.weizhiDis[5] + CGame.addSpeed;
			if (CGame.weizhiDis[5] >= 0) {
				CGame.mainMenuID = 116;
				CGame.weizhiDis[5] = 0;
				CGame.addSpeed = 0;
			}
		}

		else if (CGame.mainMenuID == 200) {
			// 200 slides every panel out by steps growing by 12 per frame and moves to 300 once
			// weizhiDis[1] is at -100 or less and weizhiDis[3] at -150 or less. From mainMenuID
			// 300 onward the ditu0 image is also drawn.
			CGame.addSpeed += 12;
			CGame.xinrenDis += CGame.addSpeed;
			CGame.weizhiDis[7] += CGame.addSpeed;
			CGame.weizhiDis[1] -= CGame.addSpeed;
			CGame.weizhiDis[2] += CGame.addSpeed;
			CGame.weizhiDis[3] -= CGame.addSpeed;
			CGame.weizhiDis[4] += CGame.addSpeed;
			CGame.weizhiDis[5] -= CGame.addSpeed;

			if (CGame.weizhiDis[1] <= -100 && CGame.weizhiDis[3] <= -150) {
				CGame.mainMenuID = 300;
			}
		} else if (CGame.mainMenuID == 500) {
			// 500 drops weizhiDis[0] back to 0 in steps growing by 10, then reopens the shop at
			// 112.
			CGame.addSpeed += 10;
			CGame.weizhiDis[0] += CGame.addSpeed;
			if (CGame.weizhiDis[0] >= 0) {
				CGame.weizhiDis[0] = 0;
				CGame.mainMenuID = 112;
			}

		} else if(CGame.mainMenuID == 800){
			CGame.addSpeed += 18;
			CGame.xinrenDis += CGame.addSpeed;
			CGame.weizhiDis[7] += CGame.addSpeed;
			CGame.weizhiDis[1] -= CGame.addSpeed;
			CGame.weizhiDis[2] += CGame.addSpeed;
			CGame.weizhiDis[3] -= CGame.addSpeed;
			CGame.weizhiDis[4] += CGame.addSpeed;
			CGame.weizhiDis[5] -= CGame.addSpeed;

			// 800 slides out by steps growing by 18 until weizhiDis[3] reaches -400. From 0 that
			// takes 7 frames (18 + 36 + ... + 126 = 504), after which the game moves to state 31
			// and the method returns without drawing.
			if (CGame.weizhiDis[1] <= -100 && CGame.weizhiDis[3] <= -400) {
				CGame.mainMenuID = 800;
				CGame.setState((byte) 31);
				return;
			}
		}
		// The background heroName[0] follows weizhiDis[0]. The same 0x66000000 fill is painted in
		// both branches, and only from mainMenuID 300 is ditu0 drawn 320 pixels below the
		// background first.
		g.drawImage(CGame.heroName[0], 0, CGame.weizhiDis[0] + 0,
				Graphics.TOP | Graphics.LEFT);
		if(CGame.mainMenuID >= 300){
			g.drawImage(CGame.ditu0, 0, CGame.weizhiDis[0] + 320,
					Graphics.TOP | Graphics.LEFT);
			Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x66000000);
		}else{
			Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x66000000);
		}
		
		// Panel images: chaituImg[0] and the tab headers move vertically with weizhiDis[1],
		// chaituImg[1] and the buy button with weizhiDis[2], chaituImg[2], the list rows and the
		// money with weizhiDis[3], and chaituImg[3], [4] and the detail panel horizontally with
		// weizhiDis[4].
		g.drawImage(CGame.chaituImg[1], 0, CGame.weizhiDis[2] + 288,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(CGame.chaituImg[0], 0, CGame.weizhiDis[1],
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(CGame.chaituImg[2], CGame.weizhiDis[3] + 10, 240,
				Graphics.TOP | Graphics.LEFT);

		g.drawImage(CGame.chaituImg[3], CGame.weizhiDis[4] + 155, 75,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(CGame.chaituImg[4], CGame.weizhiDis[4] + 150, 168,
				Graphics.TOP | Graphics.LEFT);

		g.drawImage(CGame.chaituImg[5], 5, CGame.weizhiDis[5] + 10,
				Graphics.TOP | Graphics.LEFT);
		// The four extra images appear on tabs other than 0, and their x follows weizhiDis[4].
		if (CGame.shopID != 0) {
			g.drawImage(CGame.chaituImg[6],
					CGame.weizhiDis[4] + 115, 208, Graphics.TOP | Graphics.LEFT);
			g.drawImage(CGame.chaituImg[7],
					CGame.weizhiDis[4] + 115, 233, Graphics.TOP | Graphics.LEFT);
			g.drawImage(CGame.chaituImg[8],
					CGame.weizhiDis[4] + 280, 208, Graphics.TOP | Graphics.LEFT);
			g.drawImage(CGame.chaituImg[9],
					CGame.weizhiDis[4] + 280, 233, Graphics.TOP | Graphics.LEFT);

		}

		// The money total is drawn with the digit images in CGame.hImgNuber1, beside the list
		// panel, and follows weizhiDis[3].
		Tools.drawImageNumber(g, CGame.hImgNuber1, "" + CGame.moneys,
				new short[] { (short) (CGame.weizhiDis[3] + 38), 298, 100, 100 });
		byte shopID = CGame.shopID;
		// Equipped items show as half-size icons in blocks (0,10), (0,13) and (0,16). Image
		// indexes come from the item data id held in curList0, minus 8 for the locical slot and
		// minus 21 for the goodID slot, matching the offsets initEquipShop adds when re-equipping.
		if (wepean[CGame.heroIndex] != -1) {
			tempBlock = UIdata.getBlock(0, 10);
			tempBlock[0] += CGame.weizhiDis[3];
			UIdata.drawUIIndex(g, CGame.createScaleImage(CGame.wepenImg[curList0.elementAt(0).getDataID()], .5f), tempBlock, 0);
		}
		if (locical[CGame.heroIndex] != -1) {
			tempBlock = UIdata.getBlock(0, 13);
			tempBlock[0] += CGame.weizhiDis[3];
			UIdata.drawUIIndex(g,CGame.createScaleImage(CGame.lorigeImg[curList0.elementAt(1).getDataID()-8],.5f), tempBlock, 0);
		}
		if (goodID[CGame.heroIndex] != -1) {
			tempBlock = UIdata.getBlock(0, 16);
			tempBlock[0] += CGame.weizhiDis[3];
			UIdata.drawUIIndex(g,CGame.createScaleImage(CGame.posionImg[curList0.elementAt(2).getDataID()-21],.5f), tempBlock, 0);
		}
		
		int i;
		// Each tab draws its visible rows, showRow of them from startIndex. The row under the
		// cursor gets frame 1 of block (0,4) and the detail panel; other rows get frame 0 and a
		// smaller icon. Tab 0 uses skillImg unscaled, while tabs 1 to 3 scale their row icons to
		// 0.8 each frame.
		switch (CGame.shopID) {
		case 0:
			if (curList.size() > 0) {
				for (i = 0; i < curList.showRow(); i++) {
					if (i == curList.cursorIndex()) {
						// Row i uses block (0, i + 4), the same blocks (0,4) to (0,6) that
						// doChargeEquip tests for rows 0 to 2.
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIAni(g, 0, 4, tempBlock, 1);
						tempBlock = UIdata.getBlock(0, i + 4);

						tempBlock[0] += CGame.weizhiDis[3];

						// Tab 0 row icons come from skillImg starting at index 10, matching the
						// offset of skillIsBuy. The large detail picture uses the index 12 further
						// on (+ 22).
						UIdata.drawUIIndex(g, CGame.skillImg[curList.startIndex() + i + 10],tempBlock, i);
						tempBlock = UIdata.getBlock(0, 42);
						tempBlock[0] += CGame.weizhiDis[4];

						// Animation 42 is indexed by list position, startIndex + i, so its frame
						// follows the highlighted row's place in the list.
						UIdata.drawUIAni(g, 0, 42, tempBlock, curList.startIndex() + i);
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.skillImg[curList.startIndex() + i + 10],tempBlock, i);
						tempBlock = UIdata.getBlock(0, 15);
						tempBlock[0] += CGame.weizhiDis[4];
						UIdata.drawUIIndex(g, CGame.skillImg[curList.startIndex() + i + 10+12],tempBlock, i);

						// The price of the highlighted item is drawn in block (0,40) with the same
						// digit images as the money.
						tempBlock = UIdata.getBlock(0, 40);
						tempBlock[0] += CGame.weizhiDis[4];
						Tools.drawImageNumber(g, CGame.hImgNuber1, ""+curList.curItem().getPrice(), tempBlock);
						// The buy button (0,33) appears only while the highlighted row is not
						// owned, and it is lit by shopMenu[2]. An owned row instead gets buyImg
						// 120 pixels right of and 15 below block (0,15).
						if (!XHero.skillIsBuy[curList.index()+10]) {
							
							tempBlock = UIdata.getBlock(0, 33);
							tempBlock[1] += CGame.weizhiDis[2];
							UIdata.drawUIAni(g, 0, 33, tempBlock,shopMenu[2]?1:0);
							
							
						}
						if (XHero.skillIsBuy[curList.startIndex() + i+10]) {
							tempBlock = UIdata.getBlock(0, 15);
							tempBlock[0] += 120;
							tempBlock[1] += 15;
							tempBlock[0] += CGame.weizhiDis[4];
							UIdata.drawUIIndex(g, CGame.buyImg, tempBlock, 0);
						}
					} else {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIAni(g, 0, 4, tempBlock, 0);
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.skillImg[curList.startIndex() + i + 10],tempBlock, i);

					}
				}
				// The description in block (0,29) goes through UITools.drawHScrollString.
				// curItem() is read without a null check, so a non-empty list must have a current
				// item here.
				tempBlock = UIdata.getBlock(0, 29);
				tempBlock[0] += CGame.weizhiDis[4];
				Rect rect = new Rect(tempBlock[0], tempBlock[1], tempBlock[2],tempBlock[3]);
				UITools.drawHScrollString(g, curList.curItem().getDescParticular(),rect, 0xffffff, 0, 1);


				// Scroll thumb: block (0,38) is moved down by index * 130 / size, so row 5 of 10
				// puts it 65 pixels down. The track, animation 37, sits 60 pixels below the
				// block's own y.
				tempBlock = UIdata.getBlock(0, 38);
				tempBlock[0] += CGame.weizhiDis[3];
				tempBlock[1] += 60;
				UIdata.drawUIAni(g, 0, 37, tempBlock, 0);
				tempBlock = UIdata.getBlock(0, 38);
				tempBlock[1] = (short) ((short) (curList.index() * 130 / curList
						.size()) + tempBlock[1]);
				tempBlock[0] += CGame.weizhiDis[3];
				UIdata.drawUIAni(g, 0, 38, tempBlock, 0);

			}
			break;
		case 1: //武器
			if (curList.size() > 0) {
				for (i = 0; i < curList.showRow(); i++) {
					if (i == curList.cursorIndex()) {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIAni(g, 0, 4, tempBlock, 1);
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.createScaleImage(CGame.wepenImg[curList.startIndex() + i], .8f), tempBlock,i);
						tempBlock = UIdata.getBlock(0, 15);
						tempBlock[0] += CGame.weizhiDis[4];
						UIdata.drawUIIndex(g, CGame.wepenImg[curList.startIndex() +i], tempBlock, i);

						tempBlock = UIdata.getBlock(0, 40);
						tempBlock[0] += CGame.weizhiDis[4];
						Tools.drawImageNumber(g, CGame.hImgNuber1, ""+curList.curItem().getPrice(), tempBlock);
						if (!XHero.weaponIsBuy[curList.index()]) {
							tempBlock = UIdata.getBlock(0, 33);
							tempBlock[1] += CGame.weizhiDis[2];
							UIdata.drawUIAni(g, 0, 33, tempBlock, shopMenu[2]?1:0);
						} else {
						// On the weapon tab an owned row draws block (0,33) with animation 43 when
						// it is this hero's equipped weapon and animation 34 otherwise, both lit
						// by shopMenu[3]. The same rule holds for locical and goodID on tabs 2 and
						// 3.
						if (  wepean[CGame.heroIndex] == curList.index()) {
							tempBlock = UIdata.getBlock(0, 33);
							tempBlock[1] += CGame.weizhiDis[2];
							UIdata.drawUIAni(g, 0, 43, tempBlock, shopMenu[3]?1:0);
						}
						else{
							tempBlock = UIdata.getBlock(0, 33);
							tempBlock[1] += CGame.weizhiDis[2];
							UIdata.drawUIAni(g, 0, 34, tempBlock, shopMenu[3]?1:0);
						}
						}
						if (XHero.weaponIsBuy[curList.startIndex() + i]) {
							tempBlock = UIdata.getBlock(0, 15);
							tempBlock[0] += 120;
							tempBlock[1] += 15;
							tempBlock[0] += CGame.weizhiDis[4];
							UIdata.drawUIIndex(g, CGame.buyImg, tempBlock, 0);

						}

					} else {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIAni(g, 0, 4, tempBlock, 0);
						tempBlock = UIdata.getBlock(0, i + 4);

						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.createScaleImage(CGame.wepenImg[curList.startIndex() + i], .8f),tempBlock, i);

					}
				}
			
				tempBlock = UIdata.getBlock(0, 29);
				tempBlock[0] += CGame.weizhiDis[4];
				Rect rect = new Rect(tempBlock[0], tempBlock[1], tempBlock[2],
						tempBlock[3]);
				UITools.drawHScrollString(g, curList.curItem()
						.getDescParticular(),rect, 0xffffff, 0, 1);

				tempBlock = UIdata.getBlock(0, 38);
				tempBlock[0] += CGame.weizhiDis[3];
				tempBlock[1] += 60;
				UIdata.drawUIAni(g, 0, 37, tempBlock, 0);
				// The weapon tab scales the thumb by 140 instead of 130, so row 5 of 10 moves it
				// 70 pixels down.
				tempBlock = UIdata.getBlock(0, 38);
				tempBlock[1] = (short) ((short) (curList.index() * 140 / curList
						.size()) + tempBlock[1]);
				tempBlock[0] += CGame.weizhiDis[3];
				UIdata.drawUIAni(g, 0, 38, tempBlock, 0);
				String tempString = null;
				int tempNum = -1;
				// Stat rows: blocks (0,24) to (0,27) show weaponDifference entries 5, 6, 2 and 0.
				// A positive value gets a plus sign, a negative one keeps its minus, and zero
				// prints +0, so 3 shows +3 and -2 shows -2.
				for (i = 24; i <= 27; i++) {
					tempBlock = UIdata.getBlock(0, i);
					tempBlock[0] += CGame.weizhiDis[4];
					tempNum = -1;
					tempString = null;
					switch (i) {
					case 24:
						tempString = "";
						tempNum = 5;
						break;
					case 25:
						tempString = "";
						tempNum = 6;
						break;
					case 26:
						tempString = "";
						tempNum = 2;
						break;
					case 27:
						tempString = "";
						tempNum = 0;
						break;
					}
					if (tempNum != -1) 
					{
						UIdata.drawImageNumber(g, weaponDifference[tempNum] > 0 ? tempString
								+ "+" + weaponDifference[tempNum] : weaponDifference[tempNum] < 0 ? tempString + (weaponDifference[tempNum]) : "+0", tempBlock,2);
					}
				}
			}
			break;
		// Tab 2 repeats the weapon layout with lorigeImg, loricaeIsBuy and locical.
		case 2:
			if (curList.size() > 0) {
				for (i = 0; i < curList.showRow(); i++) {
					if (i == curList.cursorIndex()) {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIAni(g, 0, 4, tempBlock, 1);
						tempBlock = UIdata.getBlock(0, i + 4);

						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.createScaleImage(CGame.lorigeImg[curList.startIndex() + i],.8f), tempBlock,i);
						tempBlock = UIdata.getBlock(0, 15);
						tempBlock[0] += CGame.weizhiDis[4];
						UIdata.drawUIIndex(g, CGame.lorigeImg[curList.startIndex()+ i], tempBlock, i);

						tempBlock = UIdata.getBlock(0, 40);
						tempBlock[0] += CGame.weizhiDis[4];
						Tools.drawImageNumber(g, CGame.hImgNuber1,""+ curList.curItem().getPrice(), tempBlock);
						if (!XHero.loricaeIsBuy[curList.index()]) {

						
							tempBlock = UIdata.getBlock(0, 33);
							tempBlock[1] += CGame.weizhiDis[2];
							UIdata.drawUIAni(g, 0, 33, tempBlock,shopMenu[2]?1:0);

						} else {
							if (locical[CGame.heroIndex] == curList.index()) {
								tempBlock = UIdata.getBlock(0, 33);
								tempBlock[1] += CGame.weizhiDis[2];
								UIdata.drawUIAni(g, 0, 43, tempBlock,shopMenu[3]?1:0);
							}
							else{
								tempBlock = UIdata.getBlock(0, 33);
								tempBlock[1] += CGame.weizhiDis[2];
								UIdata.drawUIAni(g, 0, 34, tempBlock,shopMenu[3]?1:0);
							}
						}
						if (XHero.loricaeIsBuy[curList.startIndex() + i]) {
							tempBlock = UIdata.getBlock(0, 15);
							tempBlock[0] += 120;
							tempBlock[1] += 15;
							tempBlock[0] += CGame.weizhiDis[4];
							UIdata.drawUIIndex(g, CGame.buyImg, tempBlock, 0);
						}
					} else {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIAni(g, 0, 4, tempBlock, 0);
						tempBlock = UIdata.getBlock(0, i + 4);

						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.createScaleImage(CGame.lorigeImg[curList.startIndex() + i],.8f), tempBlock,i);

					}
				}
				tempBlock = UIdata.getBlock(0, 29);
				tempBlock[0] += CGame.weizhiDis[4];
				Rect rect = new Rect(tempBlock[0], tempBlock[1], tempBlock[2],tempBlock[3]);
				UITools.drawHScrollString(g, curList.curItem().getDescParticular(), rect, 0xffffff, 0, 1);



				tempBlock = UIdata.getBlock(0, 38);
				tempBlock[0] += CGame.weizhiDis[3];
				tempBlock[1] += 60;
				UIdata.drawUIAni(g, 0, 37, tempBlock, 0);
				tempBlock = UIdata.getBlock(0, 38);
				tempBlock[1] = (short) ((short) (curList.index() * 130 / curList.size()) + tempBlock[1]);
				tempBlock[0] += CGame.weizhiDis[3];
				UIdata.drawUIAni(g, 0, 38, tempBlock, 0);
				String tempString = null;
				int tempNum = -1;
				for (i = 24; i <= 27; i++) {
					tempBlock = UIdata.getBlock(0, i);
					tempBlock[0] += CGame.weizhiDis[4];
					tempNum = -1;
					tempString = null;
					switch (i) {
					case 24:
						tempString = "";
						tempNum = 5;
						break;
					case 25:
						tempString = "";
						tempNum = 6;
						break;
					case 26:
						tempString = "";
						tempNum = 2;
						break;
					case 27:
						tempString = "";
						tempNum = 0;
						break;
					}
					if (tempNum != -1) {
						UIdata.drawImageNumber(g, weaponDifference[tempNum] > 0 ? tempString
								+ "+" + weaponDifference[tempNum] : weaponDifference[tempNum] < 0 ? tempString + (weaponDifference[tempNum]): "+0", tempBlock,2);
					}
				}
			}
			break;
		// Tab 3 uses posionImg, goodsIsBuy and goodID in the same layout.
		case 3:
			if (curList.size() > 0) {

				for (i = 0; i < curList.showRow(); i++) {
					if (i == curList.cursorIndex()) {

						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];

						UIdata.drawUIAni(g, 0, 4, tempBlock, 1);
						tempBlock = UIdata.getBlock(0, i + 4);

						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.createScaleImage(CGame.posionImg[curList.startIndex() + i],.8f), tempBlock,i);
						tempBlock = UIdata.getBlock(0, 15);
						tempBlock[0] += CGame.weizhiDis[4];
						// The tab-3 detail picture is drawn with index 0, where the other tabs
						// pass the row number.
						UIdata.drawUIIndex(g, CGame.posionImg[curList.startIndex() + i], tempBlock, 0);

						tempBlock = UIdata.getBlock(0, 40);
						tempBlock[0] += CGame.weizhiDis[4];
						Tools.drawImageNumber(g, CGame.hImgNuber1,""+ curList.curItem().getPrice(), tempBlock);

						if (!XHero.goodsIsBuy[curList.index()]) {

							tempBlock = UIdata.getBlock(0, 33);
							tempBlock[1] += CGame.weizhiDis[2];
							UIdata.drawUIAni(g, 0, 33, tempBlock,shopMenu[2]?1:0);

						} 
						else{
							if (  goodID[CGame.heroIndex] == curList.index()) {
							tempBlock = UIdata.getBlock(0, 33);
							tempBlock[1] += CGame.weizhiDis[2];
							UIdata.drawUIAni(g, 0, 43, tempBlock,shopMenu[3]?1:0);
							}else{
								tempBlock = UIdata.getBlock(0, 33);
								tempBlock[1] += CGame.weizhiDis[2];
								UIdata.drawUIAni(g, 0, 34, tempBlock,shopMenu[3]?1:0);
							}
						}
						if (XHero.goodsIsBuy[curList.startIndex() + i]) {
							tempBlock = UIdata.getBlock(0, 15);
							tempBlock[0] += 120;
							tempBlock[1] += 15;
							tempBlock[0] += CGame.weizhiDis[4];
							UIdata.drawUIIndex(g, CGame.buyImg, tempBlock, 0);
						}
					} else {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIAni(g, 0, 4, tempBlock, 0);
						tempBlock = UIdata.getBlock(0, i + 4);

						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.createScaleImage(CGame.posionImg[curList.startIndex() + i],.8f), tempBlock,i);

					}
				}
				tempBlock = UIdata.getBlock(0, 29);
				tempBlock[0] += CGame.weizhiDis[4];
				Rect rect = new Rect(tempBlock[0], tempBlock[1], tempBlock[2],tempBlock[3]);
				UITools.drawHScrollString(g, curList.curItem().getDescParticular(), rect, 0xffffff, 0, 1);


				tempBlock = UIdata.getBlock(0, 38);
				tempBlock[0] += CGame.weizhiDis[3];
				tempBlock[1] += 60;
				UIdata.drawUIAni(g, 0, 37, tempBlock, 0);
				tempBlock = UIdata.getBlock(0, 38);
				tempBlock[1] = (short) ((short) (curList.index() * 130 / curList.size()) + tempBlock[1]);
				tempBlock[0] += CGame.weizhiDis[3];
				UIdata.drawUIAni(g, 0, 38, tempBlock, 0);
				

				String tempString = null;
				int tempNum = -1;
				for (i = 24; i <= 27; i++) {
					tempBlock = UIdata.getBlock(0, i);
					tempBlock[0] += CGame.weizhiDis[4];
					tempNum = -1;
					tempString = null;
					switch (i) {
					case 24:
						tempString = "";
						tempNum = 5;
						break;
					case 25:
						tempString = "";
						tempNum = 6;
						break;
					case 26:
						tempString = "";
						tempNum = 2;
						break;
					case 27:
						tempString = "";
						tempNum = 0;
						break;
					}
					if (tempNum != -1) {
						UIdata.drawImageNumber(g, weaponDifference[tempNum] > 0 ? tempString
								+ "+" + weaponDifference[tempNum] : weaponDifference[tempNum] < 0 ? tempString + (weaponDifference[tempNum]): "+0", tempBlock,2);
					}
				}
			}
			break;
		}
		//金币图标
		g.drawImage(CGame.jinbiImg, CGame.weizhiDis[4] + 320, 106,  Graphics.BOTTOM | Graphics.HCENTER);
		g.drawImage(CGame.jinbiImg, CGame.weizhiDis[3] + 20, 315,  Graphics.BOTTOM | Graphics.HCENTER);
		
		// The shop button is repositioned on each frame to follow weizhiDis[2] before it is
		// painted, so it moves with chaituImg[1].
		shopMenuxin[0].setPosition(420, CGame.weizhiDis[2]+292);
		MenuItem.paint(g, shopMenuxin);
		
		// Tab headers (0,19) to (0,22) follow weizhiDis[1]; the active tab draws frame 1 and the
		// others frame 0.
		switch (CGame.shopID) {
		case 0:
			tempBlock = UIdata.getBlock(0, 19);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 19, tempBlock, 1);
			tempBlock = UIdata.getBlock(0, 20);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 20, tempBlock, 0);
			tempBlock = UIdata.getBlock(0, 21);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 21, tempBlock, 0);
			tempBlock = UIdata.getBlock(0, 22);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 22, tempBlock, 0);
			break;
		case 1:
			tempBlock = UIdata.getBlock(0, 19);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 19, tempBlock, 0);
			tempBlock = UIdata.getBlock(0, 20);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 20, tempBlock, 1);
			tempBlock = UIdata.getBlock(0, 21);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 21, tempBlock, 0);
			tempBlock = UIdata.getBlock(0, 22);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 22, tempBlock, 0);
			break;
		case 2:
			tempBlock = UIdata.getBlock(0, 19);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 19, tempBlock, 0);
			tempBlock = UIdata.getBlock(0, 20);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 20, tempBlock, 0);
			tempBlock = UIdata.getBlock(0, 21);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 21, tempBlock, 1);
			tempBlock = UIdata.getBlock(0, 22);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 22, tempBlock, 0);
			break;
		case 3:
			tempBlock = UIdata.getBlock(0, 19);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 19, tempBlock, 0);
			tempBlock = UIdata.getBlock(0, 20);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 20, tempBlock, 0);
			tempBlock = UIdata.getBlock(0, 21);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 21, tempBlock, 0);
			tempBlock = UIdata.getBlock(0, 22);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 22, tempBlock, 1);
			break;
		}
		// Scripted tutorial layer: before the tutorial ends a fill covers the shop, then the
		// blocks of the current script step are redrawn on top of it. Step 45 shows tab (0,19), 46
		// and 47 tab (0,20), 49 and 50 tab (0,21), and 52 onward tab (0,22). Steps 47 and 50 also
		// show the first row with the first weapon or lorige image and the buy button.
		if (CGame.teacheIsOver == false) {
			Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x66000000, true);
		}
		if (CGame.xinIndex >= 52) {
			UIdata.drawBlock(g, 0, 22, 0);
		}

		if (CGame.xinIndex == 45) {
			tempBlock = UIdata.getBlock(0, 19);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 19, tempBlock, 1);
		}
		if (CGame.xinIndex == 46) {
			UIdata.drawBlock(g, 0, 20, 0);
		}

		if (CGame.xinIndex == 47) {
			UIdata.drawBlock(g, 0, 20, 0);
			UIdata.drawBlock(g, 0, 4, 1);
			UIdata.drawBlock(g, 0, 33,shopMenu[2]?1:0);
			tempBlock = UIdata.getBlock(0, 4);
			UIdata.drawUIIndex(g, CGame.wepenImg[0], tempBlock, 0);
		}

		if (CGame.xinIndex == 49) {
			UIdata.drawBlock(g, 0, 21, 0);
		}
		if (CGame.xinIndex == 50) {
			UIdata.drawBlock(g, 0, 21, 0);
			UIdata.drawBlock(g, 0, 4, 1);
			UIdata.drawBlock(g, 0, 33,shopMenu[2]?1:0);
			tempBlock = UIdata.getBlock(0, 4);
			UIdata.drawUIIndex(g, CGame.lorigeImg[0], tempBlock, 0);
		}
		
		// From script step 40 onward, the guide image follows xinrenDis (x offset from 340) and
		// its dialog box follows weizhiDis[7] (y offset from 215).
		if (CGame.xinIndex >= 40) {
			g.drawImage(CGame.xinMeinvImg, CGame.xinrenDis + 340, 70,
					Graphics.TOP | Graphics.LEFT);
			g.drawImage(CGame.xinDialogKuang, 30,
					CGame.weizhiDis[7] + 215, Graphics.TOP | Graphics.LEFT);
		}

		// Steps 48 and 51 are set by the release handler after a tutorial purchase. Here they
		// advance to 49 and 52, switch to tab 2 or 3, reload list 9, set isXinrenHuang to 12 and
		// move the dialog on. duihaoOK must be false for this to run and is set to true here, so
		// later frames do not repeat it.
		if (CGame.xinIndex == 48 && !CGame.duihaoOK) {
			CGame.isXinrenHuang = 12;
			CGame.duihaoOK = true;
			CGame.xinIndex = 49;
			CGame.shopID = 2;
			curList.setCurrent(9, true);
			CGame.doScriptDialogPoiont(0, 0);
		}
		if (CGame.xinIndex == 51 && !CGame.duihaoOK) {
			CGame.isXinrenHuang = 12;
			CGame.duihaoOK = true;
			CGame.xinIndex = 52;
			CGame.shopID = 3;
			curList.setCurrent(9, true);
			CGame.doScriptDialogPoiont(0, 0);
		}

		// Step 53 paints the shop button again above the fill, with a pointing hand at (410, 275)
		// that switches between two images every 5 frames, as shouIndex rises by one on every
		// fifth shouTimeFrame.
		if (CGame.xinIndex == 53) {
			MenuItem.paint(g, shopMenuxin);
			CGame.shouTimeFrame++;
			if (CGame.shouTimeFrame % 5 == 0) {
				CGame.shouIndex++;
			}
			if (CGame.shouIndex % 2 == 0) {
				g.drawImage(CGame.xinteacheShou0, 410, 275,
						Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(CGame.xinteachShou1, 410, 275,
						Graphics.TOP | Graphics.LEFT);
			}

		
		}

		// isXinrenHuang 10 raises weizhiDis[7] and xinrenDis by steps growing by 30; weizhiDis[7]
		// is capped at 120, and xinrenDis reaching 280 ends the move with value 11. From 0 that
		// takes 4 frames (30 + 60 + 90 + 120). Value 12 lowers both toward 0 and ends at -1. In
		// both cases the dialog blocks follow weizhiDis[7] at +265 and +220.
		if (CGame.isXinrenHuang == 10) {
			CGame.addSpeed = CGame.addSpeed + 30;
			CGame.weizhiDis[7] += CGame.addSpeed;
			CGame.xinrenDis += CGame.addSpeed;
			if (CGame.weizhiDis[7] > 120) {
				CGame.weizhiDis[7] = 120;
			}
			CGame.dialogBlock[1] = (short) (CGame.weizhiDis[7] + 265);
			CGame.roledialogBlock[1] = (short) (CGame.weizhiDis[7] + 220);
			if (CGame.xinrenDis >= 280) {
				CGame.xinrenDis = 280;
				CGame.isXinrenHuang = 11;
				CGame.addSpeed = 0;
			}
		} 
		
		else if (CGame.isXinrenHuang == 12) {
			CGame.addSpeed = CGame.addSpeed + 30;
			CGame.weizhiDis[7] = CGame.weizhiDis[7] - CGame.addSpeed;
			CGame.xinrenDis = CGame.xinrenDis - CGame.addSpeed;
			
			if (CGame.weizhiDis[7] <= 0) {
				CGame.weizhiDis[7] = 0;
			
			}
			CGame.dialogBlock[1] = (short) (CGame.weizhiDis[7] + 265);
			CGame.roledialogBlock[1] = (short)(CGame.weizhiDis[7] + 220);
			if (CGame.xinrenDis  <= 0) {
				CGame.xinrenDis = 0;
				CGame.isXinrenHuang = -1;
				CGame.addSpeed = 0;
			}
		}
		else {
			if(!CGame.teacheIsOver){
				CGame.dialogBlock[1] = (short) (CGame.weizhiDis[7] + 265);
				CGame.roledialogBlock[1] = (short) (CGame.weizhiDis[7] + 220);
			}
		}
		// After the tutorial the dialog blocks are placed at y 485 and 440 on every frame,
		// overriding the values set above.
		if (CGame.teacheIsOver) {
			CGame.dialogBlock[1] = 485;
			CGame.roledialogBlock[1] = 440;
		}

		// Steps 50 and 47 animate the same two-image hand at (330, 275) with the shared
		// shouTimeFrame counter.
		if (CGame.xinIndex == 50) {
			CGame.shouTimeFrame++;
			if (CGame.shouTimeFrame % 5 == 0) {
				CGame.shouIndex++;
			}
			if (CGame.shouIndex % 2 == 0) {
				g.drawImage(CGame.xinteacheShou0, 330, 275,
						Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(CGame.xinteachShou1, 330, 275,
						Graphics.TOP | Graphics.LEFT);
			}

		}

		if (CGame.xinIndex == 47) {
			CGame.shouTimeFrame++;
			if (CGame.shouTimeFrame % 5 == 0) {
				CGame.shouIndex++;
			}
			if (CGame.shouIndex % 2 == 0) {
				g.drawImage(CGame.xinteacheShou0, 330, 275,
						Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(CGame.xinteachShou1, 330, 275,
						Graphics.TOP | Graphics.LEFT);
			}

		}
		// During teacheIndex steps a 0x99000000 fill covers everything, then each step redraws its
		// target. Steps 0, 2, 4 and 6 show the first row of tabs 0 to 3 with the buy button and an
		// arrow at (225, 140); steps 1, 3 and 5 show the next tab header with an arrow at x 90,
		// 140 or 195; step 7 shows block (0,2) with a downward arrow at (390, 255).
		if (teacheIndex != -1) {
			Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x99000000);
		}
		if (teacheIndex == 0) {
			UIdata.drawBlock(g, 0, 33, shopMenu[2]?1:0);
			UIdata.drawBlock(g, 0, 4, 1);
			tempBlock = UIdata.getBlock(0, 4);
			UIdata.drawUIIndex(g, CGame.skillImg[curList.startIndex() + 10], tempBlock, 0);
			tempBlock = UIdata.getBlock(0, 4);
			
			g.drawImage(CGame.jiantouUpImg, 225, 140,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 225, 170,
					Graphics.HCENTER | Graphics.VCENTER);
		} else if (teacheIndex == 1) {
			UIdata.drawBlock(g, 0, 20, 0);
			g.drawImage(CGame.jiantouUpImg, 90, 60,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 90, 90,
					Graphics.HCENTER | Graphics.VCENTER);
		}
		else if (teacheIndex == 2) {
			UIdata.drawBlock(g, 0, 4, 1);
			UIdata.drawBlock(g, 0, 33, shopMenu[2]?1:0);
			tempBlock = UIdata.getBlock(0, 4);
			UIdata.drawUIIndex(g, CGame.wepenImg[0], tempBlock, 0);
			g.drawImage(CGame.jiantouUpImg, 225, 140,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 225, 170,
					Graphics.HCENTER | Graphics.VCENTER);
		}  else if (teacheIndex == 3) {
			UIdata.drawBlock(g, 0, 21, 0);
			g.drawImage(CGame.jiantouUpImg, 140, 60,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 140, 90,
					Graphics.HCENTER | Graphics.VCENTER);
		}else if (teacheIndex == 4) {
			UIdata.drawBlock(g, 0, 4, 1);
			UIdata.drawBlock(g, 0, 33, shopMenu[2]?1:0);
			tempBlock = UIdata.getBlock(0, 4);
			UIdata.drawUIIndex(g, CGame.lorigeImg[0], tempBlock, 0);
			g.drawImage(CGame.jiantouUpImg, 225, 140,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 225, 170,
					Graphics.HCENTER | Graphics.VCENTER);
		}   else if (teacheIndex == 5) {
			UIdata.drawBlock(g, 0, 22, 0);
			g.drawImage(CGame.jiantouUpImg, 195, 60,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 195, 90,
					Graphics.HCENTER | Graphics.VCENTER);
		}else if (teacheIndex == 6) {
			UIdata.drawBlock(g, 0, 4, 1);
			UIdata.drawBlock(g, 0, 33,shopMenu[2]?1:0);
			tempBlock = UIdata.getBlock(0, 4);
			UIdata.drawUIIndex(g, CGame.posionImg[0], tempBlock, 0);
			g.drawImage(CGame.jiantouUpImg, 225, 140,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 225, 170,
					Graphics.HCENTER | Graphics.VCENTER);
		} else if(teacheIndex == 7){
			UIdata.drawBlock(g, 0, 2, shopMenu[0]?1:0);
			g.drawImage(CGame.jiantouDownImg, 390, 255,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 390, 225,
					Graphics.HCENTER | Graphics.VCENTER);
		}
		// Painted last, so the not-enough-money image sits above the tutorial fills.
		if (jinbibuzuTime > 0) {
			g.drawImage(CGame.jinbibuzu, 240, 120,
					Graphics.HCENTER | Graphics.VCENTER);
		}
	}

    /**
     * Runs cleanup for a frame that stops being the top. Most handlers set their pressed-flag
     * array to null, so the input handlers skip that screen until its init recreates the array;
     * ids without a case do nothing.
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

    /**
     * Sets the shop flags to null and passes shopMenuxin to MenuItem.Release. initEquipShop
     * creates the flags again and rebuilds the button from f01 and f02.
     */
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
     * Pops the top frame: the new top becomes curFrame and the one under it preFrame, or -1 at the
     * bottom. Unlike setCurrent, it runs no exit or init handler. With stack [9, 12] and fmPointer
     * 1, a pop leaves curFrame 9 and preFrame -1; popping the last frame leaves curFrame -1, and
     * extra pops keep fmPointer at -1.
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

    /**
     * Opens the shop on tab 0. It clears the money timer, plays sound 16, loads list 9, creates or
     * clears the four pressed flags, re-equips the items this hero has recorded, resets curList0,
     * and builds the shop button. The ids passed to putOnEquip are the list row for weapons, row +
     * 8 for locical and row + 21 for goodID.
     */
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
        if (shopMenu == null) {
            shopMenu = new boolean[4];
        } else {
            shopMenu[0] = false;
            shopMenu[1] = false;
            shopMenu[2] = false;
            shopMenu[3] = false;
        }
        // baseInfo[6] is set to row + 14 only when putOnEquip accepts the weapon, so row 2 gives
        // 16.
        if (wepean[CGame.heroIndex] != -1 && CGame.curHero.putOnEquip(wepean[CGame.heroIndex])) {
            CGame.curHero.baseInfo[6] = (short) (((short) wepean[CGame.heroIndex]) + 14);
        }
        // The tab-2 and tab-3 items are re-equipped without checking the result of putOnEquip.
        if (locical[CGame.heroIndex] != -1) {
            CGame.curHero.putOnEquip(locical[CGame.heroIndex] + 8);
        }
        if (goodID[CGame.heroIndex] != -1) {
            CGame.curHero.putOnEquip(goodID[CGame.heroIndex] + 21);
        }
        curList0.setCurrent(0, true);
        // Tutorial step 0 opens with the list's startIndex field set to 3 and the cursor on the
        // first visible row.
        if (teacheIndex == 0) {
            curList.startIndex = 3;
            curList.setCursorIndex(0);
        }
        // The button's normal and touched areas take their sizes from the width and height of f01
        // and f02.
        Image normalImg = Tools.loadImage("f01");
        Image touchImg = Tools.loadImage("f02");
        shopMenuxin[0] = MenuItem.initWithImg(normalImg, 0, 0, normalImg.getWidth(), normalImg.getHeight(), touchImg, 0, 0, touchImg.getWidth(), touchImg.getHeight());
        shopMenuxin[0].setPosition(420, 292);
    }

    /**
     * Runs setup for the frame that becomes the top; setCurrent calls it after exitFrame. Ids
     * without a case, such as 5 and 14, run nothing.
     */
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

    /**
     * Zeroes the current weaponDifference array in place, so the drawn stat deltas read +0.
     */
    private static void initWeapDifference() {
        for (int i = 0; i < weaponDifference.length; i++) {
            weaponDifference[i] = 0;
        }
    }

    private static final void init_gameMenu_Mode() {}

    /**
     * Creates the two defeat-screen flags, or clears them if they remain from an earlier visit.
     */
    private static final void init_gameMenu_Over() {
        if (overMenuTouch == null) {
            overMenuTouch = new boolean[2];
        } else {
            overMenuTouch[0] = false;
            overMenuTouch[1] = false;
        }
    }

    /**
     * Scores a finished fight and pays out when the result frame opens. It switches to music 10,
     * grades attack, defence and skill use from 0 to 4, turns the grades and the result into money
     * from CGame.quanZhuMoney, updates story progress, unlocks and skill points, and saves to the
     * record store. It also resets the result screen's slide and reveal state, so show_game_Pass
     * starts from the top.
     */
    private static final void init_gameMenu_Pass() {
        MusicSound.stopSound(MusicSound.curMusic);
        Tools.getRandomIntInRegion(0, 2);
        MusicSound.playSound(MusicSound.loadMusic(MusicSound.MUSIC_NAME[10]), -1);
        pointx = 0;
        pointy = 0;
        // Level 0 sets the reward base to 100 before the bonuses are computed from it.
        if (CGame.curLevelID == 0) {
            CGame.quanZhuMoney = 100;
        }
        // Levels 40 and up count wins after is_over 0 in xunlianCount, indexed from 0, so level 42
        // uses index 2.
        if (CGame.curLevelID >= 40 && CGame.is_over == 0) {
            CGame.xunlianCount[CGame.curLevelID - 40]++;
        }
        // fengRen1Dis 0 and fengRen0Dis -320 start the panel above its place, so show_game_Pass
        // first drops it in, and releases are ignored until it lands and sets fengRen1Dis to 1.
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
        // heroAttackNum is raised to 1 when it is 0, so the percentage has a nonzero divisor. Over
        // 95 percent gives grade 4, over 90 grade 3, over 80 grade 2 and over 60 grade 1. Example:
        // emenyHurtNum 46 and heroAttackNum 50 give 92, grade 3.
        if (heroAttackNum == 0) {
            heroAttackNum = 1;
        }
        int hitPercent = (emenyHurtNum * 100) / heroAttackNum;
        if (hitPercent > 95) {
            attackFen = 4;
            // Grade 4 on level 40 after is_over 0 also adds a skill point for the hero; defence
            // does the same on level 41 and skill use on level 42.
            if (CGame.curLevelID == 40 && CGame.is_over == 0) {
                CGame.skillPoint[CGame.heroIndex]++;
            }
        } else if (hitPercent > 90) {
            attackFen = 3;
        } else if (hitPercent > 80) {
            attackFen = 2;
        } else if (hitPercent > 60) {
            attackFen = 1;
        } else {
            attackFen = 0;
        }
        if (enmeyAttakNum == 0) {
            enmeyAttakNum = 1;
        }
        // Defence grade from the health left: property[4] * 100 / property[5]. Over 90 gives 4,
        // over 80 gives 3, over 50 gives 2 and over 30 gives 1. Example: 45 of 60 gives 75, grade
        // 2. property[5] must not be 0.
        int hpPercent = (CGame.curHero.property[4] * 100) / CGame.curHero.property[5];
        if (hpPercent > 90) {
            fangyuFen = 4;
            if (CGame.curLevelID == 41 && CGame.is_over == 0) {
                CGame.skillPoint[CGame.heroIndex]++;
            }
        } else if (hpPercent > 80) {
            fangyuFen = 3;
        } else if (hpPercent > 50) {
            fangyuFen = 2;
        } else if (hpPercent > 30) {
            fangyuFen = 1;
        } else {
            fangyuFen = 0;
        }
        skillFen = 0;
        // Skill grade from XHero.skillNum: more than 20 gives 4, 16 to 20 gives 3, 11 to 15 gives
        // 2, 7 to 10 gives 1. The counter is then reset for the next fight.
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
        XHero.skillNum = 0;
        // Each grade pays a share of quanZhuMoney with integer division: 0, 1/20, 1/10, 15/100 or
        // 25/100. Example: base 100 with grades 3, 2 and 4 pays 15 + 10 + 25 = 50.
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
        // The result adds twice the base for is_over 0 and once for is_over 1; other results add
        // nothing. With the example above and is_over 0, the total is 50 + 200 = 250.
        if (CGame.is_over == 0) {
            passMoney += CGame.quanZhuMoney * 2;
        } else if (CGame.is_over == 1) {
            passMoney += CGame.quanZhuMoney;
        }
        // The reward goes straight into CGame.moneys here, and the shop shows the new total.
        CGame.moneys += passMoney;
        // Grade + 11 is the animation id of that grade in UI group 3, so grade 0 plays 11 and
        // grade 4 plays 15.
        passNum0 = (byte) (attackFen + 11);
        passNum1 = (byte) (fangyuFen + 11);
        passNum2 = (byte) (skillFen + 11);
        // Progress is recorded only after is_over 0, by the modeIndex left from the last
        // pass-screen release.
        if (CGame.is_over == 0) {
            switch (modeIndex) {
                case 0:
                    // map special levels onto their story level number
                    int storyLevel;
                    // Levels below 30 keep their number, and 30 to 39 map to a fixed story level;
                    // for example, 33 gives 27 and 38 gives 17.
                    if (CGame.curLevelID < 30) {
                        storyLevel = CGame.curLevelID;
                    } else if (CGame.curLevelID == 30) {
                        storyLevel = 5;
                    } else if (CGame.curLevelID == 31) {
                        storyLevel = 11;
                    } else if (CGame.curLevelID == 32) {
                        storyLevel = 16;
                    } else if (CGame.curLevelID == 33) {
                        storyLevel = 27;
                    } else if (CGame.curLevelID == 34) {
                        storyLevel = 6;
                    } else if (CGame.curLevelID == 35) {
                        storyLevel = 10;
                    } else if (CGame.curLevelID == 36) {
                        storyLevel = 14;
                    } else if (CGame.curLevelID == 37) {
                        storyLevel = 28;
                    } else if (CGame.curLevelID == 38) {
                        storyLevel = 17;
                    } else if (CGame.curLevelID == 39) {
                        storyLevel = 29;
                    } else {
                        storyLevel = 0;
                    }
                    // passLevel for this hero rises by one when the story level is at or beyond
                    // it, so replaying an earlier level adds nothing.
                    if (storyLevel >= CGame.passLevel[CGame.heroIndex]) {
                        CGame.passLevel[CGame.heroIndex]++;
                    }
                    // Story levels 18 to 29 set guanSuo[hero][storyLevel - 18], so level 20 sets
                    // index 2.
                    if (storyLevel > 17 && storyLevel < 30 && !CGame.guanSuo[CGame.heroIndex][storyLevel - 18]) {
                        CGame.guanSuo[CGame.heroIndex][storyLevel - 18] = true;
                    }
                    // passLevel0 buckets the progress: below 3 gives 0, below 7 gives 1, below 12
                    // gives 2, below 18 gives 3. Reaching 18 or more forces passLevel to 40 and
                    // passLevel0 to 4.
                    if (CGame.passLevel[CGame.heroIndex] < 3) {
                        CGame.passLevel0[CGame.heroIndex] = 0;
                    } else if (CGame.passLevel[CGame.heroIndex] < 7) {
                        CGame.passLevel0[CGame.heroIndex] = 1;
                    } else if (CGame.passLevel[CGame.heroIndex] < 12) {
                        CGame.passLevel0[CGame.heroIndex] = 2;
                    } else if (CGame.passLevel[CGame.heroIndex] < 18) {
                        CGame.passLevel0[CGame.heroIndex] = 3;
                    } else {
                        CGame.passLevel[CGame.heroIndex] = 40;
                        CGame.passLevel0[CGame.heroIndex] = 4;
                    }
                    storyLevel++;
                    if (storyLevel >= 30) {
                        break;
                    }
                    break;
                case 1:
                    CGame.levelIndex = 5;
                    break;
                case 2:
                    CGame.levelIndex = 5;
                    break;
            }
            // The next reward base comes from quanzhuJin while xiaolevelIndex is below 18;
            // otherwise the current base stays.
            if (CGame.xiaolevelIndex < 18) {
                CGame.quanZhuMoney = CGame.quanzhuJin[CGame.xiaolevelIndex];
            }
        }
        // Levels 40 and 41 add heroSkillPoint whatever the result. Level 40 adds to column 0.
        // Level 41 adds to column 1 or 2, chosen by Tools.isHappened(50), and also to column 3.
        if (CGame.curLevelID == 40) {
            CGame.heroSkillPoint[CGame.heroIndex][0]++;
        }
        if (CGame.curLevelID == 41) {
            if (Tools.isHappened(50)) {
                CGame.heroSkillPoint[CGame.heroIndex][1]++;
            } else {
                CGame.heroSkillPoint[CGame.heroIndex][2]++;
            }
        }
        if (CGame.curLevelID == 41) {
            CGame.heroSkillPoint[CGame.heroIndex][3]++;
        }
        // A hero's passLevel0 equal to 3 unlocks the next hero in heroIsbuy: hero 0 unlocks 1,
        // hero 1 unlocks 2 and hero 2 unlocks 3.
        if (CGame.passLevel0[0] == 3) {
            CGame.heroIsbuy[1] = true;
        }
        if (CGame.passLevel0[1] == 3) {
            CGame.heroIsbuy[2] = true;
        }
        if (CGame.passLevel0[2] == 3) {
            CGame.heroIsbuy[3] = true;
        }
        // The result is saved every time, while the shop saves only after the tutorial.
        CGame.saveToRMS("szsg_Name", 1);
        yaodaiActionIndex = 0;
        baozhaIndex = 0;
    }

    /**
     * Starts the intro in banner mode with all counters at 0, and loads "fight" into
     * CGame.tongyong[0], the image that both the VS and the result screens draw.
     */
    private static final void init_gameMenu_VS() {
        isVsOver = true;
        moveVSDis = 0;
        frameVs = 0;
        moveVs = 0;
        vsBaozhaIndex = 0;
        CGame.tongyong[0] = Tools.loadImage("fight");
    }

    private static final void init_gameMenu_property() {}

    /**
     * Opening pause binds curHero to CGame.curHero, creates or clears the five pause flags, and
     * resets addSpeed, so the panel's slide starts from rest.
     */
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

    /**
     * Paints every frame on the stack from the bottom up, so the top frame draws last and covers
     * those under it.
     */
    public static void paint(Graphics g) {
        for (int i = 0; i <= fmPointer; i++) {
            show(g, frameManager[i]);
        }
    }

    /**
     * Makes a frame the top. If the frame is already on the stack, everything above it is dropped
     * by lowering fmPointer; otherwise it is pushed. The frame at preFrame then runs its exit
     * handler and the new top its init handler, so reselecting a frame reruns its init. Example:
     * with [9], setCurrent(12) gives [9, 12], exits 9 and inits 12; setCurrent(9) then gives [9],
     * exits -1 (no case) and inits 9, and frame 12's exit does not run.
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

    /**
     * Stores into curShopId only; CGame.shopID, which the shop code reads, is left unchanged.
     */
    public static void setShopId(byte shopId) {
        curShopId = shopId;
    }

    public static void setShopType(byte type) {
        shopType = type;
    }

    /**
     * Paints one frame by id; ids without a case, such as 14, draw nothing.
     */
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

    /**
     * Runs the revive and defeat overlays on each HUD frame. When the displayed enemy health is at
     * 0, it either revives the enemy, refilling health in steps and resuming state 4, or plays
     * block (7,7) and ends the fight in state 6. When the hero's displayed health is 0 and
     * CGame.saveHeroUp is set, it shows a meter filled by CGame.fuhuoPoint and revives the hero
     * once the meter reaches 100.
     */
    public static void showGameFuHuo(Graphics g) {
        if (enmeyHpw <= 0) {
            Tools.fillPolygon(g, 0, 0, 240 * 2, dConfig.S_HEIGHT, 0x99000000);
            // With XEnemy.isFuhuo, block (7,7) plays while enmeynumIsover is false, and the end of
            // its action moves to state 6. Once enmeyFuhuoFrame passes XEnemy.fuhuoFrame + 1, the
            // health refill starts and enmeynumIsover stops that animation.
            if (XEnemy.isFuhuo) {
                if (!enmeynumIsover) {
                    UIdata.drawBlock(g, 7, 7, -1);
                    if (UIdata.isActionOver(7, 7)) {
                        CGame.setState((byte) 6);
                    }
                }
                if (enmeyFuhuoFrame > XEnemy.fuhuoFrame + 1) {
                    enmeynumIsover = true;
                    XEnemy.saveFuhuo = false;
                    // hp the enemy gets back shrinks with each revive
                    int num;
                    // Revive target: half of max health on the first revive, a quarter on the
                    // second, an eighth on the third to fifth, and 1 otherwise. For example, max
                    // 400 on the second revive targets 100.
                    switch (XEnemy.fuhuoNum) {
                    case 1:
                        num = CGame.curEnemy.property[5] / 2;
                        break;
                    case 2:
                        num = CGame.curEnemy.property[5] / 4;
                        break;
                    case 3:
                        num = CGame.curEnemy.property[5] / 8;
                        break;
                    case 4:
                    case 5:
                        num = CGame.curEnemy.property[5] / 8;
                        break;
                    default:
                        num = 1;
                        break;
                    }
                    if (num < 0) {
                        num = CGame.curEnemy.property[5] / 8;
                    }
                    // Health climbs by num / 8 per frame (at least 1) until it reaches num; from
                    // 0, a target of 100 takes nine steps of 12 and ends at 108.
                    if (CGame.curEnemy.property[4] < num) {
                        dropEnmeyhpFrame = num / 8;
                        if (dropEnmeyhpFrame <= 0) {
                            dropEnmeyhpFrame = 1;
                        }
                        CGame.curEnemy.property[4] += dropEnmeyhpFrame;
                    } else {
                        // Once the enemy is refilled, a hero at or below half health gains num /
                        // 2, capped at max. The enemy's flags and state are then reset, poison
                        // clears, the displayed bar jumps to the new value, and play resumes in
                        // state 4.
                        if (CGame.curHero != null) {
                            if (CGame.curHero.property[4] <= CGame.curHero.property[5] / 2) {
                                CGame.curHero.property[4] += num / 2;
                                if (CGame.curHero.property[4] >= CGame.curHero.property[5]) {
                                    CGame.curHero.property[4] = CGame.curHero.property[5];
                                }
                            }
                        }
                        CGame.curEnemy.clearFlag(128);
                        CGame.curEnemy.clearFlag(256);
                        CGame.curEnemy.setFlag(8);
                        CGame.curEnemy.setFlag(16);
                        CGame.curEnemy.setState((short) 0);
                        XEnemy.isFuhuo = false;
                        enmeyFuhuoFrame = 0;
                        enmeynumIsover = false;
                        XEnemy.poisonTime = 0;
                        XEnemy.poisonPower = 0;
                        enmeyHpw = CGame.curEnemy.property[4];
                        CGame.setState((byte) 4);
                        // When CGame.breakNum is 0 or more, breakBalck is set, the timer restarts
                        // at 1:30 and the intro counters frameVs, vsFrameDelay, moveVs,
                        // zhongAcitonIndex and moveH return to 0.
                        if (CGame.breakNum >= 0) {
                            CGame.breakBalck = true;
                            CGame.moveDown = 0;
                            CGame.timeFen = 1;
                            CGame.timeMiao = 30;
                            CGame.frameVs = 0;
                            CGame.vsFrameDelay = 0;
                            CGame.moveVs = 0;
                            CGame.zhongAcitonIndex = 0;
                            CGame.moveH = 0;
                        }
                    }
                }
            } else {
                // Without a revive, block (7,7) plays out; then gameIsPass is set, the enemy
                // revive state is cleared, and the game moves to state 6.
                UIdata.drawBlock(g, 7, 7, -1);
                if (UIdata.isActionOver(7, 7)) {
                    gameIsPass = true;
                    XEnemy.saveFuhuo = false;
                    XEnemy.isFuhuo = false;
                    enmeyFuhuoFrame = 0;
                    enmeynumIsover = false;
                    XEnemy.poisonTime = 0;
                    XEnemy.poisonPower = 0;
                    CGame.setState((byte) 6);
                }
            }
        } else if (CGame.saveHeroUp && heroHpw <= 0) {
            // Hero revive overlay, shown while saveHeroUp is set and the displayed hero health is
            // 0 or less, after the same dark fill as the enemy case.
            Tools.fillPolygon(g, 0, 0, 240 * 2, dConfig.S_HEIGHT, 0x99000000);
            if (heroHpw <= 0) {
                tempBlock = UIdata.getBlock(5, 16);
                // While the meter is below 100, fangqiImg0 (with runUIMenu[3] set) or fangqiImg1
                // is drawn at block (5,16).
                if (CGame.fuhuoPoint < 100) {
                    if (runUIMenu[3]) {
                        g.drawImage(CGame.fangqiImg0, tempBlock[0],
                                tempBlock[1], 20);
                    } else {
                        g.drawImage(CGame.fangqiImg1, tempBlock[0],
                                tempBlock[1], 20);
                    }
                }
            }
            // Until the revive starts, blocks (7,7) to (7,9) are drawn, and the end of the (7,7)
            // action sets gameIsOver. The meter (7,10) is clipped to fuhuoPoint percent of its
            // width: 40 on a 200-wide block gives 200 * 40 * 10 / 100 / 10 = 80.
            if (!heronumIsOver) {
                UIdata.drawBlock(g, 7, 7, -1);
                UIdata.drawBlock(g, 7, 8, -1);
                if (UIdata.isActionOver(7, 7)) {
                    gameIsOver = true;
                    heronumIsOver = false;
                }
                UIdata.drawBlock(g, 7, 9, -1);
                tempBlock = UIdata.getBlock(7, 10);
                // bar width follows the revive progress
                g.setClip(tempBlock[0], tempBlock[1],
                        tempBlock[2] * CGame.fuhuoPoint * 10 / 100 / 10,
                        tempBlock[3]);
                UIdata.drawBlock(g, 7, 10, -1, true);
            }
            // fuhuoPoint is capped at 100, and reaching it starts the hero refill, which mirrors
            // the enemy one.
            if (CGame.fuhuoPoint >= 100) {
                CGame.fuhuoPoint = 100;
            }
            if (CGame.fuhuoPoint >= 100) {
                CGame.isFuhuo = true;
                heronumIsOver = true;
                if (CGame.isFuhuo) {
                    int num;
                    // Hero target by fuhuoNum: 0 gives half of property[5], 1 a quarter, 2 to 4 an
                    // eighth, and other values 1. Each of the first four cases also copies
                    // property[7] into property[6] on this class's curHero. Example: max 240 on
                    // the first revive targets 120.
                    switch (CGame.fuhuoNum) {
                    case 0:
                        num = CGame.curHero.property[5] / 2;
                        if (num < 0) {
                            num = 10;
                        }
                        curHero.property[6] = curHero.property[7];
                        break;
                    case 1:
                        num = CGame.curHero.property[5] / 4;
                        curHero.property[6] = curHero.property[7];
                        if (num < 0) {
                            num = 10;
                        }
                        break;
                    case 2:
                        num = CGame.curHero.property[5] / 8;
                        curHero.property[6] = curHero.property[7];
                        if (num < 0) {
                            num = 10;
                        }
                        break;
                    case 3:
                    case 4:
                        num = CGame.curHero.property[5] / 8;
                        curHero.property[6] = curHero.property[7];
                        if (num < 0) {
                            num = 10;
                        }
                        break;
                    default:
                        num = 1;
                        break;
                    }
                    if (CGame.curHero.property[4] < num) {
                        dropHerohpFrame = num / 8;
                        if (dropHerohpFrame <= 0) {
                            dropHerohpFrame = 1;
                        }
                        CGame.curHero.property[4] += dropHerohpFrame;
                    } else {
                        // A finished refill increments fuhuoNum, and going past 5 sets bit 0x20 of
                        // CGame.systemFlag and moves to state 5 instead of resuming. Otherwise the
                        // meter resets, an enemy at or below half health gains num / 2 capped at
                        // max, the hero's flags, poison and displayed bar are reset, and play
                        // resumes in state 4.
                        CGame.fuhuoNum++;
                        if (CGame.fuhuoNum > 5) {
                            CGame.systemFlag |= 0x20;
                            CGame.setState((byte) 5);
                        } else {
                            CGame.fuhuoPoint = 0;
                            if (CGame.curEnemy != null) {
                                if (CGame.curEnemy.property[4] <= CGame.curEnemy.property[5] / 2) {
                                    CGame.curEnemy.property[4] += num / 2;
                                    if (CGame.curEnemy.property[4] >= CGame.curEnemy.property[5]) {
                                        CGame.curEnemy.property[4] = CGame.curEnemy.property[5];
                                    }
                                }
                            }
                            curHero.clearFlag(128);
                            curHero.clearFlag(256);
                            curHero.setFlag(8);
                            curHero.setFlag(16);
                            curHero.setState((short) 0);
                            heroHpw = CGame.curHero.property[4];
                            CGame.isFuhuo = false;
                            XHero.poisonTime = 0;
                            XHero.poisonPower = 0;
                            heronumIsOver = false;
                            CGame.setState((byte) 4);
                            if (CGame.breakNum >= 0) {
                                CGame.breakBalck = true;
                                CGame.moveDown = 0;
                                CGame.timeFen = 1;
                                CGame.timeMiao = 30;
                                CGame.frameVs = 0;
                                CGame.vsFrameDelay = 0;
                                CGame.moveVs = 0;
                                CGame.zhongAcitonIndex = 0;
                                CGame.moveH = 0;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Paints the fight HUD on each frame. It first runs showGameFuHuo and returns early while an
     * enemy revive is still counting or the hero meter is below 100, so only the overlay shows.
     * Otherwise it drains the displayed health toward the real values, then draws portraits, state
     * icons, bars, buttons and the timer, and ends with the energy bars and the skill slots.
     */
    public static void showGameRunUI(Graphics g, int npcid) {
        GameUI.showGameFuHuo(g);
        if (XEnemy.saveFuhuo && enmeyHpw <= 0 && enmeyFuhuoFrame <= XEnemy.fuhuoFrame) {
            return;
        }
        if (CGame.saveHeroUp && heroHpw <= 0 && CGame.fuhuoPoint < 100) {
            return;
        }
        // let the displayed hero health drain towards the real value
        if (heroLowHp) {
            // heroLowHp keeps the drain going: heroHpw drops by dropHerohpFrame per frame until it
            // is no longer above the real value, and it can end up to one step below. For example,
            // 100 toward 93 with step 5 stops at 90.
            if (heroHpw > CGame.curHero.property[4]) {
                heroHpw -= dropHerohpFrame;
            } else {
                heroLowHp = false;
            }
        } else {
            // herohp stops a new drain from starting; it is cleared below once the hero's health
            // is 0 or less.
            if (heroHpw > CGame.curHero.property[4] && !herohp) {
                heroHpw -= dropHerohpFrame;
                heroLowHp = true;
            }
        }

        if (CGame.curHero.property[4] <= 0) {
            herohp = false;
        }
        g.drawImage(CGame.heroImg, 0, 0, Graphics.LEFT | Graphics.TOP);
        // The enemy portrait is drawn only below level 40; from level 40 the opponent's bars come
        // from the modeIndex branches instead.
        if (CGame.curLevelID < 40)
            g.drawImage(CGame.enemyImg, 480, 0, Graphics.RIGHT | Graphics.TOP);

        UIdata.drawBlock(g, 5, 11, 0);

        is_set_clip = true;
        g.setClip(0, 0, 480, dConfig.S_HEIGHT);

        showYun(g);

        UIdata.drawBlock(g, 5, 2, -1);

        // In fight states 4, 8, 9, 11, 16 and 17, outside the breakBalck sequence,
        // XHero.is_fenluST adds animation 30 at (105, 62) and moves the hero's real health bar to
        // block (5,22).
        if ((CGame.gameState == 4 || CGame.gameState == 8
                || CGame.gameState == 9 || CGame.gameState == 11
                || CGame.gameState == 16 || CGame.gameState == 17)
                && !CGame.breakBalck) {
            if (XHero.is_fenluST) {
                CGame.animations[30].drawAction(g, 1, CGame.loadAsc, 105, 62, false);
            }
        }

        // Bar widths scale the block width by value / max through a * 10 / 10 pair; a 150-wide
        // block with heroHpw 60 of 120 gives 150 * 60 * 10 / 120 / 10 = 75. Block (5,3) shows the
        // lagging heroHpw, and (5,7) or (5,22) draws the real health over it. property[5] must not
        // be 0.
        tempBlock = UIdata.getBlock(5, 3);
        g.setClip(tempBlock[0], tempBlock[1],
                tempBlock[2]
                        * heroHpw * 10 / CGame.curHero.property[5] / 10, tempBlock[3]);
        UIdata.drawBlock(g, 5, 3, -1, true);
        g.setClip(0, 0, 480, dConfig.S_HEIGHT);

        if (CGame.gameState == 4 || CGame.gameState == 8
                || CGame.gameState == 9 || CGame.gameState == 11
                || CGame.gameState == 16
                || CGame.gameState == 17) {
            if (!CGame.breakBalck) {
                if (XHero.is_fenluST) {
                    tempBlock = UIdata.getBlock(5, 22);


                    g.setClip(tempBlock[0], tempBlock[1],
                            tempBlock[2]
                                    * CGame.curHero.property[4] * 10 / CGame.curHero.property[5] / 10, tempBlock[3]);
                    UIdata.drawBlock(g, 5, 22, -1, true);
                } else {
                    tempBlock = UIdata.getBlock(5, 7);
                    g.setClip(tempBlock[0], tempBlock[1],
                            tempBlock[2]
                                    * CGame.curHero.property[4] * 10 / CGame.curHero.property[5] / 10, tempBlock[3]);
                    UIdata.drawBlock(g, 5, 7, -1, true);
                }
            } else {
                tempBlock = UIdata.getBlock(5, 7);
                g.setClip(tempBlock[0], tempBlock[1], tempBlock[2]
                        * CGame.curHero.property[4] * 10 / CGame.curHero.property[5] / 10, tempBlock[3]);
                UIdata.drawBlock(g, 5, 7, -1, true);
            }
        } else {
            tempBlock = UIdata.getBlock(5, 7);
            g.setClip(tempBlock[0], tempBlock[1], tempBlock[2]
                    * CGame.curHero.property[4] * 10 / CGame.curHero.property[5] / 10, tempBlock[3]);
            UIdata.drawBlock(g, 5, 7, -1, true);
        }
        g.setClip(0, 0, 480, dConfig.S_HEIGHT);

        // Block (5,4) shows property[61] out of property[78], the pair that the pass-screen
        // restart refills together.
        UIdata.drawBlock(g, 5, 24, -1);
        tempBlock = UIdata.getBlock(5, 4);
        g.setClip(tempBlock[0], tempBlock[1], tempBlock[2]
                * CGame.curHero.property[61] * 10 / CGame.curHero.property[78] / 10, tempBlock[3]);
        UIdata.drawBlock(g, 5, 4, -1, true);
        g.setClip(0, 0, 480, dConfig.S_HEIGHT);

        // At dialog step 9, blocks (5,23) and (5,22) replace the two buttons (5,9) and (5,10),
        // which otherwise light from runUIMenu[0] and [1].
        if (CGame.dialogIndex == 9) {
            UIdata.drawBlock(g, 5, 23, -1);
            UIdata.drawBlock(g, 5, 22, -1);

        } else {
            UIdata.drawBlock(g, 5, 9, runUIMenu[0] ? 1 : 0);
            UIdata.drawBlock(g, 5, 10, runUIMenu[1] ? 1 : 0);
        }
        // blink the energy image for a while
        if (XHero.isTili) {
            // shanshuoFrame is raised twice per frame, so the blink ends after 21 frames when it
            // passes 40. The image shows on frames where shanshuo is even, which alternates frame
            // by frame.
            shanshuoFrame++;
            if (shanshuo % 2 == 0) {
                shanshuo = 0;

                g.drawImage(CGame.nengliangImg, 100, 290, Graphics.LEFT | Graphics.TOP);
            }
            shanshuo++;
            shanshuoFrame++;
            if (shanshuoFrame > 40) {
                shanshuoFrame = 0;
                XHero.isTili = false;
            }
        }
        tempBlock = UIdata.getBlock(5, 10);
        tempBlock[1] -= 100;
        // modeIndex 1 draws the opponent's bars from CGame.curDaoju: (5,6) for the lagging
        // daojuHpw and (5,19) for the real value. Both are anchored at the right edge, so they
        // shrink toward the right. The timer is set to 0:00 before it is drawn.
        if (modeIndex == 1) {
            UIdata.drawBlock(g, 5, 8, -1);
            UIdata.drawBlock(g, 5, 5, -1);
            if (enmeyLowHp) {
                if (daojuHpw > CGame.curDaoju.property[4]) {
                    daojuHpw -= dropEnmeyhpFrame;
                } else {
                    enmeyLowHp = false;
                }
            } else {
                if (daojuHpw > CGame.curDaoju.property[4] && !enmeyho) {
                    daojuHpw -= dropEnmeyhpFrame;
                    enmeyLowHp = true;
                }
            }
            tempBlock = UIdata.getBlock(5, 6);
            // Right-anchored clip: it starts at x + width - filled. A 120-wide block at x 300 that
            // is half full starts at 360 and is 60 wide.
            g.setClip(tempBlock[0] + tempBlock[2] - (daojuHpw
                            * tempBlock[2] * 10 / CGame.curDaoju.property[5] / 10)
                    , tempBlock[1], daojuHpw
                    * tempBlock[2] * 10 / CGame.curDaoju.property[5] / 10, tempBlock[3]);
            UIdata.drawBlock(g, 5, 6, -1, true);

            tempBlock = UIdata.getBlock(5, 19);
            g.setClip(tempBlock[0] + tempBlock[2] - (CGame.curDaoju.property[4]
                            * tempBlock[2] * 10 / CGame.curDaoju.property[5] / 10)
                    , tempBlock[1], CGame.curDaoju.property[4]
                    * tempBlock[2] * 10 / CGame.curDaoju.property[5] / 10, tempBlock[3]);
            UIdata.drawBlock(g, 5, 19, -1, true);
            tempBlock = UIdata.getBlock(5, 7);
            g.setClip(tempBlock[0] + tempBlock[2] - (0)
                    , tempBlock[1], 0, tempBlock[3]);
            is_set_clip = false;


            g.setClip(0, 0, 480, dConfig.S_HEIGHT);
            UIdata.drawBlock(g, 5, 8, -1, true);
            CGame.timeMiao = 0;
            CGame.timeFen = 0;
            // Seconds below 10 get a leading zero, so 1 minute 5 seconds prints as 1:05.
            if (CGame.timeMiao < 10) {
                UIdata.drawImageNumber(g, CGame.timeFen + ":0" + CGame.timeMiao, new short[]{155, 24, 96, 62}, 3);
            } else {
                UIdata.drawImageNumber(g, CGame.timeFen + ":" + CGame.timeMiao, new short[]{155, 24, 96, 62}, 3);
            }
        } else if (modeIndex == 2) {
            // modeIndex 2 on level 42 tracks XDaoju.hp against XDaoju.maxHp and keeps the running
            // timer. Other levels from 40 use CGame.curDaoju with the timer set to 0, and lower
            // levels use the enemy's values with the timer set to 0.
            if (CGame.curLevelID == 42) {
                UIdata.drawBlock(g, 5, 8, -1);
                UIdata.drawBlock(g, 5, 5, -1);
                if (enmeyLowHp) {
                    if (daojuHpw > XDaoju.hp) {
                        daojuHpw -= dropEnmeyhpFrame;
                    } else {
                        enmeyLowHp = false;
                    }
                } else {
                    if (daojuHpw > XDaoju.hp && !enmeyho) {
                        daojuHpw -= dropEnmeyhpFrame;
                        enmeyLowHp = true;
                    }
                }
                tempBlock = UIdata.getBlock(5, 6);
                g.setClip(tempBlock[0] + tempBlock[2] - (daojuHpw
                                * tempBlock[2] * 10 / XDaoju.maxHp / 10)
                        , tempBlock[1], daojuHpw
                        * tempBlock[2] * 10 / XDaoju.maxHp / 10, tempBlock[3]);
                UIdata.drawBlock(g, 5, 6, -1, true);

                tempBlock = UIdata.getBlock(5, 19);
                g.setClip(tempBlock[0] + tempBlock[2] - (XDaoju.hp
                                * tempBlock[2] * 10 / XDaoju.maxHp / 10)
                        , tempBlock[1], XDaoju.hp
                        * tempBlock[2] * 10 / XDaoju.maxHp / 10, tempBlock[3]);
                UIdata.drawBlock(g, 5, 19, -1, true);
                tempBlock = UIdata.getBlock(5, 7);
                g.setClip(tempBlock[0] + tempBlock[2] - (0)
                        , tempBlock[1], 0, tempBlock[3]);
                is_set_clip = false;
                g.setClip(0, 0, 480, dConfig.S_HEIGHT);
                UIdata.drawBlock(g, 5, 8, -1, true);
                if (CGame.timeMiao < 10) {
                    UIdata.drawImageNumber(g, CGame.timeFen + ":0" + CGame.timeMiao, new short[]{155, 24, 96, 62}, 3);
                } else {
                    UIdata.drawImageNumber(g, CGame.timeFen + ":" + CGame.timeMiao, new short[]{155, 24, 96, 62}, 3);
                }
            } else if (CGame.curLevelID >= 40) {
                UIdata.drawBlock(g, 5, 8, -1);
                UIdata.drawBlock(g, 5, 5, -1);
                if (enmeyLowHp) {
                    if (daojuHpw > CGame.curDaoju.property[4]) {
                        daojuHpw -= dropEnmeyhpFrame;
                    } else {
                        enmeyLowHp = false;
                    }
                } else {
                    if (daojuHpw > CGame.curDaoju.property[4] && !enmeyho) {
                        daojuHpw -= dropEnmeyhpFrame;
                        enmeyLowHp = true;
                    }
                }
                tempBlock = UIdata.getBlock(5, 6);

                g.setClip(tempBlock[0] + tempBlock[2] - (daojuHpw
                                * tempBlock[2] * 10 / CGame.curDaoju.property[5] / 10)
                        , tempBlock[1], daojuHpw
                        * tempBlock[2] * 10 / CGame.curDaoju.property[5] / 10, tempBlock[3]);

                UIdata.drawBlock(g, 5, 6, -1, true);

                tempBlock = UIdata.getBlock(5, 19);
                g.setClip(tempBlock[0] + tempBlock[2] - (CGame.curDaoju.property[4]
                                * tempBlock[2] * 10 / CGame.curDaoju.property[5] / 10)
                        , tempBlock[1], CGame.curDaoju.property[4]
                        * tempBlock[2] * 10 / CGame.curDaoju.property[5] / 10, tempBlock[3]);
                UIdata.drawBlock(g, 5, 19, -1, true);
                CGame.timeMiao = 0;
                CGame.timeFen = 0;

                tempBlock = UIdata.getBlock(5, 7);
                g.setClip(tempBlock[0] + tempBlock[2] - (0)
                        , tempBlock[1], 0, tempBlock[3]);
                is_set_clip = false;


                g.setClip(0, 0, 480, dConfig.S_HEIGHT);
                UIdata.drawBlock(g, 5, 8, -1, true);
                if (CGame.timeMiao < 10) {
                    UIdata.drawImageNumber(g, CGame.timeFen + ":0" + CGame.timeMiao, new short[]{155, 24, 96, 62}, 3);
                } else {
                    UIdata.drawImageNumber(g, CGame.timeFen + ":" + CGame.timeMiao, new short[]{155, 24, 96, 62}, 3);
                }
            } else {
                if (enmeyLowHp) {
                    if (enmeyHpw > CGame.curEnemy.property[4]) {
                        enmeyHpw -= dropEnmeyhpFrame;
                    } else {
                        enmeyLowHp = false;
                    }
                } else {
                    if (enmeyHpw > CGame.curEnemy.property[4] && !enmeyho) {
                        enmeyHpw -= dropEnmeyhpFrame;
                        enmeyLowHp = true;
                    }
                }
                UIdata.drawBlock(g, 5, 8, -1);
                UIdata.drawBlock(g, 5, 5, -1);
                tempBlock = UIdata.getBlock(5, 6);
                g.setClip(tempBlock[0] + tempBlock[2] - (enmeyHpw
                                * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10)
                        , tempBlock[1], enmeyHpw
                        * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10, tempBlock[3]);
                UIdata.drawBlock(g, 5, 6, -1, true);

                tempBlock = UIdata.getBlock(5, 19);
                g.setClip(tempBlock[0] + tempBlock[2] - (CGame.curEnemy.property[4]
                                * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10)
                        , tempBlock[1], CGame.curEnemy.property[4]
                        * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10, tempBlock[3]);
                UIdata.drawBlock(g, 5, 19, -1, true);
                tempBlock = UIdata.getBlock(5, 7);

                g.setClip(tempBlock[0] + tempBlock[2] - (0)
                        , tempBlock[1], 0, tempBlock[3]);
                CGame.timeMiao = 0;
                CGame.timeFen = 0;
                is_set_clip = false;
                g.setClip(0, 0, 480, dConfig.S_HEIGHT);
                UIdata.drawBlock(g, 5, 8, -1, true);
                if (CGame.timeMiao < 10) {
                    UIdata.drawImageNumber(g, CGame.timeFen + ":0" + CGame.timeMiao, new short[]{155, 24, 96, 62}, 3);
                } else {
                    UIdata.drawImageNumber(g, CGame.timeFen + ":" + CGame.timeMiao, new short[]{155, 24, 96, 62}, 3);
                }
            }

        } else {
            // Default mode: the enemy's lagging bar (5,6) comes first, then the real health in
            // (5,19), or in (5,23) while XEnemy.is_fenluST is set in the fight states, with
            // animation 30 mirrored at (380, 70). The timer shows CGame's running values.
            UIdata.drawBlock(g, 5, 8, -1);
            UIdata.drawBlock(g, 5, 5, -1);

            if (CGame.gameState == 4 || CGame.gameState == 8
                    || CGame.gameState == 9 || CGame.gameState == 11
                    || CGame.gameState == 16 || CGame.gameState == 17) {
                if (!CGame.breakBalck) {
                    if (!CGame.breakBalck) {
                        if (XEnemy.is_fenluST) {
                            CGame.animations[30].drawAction(g, 1, CGame.loadAsc, 380, 70, true);
                        }
                    }
                }
            }
            if (enmeyLowHp) {
                if (enmeyHpw > CGame.curEnemy.property[4]) {
                    enmeyHpw -= dropEnmeyhpFrame;
                } else {
                    enmeyLowHp = false;
                }
            } else {
                if (enmeyHpw > CGame.curEnemy.property[4] && !enmeyho) {
                    enmeyHpw -= dropEnmeyhpFrame;
                    enmeyLowHp = true;
                }
            }
            tempBlock = UIdata.getBlock(5, 6);
            g.setClip(tempBlock[0] + tempBlock[2] - (enmeyHpw
                            * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10)
                    , tempBlock[1], enmeyHpw
                    * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10, tempBlock[3]);
            UIdata.drawBlock(g, 5, 6, -1, true);
            g.setClip(0, 0, 480, dConfig.S_HEIGHT);

            if (CGame.gameState == 4 || CGame.gameState == 8
                    || CGame.gameState == 9 || CGame.gameState == 11
                    || CGame.gameState == 16
                    || CGame.gameState == 17) {
                if (!CGame.breakBalck) {
                    if (XEnemy.is_fenluST) {
                        tempBlock = UIdata.getBlock(5, 23);
                        g.setClip(tempBlock[0] + tempBlock[2] - (CGame.curEnemy.property[4]
                                        * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10)
                                , tempBlock[1], CGame.curEnemy.property[4]
                                * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10, tempBlock[3]);
                        UIdata.drawBlock(g, 5, 23, -1, true);
                    } else {

                        tempBlock = UIdata.getBlock(5, 19);
                        g.setClip(tempBlock[0] + tempBlock[2] - (CGame.curEnemy.property[4]
                                        * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10)
                                , tempBlock[1], CGame.curEnemy.property[4]
                                * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10, tempBlock[3]);
                        UIdata.drawBlock(g, 5, 19, -1, true);
                    }
                } else {
                    tempBlock = UIdata.getBlock(5, 19);
                    g.setClip(tempBlock[0] + tempBlock[2] - (CGame.curEnemy.property[4]
                                    * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10)
                            , tempBlock[1], CGame.curEnemy.property[4]
                            * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10, tempBlock[3]);
                    UIdata.drawBlock(g, 5, 19, -1, true);
                }
            } else {

                tempBlock = UIdata.getBlock(5, 19);
                g.setClip(tempBlock[0] + tempBlock[2] - (CGame.curEnemy.property[4]
                                * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10)
                        , tempBlock[1], CGame.curEnemy.property[4]
                        * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10, tempBlock[3]);
                UIdata.drawBlock(g, 5, 19, -1, true);
            }
            tempBlock = UIdata.getBlock(5, 7);
            g.setClip(tempBlock[0] + tempBlock[2] - (0)
                    , tempBlock[1], 0, tempBlock[3]);
            is_set_clip = false;

            g.setClip(0, 0, 480, dConfig.S_HEIGHT);
            UIdata.drawBlock(g, 5, 8, -1, true);
            if (CGame.timeMiao < 10) {
                UIdata.drawImageNumber(g, CGame.timeFen + ":0" + CGame.timeMiao, new short[]{155, 24, 96, 62}, 3);
            } else {
                UIdata.drawImageNumber(g, CGame.timeFen + ":" + CGame.timeMiao, new short[]{155, 24, 96, 62}, 3);
            }
        }
        // The energy bars and skill slots are drawn with the clip reset to 480 by 320 before each
        // call.
        g.setClip(0, 0, 480, 320);
        GameUI.showNengliang(g);

        g.setClip(0, 0, 480, 320);
        GameUI.showSkill(g);

    }//showGameRunUI

   /**
    * Draws the two energy bars. The hero bar is clipped from x 20 to nengliang * 92 / Tnengliang
    * plus 2 pixels, so 30 of 60 gives 48. When it is full, the hero's setFenlu runs and
    * CGame.shanAni is started; this happens on every call while it stays full.
    */
   public static final void showNengliang(Graphics g) {
      g.drawImage(CGame.tongyong[1], 20, 85, 20);
      g.setClip(20, 55, XHero.nengliang * 92 * 10 / XHero.Tnengliang / 10 + 2, 11);
      g.drawImage(CGame.tongyong[2], 24, 86, 20);
      g.setClip(0, 0, 480, 320);
      if(XHero.nengliang >= XHero.Tnengliang) {
         CGame.curHero.setFenlu();
         CGame.shanAni.setActionCountNum(1);
         CGame.shanAni.setActStart();
         CGame.shanAni.isShowAct = true;
      }

      // The enemy bar, shown below level 40, grows from the right. For XEnemy.nengliang 45 of 60
      // the fill is 45 * 92 * 10 / 60 / 10 = 69, so the clip starts at 452 - 69 = 383 and is 74
      // wide. A full enemy bar calls setFenlu on CGame.curEnemy when one is set.
      if(CGame.curLevelID < 40) {
         g.drawImage(CGame.tongyong[3], 360, 85, 20);
         int enemyWidth = XEnemy.nengliang * 92 * 10 / XEnemy.Tnengliang / 10;
         g.setClip(360 + 92 - enemyWidth, 55, enemyWidth + 5, 12);
         g.drawImage(CGame.tongyong[4], 360 + 5, 86, 20);
         g.setClip(0, 0, 480, 320);
      }

      if(CGame.curEnemy != null && XEnemy.nengliang >= XEnemy.Tnengliang) {
         CGame.curEnemy.setFenlu();
      }

   }

   /**
    * Fills skill slots from block (5,12) onward with frames of UI animation (6,6). From dialog
    * step 14 it uses the three-slot tables: row 0 of showSKILL_ID_TRUE3 when attackNumber is 1 to
    * 3, otherwise row 0 of SKILL_ID_TRUE3. Before step 14 it resets skillID and uses the four-slot
    * tables, a fixed row while XHero.isFangyu is set, and otherwise a scan for the first row that
    * has an entry at the current attack number.
    */
   public static void showSkill(Graphics g) {
      int row;
      if(CGame.dialogIndex >= 14) {
         if(CGame.curHero.attackNumber <= 3 && CGame.curHero.attackNumber > 0) {
            for(row = 0; row < 1; ++row) {
               // Slots are drawn from the last to the first, and a slot id of -1 falls back to
               // SKILL_ID of the same row + 8.
               for(int slot = 2; slot >= 0; --slot) {
                  if(XHero.showSKILL_ID_TRUE3[row][CGame.curHero.attackNumber - 1] != -1) {
                     if(XHero.showSKILL_ID_TRUE3[row][slot] != -1) {
                        tempBlock = UIdata.getBlock(5, 12 + slot);
                        UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.showSKILL_ID_TRUE3[row][slot]);
                     } else {
                        tempBlock = UIdata.getBlock(5, 12 + slot);
                        UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.SKILL_ID[row][slot] + 8);
                     }
                  }
               }

               if(XHero.showSKILL_ID_TRUE3[row][CGame.curHero.attackNumber - 1] != -1) {
                  break;
               }
            }
         } else {
            for(row = 0; row < 1; ++row) {
               for(int slot = 2; slot >= 0; --slot) {
                  if(XHero.SKILL_ID_TRUE3[row][slot] != -1) {
                     tempBlock = UIdata.getBlock(5, 12 + slot);
                     UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.SKILL_ID_TRUE3[row][slot]);
                  } else {
                     tempBlock = UIdata.getBlock(5, 12 + slot);
                     UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.SKILL_ID[row][slot] + 8);
                  }
               }

               if(XHero.showSKILL_ID_TRUE3[row][0] != -1) {
                  break;
               }
            }
         }
      } else {
         for(int k = 0; k < skillID.length; ++k) {
            skillID[k] = -1;
         }

         if(XHero.isFangyu) {
            if(CGame.curHero.attackNumber <= 4) {
               // The fangyu row fills four slots from row 23 of showSKILL_ID_TRUE4 (id + 8) and
               // falls back to SKILL_ID row 43, which is 23 + 20.
               for(row = 23; row < 24; ++row) {
                  for(int slot = 3; slot >= 0; --slot) {
                     if(XHero.showSKILL_ID_TRUE4[row][slot] != -1) {
                        tempBlock = UIdata.getBlock(5, 12 + slot);
                        UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.showSKILL_ID_TRUE4[row][slot] + 8);
                     } else {
                        tempBlock = UIdata.getBlock(5, 12 + slot);
                        UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.SKILL_ID[row + 20][slot]);
                     }
                  }
               }
            }
         } else {
            // The first match in rows 0 to 21 of showSKILL_ID_TRUE4 draws three slots and returns.
            // The three-slot scan below therefore runs only when no four-slot row matched or
            // attackNumber is outside 1 to 4.
            if(CGame.curHero.attackNumber <= 4 && CGame.curHero.attackNumber > 0) {
               for(row = 0; row < 22; ++row) {
                  for(int slot = 2; slot >= 0; --slot) {
                     if(XHero.showSKILL_ID_TRUE4[row][CGame.curHero.attackNumber - 1] != -1) {
                        if(XHero.showSKILL_ID_TRUE4[row][slot] != -1) {
                           tempBlock = UIdata.getBlock(5, 12 + slot);
                           UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.showSKILL_ID_TRUE4[row][slot] + 8);
                        } else {
                           tempBlock = UIdata.getBlock(5, 12 + slot);
                           UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.SKILL_ID[row + 20][slot]);
                        }
                     }
                  }

                  if(XHero.showSKILL_ID_TRUE4[row][CGame.curHero.attackNumber - 1] != -1) {
                     return;
                  }
               }
            }

            if(CGame.curHero.attackNumber <= 3 && CGame.curHero.attackNumber > 0) {
               for(row = 0; row < 20; ++row) {
                  for(int slot = 2; slot >= 0; --slot) {
                     if(XHero.showSKILL_ID_TRUE3[row][CGame.curHero.attackNumber - 1] != -1) {
                        if(XHero.showSKILL_ID_TRUE3[row][slot] != -1) {
                           tempBlock = UIdata.getBlock(5, 12 + slot);
                           // Icons from the three-slot scan are drawn 15 pixels right of their
                           // blocks.
                           tempBlock[0] += 15;
                           UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.showSKILL_ID_TRUE3[row][slot] + 8);
                        } else {
                           tempBlock = UIdata.getBlock(5, 12 + slot);
                           tempBlock[0] += 15;
                           UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.SKILL_ID[row][slot]);
                        }
                     }
                  }

                  if(XHero.showSKILL_ID_TRUE3[row][CGame.curHero.attackNumber - 1] != -1) {
                     break;
                  }
               }
            }
         }
      }

   }

   /**
    * Draws state icons for the hero and, below level 40, for the enemy, with xiaoST shared by both
    * passes. Each pass first clears slots whose state has ended, then writes state value + 1 into
    * the slot of each active state, and lays out the nonzero slots in rows of three, 40 pixels
    * apart and 50 pixels per row. The enemy pass starts from what the hero pass left, so hero
    * entries that its checks do not clear are laid out on the enemy side too.
    */
   public static void showYun(Graphics g) {
      int enemyCount = 1;
      tempBlock = UIdata.getBlock(5, 20);
      short heroX = tempBlock[0];
      short heroY = tempBlock[1];
      // clear hero state icons whose state has ended
      if(!XHero.is_xuanyunST && xiaoST[0] == (short)(XHero.xuanyunST + 1)) {
         xiaoST[0] = 0;
      }

      if(!XHero.is_shimingST && xiaoST[1] == (short)(XHero.shimingST + 1)) {
         xiaoST[1] = 0;
      }

      if(!XHero.is_fenluST && xiaoST[2] == (short)(XHero.fenluST + 1)) {
         xiaoST[2] = 0;
      }

      if(!XHero.is_fuchouST && xiaoST[3] == (short)(XHero.fuchouST + 1)) {
         xiaoST[3] = 0;
      }

      if(!XHero.is_guzheST && xiaoST[4] == (short)(XHero.guzheST + 1)) {
         xiaoST[4] = 0;
      }

      if(!XHero.is_jianshouST && xiaoST[5] == (short)(XHero.jianshouST + 1)) {
         xiaoST[5] = 0;
      }

      if(!XHero.is_liuxueST && xiaoST[6] == (short)(XHero.liuxueST + 1)) {
         xiaoST[6] = 0;
      }

      if(!XHero.is_s_pofangST && xiaoST[7] == (short)(XHero.pofangST + 1)) {
         xiaoST[7] = 0;
      }

      if(!XHero.is_tiebiST && xiaoST[8] == (short)(XHero.tiebiST + 1)) {
         xiaoST[8] = 0;
      }

      if(!XHero.is_tishenST && xiaoST[9] == (short)(XHero.tishenST + 1)) {
         xiaoST[9] = 0;
      }

      // Active states store their value + 1, which keeps 0 free to mean empty; XHero.xuanyunST 3
      // stores 4 and draws xiaoStateImg[3].
      int heroCount;
      if(XHero.is_xuanyunST) {
         xiaoST[0] = (short)(XHero.xuanyunST + 1);
         heroCount = 1;
      } else {
         heroCount = 0;
      }

      if(XHero.is_shimingST) {
         ++heroCount;
         xiaoST[1] = (short)(XHero.shimingST + 1);
      }

      if(XHero.is_fenluST) {
         ++heroCount;
         xiaoST[2] = (short)(XHero.fenluST + 1);
      }

      if(XHero.is_fuchouST) {
         ++heroCount;
         xiaoST[3] = (short)(XHero.fuchouST + 1);
      }

      if(XHero.is_guzheST) {
         ++heroCount;
         xiaoST[4] = (short)(XHero.guzheST + 1);
      }

      if(XHero.is_jianshouST) {
         ++heroCount;
         xiaoST[5] = (short)(XHero.jianshouST + 1);
      }

      if(XHero.is_liuxueST) {
         ++heroCount;
         xiaoST[6] = (short)(XHero.liuxueST + 1);
      }

      if(XHero.is_s_pofangST) {
         ++heroCount;
         xiaoST[7] = (short)(XHero.pofangST + 1);
      }

      if(XHero.is_tiebiST) {
         ++heroCount;
         xiaoST[8] = (short)(XHero.tiebiST + 1);
      }

      if(XHero.is_tishenST) {
         ++heroCount;
         xiaoST[9] = (short)(XHero.tishenST + 1);
      }

      // lay out active hero icons three per row, left to right
      int slotIndex = -1;
      // drawY moves down once the slot index passes 2 and again past 5, so slot 4 draws at heroX +
      // 40, heroY + 50.
      short drawY = heroY;
      for(int state = 0; state < 10; ++state) {
         if(xiaoST[state] != 0) {
            ++slotIndex;
            for(int slot = slotIndex; slot < slotIndex + 1; ++slot) {
               int drawX;
               if(slot < 3) {
                  drawX = slot * 40 + heroX;
               } else if(slot < 6) {
                  drawX = (slot - 3) * 40 + heroX;
                  drawY = (short)(heroY + 50);
               } else {
                  drawX = (slot - 6) * 40 + heroX;
                  drawY = (short)(heroY + 100);
               }

               g.drawImage(CGame.xiaoStateImg[xiaoST[state] - 1], drawX, drawY, 20);
            }
         }
      }

      // The enemy pass runs below level 40 and starts from block (5,21).
      if(CGame.curLevelID < 40) {
         tempBlock = UIdata.getBlock(5, 21);
         short enemyX = tempBlock[0];
         short enemyY = tempBlock[1];
         int enemySlotIndex = -1;
         // clear enemy state icons whose state has ended
         if(!XEnemy.is_xuanyunST && xiaoST[0] == (short)(XEnemy.xuanyunST + 1)) {
            xiaoST[0] = 0;
         }

         // Slot 1 is cleared outright for the enemy, and this pass also handles slot 10, which the
         // hero pass leaves alone.
         xiaoST[1] = 0;
         if(!XEnemy.is_fenluST && xiaoST[2] == (short)(XEnemy.fenluST + 1)) {
            xiaoST[2] = 0;
         }

         if(!XEnemy.is_fuchouST && xiaoST[3] == (short)(XEnemy.fuchouST + 1)) {
            xiaoST[3] = 0;
         }

         if(!XEnemy.is_guzheST && xiaoST[4] == (short)(XEnemy.guzheST + 1)) {
            xiaoST[4] = 0;
         }

         if(!XEnemy.is_jianshouST && xiaoST[5] == (short)(XEnemy.jianshouST + 1)) {
            xiaoST[5] = 0;
         }

         if(!XEnemy.is_liuxueST && xiaoST[6] == (short)(XEnemy.liuxueST + 1)) {
            xiaoST[6] = 0;
         }

         if(!XEnemy.is_s_pofangST && xiaoST[7] == (short)(XEnemy.pofangST + 1)) {
            xiaoST[7] = 0;
         }

         if(!XEnemy.is_tiebiST && xiaoST[8] == (short)(XEnemy.tiebiST + 1)) {
            xiaoST[8] = 0;
         }

         if(!XEnemy.is_tishenST && xiaoST[9] == (short)(XEnemy.tishenST + 1)) {
            xiaoST[9] = 0;
         }

         if(!XEnemy.is_zhongquanST && xiaoST[10] == (short)(XEnemy.zhongquanST + 1)) {
            xiaoST[10] = 0;
         }

         if(XEnemy.is_xuanyunST) {
            xiaoST[0] = (short)(XEnemy.xuanyunST + 1);
         } else {
            enemyCount = 0;
         }

         if(XEnemy.is_fenluST) {
            ++enemyCount;
            xiaoST[2] = (short)(XEnemy.fenluST + 1);
         }

         if(XEnemy.is_fuchouST) {
            ++enemyCount;
            xiaoST[3] = (short)(XEnemy.fuchouST + 1);
         }

         if(XEnemy.is_guzheST) {
            ++enemyCount;
            xiaoST[4] = (short)(XEnemy.guzheST + 1);
         }

         if(XEnemy.is_jianshouST) {
            ++enemyCount;
            xiaoST[5] = (short)(XEnemy.jianshouST + 1);
         }

         if(XEnemy.is_liuxueST) {
            ++enemyCount;
            xiaoST[6] = (short)(XEnemy.liuxueST + 1);
         }

         if(XEnemy.is_s_pofangST) {
            ++enemyCount;
            xiaoST[7] = (short)(XEnemy.pofangST + 1);
         }

         if(XEnemy.is_tiebiST) {
            ++enemyCount;
            xiaoST[8] = (short)(XEnemy.tiebiST + 1);
         }

         if(XEnemy.is_tishenST) {
            ++enemyCount;
            xiaoST[9] = (short)(XEnemy.tishenST + 1);
         }

         if(XEnemy.is_zhongquanST) {
            ++enemyCount;
            xiaoST[10] = (short)(XEnemy.zhongquanST + 1);
         }

         // lay out active enemy icons three per row, right to left
         short enemyDrawY = enemyY;
         for(int state = 0; state < 11; ++state) {
            if(xiaoST[state] != 0) {
               ++enemySlotIndex;
               for(int slot = enemySlotIndex; slot < enemySlotIndex + 1; ++slot) {
                  int drawX;
                  if(slot < 3) {
                     // Enemy slots grow to the left from block (5,21): slot 1 is at enemyX - 40,
                     // and slot 3 returns to enemyX on the next row.
                     drawX = enemyX - slot * 40;
                  } else if(slot < 6) {
                     drawX = enemyX - (slot - 3) * 40;
                     enemyDrawY = (short)(enemyY + 50);
                  } else {
                     drawX = enemyX - (slot - 6) * 40;
                     enemyDrawY = (short)(enemyY + 100);
                  }

                  g.drawImage(CGame.xiaoStateImg[xiaoST[state] - 1], drawX, enemyDrawY, 20);
               }
            }
         }
      }
   }

    /**
     * Paints the pause screen and drives its slide. fengRen1Dis 1, 2 or 3, set by the pause
     * release handler, lifts the panel by steps growing by 15 until fengRen0Dis reaches -350,
     * which from 0 takes 7 frames, then switches to state 4, 2 or 32. Otherwise the panel drops
     * back toward 0. An open help, settings or about overlay is drawn last.
     */
    private static final void show_gameMenu_Pause(Graphics g) {
        if (CGame.fengRen1Dis == 1) {
            CGame.addSpeed += 15;
            CGame.fengRen0Dis -= 0 + CGame.addSpeed;
            if (CGame.fengRen0Dis <= -350) {
                CGame.fengRen1Dis = 0;
                CGame.addSpeed = 0;
                CGame.setState((byte) 4);
                return;
            }
        } else if (CGame.fengRen1Dis == 2) {
            CGame.addSpeed += 15;
            CGame.fengRen0Dis -= 0 + CGame.addSpeed;
            if (CGame.fengRen0Dis <= -350) {
                CGame.fengRen1Dis = 0;
                CGame.addSpeed = 0;
                CGame.setState((byte) 2);
                return;
            }
        } else if (CGame.fengRen1Dis == 3) {
            CGame.addSpeed += 15;
            CGame.fengRen0Dis -= 0 + CGame.addSpeed;
            if (CGame.fengRen0Dis <= -350) {
                CGame.fengRen1Dis = 0;
                CGame.addSpeed = 0;
                CGame.setState((byte) 32);
                return;
            }
        } else {
            CGame.addSpeed += 15;
            CGame.fengRen0Dis += 0 + CGame.addSpeed;
            if (CGame.fengRen0Dis >= 0) {
                CGame.fengRen0Dis = 0;
                CGame.addSpeed = 0;
            }
        }
        CGame.drawMap(g);
        // The pause image, the five buttons and tongyongImg follow fengRen0Dis, while block (2,1)
        // stays fixed.
        if (CGame.pauseImage != null) {
            g.drawImage(CGame.pauseImage, 115, CGame.fengRen0Dis + 30, 20);
        }
        UIdata.drawBlock(g, 2, 1, -1);
        GameUI.tempBlock = UIdata.getBlock(2, 2);
        GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
        UIdata.drawUIAni(g, 2, 2, GameUI.tempBlock, GameUI.pauseMenuIsTouch[0] ? 1 : 0);
        GameUI.tempBlock = UIdata.getBlock(2, 3);
        GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
        UIdata.drawUIAni(g, 2, 3, GameUI.tempBlock, GameUI.pauseMenuIsTouch[1] ? 1 : 0);
        GameUI.tempBlock = UIdata.getBlock(2, 4);
        GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
        UIdata.drawUIAni(g, 2, 4, GameUI.tempBlock, GameUI.pauseMenuIsTouch[2] ? 1 : 0);
        GameUI.tempBlock = UIdata.getBlock(2, 5);
        GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
        UIdata.drawUIAni(g, 2, 5, GameUI.tempBlock, GameUI.pauseMenuIsTouch[3] ? 1 : 0);
        GameUI.tempBlock = UIdata.getBlock(2, 6);
        GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
        UIdata.drawUIAni(g, 2, 6, GameUI.tempBlock, GameUI.pauseMenuIsTouch[4] ? 1 : 0);
        g.drawImage(CGame.tongyongImg, 240, CGame.fengRen0Dis + 30, 3);
        // Help is drawn by CGame.showHelp. Settings shows the music and sound toggles from
        // mainMenuTouch[5] and [6], where true selects fengImg11 and fengImg13. About shows
        // abouttImg and the text loaded by initHelp, with the close block lit from
        // mainMenuTouch[4].
        if (!CGame.is_show_about_info) {
            if (CGame.is_show_help_info) {
                CGame.showHelp(g);
                return;
            } else if (CGame.is_show_set_info) {
                g.drawImage(CGame.diban, 240, dConfig.S_HEIGHT_HALF, 3);
                GameUI.tempBlock = UIdata.getBlock(10, 6);
                g.drawImage(CGame.yinxiaoImg, GameUI.tempBlock[0] + (GameUI.tempBlock[2] / 2), GameUI.tempBlock[1] + (GameUI.tempBlock[3] / 2), 3);
                GameUI.tempBlock = UIdata.getBlock(10, 9);
                g.drawImage(CGame.shezhiImg, GameUI.tempBlock[0] + (GameUI.tempBlock[2] / 2), GameUI.tempBlock[1] + (GameUI.tempBlock[3] / 2), 3);
                if (!CGame.mainMenuTouch[4]) {
                    GameUI.tempBlock = UIdata.getBlock(10, 10);
                    g.drawImage(CGame.fengImg8, GameUI.tempBlock[0] + (GameUI.tempBlock[2] / 2), GameUI.tempBlock[1] + (GameUI.tempBlock[3] / 2), 3);
                } else {
                    GameUI.tempBlock = UIdata.getBlock(10, 10);
                    g.drawImage(CGame.fengImg9, GameUI.tempBlock[0] + (GameUI.tempBlock[2] / 2), GameUI.tempBlock[1] + (GameUI.tempBlock[3] / 2), 3);
                }
                if (!CGame.mainMenuTouch[5]) {
                    GameUI.tempBlock = UIdata.getBlock(10, 7);
                    g.drawImage(CGame.fengImg10, GameUI.tempBlock[0] + (GameUI.tempBlock[2] / 2), GameUI.tempBlock[1] + (GameUI.tempBlock[3] / 2), 3);
                } else {
                    GameUI.tempBlock = UIdata.getBlock(10, 7);
                    g.drawImage(CGame.fengImg11, GameUI.tempBlock[0] + (GameUI.tempBlock[2] / 2), GameUI.tempBlock[1] + (GameUI.tempBlock[3] / 2), 3);
                }
                if (!CGame.mainMenuTouch[6]) {
                    GameUI.tempBlock = UIdata.getBlock(10, 8);
                    g.drawImage(CGame.fengImg12, GameUI.tempBlock[0] + (GameUI.tempBlock[2] / 2), GameUI.tempBlock[1] + (GameUI.tempBlock[3] / 2), 3);
                    return;
                }
                GameUI.tempBlock = UIdata.getBlock(10, 8);
                g.drawImage(CGame.fengImg13, GameUI.tempBlock[0] + (GameUI.tempBlock[2] / 2), GameUI.tempBlock[1] + (GameUI.tempBlock[3] / 2), 3);
                return;
            } else {
                return;
            }
        }
        g.drawImage(CGame.diban, 240, dConfig.S_HEIGHT_HALF, 3);
        GameUI.tempBlock = UIdata.getBlock(10, 9);
        g.drawImage(CGame.abouttImg, GameUI.tempBlock[0] + (GameUI.tempBlock[2] / 2), GameUI.tempBlock[1] + (GameUI.tempBlock[3] / 2), 3);
        CGame.drawHelp(g, null);
        if (!CGame.mainMenuTouch[4]) {
            GameUI.tempBlock = UIdata.getBlock(10, 10);
            g.drawImage(CGame.fengImg8, GameUI.tempBlock[0] + (GameUI.tempBlock[2] / 2), GameUI.tempBlock[1] + (GameUI.tempBlock[3] / 2), 3);
            return;
        }
        GameUI.tempBlock = UIdata.getBlock(10, 10);
        g.drawImage(CGame.fengImg9, GameUI.tempBlock[0] + (GameUI.tempBlock[2] / 2), GameUI.tempBlock[1] + (GameUI.tempBlock[3] / 2), 3);
    }

    private static final void show_gameMenu_property(Graphics g) {
        CGame.drawMap(g);
    }

    private static final void show_game_Mode(Graphics g) {
    }

    /**
     * Paints the defeat screen over the map, with buttons (4,2) and (4,3) lit from overMenuTouch,
     * which init_gameMenu_Over must have created.
     */
    private static final void show_game_Over(Graphics g) {
        CGame.drawMap(g);
        if (CGame.defeatImage != null) {
            g.drawImage(CGame.defeatImage, 240, dConfig.S_HEIGHT_HALF, 3);
        }
        UIdata.drawBlock(g, 4, 1, -1);
        UIdata.drawBlock(g, 4, 2, overMenuTouch[0] ? 1 : 0);
        UIdata.drawBlock(g, 4, 3, overMenuTouch[1] ? 1 : 0);
        g.drawImage(CGame.tongyongImg, 240, 30, 3);
    }

    /**
     * Paints the result screen and runs its two-phase animation. While fengRen1Dis is not 1 or 2,
     * the panel drops in by steps growing by 8 until fengRen0Dis reaches 0; from -320 that takes 9
     * frames. It then sets 1 and starts the bounce of the result image. Value 2 lifts the panel
     * and that image by steps growing by 20 until -350.
     */
    private static final void show_game_Pass(Graphics g) {
        if (CGame.fengRen1Dis == 2) {
            CGame.addSpeed += 20;
            moveVSDis -= CGame.addSpeed;
            CGame.fengRen0Dis -= 0 + CGame.addSpeed;
            if (CGame.fengRen0Dis <= -350) {
                CGame.addSpeed = 0;
                // Replaying the saved point while fengRen1Dis is still 2 makes the release handler
                // run the button's action; 240 is written afterwards, so the slide-out does not
                // repeat.
                doMenuPointRelease(pointx, pointy);
                CGame.fengRen1Dis = 240;
                return;
            }
        } else if (CGame.fengRen1Dis != 1) {
            CGame.addSpeed += 8;
            CGame.fengRen0Dis += 0 + CGame.addSpeed;
            if (CGame.fengRen0Dis >= 0) {
                CGame.fengRen0Dis = 0;
                CGame.addSpeed = 0;
                CGame.fengRen1Dis = 1;
                moveVs = 1;
            }
        }
        // Bounce of the result image on moveVSDis, starting at -80. Stage 1 drops it by steps
        // growing by 20 to +6, which takes 3 frames; stage 3 lifts it by steps growing by 4 to -4;
        // stage 4 settles it at 0 and returns moveVs to 0.
        if (moveVs == 1) {
            CGame.addSpeed += 20;
            moveVSDis += CGame.addSpeed;
            if (moveVSDis >= 6) {
                moveVs = 3;
                moveVSDis = 6;
                CGame.addSpeed = 0;
            }
        } else if (moveVs == 3) {
            CGame.addSpeed += 4;
            moveVSDis -= CGame.addSpeed;
            if (moveVSDis <= -4) {
                moveVs = 4;
                moveVSDis = -4;
                CGame.addSpeed = 0;
            }
        } else if (moveVs == 4) {
            CGame.addSpeed++;
            moveVSDis += CGame.addSpeed;
            if (moveVSDis >= 0) {
                moveVs = 0;
                moveVSDis = 0;
                CGame.addSpeed = 0;
            }
        }
        CGame.drawMap(g);
        if (CGame.vsImage != null) {
            g.drawImage(CGame.vsImage, 10, CGame.fengRen0Dis + 18, 20);
        }
        // The result image tongyong[0] is placed by is_over: x 126 for 0, 180 for 1 and 130 for
        // other values.
        if (CGame.is_over == 0) {
            g.drawImage(CGame.tongyong[0], 126, moveVSDis + 10, 20);
        } else if (CGame.is_over == 1) {
            g.drawImage(CGame.tongyong[0], 180, moveVSDis + 18, 20);
        } else {
            g.drawImage(CGame.tongyong[0], 130, moveVSDis + 18, 20);
        }
        UIdata.drawBlock(g, 3, 1, -1);
        // The buttons depend on the result and the level. After is_over 1 or 2: (3,2), then (3,21)
        // on levels 40 and up or (3,3) below, then (3,19). After is_over 0: levels 40 and up show
        // (3,2), (3,21) and (3,20), and lower levels show (3,2), (3,4) and (3,19). Highlights come
        // from passMenuTouch entries 0 to 3.
        if (CGame.is_over == 2 || CGame.is_over == 1) {
            GameUI.tempBlock = UIdata.getBlock(3, 2);
            GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 2, GameUI.tempBlock, passMenuTouch[0] ? 1 : 0);
            if (CGame.curLevelID >= 40) {
                GameUI.tempBlock = UIdata.getBlock(3, 21);
                GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
                UIdata.drawUIAni(g, 3, 21, GameUI.tempBlock, passMenuTouch[1] ? 1 : 0);
            } else {
                GameUI.tempBlock = UIdata.getBlock(3, 3);
                GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
                UIdata.drawUIAni(g, 3, 3, GameUI.tempBlock, passMenuTouch[1] ? 1 : 0);
            }
            GameUI.tempBlock = UIdata.getBlock(3, 19);
            GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 19, GameUI.tempBlock, passMenuTouch[3] ? 1 : 0);
        } else if (CGame.curLevelID >= 40) {
            GameUI.tempBlock = UIdata.getBlock(3, 2);
            GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 2, GameUI.tempBlock, passMenuTouch[0] ? 1 : 0);
            GameUI.tempBlock = UIdata.getBlock(3, 21);
            GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 21, GameUI.tempBlock, passMenuTouch[2] ? 1 : 0);
            GameUI.tempBlock = UIdata.getBlock(3, 20);
            GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 20, GameUI.tempBlock, passMenuTouch[3] ? 1 : 0);
        } else {
            GameUI.tempBlock = UIdata.getBlock(3, 2);
            GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 2, GameUI.tempBlock, passMenuTouch[0] ? 1 : 0);
            GameUI.tempBlock = UIdata.getBlock(3, 4);
            GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 4, GameUI.tempBlock, passMenuTouch[2] ? 1 : 0);
            GameUI.tempBlock = UIdata.getBlock(3, 19);
            GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 19, GameUI.tempBlock, passMenuTouch[3] ? 1 : 0);
        }
        // The coin image is drawn from block (3,10) shifted 15 left and 8 down, then a further 30
        // left and 5 down as its centre, left of where the money number is drawn from the same
        // block.
        GameUI.tempBlock = UIdata.getBlock(3, 10);
        GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + 8);
        GameUI.tempBlock[0] = (short) (GameUI.tempBlock[0] - 15);
        GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
        g.drawImage(CGame.jinImg, (GameUI.tempBlock[0] - 30) - 0, (GameUI.tempBlock[1] + 5) - 0, 3);
        // Once the panel has settled, the grade animations play in order. Each (3, grade + 11)
        // runs with frame -1 until UIdata.isActionOver reports it done, which sets the next
        // isPassNum flag; after that it is drawn still with frame 0. After the third grade,
        // isPassOver is set while animation (3,9) draws for that one frame, and the money total
        // shows from the next frame.
        if (CGame.fengRen1Dis >= 1) {
            if (isPassNum0) {
                GameUI.tempBlock = UIdata.getBlock(3, 5);
                GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
                UIdata.drawUIAni(g, 3, passNum0, GameUI.tempBlock, 0);
                if (isPassNum1) {
                    GameUI.tempBlock = UIdata.getBlock(3, 6);
                    GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
                    UIdata.drawUIAni(g, 3, passNum1, GameUI.tempBlock, 0);
                    if (isPassNum2) {
                        GameUI.tempBlock = UIdata.getBlock(3, 7);
                        GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
                        UIdata.drawUIAni(g, 3, passNum2, GameUI.tempBlock, 0);
                        if (isPassOver) {
                            GameUI.tempBlock = UIdata.getBlock(3, 10);
                            GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + 8);
                            GameUI.tempBlock[0] = (short) (GameUI.tempBlock[0] - 15);
                            GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
                            Tools.drawImageNumber(g, CGame.hImgNuber1, String.valueOf(passMoney), GameUI.tempBlock);
                            if (isPassOver1) {
                                GameUI.tempBlock = UIdata.getBlock(3, 8);
                                GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
                            } else {
                                GameUI.tempBlock = UIdata.getBlock(3, 8);
                                GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
                                isPassOver1 = true;
                                GameUI.tempBlock = UIdata.getBlock(3, 8);
                                GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
                            }
                        } else {
                            isPassOver = true;
                            yaodaiActionIndex++;
                            GameUI.tempBlock = UIdata.getBlock(3, 8);
                            GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
                            UIdata.drawUIAni(g, 3, 9, GameUI.tempBlock, -1);
                        }
                    } else {
                        GameUI.tempBlock = UIdata.getBlock(3, 7);
                        GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
                        UIdata.drawUIAni(g, 3, passNum2, GameUI.tempBlock, -1);
                    }
                    if (UIdata.isActionOver(3, passNum2)) {
                        isPassNum2 = true;
                        if (!isPassNum2) {
                            numTime++;
                            if (numTime > 5) {
                                numTime = 0;
                                isPassNum2 = true;
                            }
                        }
                    }
                } else {
                    GameUI.tempBlock = UIdata.getBlock(3, 6);
                    GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
                    UIdata.drawUIAni(g, 3, passNum1, GameUI.tempBlock, -1);
                }
                if (UIdata.isActionOver(3, passNum1)) {
                    isPassNum1 = true;
                    if (!isPassNum1) {
                        numTime++;
                        if (numTime > 5) {
                            numTime = 0;
                            isPassNum1 = true;
                        }
                    }
                }
            } else {
                GameUI.tempBlock = UIdata.getBlock(3, 5);
                GameUI.tempBlock[1] = (short) (GameUI.tempBlock[1] + CGame.fengRen0Dis);
                UIdata.drawUIAni(g, 3, passNum0, GameUI.tempBlock, -1);
            }
            if (UIdata.isActionOver(3, passNum0)) {
                isPassNum0 = true;
            }
        }
    }

    /**
     * Paints the fight intro in one of two modes chosen by isVsOver: a banner that slides across
     * and then starts the fight, or two portraits that slide apart before the banner mode takes
     * over.
     */
    private static final void show_game_VS(Graphics g) {
        CGame.drawMap(g);
        // The banner's x offset moveVs grows by 80 per frame until it passes half the block width
        // + 240; a 200-wide block stops at 340 on the fifth frame. It holds there for 5 frames,
        // then moves on. Past width + 480 it plays CGame.shanAni, and when that ends it uses up
        // one breakNum, enters state 4 with a 1:30 timer and resets both fighters' states.
        if (isVsOver) {
            moveVs += 80;
            GameUI.tempBlock = UIdata.getBlock(7, 5);
            if (frameVs == 0) {
                if (moveVs > (GameUI.tempBlock[2] / 2) + 240) {
                    moveVs = (GameUI.tempBlock[2] / 2) + 240;
                    frameVs++;
                }
            } else {
                frameVs++;
                if (frameVs > 5) {
                    if (moveVs > GameUI.tempBlock[2] + 480) {
                        CGame.shanAni.paintEffect(g, 240, dConfig.S_HEIGHT_HALF);
                        CGame.shanAni.logic();
                        g.drawImage(CGame.tongyong[0], 240, 120, 3);
                        if (!CGame.shanAni.isShowAct) {
                            CGame.breakNum--;
                            CGame.setState((byte) 4);
                            CGame.isDialogOpen = true;
                            CGame.curHero.setState((short) 0);
                            CGame.curEnemy.setState((short) 0);
                            CGame.timeFen = 1;
                            CGame.timeMiao = 30;
                        }
                    }
                } else {
                    moveVs = (GameUI.tempBlock[2] / 2) + 240;
                }
            }
            GameUI.tempBlock[0] = (short) (GameUI.tempBlock[0] + moveVs);
            UIdata.drawUIAni(g, 7, 5, GameUI.tempBlock, 0);
            return;
        }
        // Portrait mode: vsYouImg and vsHeroImg share block (7,2), shifted right by moveVSDis, and
        // vsZuoImg and vsRenImg[curLevelID] share (7,3), shifted left, so vsRenImg needs an entry
        // for the current level.
        GameUI.tempBlock = UIdata.getBlock(7, 2);
        GameUI.tempBlock[0] = (short) (GameUI.tempBlock[0] + moveVSDis);
        UIdata.drawUIIndex(g, CGame.vsYouImg, GameUI.tempBlock, 0);
        UIdata.drawUIIndex(g, CGame.vsHeroImg, GameUI.tempBlock, 0);
        GameUI.tempBlock = UIdata.getBlock(7, 3);
        GameUI.tempBlock[0] = (short) (GameUI.tempBlock[0] - moveVSDis);
        UIdata.drawUIIndex(g, CGame.vsZuoImg, GameUI.tempBlock, 0);
        UIdata.drawUIIndex(g, CGame.vsRenImg[CGame.curLevelID], GameUI.tempBlock, 0);
        GameUI.tempBlock = UIdata.getBlock(7, 4);
        // vsBaozhaIndex counts the frames of this mode, and once it passes 24, isVsOver is set, so
        // the next paint switches to banner mode.
        if (vsBaozhaIndex > 19) {
            if (vsBaozhaIndex > 24) {
                isVsOver = true;
            }
            UIdata.drawUIIndex(g, CGame.vsBaozhaImg, GameUI.tempBlock, 0);
        } else {
            UIdata.drawUIIndex(g, CGame.vsBaozhaImg, GameUI.tempBlock, 0);
        }
        vsBaozhaIndex++;
    }

    public static void show_load(Graphics g) {
    }

    private static final void show_startMainMenu(Graphics g) {
    }

    private static final void show_startMainMenu_about(Graphics g) {
    }

    private static final void show_startMainMenu_help(Graphics g) {
    }

    /**
     * Formats curHero's values into str_hero_property. Paired slots are written as current/max, so
     * property[4] 80 and property[5] 120 give "80/120". curHero must be set first, as
     * update_gameMenu_property does.
     */
    public static void updateHeroProInfo() {
        str_hero_property[0] = String.valueOf(curHero.property[8]);
        str_hero_property[1] = String.valueOf(curHero.property[9]);
        str_hero_property[2] = String.valueOf(curHero.property[39]);
        str_hero_property[3] = String.valueOf(curHero.property[2]);
        str_hero_property[4] = String.valueOf(curHero.property[35]);
        str_hero_property[5] = String.valueOf(curHero.property[11]);
        str_hero_property[6] = String.valueOf(curHero.property[0]);
        str_hero_property[7] = String.valueOf(curHero.property[10]) + "/" + String.valueOf(curHero.property[25]);
        str_hero_property[8] = String.valueOf(curHero.property[4]) + "/" + String.valueOf(curHero.property[5]);
        str_hero_property[9] = String.valueOf(curHero.property[6]) + "/" + String.valueOf(curHero.property[7]);
        str_hero_property[12] = String.valueOf(curHero.property[58]) + "/" + String.valueOf(curHero.property[59]);
    }

    /**
     * Binds curHero before formatting, the order that updateHeroProInfo needs.
     */
    private static void update_gameMenu_property() {
        setCurrentHero(CGame.curHero);
        updateHeroProInfo();
    }
}
