/*
 * Hero tests. Before each one, level 0 starts and the intro must end in the fight; the test then
 * drives the hero with taps, presses and drags. Most waits put calm first in an or: it always
 * returns false, so every poll first re-freezes the enemy and clears its statuses, and then the
 * real condition is read. Damage checks compare property[4] before and after against ranges worked
 * out from level 0's numbers.
 */
package com.quavazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The player's fighter: attack and combo, defence, dodge, a status timer, a finished skill. */
public class HeroTest extends GameTest {

    @Before
    public void start() {
        game.level(0);
        assertTrue("the intro ends in the fight", game.waitFor(() -> CGame.gameState == 4, 8000));
    }

    /** Holds level 0's enemy still and standing (only the hero moves while attackPause), free of statuses. */
    private boolean calm() {
        CGame.attackPause = true;
        // Sets the stop state only when the enemy is not already standing, so an enemy that is
        // standing is left as it is.
        if (CGame.curEnemy.baseInfo[3] != XObject.ST_OBJ_STOP) {
            CGame.curEnemy.setState(XObject.ST_OBJ_STOP);
        }
        CGame.curEnemy.clearState();
        XEnemy.poisonTime = 0;
        XHero.is_guzheST = false;
        // Returning false lets calm() || condition still evaluate the condition.
        return false;
    }

    private void tapBlock(int index) {
        game.tapBlock(5, index);
    }

    /** The centre of the icon drawn for skill slot k (block 5,12+k; 3-step icons sit 15 px right). */
    private int icon(int k) {
        short[] b = UIdata.getBlock(5, 12 + k);
        // Reads a point 3 px inside the icon, shifted right by the 15 px of a 3-step icon.
        return game.pixel(b[0] + 15 + 3, b[1] + 3);
    }

    /**
     * Level 0: hero attack 20, enemy defence 5. A first hit (hurt type 0, half damage) takes 1..18.
     * Three taps chain into attackNumber 3 with attackID 2: the 3-step skill 0,0,0 is done (skillNum,
     * its three icons lit), and its hit, doubled by the combo, takes at least 34 where an undoubled
     * full hit would take at most 26.
     */
    @Test
    public void threeTapsChainIntoASkillWithLitIconsAndAHarderHit() {
        int[] hp = new int[2];
        int skills = XHero.skillNum;
        // The assignment records the HP on every poll. Because HP is not negative, the wait runs
        // the full 500 ms, re-calming the enemy throughout.
        game.waitFor(() -> calm() || (hp[0] = CGame.curEnemy.property[4]) < 0, 500);
        tapBlock(9);
        // The first tap must land within 3 seconds; calm keeps the enemy from acting meanwhile.
        assertTrue(game.waitFor(() -> calm() || CGame.curEnemy.property[4] < hp[0], 3000));
        int lost = hp[0] - CGame.curEnemy.property[4];
        assertTrue("first hit " + lost, lost >= 1 && lost <= 18);
        tapBlock(9);
        tapBlock(9);
        // Stores the HP seen when attackNumber reaches 3. This is before the third hit lands and
        // is the base for the next loss.
        assertTrue(game.waitFor(() -> calm() || CGame.curHero.attackNumber == 3
                && (hp[1] = CGame.curEnemy.property[4]) > 0, 3000));
        assertEquals(2, CGame.curHero.attackID);
        // Exactly one skill is counted, so the three taps finish the skill once.
        assertEquals(skills + 1, XHero.skillNum);
        assertTrue("lit icons", game.waitFor(() -> icon(0) == 0xffffd020 && icon(1) == 0xffffd020
                && icon(2) == 0xffffd020, 1000));
        assertTrue(game.waitFor(() -> calm() || CGame.curEnemy.property[4] < hp[1], 3000));
        lost = hp[1] - CGame.curEnemy.property[4];
        // 34 is above the 26 an undoubled full hit can take, so passing shows the combo doubled
        // the hit.
        assertTrue("third hit " + lost, lost >= 34);
        // The chain is over when attackNumber drops to 0 and the first shown-skill entry is back
        // to -1.
        assertTrue("the chain ends after its window", game.waitFor(() -> CGame.curHero.attackNumber == 0
                && XHero.showSKILL_ID_TRUE3[0][0] == -1, 3000));
    }

