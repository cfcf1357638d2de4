/*
 * Drives a level to its end through the game's static state and checks the screens and values that
 * follow. The helpers change fields inside game.waitFor, then poll gameState, the current UI frame
 * or a pixel until the expected screen appears. koEnemy, timeOut and downHero each force one way
 * for a fight to end. The tests then tap the result or game-over buttons and check the reload or
 * the shop. gameState 4 is the fight, 6 the result, 5 game over, 16 a level's intro and 45 the KO
 * picture.
 */
package com.quavazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The end of a fight: the enemy's KO and the result screen with its buttons, the time-out; the
 * hero's revive screen, giving up and the game-over screen with its buttons.
 */
public class KoTest extends GameTest {

    /**
     * Blocks until the level's intro has run and the fight is on. It asserts, so a level that
     * never reaches state 4 within 8 s fails here.
     */
    private void fight(int level) {
        game.level(level);
        assertTrue("the intro ends in the fight", game.waitFor(() -> CGame.gameState == 4, 8000));
    }

    /**
     * Runs r once, inside the driver's polling, so it acts between the game's own steps. The
     * condition returns true at once, so there is no wait after it.
     */
    private void run(Runnable r) {
        game.waitFor(() -> {
            r.run();
            return true;
        }, 1000);
    }

    /** The enemy's HP to 0 and into its die state, as a killing hit does; no revive (4th death). */
    private void koEnemy() {
        run(() -> {
            XEnemy.fuhuoNum = 3;
            CGame.curEnemy.property[4] = 0;
            CGame.curEnemy.setFlag(XObject.FL_IN_DIE_STATE);
            // Sets the enemy HP bar's drop counter as a hit that empties it would, from the bar
            // width enmeyHpw.
            GameUI.dropEnmeyhpFrame = GameUI.enmeyHpw / 7 + 1;
            CGame.curHero.getGoodsEnemyDroped(CGame.curEnemy);
            CGame.curEnemy.setState(XObject.ST_OBJ_DIE);
        });
    }

    /** Time runs out on the next frame with the hero at heroPct and the enemy at enemyPct of its HP. */
    private void timeOut(int heroPct, int enemyPct) {
        run(() -> {
            // property[5] is the full HP and property[4] the current HP; with 300 full and heroPct
            // 10 the hero is left at 300 * 10 / 100 = 30. Integer division rounds down.
            CGame.curHero.property[4] = CGame.curHero.property[5] * heroPct / 100;
            CGame.curEnemy.property[4] = CGame.curEnemy.property[5] * enemyPct / 100;
            // With 0 minutes, 1 second and timeFrame set high, the clock's next tick reaches zero.
            CGame.timeFen = 0;
            CGame.timeMiao = 1;
            CGame.timeFrame = 1000;
        });
        assertTrue(game.waitFor(() -> CGame.gameState == 6 && GameUI.getCurrentFrame() == GameUI.FRAME_NAME_PASS, 3000));
    }

    /** The result panel has slid in and takes taps. */
    private void resultSettled() {
        // fengRen1Dis reaches 1 once the panel has finished sliding in. Taps made before that are
        // not expected to hit its buttons.
        assertTrue(game.waitFor(() -> CGame.fengRen1Dis == 1, 5000));
    }

    /** A harmless enemy, then the hero at 0 HP in its die state: the revive screen comes up. */
    private void downHero() {
        run(() -> {
            // Zeroes the enemy's three attack powers so that no hit can land on the hero while it
            // is down.
            for (int i = 0; i < 3; i++) {
                CGame.curEnemy.property[XEnemy.PRO_ENEMY_ATTACK0_POWER + i] = 0;
            }
            CGame.curHero.hurt(9999, 0);
            CGame.curHero.setState(XObject.ST_OBJ_DIE);
        });
        // heroHpw at or below 0 while gameState is still 4 marks the revive screen rather than
        // game over.
        assertTrue("the revive screen", game.waitFor(() -> GameUI.heroHpw <= 0 && CGame.gameState == 4, 3000));
    }

    private void giveUp() {
        downHero();
        // Block 16 of form 5 is the give-up button; b holds x, y, width and height, and the finger
        // goes to its centre.
        short[] b = UIdata.getBlock(5, 16);
        game.press(b[0] + b[2] / 2, b[1] + b[3] / 2);
        // The button must register as pressed before the release, so that the release counts as a
        // tap on it.
        assertTrue("pressed give-up button", game.waitFor(() -> GameUI.runUIMenu[3], 1000));
        game.release(b[0] + b[2] / 2, b[1] + b[3] / 2);
        assertTrue(game.waitFor(() -> CGame.gameState == 5 && GameUI.getCurrentFrame() == GameUI.FRAME_NAME_OVER, 3000));
        // is_over is 0 for a win, 1 for a draw and 2 for a loss, as these tests read it.
        assertEquals("a loss", 2, CGame.is_over);
    }

    // ---------- KO and the result ----------

