/*
 * Checks two drawing helpers of Tools: the sine and cosine tables, and how drawScrollString__ lays
 * out a [/x=...] tag between plain text. The text check draws into an image, then reads its
 * pixels: a star's colour at fixed steps, and the first near-black row under a glyph, to compare
 * text heights.
 */
package com.quavazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Test;

/** The drawing helpers the screens rest on: the angle tables and the tagged text of item texts. */
public class ToolsTest extends GameTest {

    @Test
    public void aQuarterTurnHasNoCosine() {
        // 64 and 192 are a quarter and three quarters of a turn in these tables' angle units, so
        // the cosine is 0 and the sine equals the length.
        assertEquals(0, Tools.lenCos(100, 64));
        assertEquals(0, Tools.lenCos(100, 192));
        assertEquals(100, Tools.lenSin(100, 64));
    }

    /** "C" gives three stars, 9 px apart from where "EF" ends; the last "E" goes on after them, on the same line. */
    @Test
    public void aStarTagSitsAfterItsTextAndTheTextGoesOnAfterIt() {
        Image img = Image.createImage(200, 40);
        Graphics g = img.getGraphics();
        g.setColor(0x2050d0);
        Tools.drawScrollString__(g, "EF[/x=C]E", 0, 0, 0, 200, 40, Graphics.TOP | Graphics.LEFT);
        int[] px = new int[200 * 40];
        img.getRGB(px, 0, 200, 0, 0, 200, 40);
        // The star positions are measured from the end of "EF", with x starting at 1.
        int startX = 1 + g.getFont().stringWidth("EF");
        for (int k = 1; k <= 3; k++) {
            // Star k is sampled on row 6, at 9, 18 and 27 px past where "EF" ends; either of the
            // two star colours is accepted.
            int c = px[6 * 200 + startX + 9 * k];
            assertTrue("star " + k + ": " + Integer.toHexString(c), c == 0xffffd000 || c == 0xff806000);
        }
        // The text after the tag starts 4 × 9 = 36 px past "EF", just after the third star.
        int e = startX + 36;
        int top = topInk(px, e, e + g.getFont().charWidth('E'));
        assertTrue("E after the stars", top >= 0);
        assertEquals("E on the line of EF", topInk(px, 1, 1 + g.getFont().charWidth('E')), top);
    }

    /** The first row with the black outline of a glyph between columns x0 and x1, or -1. */
    private static int topInk(int[] px, int x0, int x1) {
        for (int y = 0; y < 40; y++) {
            for (int x = x0; x < x1; x++) {
                int c = px[y * 200 + x];
                // A glyph's outline is taken to be a fully opaque pixel whose red, green and blue
                // are each below 0x20.
                if ((c & 0xff000000) == 0xff000000 && (c & 0xe0e0e0) == 0) {
                    return y;
                }
            }
        }
        return -1;
    }
}
