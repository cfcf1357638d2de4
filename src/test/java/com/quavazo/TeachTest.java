/*
 * Walks through the new-game tutorials by tapping the screen and checking the step counters:
 * xinIndex for the first fight and the shop lesson, dialogIndex for the training levels 40 to 42.
 * gameState 9 is the dialog shown over the game and 4 the fight. Some steps are forced: a hit is
 * faked by setting an opponent's hurtID to 0 and its state to 2, and counters or HP are written
 * inside waitFor conditions whose assignments make them true at once, so each write runs a single
 * time.
 */
package com.quavazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The tutorials of a new game: the first fight and the shop lesson. */
public class TeachTest extends GameTest {

    @Before
    public void start() {
        assertTrue(game.waitFor(() -> CGame.gameState == 2 && CGame.fengdiDis == 0, 5000));
    }

    @Test
    public void theFirstFightTalksThenCountsHitsThenFightsForReal() {
        // Start (block 3 of form 10) opens the map; map block 11 is the first level.
        game.tapBlock(10, 3);
        game.tapBlock(9, 11); // level 1 on the map
        assertTrue(game.waitFor(() -> CGame.gameState == 9, 5000));
        assertTrue(CGame.isDialogShowing());
        // Each tap on the dialog moves it one line on; the first tap makes xinDialogIndex 1.
        game.tap(240, 150);
        assertEquals(1, CGame.xinDialogIndex);
        // Ten more taps close the talk and begin the hit-counting part of the fight, with xinIndex
        // at 1.
        for (int i = 1; i < 11; i++) {
            game.tap(240, 150);
        }
        assertEquals(4, CGame.gameState);
        assertEquals(1, CGame.xinIndex);
        game.waitFor(() -> {
            CGame.curEnemy.hurtID = 0;
            CGame.curEnemy.setState((short) 2); // the hero's hit
            return true;
        }, 1000);
        assertTrue("a hit counts a step", game.waitFor(() -> CGame.xinIndex == 2, 3000));
        int frame = CGame.gameTime;
        // Lets 40 frames pass; timeMiao staying at 30 shows that the clock does not run during the
        // tutorial.
        game.waitFor(() -> CGame.gameTime > frame + 40, 5000);
        assertEquals("the clock waits for the real fight", 30, CGame.timeMiao);
        // Jumps straight to step 31, which brings up the closing dialog; one tap then moves it to
        // 32 and back to the fight.
        game.waitFor(() -> (CGame.xinIndex = 31) > 0, 1000);
        assertTrue(game.waitFor(() -> CGame.gameState == 9, 1000));
        game.tap(240, 150);
        assertEquals(4, CGame.gameState);
        assertEquals(32, CGame.xinIndex);
    }

    @Test
    public void theShopLessonAllowsOnlyItsStepsPurchasesAndEndsTheTutorial() {
        game.waitFor(() -> {
            CGame.moneys = 500;
            // State 32 opens the shop with its lesson at step 40.
            CGame.setState((byte) 32); // into the shop after the first fight's result
            return true;
        }, 1000);
        assertEquals(40, CGame.xinIndex);
        game.waitFor(() -> CGame.mainMenuID == 116, 3000);
        assertEquals(116, CGame.mainMenuID);
        // Each tap at 240,290 moves the lesson one step, from 41 to 46.
        for (int step = 41; step <= 46; step++) {
            game.tap(240, 290);
            assertEquals(step, CGame.xinIndex);
        }
        // At step 46 the buy button is ignored, and the gold stays 500.
        game.tapBlock(0, 33); // buying is not this step's
        assertEquals(500, CGame.moneys);
        game.tap(240, 290);
        assertEquals(47, CGame.xinIndex);
        game.tapBlock(0, 33);
        // Buying the first weapon moves the lesson from 47 to 49, and the first armour from 50 to
        // 52.
        assertTrue(game.waitFor(() -> XHero.weaponIsBuy[0] && CGame.xinIndex == 49, 2000));
        game.tap(240, 290);
        assertEquals(50, CGame.xinIndex);
        game.tapBlock(0, 33);
        assertTrue(game.waitFor(() -> XHero.loricaeIsBuy[0] && CGame.xinIndex == 52, 2000));
        game.tap(240, 290);
        assertEquals(53, CGame.xinIndex);
        assertTrue("the guide steps aside", game.waitFor(() -> CGame.isXinrenHuang == 11, 3000));
        game.tap(420, 292); // the exit
        assertTrue(game.waitFor(() -> CGame.gameState == 31, 6000));
        assertTrue(CGame.teacheIsOver);
        // Finishing the lesson also sets teacheIsOver3, as the assertion's message says about hero
        // 3's screens.
        assertTrue("hero 3's screens dim as the others'", CGame.teacheIsOver3);
        // The lesson buys weapon and armour only, so no goods are owned.
        assertFalse(XHero.goodsIsBuy[0]);
    }

