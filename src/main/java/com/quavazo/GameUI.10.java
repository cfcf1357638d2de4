package com.quavazo;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the in-game screens (pause, defeat, pass, VS intro), one frame per call. All state is
 * static and shared with CGame. Sliding panels use CGame.fengRen0Dis as a y offset and
 * CGame.addSpeed as a growing step.
 */
public class GameUI {
    private static XHero curHero;
    /**
     * Thirteen slots, filled by updateHeroProInfo.
     */
    public static String[] str_hero_property = new String[13];
    public static int pointx;
    public static int pointy;
    public static boolean[] overMenuTouch;
    public static boolean[] passMenuTouch;
    public static byte passNum0;
    public static byte passNum1;
    public static byte passNum2;
    public static int passMoney;
    public static int numTime;
    public static int yaodaiActionIndex;
    public static boolean[] pauseMenuIsTouch = null;
    public static boolean isVsOver = false;
    public static short[] tempBlock;

    /**
     * Pause menu, one frame per call. fengRen1Dis values 1, 2 and 3 slide the panel up and then
     * switch to state 4, 2 or 32. Any other value slides it down into place. The speed grows by 15
     * per frame, so from rest the offset runs -15, -45, -90, -150, -225, -315, -420 and the switch
     * happens on the seventh frame.
     */
    private static final void show_gameMenu_Pause(Graphics g) {
        if (CGame.fengRen1Dis == 1) {
            CGame.addSpeed += 15;
            CGame.fengRen0Dis -= 0 + CGame.addSpeed;
            if (CGame.fengRen0Dis <= -350) {
                CGame.fengRen1Dis = 0;
                // addSpeed is shared with the other screens, so it is zeroed before the state
                // changes.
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
                // Clamping keeps an overshoot from leaving the panel below its rest position.
                CGame.fengRen0Dis = 0;
                CGame.addSpeed = 0;
            }
        }
        CGame.drawMap(g);
        if (CGame.pauseImage != null) {
            g.drawImage(CGame.pauseImage, 115, CGame.fengRen0Dis + 30, 20);
        }
        // pauseMenuIsTouch starts out null and must hold at least five entries before this runs.
        // Each entry selects the pressed frame of one button.
        UIdata.drawBlock(g, 2, 1, -1);
        GameUI.tempBlock = UIdata.getBlock((short) 2, (short) 2);
        short[] shortPtr = GameUI.tempBlock;
        // Index 1 of a block is its y. Adding fengRen0Dis makes every button move with the panel.
        shortPtr[1] = (short) (shortPtr[1] + CGame.fengRen0Dis);
        UIdata.drawUIAni(g, 2, 2, GameUI.tempBlock, GameUI.pauseMenuIsTouch[0] ? 1 : 0);
        GameUI.tempBlock = UIdata.getBlock((short) 2, (short) 3);
        short[] shortPtr2 = GameUI.tempBlock;
        shortPtr2[1] = (short) (shortPtr2[1] + CGame.fengRen0Dis);
        UIdata.drawUIAni(g, 2, 3, GameUI.tempBlock, GameUI.pauseMenuIsTouch[1] ? 1 : 0);
        GameUI.tempBlock = UIdata.getBlock((short) 2, (short) 4);
        short[] shortPtr3 = GameUI.tempBlock;
        shortPtr3[1] = (short) (shortPtr3[1] + CGame.fengRen0Dis);
        UIdata.drawUIAni(g, 2, 4, GameUI.tempBlock, GameUI.pauseMenuIsTouch[2] ? 1 : 0);
        GameUI.tempBlock = UIdata.getBlock((short) 2, (short) 5);
        short[] shortPtr4 = GameUI.tempBlock;
        shortPtr4[1] = (short) (shortPtr4[1] + CGame.fengRen0Dis);
        UIdata.drawUIAni(g, 2, 5, GameUI.tempBlock, GameUI.pauseMenuIsTouch[3] ? 1 : 0);
        GameUI.tempBlock = UIdata.getBlock(2, 6);
        short[] shortPtr5 = GameUI.tempBlock;
        shortPtr5[1] = (short) (shortPtr5[1] + CGame.fengRen0Dis);
        UIdata.drawUIAni(g, 2, 6, GameUI.tempBlock, GameUI.pauseMenuIsTouch[4] ? 1 : 0);
        g.drawImage(CGame.tongyongImg, 240, CGame.fengRen0Dis + 30, 3);
        // The about overlay takes priority over help, and help over settings. With none of them
        // set, only the menu is drawn.
        if (!CGame.is_show_about_info) {
            if (CGame.is_show_help_info) {
                CGame.showHelp(g);
                return;
            } else if (CGame.is_show_set_info) {
                g.drawImage(CGame.diban, 240, dConfig.S_HEIGHT_HALF, 3);
                GameUI.tempBlock = UIdata.getBlock(10, 6);
                // Blocks are x, y, width, height, and the image is centred on the block (anchor
                // 3).
                g.drawImage(CGame.yinxiaoImg, GameUI.tempBlock[0] + (GameUI.tempBlock[2] / 2), GameUI.tempBlock[1] + (GameUI.tempBlock[3] / 2), 3);
                GameUI.tempBlock = UIdata.getBlock(10, 9);
                g.drawImage(CGame.shezhiImg, GameUI.tempBlock[0] + (GameUI.tempBlock[2] / 2), GameUI.tempBlock[1] + (GameUI.tempBlock[3] / 2), 3);
                // mainMenuTouch entries 4, 5 and 6 select the pressed images of the three settings
                // buttons.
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
     * Defeat screen. overMenuTouch needs two entries, one per button.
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
     * This class only ever sets these flags to true. They must be cleared before the next pass
     * screen, or the reveal starts out already finished.
     */
    public static boolean isPassNum0 = false;
    public static boolean isPassNum1 = false;
    public static boolean isPassNum2 = false;
    public static boolean isPassOver = false;
    public static boolean isPassOver1 = false;

    /**
     * Pass screen, one frame per call. fengRen1Dis drives the panel: 2 slides it up and out, 1
     * means it has settled, and any other value slides it in. The digit and money reveal below
     * runs only while fengRen1Dis is at least 1.
     */
    private static final void show_game_Pass(Graphics g) {
        if (CGame.fengRen1Dis == 2) {
            CGame.addSpeed += 20;
            moveVSDis -= CGame.addSpeed;
            CGame.fengRen0Dis -= 0 + CGame.addSpeed;
            if (CGame.fengRen0Dis <= -350) {
                CGame.addSpeed = 0;
                // The pending release at pointx/pointy is handled only after the panel has left
                // the screen, so the chosen menu action never cuts the slide-out short.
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
                // Once the panel settles, addSpeed is handed to the VS bounce, which starts from
                // zero.
                moveVs = 1;
            }
        }
        // Bounce of the VS mark, with moveVs as the phase: 1 overshoots to 6, 3 swings back to -4,
        // 4 settles at 0, and 0 is idle. Each phase restarts addSpeed at zero. With steps of 20, 4
        // and 1 the phases take one, two and three frames (0 to 6; 6, 2, -4; -4, -3, -1, 0).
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
        if (CGame.is_over == 0) {
            g.drawImage(CGame.tongyong[0], 126, moveVSDis + 10, 20);
        } else if (CGame.is_over == 1) {
            g.drawImage(CGame.tongyong[0], 180, moveVSDis + 18, 20);
        } else {
            g.drawImage(CGame.tongyong[0], 130, moveVSDis + 18, 20);
        }
        UIdata.drawBlock(g, 3, 1, -1);
        // With is_over 1 or 2 the buttons use touch slots 0, 1 and 3; otherwise they use 0, 2 and
        // 3. passMenuTouch therefore needs at least four entries. From level 40 on, block 21
        // replaces block 3 or 4.
        if (CGame.is_over == 2 || CGame.is_over == 1) {
            GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 2);
            short[] shortPtr = GameUI.tempBlock;
            shortPtr[1] = (short) (shortPtr[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 2, GameUI.tempBlock, passMenuTouch[0] ? 1 : 0);
            if (CGame.curLevelID >= 40) {
                GameUI.tempBlock = UIdata.getBlock(3, 21);
                short[] shortPtr2 = GameUI.tempBlock;
                shortPtr2[1] = (short) (shortPtr2[1] + CGame.fengRen0Dis);
                UIdata.drawUIAni(g, 3, 21, GameUI.tempBlock, passMenuTouch[1] ? 1 : 0);
            } else {
                GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 3);
                short[] shortPtr3 = GameUI.tempBlock;
                shortPtr3[1] = (short) (shortPtr3[1] + CGame.fengRen0Dis);
                UIdata.drawUIAni(g, 3, 3, GameUI.tempBlock, passMenuTouch[1] ? 1 : 0);
            }
            GameUI.tempBlock = UIdata.getBlock(3, 19);
            short[] shortPtr4 = GameUI.tempBlock;
            shortPtr4[1] = (short) (shortPtr4[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 19, GameUI.tempBlock, passMenuTouch[3] ? 1 : 0);
        } else if (CGame.curLevelID >= 40) {
            GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 2);
            short[] shortPtr5 = GameUI.tempBlock;
            shortPtr5[1] = (short) (shortPtr5[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 2, GameUI.tempBlock, passMenuTouch[0] ? 1 : 0);
            GameUI.tempBlock = UIdata.getBlock(3, 21);
            short[] shortPtr6 = GameUI.tempBlock;
            shortPtr6[1] = (short) (shortPtr6[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 21, GameUI.tempBlock, passMenuTouch[2] ? 1 : 0);
            GameUI.tempBlock = UIdata.getBlock(3, 20);
            short[] shortPtr7 = GameUI.tempBlock;
            shortPtr7[1] = (short) (shortPtr7[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 20, GameUI.tempBlock, passMenuTouch[3] ? 1 : 0);
        } else {
            GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 2);
            short[] shortPtr8 = GameUI.tempBlock;
            shortPtr8[1] = (short) (shortPtr8[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 2, GameUI.tempBlock, passMenuTouch[0] ? 1 : 0);
            GameUI.tempBlock = UIdata.getBlock(3, 4);
            short[] shortPtr9 = GameUI.tempBlock;
            shortPtr9[1] = (short) (shortPtr9[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 4, GameUI.tempBlock, passMenuTouch[2] ? 1 : 0);
            GameUI.tempBlock = UIdata.getBlock(3, 19);
            short[] shortPtr10 = GameUI.tempBlock;
            shortPtr10[1] = (short) (shortPtr10[1] + CGame.fengRen0Dis);
            UIdata.drawUIAni(g, 3, 19, GameUI.tempBlock, passMenuTouch[3] ? 1 : 0);
        }
        // Block 10 is moved 15 left and 8 down before the panel offset is added. The coin image
        // sits a further 30 left and 5 down from that point.
        GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 10);
        short[] shortPtr11 = GameUI.tempBlock;
        shortPtr11[1] = (short) (shortPtr11[1] + 8);
        short[] shortPtr12 = GameUI.tempBlock;
        shortPtr12[0] = (short) (shortPtr12[0] - 15);
        short[] shortPtr13 = GameUI.tempBlock;
        shortPtr13[1] = (short) (shortPtr13[1] + CGame.fengRen0Dis);
        g.drawImage(CGame.jinImg, (GameUI.tempBlock[0] - 30) - 0, ((GameUI.tempBlock[1] + 5) + CGame.fengRen0Dis) - 0, 3);
        if (CGame.fengRen1Dis >= 1) {
            // Staged reveal. Each action plays once (loop -1). When isActionOver reports it
            // finished, its flag is set and it is redrawn on frame 0 while the next one plays. The
            // order is passNum0, passNum1, passNum2, then action 9 and the money total.
            if (isPassNum0) {
                GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 5);
                short[] shortPtr14 = GameUI.tempBlock;
                shortPtr14[1] = (short) (shortPtr14[1] + CGame.fengRen0Dis);
                // passNum0 goes where the other calls pass the action index. Its position still
                // comes from block 5.
                UIdata.drawUIAni(g, 3, passNum0, GameUI.tempBlock, 0);
                if (isPassNum1) {
                    GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 6);
                    short[] shortPtr15 = GameUI.tempBlock;
                    shortPtr15[1] = (short) (shortPtr15[1] + CGame.fengRen0Dis);
                    UIdata.drawUIAni(g, 3, passNum1, GameUI.tempBlock, 0);
                    if (isPassNum2) {
                        GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 7);
                        short[] shortPtr16 = GameUI.tempBlock;
                        shortPtr16[1] = (short) (shortPtr16[1] + CGame.fengRen0Dis);
                        UIdata.drawUIAni(g, 3, passNum2, GameUI.tempBlock, 0);
                        if (isPassOver) {
                            GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 10);
                            short[] shortPtr17 = GameUI.tempBlock;
                            shortPtr17[1] = (short) (shortPtr17[1] + 8);
                            short[] shortPtr18 = GameUI.tempBlock;
                            shortPtr18[0] = (short) (shortPtr18[0] - 15);
                            short[] shortPtr19 = GameUI.tempBlock;
                            shortPtr19[1] = (short) (shortPtr19[1] + CGame.fengRen0Dis);
                            Tools.drawImageNumber(g, CGame.hImgNuber1, new StringBuilder(String.valueOf(passMoney)).toString(), GameUI.tempBlock);
                            if (isPassOver1) {
                                GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 8);
                                short[] shortPtr20 = GameUI.tempBlock;
                                shortPtr20[1] = (short) (shortPtr20[1] + CGame.fengRen0Dis);
                            } else {
                                GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 8);
                                short[] shortPtr21 = GameUI.tempBlock;
                                shortPtr21[1] = (short) (shortPtr21[1] + CGame.fengRen0Dis);
                                isPassOver1 = true;
                                GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 8);
                                short[] shortPtr22 = GameUI.tempBlock;
                                shortPtr22[1] = (short) (shortPtr22[1] + CGame.fengRen0Dis);
                            }
                        } else {
                            // Setting isPassOver here makes this branch run once, so
                            // yaodaiActionIndex advances a single time per reveal.
                            isPassOver = true;
                            yaodaiActionIndex++;
                            GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 8);
                            short[] shortPtr23 = GameUI.tempBlock;
                            shortPtr23[1] = (short) (shortPtr23[1] + CGame.fengRen0Dis);
                            UIdata.drawUIAni(g, 3, 9, GameUI.tempBlock, -1);
                        }
                    } else {
                        GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 7);
                        short[] shortPtr24 = GameUI.tempBlock;
                        shortPtr24[1] = (short) (shortPtr24[1] + CGame.fengRen0Dis);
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
                    GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 6);
                    short[] shortPtr25 = GameUI.tempBlock;
                    shortPtr25[1] = (short) (shortPtr25[1] + CGame.fengRen0Dis);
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
                GameUI.tempBlock = UIdata.getBlock((short) 3, (short) 5);
                short[] shortPtr26 = GameUI.tempBlock;
                shortPtr26[1] = (short) (shortPtr26[1] + CGame.fengRen0Dis);
                UIdata.drawUIAni(g, 3, passNum0, GameUI.tempBlock, -1);
            }
            if (UIdata.isActionOver(3, passNum0)) {
                isPassNum0 = true;
            }
        }
    }

    public static int moveVSDis = 0;
    public static int vsBaozhaIndex;
    public static int moveVs = 0;
    public static int frameVs;

    /**
     * VS intro, first phase. The two banners slide in from opposite sides by moveVSDis while
     * vsBaozhaIndex counts frames. Past 24, that is after 25 frames, isVsOver switches to the
     * second phase.
     */
    private static final void show_game_VS(Graphics g) {
        CGame.drawMap(g);
        if (isVsOver) {
            // The second phase reuses moveVs as a pixel offset growing by 80 per frame. On the
            // pass screen moveVs is the bounce phase, so it must be reset between the two screens.
            // Block 5 moves to half its width plus 240, holds there for about five frames counted
            // by frameVs, then moves on. Once past its width plus 480, the flash plays. With width
            // 100: 80, 160, 240, then 320 is clamped to 290 on the fourth frame, and the flash
            // starts past 580.
            moveVs += 80;
            GameUI.tempBlock = UIdata.getBlock((short) 7, (short) 5);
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
                        // When the flash ends the fight begins: breakNum drops by one, the state
                        // becomes 4, both fighters return to state 0, and timeFen and timeMiao are
                        // set to 1 and 30.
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
        GameUI.tempBlock = UIdata.getBlock((short) 7, (short) 2);
        GameUI.tempBlock[0] = (short) (GameUI.tempBlock[0] + moveVSDis);
        UIdata.drawUIIndex(g, CGame.vsYouImg, GameUI.tempBlock, 0);
        UIdata.drawUIIndex(g, CGame.vsHeroImg, GameUI.tempBlock, 0);
        GameUI.tempBlock = UIdata.getBlock((short) 7, (short) 3);
        GameUI.tempBlock[0] = (short) (GameUI.tempBlock[0] - moveVSDis);
        UIdata.drawUIIndex(g, CGame.vsZuoImg, GameUI.tempBlock, 0);
        // vsRenImg is indexed by curLevelID, so it needs an entry for every level id.
        UIdata.drawUIIndex(g, CGame.vsRenImg[CGame.curLevelID], GameUI.tempBlock, 0);
        GameUI.tempBlock = UIdata.getBlock((short) 7, (short) 4);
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
     * Formats curHero's stats for the property screen, so curHero must be set first. Slots 7, 8, 9
     * and 12 hold pairs; for example, property[10] 50 and property[25] 120 give "50/120". Slots 10
     * and 11 are not filled here.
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

    private static void update_gameMenu_property() {
        // The strings are built from curHero, so the hero has to be set before they are formatted.
        setCurrentHero(CGame.curHero);
        updateHeroProInfo();
    }
}
