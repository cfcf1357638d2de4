package com.quavazo;

import javax.microedition.lcdui.Graphics;

public class GameUI {
    private static XHero curHero;
    static boolean[] runUIMenu;

    public static boolean enmeynumIsover = false;
    public static boolean heronumIsOver = false;
    public static boolean gameIsOver = false;
    public static boolean gameIsPass = false;
    public static int heroHpw;
    public static int enmeyHpw;
    public static short[] tempBlock;
    public static int enmeyFuhuoFrame;
    public static int dropEnmeyhpFrame;
    public static int dropHerohpFrame;

    /**
     * Draws the dimmed revive screen once a shown hp value reaches zero, with the enemy checked
     * first. Each call runs one frame: it draws the blocks and adds a slice of hp, and a side only
     * leaves the revive once its hp reaches the target.
     */
    public static void showGameFuHuo(Graphics g) {
        if (enmeyHpw <= 0) {
            Tools.fillPolygon(g, 0, 0, 240 * 2, dConfig.S_HEIGHT, 0x99000000);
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
                    // fuhuoNum 1 gives half of property[5], 2 gives a quarter, 3 to 5 give an
                    // eighth, and any other value gives 1.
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
                    // This is negative only when property[5] is negative, so the eighth is used
                    // again.
                    if (num < 0) {
                        num = CGame.curEnemy.property[5] / 8;
                    }
                    // Hp climbs by num/8 per call, at least 1. With property[5] = 400 and fuhuoNum
                    // 1, num = 200 and each step is 25, so it takes about 8 frames. The else
                    // branch runs once hp has reached num.
                    if (CGame.curEnemy.property[4] < num) {
                        dropEnmeyhpFrame = num / 8;
                        if (dropEnmeyhpFrame <= 0) {
                            dropEnmeyhpFrame = 1;
                        }
                        CGame.curEnemy.property[4] += dropEnmeyhpFrame;
                    } else {
                        if (CGame.curHero != null) {
                            // The hero gets back num/2 only when at or below half of its maximum,
                            // and the result is capped at that maximum.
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
                        // Syncing enmeyHpw to the refilled hp is what keeps the enemy branch from
                        // being entered again on the next call while that hp stays above zero.
                        enmeyHpw = CGame.curEnemy.property[4];
                        CGame.setState((byte) 4);
                        // The match fields reset only when breakNum is 0 or more. The timer fields
                        // restart at 1 and 30.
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
                // With no enemy revive pending, the stage counts as passed once block animation
                // (7,7) finishes.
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
            Tools.fillPolygon(g, 0, 0, 240 * 2, dConfig.S_HEIGHT, 0x99000000);
            if (heroHpw <= 0) {
                tempBlock = UIdata.getBlock((short) 5, (short) 16);
                // The give-up image shows only while fuhuoPoint is under 100. runUIMenu[3] picks
                // which of the two images is drawn.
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
            if (!heronumIsOver) {
                UIdata.drawBlock(g, 7, 7, -1);
                UIdata.drawBlock(g, 7, 8, -1);
                if (UIdata.isActionOver(7, 7)) {
                    gameIsOver = true;
                    heronumIsOver = false;
                }
                UIdata.drawBlock(g, 7, 9, -1);
                // With a width of 200 and fuhuoPoint 50, the clip is 200*50*10/100/10 = 100
                // pixels, so the bar is half filled. Integer division rounds down.
                tempBlock = UIdata.getBlock(7, 10);
                // bar width follows the revive progress
                g.setClip(tempBlock[0], tempBlock[1],
                        tempBlock[2] * CGame.fuhuoPoint * 10 / 100 / 10,
                        tempBlock[3]);
                UIdata.drawBlock(g, 7, 10, -1, true);
            }
            // Clamping keeps the bar from growing past its full width.
            if (CGame.fuhuoPoint >= 100) {
                CGame.fuhuoPoint = 100;
            }
            if (CGame.fuhuoPoint >= 100) {
                CGame.isFuhuo = true;
                heronumIsOver = true;
                if (CGame.isFuhuo) {
                    int num;
                    // fuhuoNum 0 gives half of property[5], 1 a quarter, 2 to 4 an eighth, and
                    // anything else 1. Cases 0 to 4 also copy property[7] into property[6]. A
                    // negative num becomes 10.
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
                    // The step rule matches the enemy refill: num/8 per call, at least 1.
                    if (CGame.curHero.property[4] < num) {
                        dropHerohpFrame = num / 8;
                        if (dropHerohpFrame <= 0) {
                            dropHerohpFrame = 1;
                        }
                        CGame.curHero.property[4] += dropHerohpFrame;
                    } else {
                        // The counter rises only after the refill is done. Once it is past 5, bit
                        // 0x20 is set and the state moves to 5 instead of reviving.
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
                            // Syncing heroHpw here stops the hero branch from running again on the
                            // next call.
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

}
