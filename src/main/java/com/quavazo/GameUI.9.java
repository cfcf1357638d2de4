package com.quavazo;

import javax.microedition.lcdui.Graphics;

/**
 * Static drawing helpers for the battle HUD: the energy bars, the skill slots and the state icons.
 */
public class GameUI {
   public static short[] tempBlock;
   /**
    * One entry per state icon. The value is the image index plus 1, and 0 means no icon. The hero
    * pass and the enemy pass share this array, and values carry over between calls.
    */
   public static short[] xiaoST = new short[11];
   public static int[] skillID = new int[5];

   public static final void showNengliang(Graphics g) {
      int heroPower = XHero.nengliang;
      int heroMax = XHero.Tnengliang;
      g.drawImage(CGame.tongyong[1], 20, 85, 20);
      // The clip width scales the bar to 92 pixels, plus 2. For example, nengliang 50 of
      // Tnengliang 100 gives 50*920/100 = 460, then 460/10 = 46, then 48.
      g.setClip(20, 55, XHero.nengliang * 92 * 10 / XHero.Tnengliang / 10 + 2, 11);
      g.drawImage(CGame.tongyong[2], 24, 86, 20);
      // Reset the clip to the full 480x320 screen so later drawing is not cut off.
      g.setClip(0, 0, 480, 320);
      // This runs on every call while the hero's energy stays full, so setFenlu and the flash
      // animation restart each frame until the energy drops.
      if(XHero.nengliang >= XHero.Tnengliang) {
         CGame.curHero.setFenlu();
         CGame.shanAni.setActionCountNum(1);
         CGame.shanAni.setActStart();
         CGame.shanAni.isShowAct = true;
      }

      // No enemy energy bar is drawn from level 40 upward.
      if(CGame.curLevelID < 40) {
         g.drawImage(CGame.tongyong[3], 360, 85, 20);
         int enemyWidth = XEnemy.nengliang * 92 * 10 / XEnemy.Tnengliang / 10;
         // The enemy bar fills from the right. The clip starts at 360 + 92 - width, so a width of
         // 46 puts its left edge at 406.
         g.setClip(360 + 92 - enemyWidth, 55, enemyWidth + 5, 12);
         g.drawImage(CGame.tongyong[4], 360 + 5, 86, 20);
         g.setClip(0, 0, 480, 320);
      }

      if(CGame.curEnemy != null && XEnemy.nengliang >= XEnemy.Tnengliang) {
         CGame.curEnemy.setFenlu();
      }

   }

   public static void showSkill(Graphics g) {
      int row;
      if(CGame.dialogIndex >= 14) {
         // attackNumber 1..3 selects the column attackNumber - 1. Outside that range, the full
         // SKILL_ID_TRUE3 row is drawn instead.
         if(CGame.curHero.attackNumber <= 3 && CGame.curHero.attackNumber > 0) {
            for(row = 0; row < 1; ++row) {
               for(int slot = 2; slot >= 0; --slot) {
                  if(XHero.showSKILL_ID_TRUE3[row][CGame.curHero.attackNumber - 1] != -1) {
                     if(XHero.showSKILL_ID_TRUE3[row][slot] != -1) {
                        // Slots are drawn from 2 down to 0, using UI blocks 12 to 14. A -1 entry
                        // falls back to the SKILL_ID frame plus 8.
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
         // skillID is reset to -1 on every call before dialogIndex 14.
         for(int k = 0; k < skillID.length; ++k) {
            skillID[k] = -1;
         }

         if(XHero.isFangyu) {
            if(CGame.curHero.attackNumber <= 4) {
               // Defending only reads row 23 of the 4-slot table, and it falls back to SKILL_ID
               // row 43 (row + 20).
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
            if(CGame.curHero.attackNumber <= 4 && CGame.curHero.attackNumber > 0) {
               // The first of rows 0..21 whose column for the current attack is set gets drawn.
               // The method then returns, so the 3-slot pass below does not run.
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

            // This is reached when attackNumber is 4, or when none of the 22 rows of the 4-slot
            // table had the current attack's column set.
            if(CGame.curHero.attackNumber <= 3 && CGame.curHero.attackNumber > 0) {
               for(row = 0; row < 20; ++row) {
                  for(int slot = 2; slot >= 0; --slot) {
                     if(XHero.showSKILL_ID_TRUE3[row][CGame.curHero.attackNumber - 1] != -1) {
                        if(XHero.showSKILL_ID_TRUE3[row][slot] != -1) {
                           tempBlock = UIdata.getBlock(5, 12 + slot);
                           // This shifts the block's first value, the one showYun reads as x, by
                           // 15 before drawing.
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

   public static void showYun(Graphics g) {
      int enemyCount = 1;
      tempBlock = UIdata.getBlock(5, 20);
      short heroX = tempBlock[0];
      short heroY = tempBlock[1];
      short heroW = tempBlock[2];
      short heroH = tempBlock[3];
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

      int heroCount;
      // An active state overwrites its entry every call. The clearing pass above never removes an
      // icon whose state is still active.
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
      short drawY = heroY;
      // Slots 0-2 sit on the first row, slots 3-5 are 50 pixels lower, and slots from 6 are 100
      // pixels lower, each 40 pixels apart. The fifth active icon (slot 4) lands at heroX + 40,
      // heroY + 50. drawY keeps its lower value once it has moved down.
      for(int state = 0; state < 10; ++state) {
         if(xiaoST[state] != 0) {
            ++slotIndex;
            for(int slot = slotIndex; slot < slotIndex + 1; ++slot) {
               boolean stunned = XHero.is_xuanyunST;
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

               // xiaoST holds image index + 1, so 1 is subtracted here.
               g.drawImage(CGame.xiaoStateImg[xiaoST[state] - 1], drawX, drawY, 20);
            }
         }
      }

      if(CGame.curLevelID < 40) {
         // Block 21 anchors the enemy icons, and they are placed leftward from that anchor.
         tempBlock = UIdata.getBlock(5, 21);
         short enemyX = tempBlock[0];
         short enemyY = tempBlock[1];
         short enemyW = tempBlock[2];
         short enemyH = tempBlock[3];
         int enemySlotIndex = -1;
         // clear enemy state icons whose state has ended
         if(!XEnemy.is_xuanyunST && xiaoST[0] == (short)(XEnemy.xuanyunST + 1)) {
            xiaoST[0] = 0;
         }

         // Entry 1 is always cleared in the enemy pass, because the enemy has no state that sets
         // it here.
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
         for(int state = 0; state < 10; ++state) {
            if(xiaoST[state] != 0) {
               ++enemySlotIndex;
               for(int slot = enemySlotIndex; slot < enemySlotIndex + 1; ++slot) {
                  boolean stunned = XEnemy.is_xuanyunST;
                  int drawX;
                  if(slot < 3) {
                     // The enemy icons mirror the hero layout: x steps 40 pixels to the left per
                     // slot, and the rows drop by 50 and 100.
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
}
