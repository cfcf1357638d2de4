/*
 * Opens the map from the main menu's start button (block 3 of form 10) and checks which levels,
 * heroes and exits respond there. Form 9 holds the map's blocks: the chapter tabs, the hero
 * switch, the shop button, and level buttons from index 11, where block 11 + i is the i-th level
 * shown. Locks and purchases are flipped inside game.waitFor so that the map reads the new values
 * on its next step.
 */
package com.quavazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The map between the main menu, the shop and the levels. */
public class MapTest extends GameTest {

    @Before
    public void startToTheMap() {
        assertTrue(game.waitFor(() -> CGame.gameState == 2 && CGame.fengdiDis == 0, 5000));
        game.tapBlock(10, 3);
        assertTrue(game.waitFor(() -> CGame.gameState == 31, 1000));
    }

    @Test
    public void aLockedLevelDoesNotStart() {
        // Tapping a locked level leaves the game on the map, state 31.
        game.tapBlock(9, 11 + 1); // level 2, beyond the progress of a new hero
        assertEquals(31, CGame.gameState);
        game.tapBlock(9, 4); // the fifth chapter: story levels 18-29 locked, special levels hidden
        assertEquals(12, CGame.getMapLevels().length);
        // The assignment evaluates to true, so the condition holds at once and the unlock runs
        // exactly once.
        game.waitFor(() -> CGame.guanSuo[0][3] = true, 1000);
        // The special level now shows up after the twelve story levels, at list position 12.
        assertEquals(13, CGame.getMapLevels().length);
        game.tapBlock(9, 11 + 12); // special level 33, opened by guanSuo
        assertEquals(16, CGame.gameState); // its VS intro
        assertEquals(33, CGame.curLevelID);
    }

    @Test
    public void anOpenLevelStarts() {
        game.tapBlock(9, 5); // training
        game.tapBlock(9, 11 + 1);
        assertEquals(4, CGame.gameState); // a training level has no intro
        assertEquals(41, CGame.curLevelID);
    }

    @Test
    public void onlyABoughtHeroCanBeChosen() {
        XHero first = CGame.curHero;
        game.tapBlock(9, 7);
        assertEquals(0, CGame.heroIndex);
        // The hero switch (block 7) ignores a hero that has not been bought; once the hero is
        // bought, the same tap selects it.
        game.waitFor(() -> CGame.heroIsbuy[1] = true, 1000);
        game.tapBlock(9, 7);
        assertEquals(1, CGame.heroIndex);
        assertNotSame(first, CGame.curHero);
        // A new hero object is built for index 1, with 360 full HP.
        assertEquals(360, CGame.curHero.property[5]);
    }

    @Test
    public void theShopOpensFromTheMapAndLeavesBackToIt() {
        CGame.teacheIsOver = true; // the exit button answers only after the tutorial
        game.tapBlock(9, 10);
        assertEquals(10, CGame.gameState);
        // mainMenuID 116 and weizhiDis[0] at 0 mark the shop as ready for taps.
        assertTrue(game.waitFor(() -> CGame.mainMenuID == 116 && CGame.weizhiDis[0] == 0, 3000));
        game.tap(420, 292); // the shop's exit button
        assertTrue(game.waitFor(() -> CGame.gameState == 31, 3000));
    }
}
