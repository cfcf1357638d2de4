package com.quavazo;

import javax.microedition.lcdui.Graphics;

// This file shows part of the GameUI class. This part draws the in-game HUD for a running
// level: health bars, the timer and the mode-specific panels. The members listed below are
// used here but declared elsewhere in the class.
//   public static void showGameFuHuo(Graphics graphics)
//   public static final void showNengliang(Graphics graphics)
//   public static void showSkill(Graphics graphics)
//   public static void showYun(Graphics graphics)
public class GameUI {
    public static int dropHerohpFrame;
    public static int heroHpw;
    public static int dropEnmeyhpFrame;
    public static int enmeyHpw;
    public static boolean herohp;
    public static boolean enmeyho;
    public static boolean heroLowHp;
    public static boolean enmeyLowHp;
    // UI block rectangle: x, y, width, height
    public static short tempBlock[];

    public static int enmeyFuhuoFrame;

    public static byte modeIndex = 0;
    static boolean[] runUIMenu;
    public static int shanshuo, shanshuoFrame;
    public static int daojuHpw;

    public static boolean is_set_clip = false;


    /**
     * Draws the running-level HUD for one frame: revive overlay, portraits, hero and enemy bars,
     * the timer, then energy and skills. Several calls also advance animation state (bar drains,
     * energy blink), so it is expected once per frame.
     */
    public static void showGameRunUI(Graphics g, int npcid) {
        // The revive overlay is drawn before the checks below, so it still shows on frames where
        // the rest of the HUD is skipped.
        GameUI.showGameFuHuo(g);
        // While an enemy revive is saved, the displayed enemy bar is empty and the revive counter
        // has not passed XEnemy.fuhuoFrame, nothing else is drawn.
        if (XEnemy.saveFuhuo && enmeyHpw <= 0 && enmeyFuhuoFrame <= XEnemy.fuhuoFrame) {
            return;
        }
        // Hero side of the same rule: the HUD stays hidden while the displayed hero bar is empty
        // and fuhuoPoint is below 100.
        if (CGame.saveHeroUp && heroHpw <= 0 && CGame.fuhuoPoint < 100) {
            return;
        }
        // let the displayed hero health drain towards the real value
        if (heroLowHp) {
            // The drain only ever moves down by dropHerohpFrame per call, so it can step past the
            // real value. For example 100 toward 70 in steps of 8 ends at 68, and the next call
            // clears the latch.
            if (heroHpw > CGame.curHero.property[4]) {
                heroHpw -= dropHerohpFrame;
            } else {
                heroLowHp = false;
            }
        } else {
            // A new drain starts only while herohp is false; heroLowHp then keeps it going until
            // the displayed value catches up.
            if (heroHpw > CGame.curHero.property[4] && !herohp) {
                heroHpw -= dropHerohpFrame;
                heroLowHp = true;
            }
        }

        // Once the hero's health reaches zero, herohp is cleared so a drain can start even if it
        // was being held.
        if (CGame.curHero.property[4] <= 0) {
            herohp = false;
        }
        g.drawImage(CGame.heroImg, 0, 0, Graphics.LEFT | Graphics.TOP);
        // The enemy portrait is shown only on levels below 40.
        if (CGame.curLevelID < 40)
            g.drawImage(CGame.enemyImg, 480, 0, Graphics.RIGHT | Graphics.TOP);

        UIdata.drawBlock(g, 5, 11, 0);

        is_set_clip = true;
        // setClip replaces the clip rather than intersecting it, so each bar resets to the full
        // 480-wide screen afterwards; without this, later blocks would be cut to the last bar's
        // rectangle.
        g.setClip(0, 0, 480, dConfig.S_HEIGHT);

        showYun(g);

        UIdata.drawBlock(g, 5, 2, -1);

        if ((CGame.gameState == 4 || CGame.gameState == 8
                || CGame.gameState == 9 || CGame.gameState == 11
                || CGame.gameState == 16 || CGame.gameState == 17)
                && !CGame.breakBalck) {
            if (XHero.is_fenluST) {
                CGame.animations[30].drawAction(g, 1, CGame.loadAsc, 105, 62, false);
            }
        }

        // The lagging hero value (block 3) is drawn before the real health bar, so the real bar
        // covers it and only the recently lost part shows.
        tempBlock = UIdata.getBlock(5, 3);
        // Filled width = block width * value / max, in integer steps. Width 200, heroHpw 75, max
        // 100 gives 200*75*10/100/10 = 150. property[5] must be nonzero or the division throws.
        g.setClip(tempBlock[0], tempBlock[1],
                tempBlock[2]
                        * heroHpw * 10 / CGame.curHero.property[5] / 10, tempBlock[3]);
        UIdata.drawBlock(g, 5, 3, -1, true);
        g.setClip(0, 0, 480, dConfig.S_HEIGHT);

        // In these game states, unless breakBalck is set, the hero bar uses block 22 when
        // is_fenluST is on; every other path uses block 7.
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

        UIdata.drawBlock(g, 5, 24, -1);
        // Second hero bar, scaled by property[61] over property[78]; property[78] must be nonzero.
        tempBlock = UIdata.getBlock((short) 5, (short) 4);
        g.setClip(tempBlock[0], tempBlock[1], tempBlock[2]
                * CGame.curHero.property[61] * 10 / CGame.curHero.property[78] / 10, tempBlock[3]);
        UIdata.drawBlock(g, 5, 4, -1, true);
        g.setClip(0, 0, 480, dConfig.S_HEIGHT);

        if (CGame.dialogIndex == 9) {
            UIdata.drawBlock(g, 5, 23, -1);
            UIdata.drawBlock(g, 5, 22, -1);

        } else {
            // Each runUIMenu flag picks frame 1 of its block when set and frame 0 when clear.
            UIdata.drawBlock(g, 5, 9, runUIMenu[0] ? 1 : 0);
            UIdata.drawBlock(g, 5, 10, runUIMenu[1] ? 1 : 0);
        }
        // blink the energy image for a while
        if (XHero.isTili) {
            shanshuoFrame++;
            // shanshuo is even on every other call, so the energy image blinks. shanshuoFrame
            // grows by 2 per call, so the blink stops after 21 calls (0 to 42).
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
        tempBlock = UIdata.getBlock((short) 5, (short) 10);
        tempBlock[1] -= 100;
        // modeIndex 1 and 2 draw the right-hand bar from an item's health; any other value draws
        // it from curEnemy.
        if (modeIndex == 1) {
            UIdata.drawBlock(g, 5, 8, -1);
            UIdata.drawBlock(g, 5, 5, -1);
            // Same drain rule as the hero bar, using dropEnmeyhpFrame and held by enmeyho;
            // daojuHpw is the lagging value here.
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
            tempBlock = UIdata.getBlock((short) 5, (short) 6);
            // Enemy-side bars are right-anchored: the clip starts at left + width - filled. With x
            // 300, width 150 and filled 90, the clip covers 360 to 450, so the bar empties toward
            // the right edge.
            g.setClip(tempBlock[0] + tempBlock[2] - (daojuHpw
                            * tempBlock[2] * 10 / CGame.curDaoju.property[5] / 10)
                    , tempBlock[1], daojuHpw
                    * tempBlock[2] * 10 / CGame.curDaoju.property[5] / 10, tempBlock[3]);
            UIdata.drawBlock(g, 5, 6, -1, true);

            // The real value (block 19) is drawn after the lagging one (block 6), so the gap shows
            // the recent loss.
            tempBlock = UIdata.getBlock(5, 19);
            g.setClip(tempBlock[0] + tempBlock[2] - (CGame.curDaoju.property[4]
                            * tempBlock[2] * 10 / CGame.curDaoju.property[5] / 10)
                    , tempBlock[1], CGame.curDaoju.property[4]
                    * tempBlock[2] * 10 / CGame.curDaoju.property[5] / 10, tempBlock[3]);
            UIdata.drawBlock(g, 5, 19, -1, true);
            tempBlock = UIdata.getBlock((short) 5, (short) 7);
            g.setClip(tempBlock[0] + tempBlock[2] - (0)
                    , tempBlock[1], 0, tempBlock[3]);
            is_set_clip = false;


            g.setClip(0, 0, 480, dConfig.S_HEIGHT);
            UIdata.drawBlock(g, 5, 8, -1, true);
            CGame.timeMiao = 0;
            CGame.timeFen = 0;
            // Seconds under 10 get a leading zero, so 3 minutes 5 seconds reads "3:05".
            if (CGame.timeMiao < 10) {
                UIdata.drawImageNumber(g, CGame.timeFen + ":0" + CGame.timeMiao, new short[]{155, 24, 96, 62}, 3);
            } else {
                UIdata.drawImageNumber(g, CGame.timeFen + ":" + CGame.timeMiao, new short[]{155, 24, 96, 62}, 3);
            }
        } else if (modeIndex == 2) {
            // Level 42 scales the bar by XDaoju.hp over XDaoju.maxHp instead of curDaoju's
            // properties; maxHp must be nonzero.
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
                tempBlock = UIdata.getBlock((short) 5, (short) 6);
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
                tempBlock = UIdata.getBlock((short) 5, (short) 7);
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
                tempBlock = UIdata.getBlock((short) 5, (short) 6);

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

                tempBlock = UIdata.getBlock((short) 5, (short) 7);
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
                // Other levels in mode 2 use the enemy's health with the same drain and two-layer
                // bar.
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
                tempBlock = UIdata.getBlock((short) 5, (short) 6);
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
                tempBlock = UIdata.getBlock((short) 5, (short) 7);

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
            UIdata.drawBlock(g, 5, 8, -1);
            UIdata.drawBlock(g, 5, 5, -1);

            if (CGame.gameState == 4 || CGame.gameState == 8
                    || CGame.gameState == 9 || CGame.gameState == 11
                    || CGame.gameState == 16 || CGame.gameState == 17) {
                if (!CGame.breakBalck) {
                    if (!CGame.breakBalck) {
                        // Mirrors the hero's animation at 380,70 with the last argument true,
                        // where the hero side passes false.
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
            tempBlock = UIdata.getBlock((short) 5, (short) 6);
            g.setClip(tempBlock[0] + tempBlock[2] - (enmeyHpw
                            * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10)
                    , tempBlock[1], enmeyHpw
                    * tempBlock[2] * 10 / CGame.curEnemy.property[5] / 10, tempBlock[3]);
            UIdata.drawBlock(g, 5, 6, -1, true);
            g.setClip(0, 0, 480, dConfig.S_HEIGHT);

            // In these game states, unless breakBalck is set, the enemy bar uses block 23 when
            // XEnemy.is_fenluST is on; every other path uses block 19.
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
            tempBlock = UIdata.getBlock((short) 5, (short) 7);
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
        // Full-screen clip before the energy and skill panels so they are not cut by a bar
        // rectangle.
        g.setClip(0, 0, 480, 320);
        GameUI.showNengliang(g);

        g.setClip(0, 0, 480, 320);
        GameUI.showSkill(g);

    }//showGameRunUI
}
