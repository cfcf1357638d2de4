/*
 * Base of the game tests. Each test gets a new GameDriver, and with it a new Fighting3 activity,
 * which is torn down afterwards. Tests run with native pixels, a paused main looper and a 480x320
 * landscape screen.
 */
package com.quavazo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/** A test of the running game: each test starts com.Fighting3 with real pixels and ends it. */
@RunWith(J2meRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public abstract class GameTest {
    protected GameDriver game;

    @Before
    public void startGame() {
        game = new GameDriver();
    }

    @After
    public void stopGame() {
        game.stop();
    }
}
