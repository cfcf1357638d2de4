/*
 * Checks the shop's tabs, list, purchases and equipping through taps on its form-0 blocks and the
 * colours it draws. enter resets gold, bought flags and equipped slots, applies the test's own
 * presets and switches to state 10, all in one game step. It then waits until mainMenuID is 116.
 * Blocks 20 to 22 are tabs, 5 and 6 list rows and 33 the buy or equip button. The at helper polls
 * which tab (shopID) and which list index are current.
 */
package com.quavazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

/**
 * The shop (state 10), entered by setState(10) until the map leads there: tabs, the list, buying
 * with gold, equipping, leaving. Touches go to the centres of the form-0 blocks.
 */
public class ShopTest extends GameTest {

    /** Enters the shop after the tutorial with nothing bought, after preset, and waits for the panels. */
    private void enter(Runnable preset) {
        assertTrue(game.waitFor(() -> CGame.gameState == 2, 5000));
        game.waitFor(() -> {
            CGame.teacheIsOver = true; // tabs, rows and the exit answer only after the tutorial
            CGame.moneys = 0;
            // Clears every bought flag, so that only the preset decides what the hero owns.
            for (boolean[] b : new boolean[][] { XHero.skillIsBuy, XHero.weaponIsBuy, XHero.loricaeIsBuy,
                    XHero.goodsIsBuy }) {
                Arrays.fill(b, false);
            }
            // -1 marks an empty weapon, armour or goods slot.
            for (int[] s : new int[][] { GameUI.wepean, GameUI.locical, GameUI.goodID }) {
                Arrays.fill(s, -1);
            }
            preset.run();
            // The presets run before the state change, so the shop sees them when it opens.
            CGame.setState((byte) 10);
            return true;
        }, 1000);
        assertTrue(game.waitFor(() -> CGame.mainMenuID == 116, 3000));
    }

    private void tap(int block) {
        game.tapBlock(0, block);
    }

    /**
     * A pixel 2 px inside the block's corner shows its state colour, for example a selected tab or
     * the cursor row.
     */
    private int corner(int block) {
        short[] b = UIdata.getBlock(0, block);
        return game.pixel(b[0] + 2, b[1] + 2);
    }

    private boolean at(int shopID, int index) {
        // Polls for up to 500 ms, since taps move the selection on the game's next step.
        return game.waitFor(() -> CGame.shopID == shopID && GameUI.curList.index() == index, 500);
    }

    @Test
    public void tabsJumpToTheWornItemAndTheListFollowsTapsAndDrags() {
        enter(() -> {
            XHero.weaponIsBuy[5] = true;
            GameUI.wepean[0] = 5;
        });
        // property[28] is the worn weapon, taken from GameUI.wepean when the shop opens.
        assertTrue("worn again on entry", game.waitFor(() -> CGame.curHero.property[28] == 5, 100));
        tap(20);
        // The weapon tab opens at the worn item, index 5.
        assertTrue(at(1, 5));
        assertEquals("selected tab", 0xffffd060, corner(20));
        tap(21);
        assertTrue(at(2, 0));
        tap(5);
        assertTrue(at(2, 1));
        assertEquals("cursor row", 0xff5a7ab0, corner(5));
        // Entry 2 of weaponDifference is the defence change the selected item would bring: 4.
        assertEquals("defence difference", 4, GameUI.weaponDifference[2]);
        // Dragging the finger down from y 80 to y 200 moves the list to later items, so the index
        // ends above 1.
        game.drag(50, 80, 50, 200);
        int down = GameUI.curList.index();
        assertTrue("dragged down: later items", down > 1);
        game.drag(50, 200, 50, 80);
        // A single drag up may not reach the top, so two are made.
        game.drag(50, 200, 50, 80);
        assertTrue("dragged up to the top", game.waitFor(() -> GameUI.curList.startIndex == 0 && GameUI.curList.index() == 0, 100));
    }

    @Test
    public void buyingSpendsTheGoldMarksTheItemAndWearsIt() {
        enter(() -> CGame.moneys = 100);
        tap(22);
        tap(5);
        assertTrue(at(3, 1));
        // A purchase after the tutorial is saved (saveToRMS); goods can be bought during it.
        game.waitFor(() -> !(CGame.teacheIsOver = false), 100);
        tap(33);
        // Item 1 costs 80: 100 gold leave 20.
        assertTrue(game.waitFor(() -> CGame.moneys == 20 && XHero.goodsIsBuy[1], 500));
        // Buying goods also equips them: property[30] becomes 22, and slot 0 of goodID holds item
        // 1.
        assertTrue("worn", game.waitFor(() -> CGame.curHero.property[30] == 22 && CGame.buyGoodIndex == 1
                && GameUI.goodID[0] == 1, 100));
        game.waitFor(() -> CGame.teacheIsOver = true, 100);
        // Gives the game time to redraw before pixels are read.
        GameDriver.idle(100);
        assertEquals("bought mark", 0xff20a040, game.pixel(313, 125));
        assertEquals("unequip button", 0xff8a3a3a, corner(33));
    }

    @Test
    public void tooLittleGoldIsRefusedAndOnlyBoughtItemsAreWornAndTakenOff() {
        enter(() -> XHero.weaponIsBuy[2] = true);
        tap(20);
        // With 0 gold, the buy button on weapon 0 must show the not-enough-gold picture for a
        // while (jinbibuzuTime above 0).
        tap(33);
        assertTrue(game.waitFor(() -> GameUI.jinbibuzuTime > 0, 500));
        assertEquals("not-enough-gold picture", 0xffc02020, game.pixel(240, 120));
        // While the picture is showing, the row tap is ignored and the index stays 0.
        tap(6);
        assertTrue("input waits", at(1, 0));
        assertTrue(!XHero.weaponIsBuy[0] && CGame.curHero.property[28] == -1);
        // putOnEquip refuses a weapon that has not been bought.
        assertTrue("not bought, not worn", game.waitFor(() -> !CGame.curHero.putOnEquip(0), 100));
        assertTrue(game.waitFor(() -> GameUI.jinbibuzuTime == 0, 2000));
        // Once jinbibuzuTime has run down to 0, the same tap on row 6 selects index 2.
        tap(6);
        assertTrue(at(1, 2));
        int attack = CGame.curHero.property[8];
        tap(33);
        // Wearing weapon 2 raises property[8] by 12 and baseInfo[6] from 13 to 16; taking it off
        // restores both.
        assertTrue("worn", game.waitFor(() -> CGame.curHero.property[28] == 2 && CGame.curHero.baseInfo[6] == 16
                && CGame.curHero.property[8] == attack + 12 && GameUI.wepean[0] == 2, 500));
        GameDriver.idle(200);
        // The button now shows its unequip colour, so the earlier tap worn the weapon only once.
        assertEquals("worn once", 0xff8a3a3a, corner(33));
        tap(33);
        assertTrue("taken off", game.waitFor(() -> CGame.curHero.property[28] == -1
                && CGame.curHero.baseInfo[6] == 13 && CGame.curHero.property[8] == attack, 500));
    }
}
