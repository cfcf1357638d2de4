/*
 * Clicks the main menu's buttons at their UI blocks and checks both the flags the menu sets and
 * the pixels it draws. Every test starts once the menu is in state 2 with its banners slid in
 * (fengdiDis 0). Form 10 holds the menu's blocks and form 11 the help pages' arrows. The expected
 * colours are the ones the menu draws for its buttons and toggles.
 */
package com.quavazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The main menu's buttons and overlays, through touches at their blocks. */
public class MainMenuTest extends GameTest {

    @Before
    public void start() {
        assertTrue(game.waitFor(() -> CGame.gameState == 2 && CGame.fengdiDis == 0, 5000));
    }

    /**
     * Reads a pixel 3 px inside the block's top-left corner, where the button's fill colour shows.
     */
    private int pixelOf(int form, int index) {
        short[] b = UIdata.getBlock(form, index);
        return game.pixel(b[0] + 3, b[1] + 3);
    }

    @Test
    public void helpPagesTurnAndStopAtTheFirstAndLast() {
        game.tapBlock(10, 1);
        assertTrue(CGame.is_show_help_info);
        // Going back from the first page leaves the index at 0.
        game.tapBlock(11, 17);
        assertEquals(0, CGame.helpIndex);
        // Nine taps on next from page 0 would reach 9, but the index stops at 8, the last page.
        for (int i = 0; i < 9; i++) {
            game.tapBlock(11, 18);
        }
        assertEquals(8, CGame.helpIndex);
        game.tapBlock(11, 17);
        assertEquals(7, CGame.helpIndex);
        game.tapBlock(10, 10);
        assertFalse(CGame.is_show_help_info);
    }

    @Test
    public void aboutOpensOverTheMenuAndCloses() {
        int before = pixelOf(10, 9);
        game.tapBlock(10, 4);
        assertTrue(CGame.is_show_about_info);
        // The overlay appears on a later frame, so the test polls the pixel instead of reading it
        // at once.
        assertTrue(game.waitFor(() -> pixelOf(10, 9) != before, 1000));
        game.tapBlock(10, 10);
        assertFalse(CGame.is_show_about_info);
        assertTrue(game.waitFor(() -> pixelOf(10, 9) == before, 1000));
    }

    @Test
    public void settingsToggleMusicAndSoundBothWays() {
        game.tapBlock(10, 2);
        assertTrue(CGame.is_show_set_info);
        game.tapBlock(10, 7);
        assertFalse(MusicSound.isMusicOn);
        // Grey means music is off and green means it is on; a second tap sets both the flag and
        // the colour back.
        assertTrue(game.waitFor(() -> pixelOf(10, 7) == 0xff666666, 1000));
        game.tapBlock(10, 7);
        assertTrue(MusicSound.isMusicOn);
        assertTrue(game.waitFor(() -> pixelOf(10, 7) == 0xff2a8a3a, 1000));
        game.tapBlock(10, 8);
        assertFalse(MusicSound.isSoundOn);
        game.tapBlock(10, 8);
        assertTrue(MusicSound.isSoundOn);
        game.tapBlock(10, 10);
        assertFalse(CGame.is_show_set_info);
    }

    @Test
    public void moreGamesAndRateShowTheirNotices() {
        // These two taps are at fixed coordinates rather than blocks; each should raise a toast
        // whose text begins with its button's name.
        game.tap(405, 280);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("更多游戏"));
        game.tap(67, 280);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("评分"));
    }

    @Test
    public void aPressedButtonLightsUpUntilReleased() {
        short[] b = UIdata.getBlock(10, 1);
        game.press(b[0] + 10, b[1] + 10);
        assertTrue(game.waitFor(() -> pixelOf(10, 1) == 0xffffd060, 1000));
        // Releasing away from the button must clear the highlight and open nothing.
        game.release(240, 100); // slid off the button: nothing opens
        assertTrue(game.waitFor(() -> pixelOf(10, 1) == 0xffc08020, 1000));
        assertFalse(CGame.is_show_help_info);
    }

    @Test
    public void tapsWaitForTheBannersToSlideIn() {
        game.waitFor(() -> {
            // Entering state 2 again starts the banners sliding in once more, so the tap right
            // after lands before fengdiDis is 0 and must be ignored.
            CGame.setState((byte) 2);
            return true;
        }, 1000);
        game.tapBlock(10, 1);
        assertFalse(CGame.is_show_help_info);
    }
}
