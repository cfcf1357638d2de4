/*
 * Runs the real game inside Robolectric and acts as a player would. The constructor builds the
 * Fighting3 activity, takes the J2ME Canvas it shows and lays out the canvas's view at 480x320.
 * Input methods turn game coordinates into MotionEvents scaled to the view's real size, then idle
 * the paused main looper so posted work runs. waitFor, pixel and shot read state or the screen
 * while holding the canvas's monitor. perform maps one word-list step of a script onto these same
 * methods.
 */
package com.quavazo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.Fighting3;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Drives the game as a player does: starts com.Fighting3, touches its Android view at the game's
 * 480x320 coordinates, waits, and reads the screen. Used by the start runner and the tests, which
 * run under J2meRunner with NATIVE graphics.
 */
public class GameDriver {
    private static final int W = 480;
    private static final int H = 320;
    /**
     * Each idle slice advances the looper clock by 10 ms and sleeps 10 ms of real time.
     */
    private static final long SLICE_MS = 10;

    private Canvas canvas;
    private View view;
    private ActivityController<Fighting3> controller;
    /**
     * The down time of the last press, reused by release so that both events belong to one
     * gesture.
     */
    private long pressedAt;

    /** Starts com.Fighting3 as Android does and waits until the game shows its Canvas. */
    public GameDriver() {
        // Robolectric's MediaPlayer plays nothing; give every sound an hour, or a looping one floods the UI queue.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        controller = Robolectric.buildActivity(Fighting3.class).setup();
        // The Canvas is read straight after setup. If the game has not made one current by then,
        // the constructor fails.
        canvas = Display.getDisplay(controller.get()).getCurrent();
        if (canvas == null) {
            throw new IllegalStateException("Fighting3 showed no Canvas");
        }
        view = canvas.getView();
        // layOut runs only after a short idle, so any layout Android performs in that time is
        // kept.
        idle(100);
        layOut();
    }

    /** Ends the Activity, and with it the game's loop. */
    public void stop() {
        controller.pause().stop().destroy();
    }

    /** Waits up to ms for the condition, read under the game's lock. */
    public boolean waitFor(BooleanSupplier condition, long ms) {
        // The deadline is wall-clock time. With ms at zero or less the condition is never checked
        // and the result is false.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // Each check holds the canvas monitor, so a lambda that writes several game fields
            // does so as one block. The lock is released during the idle between checks.
            synchronized (canvas) {
                if (condition.getAsBoolean()) {
                    return true;
                }
            }
            // Checks come about 20 ms apart, so a condition that is true for less time than that
            // can be missed.
            idle(20);
        }
        return false;
    }

    /** The colour of one pixel of the game's 480x320 screen. */
    public int pixel(int x, int y) {
        synchronized (canvas) {
            // The colour comes back as an ARGB int, the form the tests' 0xff... constants use.
            return canvas.getScreen().getPixel(x, y);
        }
    }

    /**
     * w[0] names the step and the following words are integer arguments, except for shot, which
     * takes a file name. A missing word throws ArrayIndexOutOfBoundsException and a non-number
     * throws NumberFormatException.
     */
    public void perform(String[] w) throws Exception {
        switch (w[0]) {
            case "tap":
                tap(num(w, 1), num(w, 2));
                break;
            case "press":
                press(num(w, 1), num(w, 2));
                break;
            case "release":
                release(num(w, 1), num(w, 2));
                break;
            case "drag":
                drag(num(w, 1), num(w, 2), num(w, 3), num(w, 4));
                break;
            case "wait":
                idle(num(w, 1));
                break;
            case "shot":
                shot(w[1]);
                break;
            case "level":
                level(num(w, 1));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + String.join(" ", w));
        }
    }

    /**
     * Starts level n as the map does, once the tutorial is over.
     */
    public void level(int n) {
        // Waits for a non-negative game state, but does not check the result, so the level still
        // starts after 5 seconds.
        waitFor(() -> CGame.gameState >= 0, 5000);
        // Sets the tutorial flag and calls startLevel in one locked block. Returning true ends the
        // wait after this single run.
        waitFor(() -> {
            CGame.teacheIsOver = true;
            CGame.startLevel(n);
            return true;
        }, 1000);
    }

    private static int num(String[] w, int i) {
        return Integer.parseInt(w[i]);
    }

    /** Gives the view the game's size if Android has not laid it out yet. */
    private void layOut() {
        // Lays the view out only when a size is zero, so a real layout is never overridden. A zero
        // size would also send every touch to 0 in touch's scaling.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, W, H);
        }
    }

    public void tap(int x, int y) {
        // Both events share one down time, as one Android gesture requires. The 100 ms between
        // them lets the game see the press before the release.
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, down);
        idle(100);
        touch(MotionEvent.ACTION_UP, x, y, down);
        idle(100);
    }

    /** Taps the middle of UI block (form, index). */
    public void tapBlock(int form, int index) {
        short[] b = UIdata.getBlock(form, index);
        tap(b[0] + b[2] / 2, b[1] + b[3] / 2);
    }

    /** Puts a finger down and leaves it there. */
    public void press(int x, int y) {
        pressedAt = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, pressedAt);
        idle(100);
    }

    public void release(int x, int y) {
        touch(MotionEvent.ACTION_UP, x, y, pressedAt);
        idle(100);
    }

    public void drag(int x1, int y1, int x2, int y2) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x1, y1, down);
        idle(60);
        int steps = 8;
        for (int i = 1; i <= steps; i++) {
            // Integer division places each point. drag(200,200,320,200) moves in eight 15-px
            // steps: 215, 230, and so on up to 320.
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps, down);
            idle(30);
        }
        touch(MotionEvent.ACTION_UP, x2, y2, down);
        idle(100);
    }

    /** Sends one touch through the canvas's Android view, scaled from 480x320 to its size. */
    private void touch(int action, int x, int y, long downTime) {
        // Worked example: on a 960x640 view, game point (240,160) becomes (480,320).
        float sx = x * (float) view.getWidth() / W;
        float sy = y * (float) view.getHeight() / H;
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, sx, sy, 0);
        view.dispatchTouchEvent(e);
        // dispatchTouchEvent has returned by this point, so the event can go back to MotionEvent's
        // pool.
        e.recycle();
    }

    /** Lets ms pass, running the main looper's due work (posted UI work, Toasts) in small slices. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // The do-while runs at least one slice, even for ms 0.
        do {
            // idleFor runs looper work that falls due within the slice. The sleep that follows
            // keeps wall-clock time, which all the deadlines here use, moving with the looper
            // clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SLICE_MS));
            try {
                Thread.sleep(SLICE_MS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops idling early rather than swallowing the
                // interrupt.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    public void shot(String name) throws IOException {
        Bitmap copy;
        synchronized (canvas) {
            // The copy is made under the lock, so the PNG is encoded from one finished frame,
            // outside the lock.
            copy = canvas.getScreen().copy(Bitmap.Config.ARGB_8888, false);
        }
        // The path is relative to the working directory, and a shot with the same name overwrites
        // the earlier file.
        File dir = new File("target/play");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            copy.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("play: wrote " + file);
    }
}
