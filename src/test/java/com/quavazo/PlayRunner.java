package com.quavazo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The game's start runner: builds the Activity com.Fighting3 as Android would (landscape, NATIVE
 * graphics), lets the game's own loop run, then performs the steps of -Dplay, separated by ';':
 * "tap X Y", "drag X1 Y1 X2 Y2" (X and Y in the game's 480x320 screen), "wait MS",
 * "shot NAME" (writes target/play/NAME.png) and "level N" (starts level N as the map would).
 * <p>
 * mvn -q test -Dtest=PlayRunner -Dplay="wait 1500; shot menu"
 */
@RunWith(J2meRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class PlayRunner {

    @Test
    public void play() throws Exception {
        GameDriver game = new GameDriver();
        try {
            for (String step : System.getProperty("play", "").split(";")) {
                step = step.trim();
                if (!step.isEmpty()) {
                    System.out.println("play: " + step);
                    game.perform(step.split("\\s+"));
                }
            }
        } finally {
            game.stop();
        }
    }
}
