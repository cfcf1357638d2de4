/*
 * Runs the real game in a Robolectric sandbox and plays a script of touch, wait, screenshot and
 * level steps given in the play system property, for manual runs rather than assertions. Saves are
 * copied from target/play/saves into the app's files directory before the game starts, and copied
 * back after it stops. Because of that, each run continues where the previous one left off. Each
 * step is trimmed, split on whitespace and passed to GameDriver.perform.
 */
package com.quavazo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The game's start runner: builds the Activity com.Fighting3 as Android would (landscape, NATIVE
 * graphics), lets the game's own loop run, then performs the steps of -Dplay, separated by ';':
 * "tap X Y", "press X Y" and "release X Y" (a held finger), "drag X1 Y1 X2 Y2" (X and Y in the
 * game's 480x320 screen), "wait MS",
 * "shot NAME" (writes target/play/NAME.png) and "level N" (starts level N as the map would).
 * The game's saves are kept in target/play/saves from one run to the next, as a device keeps them.
 * <p>
 * mvn -q test -Dtest=PlayRunner -Dplay="wait 1500; shot menu"
 */
@RunWith(J2meRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class PlayRunner {

    /** The device's storage between runs: the game's saves are kept here. */
    private static final File SAVES = new File("target/play/saves");

    @Test
    public void play() throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // The copy has to come before GameDriver is created, so the game finds the saves when it
        // loads at start.
        copyFiles(SAVES, files);
        GameDriver game = new GameDriver();
        try {
            // With the property unset the script is empty, so split gives one empty step, which is
            // skipped.
            for (String step : System.getProperty("play", "").split(";")) {
                step = step.trim();
                if (!step.isEmpty()) {
                    System.out.println("play: " + step);
                    game.perform(step.split("\\s+"));
                }
            }
        } finally {
            // Runs even when a step throws, so the game is always stopped and whatever it saved is
            // kept for the next run.
            game.stop();
            copyFiles(files, SAVES);
        }
    }

    private static void copyFiles(File from, File to) throws IOException {
        // listFiles returns null when the source does not exist, as on a first run, and the loop
        // then copies nothing. Only the directory's direct entries are copied, and existing files
        // are overwritten.
        File[] list = from.listFiles();
        to.mkdirs();
        for (int i = 0; list != null && i < list.length; i++) {
            Files.copy(list[i].toPath(), new File(to, list[i].getName()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