    private void hurtTheDummy() {
        game.waitFor(() -> {
            // curDaoju is the training dummy; hurtID 0 with state 2 counts as the hero's hit on
            // it.
            CGame.curDaoju.hurtID = 0;
            CGame.curDaoju.setState((short) 2);
            return true;
        }, 1000);
    }

    /** The dummy down to its last hit points, then the attack button: it falls. */
    private void knockTheDummyDown() {
        // The assignment makes the condition true, so the dummy's HP is set to 1 a single time;
        // the tap at 430,270 is the attack button.
        game.waitFor(() -> (CGame.curDaoju.property[4] = 1) > 0, 1000);
        game.tap(430, 270);
    }

    @Test
    public void trainingLevel40WalksItsStepsToTheComboAndItsClosingLine() {
        game.level(40);
        assertTrue(game.waitFor(() -> CGame.gameState == 4 && CGame.dialogIndex == 1, 3000));
        game.tap(240, 140);
        // Steps 3 to 8 each take one hit on the dummy. isHurt stays set, which keeps the dummy's
        // HP from running out.
        for (int step = 3; step <= 8; step++) {
            int s = step;
            hurtTheDummy();
            assertTrue("a hit on the dummy moves step " + s, game.waitFor(() -> CGame.dialogIndex == s, 3000));
            assertTrue("the dummy keeps its HP", CGame.isHurt);
        }
        for (int step = 9; step <= 14; step++) {
            game.tap(240, 140);
            assertEquals(step, CGame.dialogIndex);
        }
        game.waitFor(() -> (XHero.suigu = 4) > 0, 1000); // the taught combo done
        hurtTheDummy();
        assertTrue(game.waitFor(() -> CGame.gameState == 9 && CGame.dialogIndex == 15, 3000));
        game.tap(240, 150);
        assertEquals(4, CGame.gameState);
        assertEquals(16, CGame.dialogIndex);
        assertFalse("now the dummy can fall", CGame.isHurt);
        knockTheDummyDown();
        // isPass together with the dialog marks the level as passed; closing the dialog leads to
        // the result, state 6.
        assertTrue("训练完成!", game.waitFor(() -> CGame.gameState == 9 && CGame.isDialogShowing() && CGame.isPass, 3000));
        game.tap(240, 150);
        assertEquals(6, CGame.gameState);
    }

    @Test
    public void trainingLevel41ClosesWithItsRatingAndLevel42EndsWithItsSharedPool() {
        game.level(41);
        assertTrue(game.waitFor(() -> CGame.gameState == 4, 3000));
        knockTheDummyDown();
        assertTrue("毫发无伤", game.waitFor(() -> CGame.gameState == 9 && CGame.isDialogShowing(), 3000));
        // This dummy falls with the hero unhurt, which selects dialog text 4.
        assertEquals(4, CGame.dlgTextID);
        game.tap(240, 150);
        assertEquals(6, CGame.gameState);
        game.level(42);
        // The assignment to hp sits inside the condition, so it happens only after state 4 has
        // been reached.
        assertTrue(game.waitFor(() -> CGame.gameState == 4 && (XDaoju.hp = 1) > 0, 3000));
        knockTheDummyDown();
        assertTrue("the last dummy empties the pool", game.waitFor(() -> CGame.gameState == 6, 3000));
    }
}
