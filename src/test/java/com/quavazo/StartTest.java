/*
 * Waits until the game has opened the main menu and its banners have stopped, checks that the
 * frame counter gameTime keeps rising, and reads pixels inside three buttons to confirm they have
 * been drawn.
 */
package com.quavazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The start: Fighting3 creates CGame, whose loop opens the main menu and draws it. */
public class StartTest extends GameTest {

    @Test
    public void startShowsTheMainMenuWithItsButtons() {
        assertTrue(game.waitFor(() -> CGame.gameState == 2 && CGame.fengdiDis == 0, 5000));
        int frames = CGame.gameTime;
        GameDriver.idle(300);
        assertTrue("the loop runs", CGame.gameTime > frames);
        short[] start = UIdata.getBlock(10, 3);
        assertEquals(0xffc08020, game.pixel(start[0] + 3, start[1] + 3));
        short[] help = UIdata.getBlock(10, 1);
        assertEquals(0xffc08020, game.pixel(help[0] + 3, help[1] + 3));
        // The more-games button is read at fixed coordinates, 3 px inside its corner at 380,255.
        assertEquals("more games corner", 0xff3a6ab0, game.pixel(380 + 3, 255 + 3));
    }
}