    @Test
    public void koShowsThenTheResultPaysTheWinAndNextLevelLoads() {
        fight(0);
        // A one-element array lets the lambda write the gold back out, because a lambda can only
        // capture a local variable that is never reassigned.
        int[] money = new int[1];
        run(() -> money[0] = CGame.moneys);
        koEnemy();
        // The KO state and flag alone are not enough: the red pixel at 170,125 shows the KO
        // picture has actually been drawn.
        assertTrue("KO picture", game.waitFor(() -> CGame.gameState == 45 && CGame.isKo
                && game.pixel(170, 125) == 0xffe02020, 6000));
        assertTrue(game.waitFor(() -> CGame.gameState == 6 && GameUI.getCurrentFrame() == GameUI.FRAME_NAME_PASS, 15000));
        assertEquals("won", 0, CGame.is_over);
        assertTrue("at least twice the prize", GameUI.passMoney >= 200);
        // The gold after the fight is the gold before it plus exactly the prize the result screen
        // shows.
        assertEquals(money[0] + GameUI.passMoney, CGame.moneys);
        assertEquals("progress", 1, CGame.passLevel[0]);
        resultSettled();
        run(() -> CGame.fengRen0Dis = -40); // the panel held 40 up: the coin beside the prize goes with it
        // With the panel moved 40 up, the coin's pixel is read at y = 196 + 8 + 5 - 40 - 10 = 159.
        assertTrue("coin", game.waitFor(() -> game.pixel(195, 196 + 8 + 5 - 40 - 10) == 0xfff0c020, 1000));
        run(() -> CGame.fengRen0Dis = 0);
        // Block 4 of form 3 is the result screen's next-level button.
        game.tapBlock(3, 4);
        assertTrue("next level", game.waitFor(() -> CGame.curLevelID == 1 && CGame.gameState == 16, 5000));
        assertTrue(game.waitFor(() -> CGame.gameState == 4, 8000));
    }

    @Test
    public void timeOutWithLessHpIsALossAndRetryReloadsTheLevel() {
        fight(0);
        timeOut(10, 100);
        assertEquals("lost", 2, CGame.is_over);
        resultSettled();
        // Block 3 of form 3 is retry. Full HP and timeFen back at 1 show that the level and its
        // clock are reset.
        game.tapBlock(3, 3);
        assertTrue("retry", game.waitFor(() -> CGame.gameState == 16 && CGame.curLevelID == 0
                && CGame.curHero.property[4] == CGame.curHero.property[5] && CGame.timeFen == 1, 5000));
    }

    @Test
    public void timeOutWithEqualHpIsADraw() {
        fight(0);
        timeOut(50, 50);
        assertEquals("draw", 1, CGame.is_over);
    }

    // ---------- the hero falls ----------

    @Test
    public void tapsFillTheBarAndTheHeroRevivesWithHalfItsHp() {
        fight(0);
        downHero();
        // Ten taps on the revive screen fill its bar; after them the hero's revive count has gone
        // from 0 to 1.
        for (int i = 0; i < 10; i++) {
            game.tap(240, 110);
        }
        assertTrue("revived", game.waitFor(() -> CGame.gameState == 4 && CGame.fuhuoNum == 1 && GameUI.heroHpw > 0, 5000));
        int hp = CGame.curHero.property[4], max = CGame.curHero.property[5];
        // Example: with 400 full HP the hero must come back with 200 to 249 HP.
        assertTrue("half the HP: " + hp, hp >= max / 2 && hp < max / 2 + max / 8);
        assertEquals(0, CGame.fuhuoPoint);
    }

    @Test
    public void theSixthReviveIsRefused() {
        fight(0);
        // Five revives already used makes the next one the sixth.
        run(() -> CGame.fuhuoNum = 5);
        downHero();
        // One tap on top of 90 points is expected to fill the bar, so the refusal comes from the
        // revive count and not from an unfilled bar.
        run(() -> CGame.fuhuoPoint = 90);
        game.tap(240, 110);
        assertTrue(game.waitFor(() -> CGame.gameState == 5 && GameUI.getCurrentFrame() == GameUI.FRAME_NAME_OVER, 5000));
        // Bit 0x20 of systemFlag must be set once the sixth revive is refused.
        assertTrue((CGame.systemFlag & 0x20) != 0);
    }

    @Test
    public void giveUpThenRetryStartsTheLevelAgain() {
        fight(1);
        giveUp();
        // Block 2 of form 4 is the game-over screen's retry button.
        game.tapBlock(4, 2);
        assertTrue(game.waitFor(() -> CGame.gameState == 16 && CGame.curLevelID == 1
                && CGame.curHero.property[4] == CGame.curHero.property[5], 5000));
        assertTrue(game.waitFor(() -> CGame.gameState == 4 && GameUI.heroHpw > 0, 8000));
    }

    @Test
    public void giveUpThenBackGoesToTheShop() {
        fight(0);
        giveUp();
        // Block 3 of form 4 is back, which leads to the equipment shop (state 10).
        game.tapBlock(4, 3);
        assertTrue(game.waitFor(() -> CGame.gameState == 10 && GameUI.getCurrentFrame() == GameUI.FRAME_NAME_EQUIP_SHOP, 5000));
    }
}