    /** Holding the defence button blocks the enemy's attack 2 (55): the hero plays the blocked hurt, no HP lost. */
    @Test
    public void holdingDefenceBlocksAHit() {
        short[] b = UIdata.getBlock(5, 10);
        // The finger stays down until the release below. pressedAt ties both events to one
        // gesture.
        game.press(b[0] + b[2] / 2, b[1] + b[3] / 2);
        assertTrue(game.waitFor(() -> CGame.curHero.baseInfo[3] == XObject.ST_OBJ_DEFENCE && XHero.isFangyu
                && GameUI.runUIMenu[1], 1000));
        int[] hp = new int[1];
        game.waitFor(() -> {
            hp[0] = CGame.curHero.property[4];
            CGame.curEnemy.attackID = 2;
            CGame.curEnemy.setState(XObject.ST_OBJ_ATTACK);
            CGame.curEnemy.updateAnimation();
            return true;
        }, 1000);
        assertTrue(game.waitFor(() -> CGame.curHero.baseInfo[3] == XObject.ST_OBJ_HURT, 3000));
        assertEquals(3, CGame.curHero.hurtID);
        // A blocked hit must leave the HP exactly as it was.
        assertEquals(hp[0], CGame.curHero.property[4]);
        game.release(b[0] + b[2] / 2, b[1] + b[3] / 2);
        // Releasing must both return the hero to standing and clear isFangyu.
        assertTrue(game.waitFor(() -> CGame.curHero.baseInfo[3] == XObject.ST_OBJ_STOP && !XHero.isFangyu, 3000));
    }

    /**
     * A defending enemy takes a type-4 hit at defence 0: the power, +5 and 6 either way. With no crit
     * pending (property[72] 0) it is not doubled, which would take at least twice the power less 1.
     */
    @Test
    public void aHitOnADefenceIsNotDoubledWithoutACrit() {
        int[] lost = new int[2];
        // All set-up and the synchronous hurtBy call happen in one locked block, so nothing else
        // changes attackID or the states between them.
        game.waitFor(() -> {
            calm();
            CGame.curHero.clearState();
            CGame.curHero.property[72] = 0;
            CGame.curHero.attackID = 0;
            CGame.curEnemy.setState(XObject.ST_OBJ_DEFENCE);
            CGame.curEnemy.hurtID = 4;
            int hp = CGame.curEnemy.property[4];
            CGame.curEnemy.hurtBy(CGame.curHero);
            lost[0] = hp - CGame.curEnemy.property[4];
            // Power is attack plus property[65]. At power 20 the accepted loss is 19 to 31, while
            // a doubled hit would take at least 39.
            lost[1] = CGame.curHero.getAttack() + CGame.curHero.property[65];
            return true;
        }, 1000);
        assertTrue("lost " + lost[0] + " to power " + lost[1], lost[0] >= lost[1] - 1 && lost[0] <= lost[1] + 11);
    }

    /** A horizontal drag dodges (state 1) for 20 stamina; with too little stamina it is refused with a warning. */
    @Test
    public void aSideDragDodgesForStamina() {
        game.waitFor(() -> calm() || CGame.curHero.baseInfo[3] == XObject.ST_OBJ_STOP, 2000);
        // The stamina reading is the base for the dodge's cost.
        int phy = CGame.curHero.property[61];
        game.drag(200, 200, 320, 200);
        assertTrue(game.waitFor(() -> CGame.curHero.baseInfo[3] == XObject.ST_OBJ_SHANBI, 1000));
        // One point of slack is allowed above the SHANBI_PHY cost.
        assertTrue(CGame.curHero.property[61] <= phy - XHero.SHANBI_PHY + 1);
        // The assignment inside the condition sets stamina to 5 in the same locked check that sees
        // the hero standing again.
        assertTrue(game.waitFor(() -> CGame.curHero.baseInfo[3] == XObject.ST_OBJ_STOP
                && (CGame.curHero.property[61] = 5) == 5, 3000));
        game.drag(320, 200, 200, 200);
        // The refusal flag is read as soon as the drag returns, with no wait.
        assertTrue(XHero.isTili);
        assertFalse(CGame.curHero.baseInfo[3] == XObject.ST_OBJ_SHANBI);
    }

    /** Blindness (shiming) blacks out the scene for 75 ticks, then ends by itself. */
    @Test
    public void blindnessEndsWhenItsTimerRunsOut() {
        game.waitFor(() -> {
            CGame.curHero.setShiming();
            return true;
        }, 1000);
        // Blindness shows as the scene pixel turning opaque black.
        assertTrue(game.waitFor(() -> game.pixel(240, 100) == 0xff000000, 1000));
        assertTrue(game.waitFor(() -> !XHero.is_shimingST, 7000));
        // When blindness ends, the timer rests at -1.
        assertTrue(XHero.shimingTimer == -1);
    }
}
