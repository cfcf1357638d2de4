/*
 * Checks that saveToRMS writes the game's progress and that starting the game reads it back. It
 * also checks that a missing or too-short record leads to a new game. A restart stops the driver,
 * resets the static state with CGame.newGame and starts a fresh GameDriver, as a new process
 * would. The record store itself lives outside the game, so it persists across that restart.
 */
package com.quavazo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/** Saving with saveToRMS, and loading the save when Fighting3 starts. */
@RunWith(J2meRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class SaveTest {
    private GameDriver game;

    private void start() {
        game = new GameDriver();
        assertTrue(game.waitFor(() -> CGame.gameState == 2, 5000));
    }

    /** Stops the game and forgets its progress, as a new process would start with none. */
    private void restart() {
        game.stop();
        CGame.newGame();
        // 77 is neither the saved gold nor START_MONEY, so each later check shows that the start
        // really set the gold.
        CGame.moneys = 77;
        start();
    }

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void progressGoldAndEquipmentSurviveARestart() {
        start();
        // The values are set and saved together inside one waitFor step, so the save sees all of
        // them.
        game.waitFor(() -> {
            CGame.moneys = 500;
            CGame.passLevel[0] = 5;
            CGame.guanSuo[0][2] = true;
            CGame.heroIsbuy[1] = true;
            CGame.heroSkillPoint[0][3] = 2;
            CGame.teacheIsOver = true;
            XHero.weaponIsBuy[2] = true;
            GameUI.wepean[0] = 2;
            CGame.saveToRMS(CGame.RMS_NAME, 1);
            return true;
        }, 1000);
        restart();
        assertEquals(500, CGame.moneys);
        assertEquals(5, CGame.passLevel[0]);
        assertTrue(CGame.guanSuo[0][2] && CGame.heroIsbuy[1] && CGame.teacheIsOver);
        assertEquals(2, CGame.heroSkillPoint[0][3]);
        assertTrue(XHero.weaponIsBuy[2]);
        // Only the first slot holds weapon 2; -1 marks the other slots as empty.
        assertArrayEquals(new int[] {2, -1, -1, -1}, GameUI.wepean);
    }

    @Test
    public void noSaveOrABadOneStartsANewGame() throws Exception {
        start();
        restart(); // no record yet
        assertEquals(CGame.START_MONEY, CGame.moneys);
        assertArrayEquals(new boolean[] {true, false, false, false}, CGame.heroIsbuy);
        RecordStore rs = RecordStore.openRecordStore(CGame.RMS_NAME, true);
        // Adds a record only 3 bytes long; loading must reject it and start a new game instead.
        rs.addRecord(new byte[] {0, 0, 1}, 0, 3);
        rs.closeRecordStore();
        restart(); // a short record
        assertEquals(CGame.START_MONEY, CGame.moneys);
        // A new game owns no weapon 0 either, so none of the bought flags came from the short
        // record.
        assertFalse(XHero.weaponIsBuy[0]);
    }
}
