/*
 * Fight-scene tests. Each starts a level through GameDriver and waits for the VS intro to hand
 * over to fighting state 4. It then stages a situation on CGame's static hero and enemy and checks
 * HP, the clock, pixels or pause. Set-up code runs inside waitFor lambdas, so each block of writes
 * happens while GameDriver holds the canvas lock.
 */
package com.quavazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A level loads, the VS intro starts the fight, the enemy hits, the clock runs, pause and resume. */
public class FightTest extends GameTest {

    /**
     * Fails the test unless the intro reaches state 4 within 8 seconds; three of the tests start
     * from here.
     */
    private void fight(int level) {
        game.level(level);
        assertTrue("the intro ends in the fight", game.waitFor(() -> CGame.gameState == 4, 8000));
    }

    /** Level 3 in gamedata: enemy row 3 with 245 HP at 240,230, attribute 3; the hero at 240,320. */
    @Test
    public void levelLoadsItsEnemyAndHeroAndTheIntroStartsTheFight() {
        game.level(3);
        // Within a second the intro must show state 16 with the VS frame, with level 3's enemy and
        // the hero already placed and filled in.
        assertTrue(game.waitFor(() -> CGame.gameState == 16 && GameUI.getCurrentFrame() == GameUI.FRAME_NAME_VS
                && XEnemy.enmeyID == 3 && CGame.curEnemy.property[5] == 245 && CGame.curEnemy.getY() == 230
                && CGame.curHero.getX() == 240 && CGame.curHero.property[4] == 300, 1000));
        assertTrue(game.waitFor(() -> CGame.gameState == 4, 8000));
        // Once the fight runs, no UI frame is current, which reads as -1.
        assertEquals(-1, GameUI.getCurrentFrame());
        // waitFor is used here only to run the set-up once under the lock. The lambda returns true
        // at once, so the result can be ignored.
        game.waitFor(() -> {
            CGame.attackPause = true; // hold the enemy in its stand pose, no status blinding the hero
            CGame.curEnemy.setState((short) 0);
            CGame.curHero.clearState();
            return true;
        }, 1000);
        assertTrue("the enemy stands on screen", game.waitFor(() -> game.pixel(240, 100) == 0xff707070, 4000));
        assertTrue("the hero stands before it", game.waitFor(() -> game.pixel(200, 200) == 0xff2050d0, 4000));
        assertTrue("its heavy punch (zhongquan, entry 10) shows under its portrait",
                game.waitFor(() -> XEnemy.is_zhongquanST && game.pixel(441, 107) == 0xff303030, 2000));
    }

    @Test
    public void anEnemyAttackThatLandsLowersTheHerosHp() {
        fight(0);
        int[] hp = new int[1];
        game.waitFor(() -> {
            hp[0] = CGame.curHero.property[4];
            // Removes the enemy's statuses so that tiebi's +50% does not push the loss out of the
            // range checked below.
            CGame.curEnemy.clearState(); // level 0's enemy has tiebi (+50%)
            CGame.curEnemy.attackID = 2;
            CGame.curEnemy.setState(XObject.ST_OBJ_ATTACK);
            CGame.curEnemy.updateAnimation(); // as the loop does after action()
            return true;
        }, 1000);
        // Allows three seconds for the attack animation to reach the point where it hits.
        assertTrue(game.waitFor(() -> CGame.curHero.property[4] < hp[0], 3000));
        int lost = hp[0] - CGame.curHero.property[4];
        // Worked range: 55 less 10 is 45, plus 5 is 50, and 6 either way gives 44 to 56.
        assertTrue("attack 2 of level 0 (55) less the hero's defence (10), +5 and 6 either way: " + lost,
                lost >= 44 && lost <= 56);
    }

    @Test
    public void theClockRunsDownToZeroOnAStoryLevel() {
        fight(0);
        game.waitFor(() -> {
            // Sets the clock to 0:02. Each of the two waits below then allows three seconds for
            // one second to tick off.
            CGame.timeFen = 0;
            CGame.timeMiao = 2;
            return true;
        }, 1000);
        assertTrue(game.waitFor(() -> CGame.timeMiao == 1, 3000));
        assertTrue(game.waitFor(() -> CGame.timeMiao == 0 && CGame.timeFen == 0, 3000));
    }

    @Test
    public void pauseFreezesTheFightAndResumeGoesOn() {
        fight(0);
        // Tapping the centre of block (5, 8) must bring state 39 with fengRen0Dis at 0.
        short[] b = UIdata.getBlock(5, 8);
        game.tap(b[0] + b[2] / 2, b[1] + b[3] / 2);
        assertTrue(game.waitFor(() -> CGame.gameState == 39 && CGame.fengRen0Dis == 0, 3000));
        int[] asc = new int[2];
        // Packs the enemy's two animation counters into one number as asc[0]*100+asc[1]. The >= 0
        // test only makes waitFor store it once under the lock.
        game.waitFor(() -> (asc[0] = CGame.curEnemy.asc[0] * 100 + CGame.curEnemy.asc[1]) >= 0, 1000);
        // 400 ms pass with no lock held. Equal samples before and after this pause mean the
        // enemy's animation did not advance.
        GameDriver.idle(400);
        game.waitFor(() -> (asc[1] = CGame.curEnemy.asc[0] * 100 + CGame.curEnemy.asc[1]) >= 0, 1000);
        assertEquals("nothing moves while paused", asc[0], asc[1]);
        // Tapping block (2, 2) of the pause screen must return to state 4 with no frame current.
        b = UIdata.getBlock(2, 2);
        game.tap(b[0] + b[2] / 2, b[1] + b[3] / 2);
        assertTrue(game.waitFor(() -> CGame.gameState == 4 && GameUI.getCurrentFrame() == -1, 3000));
    }
}
