/*
 * Static helpers for a MIDP game. They cover integer and fixed-point math on a 256-unit circle,
 * random rolls, outlined, wrapped and scrolling text, shape and gradient fills, sorting of short
 * arrays, image and sound loading, a straight-line passability test on the map, and
 * length-prefixed array I/O. arcTan produces the angles that lenSin, lenCos, drawSector and
 * isPointInSector consume. The two marquee fields and the two auto-scroll counters are static, so
 * all callers share one scroll position of each kind. Most drawing methods finish by resetting the
 * clip to the full 480 × S_HEIGHT screen, so a caller must reapply its own clip afterwards. Each
 * read method rebuilds exactly what the matching save method wrote, so the two must be called in
 * the same order.
 */
package com.quavazo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public final class Tools {
    /**
     * Fixed-point scale for the trig tables and arcTan ratios. Twelve fraction bits make 4096
     * stand for 1.0, and products are shifted right by 12 to get back to plain integers.
     */
    private static final int MATH_DATA_FRACTION_BITS = 12;
    public static final int TIME_SCROLL_ = 1;
    /**
     * Number of calls the auto-scrolling text holds still before it starts moving, compared
     * against time_no_scroll.
     */
    public static final int TIME_STOP = 30;
    public static final int dlgColor = 5981466;
    /**
     * Fill colour of the speech bubble drawn by drawStringDlg; rectEdgeColor below is its outline.
     */
    public static final int rectColor = 16772272;
    public static final int rectEdgeColor = 5981466;
    /**
     * Pause counter and vertical offset used by both drawScrollStringAuto variants. There is one
     * pair for the whole program, so a newly shown text starts from wherever the previous one left
     * off.
     */
    public static int time_no_scroll = -1;
    public static int time_scroll = 0;
    /**
     * Mutable, so callers can restyle the outer and inner frame lines that promptString draws.
     */
    public static int COLOR_PROMPT_BORDER_OUT = 0x876233;
    public static int COLOR_PROMPT_BORDER_IN = 0xffffff;

    /**
     * Only static members; no instances are created.
     */
    private Tools() {
    }

    /**
     * Integer square root by Newton's iteration, starting from a itself and stopping once the
     * estimate no longer shrinks; it yields the floor of the root, and 0 for zero or negative
     * input. For a = 10, s goes 10, 5, 3, and the next estimate (3 + 3) >> 1 = 3 is not smaller,
     * so 3 is returned.
     */
    public static final int sqrt(int a) {
        int t;
        if (a > 0) {
            int s = a;
            while (true) {
                t = (s + (a / s)) >> 1;
                if (t < s) {
                    if (t <= 0) {
                        break;
                    }
                    s = t;
                } else {
                    break;
                }
            }
        } else {
            t = 0;
        }
        return t;
    }

    /**
     * Approximates the length of the vector (a, b) without a square root: the sum of both sizes
     * minus min/2, minus min/4, plus min/8, which is max + 3/8·min. For (30, 40) that is 70 − 15 −
     * 7 + 3 = 51, against an exact 50.
     */
    public static final int getDistance(int a, int b) {
        if (a < 0) {
            a = -a;
        }
        if (b < 0) {
            b = -b;
        }
        return (((a + b) - (Math.min(a, b) >> 1)) - (Math.min(a, b) >> 2)) + (Math.min(a, b) >> 3);
    }

    /**
     * Returns a value from min to max with both ends included. For (3, 5) the modulus is 3, giving
     * 3, 4 or 5.
     */
    public static int random(int min, int max) {
        return (Math.abs(m_random.nextInt()) % ((max - min) + 1)) + min;
    }

    /**
     * Two independent generators: random uses m_random, while getRandomInt and isHappened draw
     * from randomClass.
     */
    static Random m_random = new Random();
    public static final Random randomClass = new Random();

    /**
     * Returns 0..max−1, or 0 when max is 0 so that the modulus never divides by zero.
     */
    public static final int getRandomInt(int max) {
        if (max == 0) {
            return 0;
        }
        return Math.abs(randomClass.nextInt()) % max;
    }

    /**
     * Upper bound is exclusive: (2, 5) gives 2, 3 or 4, and equal bounds give min.
     */
    public static final int getRandomIntInRegion(int min, int max) {
        return getRandomInt(max - min) + min;
    }

    public static final boolean isHappened(int a) {
        return isHappened(a, 100);
    }

    /**
     * Percentage-style roll: false for a ≤ 0, always true once a reaches thres, otherwise true
     * when a draw in 0..thres−1 is at most a. That makes the chance (a+1)/thres, for example 31 in
     * 100 for a = 30.
     */
    public static final boolean isHappened(int a, int thres) {
        return a > 0 && (a >= thres || Math.abs(randomClass.nextInt()) % thres <= a);
    }
    /**
     * Marquee state for scrollStringInRect: the pixel offset and the text it belongs to. Only one
     * marquee can run at a time.
     */
    private static int scrollPos = 0;
    private static String strPrevious = "";

    /**
     * Horizontal marquee that moves the text 6 px left on each call within a box clipped 3 px
     * short of w. It is driven once per frame and resets to the start whenever a different text is
     * passed in.
     */
    public static final void scrollStringInRect(Graphics g, String txt, int x, int y, int w, int h) {
        if (txt == null || txt == "") {
            return;
        }

        if (!strPrevious.equals(txt)) {
            scrollPos = 0;
            strPrevious = txt;
        }

        g.setClip(x, y, w - 3, h);
        g.drawString(txt, x - scrollPos, y, Graphics.TOP | Graphics.LEFT);
        scrollPos += 6;
        // Once the whole string has left the box, the offset jumps to −w so the text re-enters
        // from the right edge of the box.
        if (scrollPos > dConfig.F_SMALL_DEFAULT.stringWidth(txt)) {
            scrollPos = -w;
        }
        g.setClip(0, 0, 480, dConfig.S_HEIGHT);
    }

    /**
     * Draws the blinking stars for an equipment grade (S, A..E) from the line
     * offset, 9 px apart, and returns the x and y where the text goes on.
     */
    public static short[] drawEquipStar(Graphics g, String grade, int offsetY, int x, int y, int w, int h,
            int lineX, int lineY) {
        // Only a one-character grade yields stars, from 6 for S down to 1 for E; any other string
        // draws none but still returns a position.
        short[] end = new short[2];
        char c = grade.length() == 1 ? grade.charAt(0) : 'Z';
        int stars = 0;
        switch (c) {
            case 'A':
                stars = 5;
                break;
            case 'B':
                stars = 4;
                break;
            case 'C':
                stars = 3;
                break;
            case 'D':
                stars = 2;
                break;
            case 'E':
                stars = 1;
                break;
            case 'S':
                stars = 6;
                break;
            default:
                break;
        }
        // Blinks with a ten-tick period: frame 1 for the first five ticks of gameTime, frame 0 for
        // the other five.
        int blink = CGame.gameTime % 10;
        int frame = 0;
        if (blink < 5) {
            frame = 1;
        }
        int startX = x + lineX;
        int starY = y + lineY + 5;
        for (int i = 0; i < stars; i++) {
            int starX = i * 9 + startX;
            // A star that would start past the right edge moves half a font height down and back
            // to the left edge x.
            if (starX >= x + w) {
                starY = (g.getFont().getHeight() >> 1) + starY;
                starX = x;
            }
            // Stars are drawn only when their shifted y lies strictly inside the box, so
            // scrolled-away rows are skipped while the returned position still advances.
            if (starY + offsetY < y + h && starY + offsetY > y) {
                UIdata.drawPropFrame(g, frame, starX + 9, starY + offsetY);
            }
        }
        // The returned x sits one 9 px slot past the last star, for example startX + 36 for grade
        // C with three stars. The returned y drops the 5 px star offset again.
        end[0] = (short) (startX + (stars + 1) * 9);
        end[1] = (short) (starY - 5);
        return end;
    }

    public static void drawHintString(Graphics g, String str, short[] rect, int anchor, int color, int colorBorder) {
    }

    /**
     * Draws a digit string from a strip image split into 11 equal cells, digits 0–9 followed by
     * '+'. Each character is clipped to its own cell-sized window.
     */
    public static final void drawImageNumber(Graphics g, Image im, String num, short[] pos, boolean isCenterAutoAlignment, boolean isPlus) {
        int width = im.getWidth() / 11;
        int height = im.getHeight();

        short x = pos[0];
        short y = pos[1];

        for (int i = 0; i < num.length(); i++) {
            int index = 0;
            switch (num.charAt(i)) {
                case '+':
                    index = 10;
                    break;
                default:
                    index = num.charAt(i) - '0';
                    break;
            }

            g.setClip(x + i * width, y, width, height);
            // Shifting the whole strip left by index·width puts the wanted cell under the clip
            // window. For "25", '5' sits at x + width while the image starts at x + width −
            // 5·width.
            g.drawImage(im, x + i * width - index * width, y, Graphics.TOP | Graphics.LEFT);
        }
        g.setClip(0, 0, 480, dConfig.S_HEIGHT);
    }

    /**
     * Same cell technique with 11 cells, where cell 10 is reached by '%' instead of '+'.
     */
    public static final void drawImageNumber(Graphics g, Image im, String num, short[] pos, boolean isX) {
        int width = im.getWidth() / 11;
        int height = im.getHeight();

        short x = pos[0];
        short y = pos[1];

        for (int i = 0; i < num.length(); i++) {
            int index = 0;
            switch (num.charAt(i)) {
                case '%':
                    index = 10;
                    break;
                default:
                    index = num.charAt(i) - '0';
                    break;
            }
            g.setClip(x + i * width, y, width, height);
            g.drawImage(im, x + i * width - index * width, y, Graphics.TOP | Graphics.LEFT);
        }
        g.setClip(0, 0, 480, dConfig.S_HEIGHT);
    }

    /**
     * This overload divides the strip into ten cells, so the digits are ten equal columns of the
     * image.
     */
    public static final void drawImageNumber(Graphics g, Image im, String num, short[] pos) {
        int width = im.getWidth() / 10;
        int height = im.getHeight();

        short x = pos[0];
        short y = pos[1];

        for (int i = 0; i < num.length(); i++) {
            int index = 0;
            switch (num.charAt(i)) {
                case '%':
                    index = 10;
                    break;
                default:
                    index = num.charAt(i) - '0';
                    break;
            }

            g.setClip(x + i * width, y, width, height);
            g.drawImage(im, x + i * width - index * width, y, Graphics.TOP | Graphics.LEFT);
        }
        g.setClip(0, 0, 480, dConfig.S_HEIGHT);
    }

    /**
     * Draws text optionally outlined. x = −1 centres it on the 480 px screen using the small
     * font's width, and a negative colorBorder skips the four offset copies that form the outline.
     */
    public static void afficheSmall(Graphics g, String text, int x, int y, int align, int color, int colorBorder) {
        if (x == -1) {
            x = (480 - dConfig.F_SMALL_DEFAULT.stringWidth(text)) / 2;
        }

        if (colorBorder >= 0) {
            g.setColor(colorBorder);
            g.drawString(text, x + 1, y, align);
            g.drawString(text, x - 1, y, align);
            g.drawString(text, x, y + 1, align);
            g.drawString(text, x, y - 1, align);
        }
        g.setColor(color);
        g.drawString(text, x, y, align);
    }

    /**
     * Draws text in the small font, keeps the previous colour, and leaves the font selected, so
     * later getFont calls on g see it. The two overloads below differ only in choosing the middle
     * or large font.
     */
    public static final void drawArtFont(Graphics g, String txt, int x, int y, int align, int color, int colorBorder) {
        g.setFont(dConfig.F_SMALL_DEFAULT);
        int c = g.getColor();
        // For baseline-centred text, y is moved by SF_DELTA_BASELINE; other anchors are used as
        // given.
        if (align == (Graphics.BASELINE | Graphics.HCENTER)) {
            y += dConfig.SF_DELTA_BASELINE;
        }
        g.setColor(color);
        g.drawString(txt, x, y, align);

        g.setColor(c);
    }

    public static final void drawArtFont(Graphics g, String txt, int x, int y, int align, int color, int colorBorder, boolean useFormat) {
        g.setFont(dConfig.F_MIDDLE);
        int c = g.getColor();
        if (align == (Graphics.BASELINE | Graphics.HCENTER)) {
            y += dConfig.SF_DELTA_BASELINE;
        }

        g.setColor(color);
        g.drawString(txt, x, y, align);

        g.setColor(c);
    }

    public static final void drawArtFont(Graphics g, String txt, int x, int y, int align, int color, int colorBorder, boolean useFormat, boolean useFormat2) {
        g.setFont(dConfig.F_LARGE);
        int c = g.getColor();

        if (align == (Graphics.BASELINE | Graphics.HCENTER)) {
            y += dConfig.SF_DELTA_BASELINE;
        }

        g.setColor(color);
        g.drawString(txt, x, y, align);

        g.setColor(c);
    }

    /**
     * Builds a 2r × 2r ARGB pixel array for createRGBImage. Pixels inside the circle get the given
     * alpha; pixels outside keep colour's own top byte, so a 24-bit colour leaves them
     * transparent. Radius 10 yields 400 entries.
     */
    public static int[] getCircleAry(final int radius, final int alpha, final int color) {
        int ary[] = new int[(radius << 2) * radius];
        for (int i = 0; i < (radius << 2) * radius; i++) {
            int x = i / (radius << 1);
            int y = i % (radius << 1);
            if ((radius - x) * (radius - x) + (radius - y) * (radius - y) > radius * radius) {
                ary[i] = color;
            } else {
                ary[i] = (alpha << 24) | color;
            }
        }
        return ary;
    }

    /**
     * Creates a new RGB image on every call and draws it so its centre lands on (x, y).
     */
    public static void fillCircle(Graphics g, final int x, final int y, final int radius, final int alpha, final int color) {
        g.setClip(0, 0, 480, dConfig.S_HEIGHT);

        Image img = Image.createRGBImage(getCircleAry(radius, alpha, color), (radius << 1), (radius << 1), true);
        g.drawImage(img,
                x - radius, y - radius, 0);
    }

    /**
     * Pixel array of 2rx × 2ry with a filled ellipse. The test multiplies the ellipse equation
     * through by rx²·ry², so no division is needed. Inside pixels carry the given alpha over a
     * fixed colour, and outside ones have alpha 0.
     */
    public static final int[] getEllipseAry(final int radiusX, final int radiusY, final int alpha) {
        int ary[] = new int[(radiusX << 2) * radiusY];
        int totalRadius = radiusY * radiusX * radiusX * radiusY;
        for (int i = 0; i < (radiusX << 2) * radiusY; i++) {
            int x = i % (radiusX << 1);
            int y = i / (radiusX << 1);
            if ((radiusX - x) * (radiusX - x) * radiusY * radiusY
                    + (radiusY - y) * (radiusY - y) * radiusX * radiusX > totalRadius) {
                ary[i] = 0x00ff0000;
            } else {
                ary[i] = (alpha << 24) | 0x000000ff;
            }
        }
        return ary;
    }

    /**
     * Fills two pie wedges: one centred on the left point (x − wid/2, y) opening right, and one
     * centred on the right point opening left. Each is clipped to a strip wid/2 wide on its side
     * of x, and the clip of the right strip stays set on return.
     */
    public static void drawRhombus(Graphics g, int x, int y, int hei, int wid) {
        // Half-opening of each wedge, converted from 256-unit angle to degrees. The radius is the
        // distance from a side point to the top point.
        int angle = arcTan(wid, hei) * 360 / 256;
        int radius = sqrt((wid >> 1) * (wid >> 1) + (hei >> 1) * (hei >> 1));
        int yy = y - radius;
        g.setClip(x - (wid >> 1), yy, (wid >> 1), hei);
        g.fillArc(x - (wid >> 1) - radius, yy, radius << 1, radius << 1, angle, -(angle << 1));
        g.setClip(x, yy, (wid >> 1), hei);
        g.fillArc(x + (wid >> 1) - radius, yy, radius << 1, radius << 1, 180 - angle, (angle << 1));
    }

    /**
     * Angles are in 256 units per turn, with y pointing down. The arc start is taken from 360°
     * because Graphics arcs run counter-clockwise on screen while lenSin grows downward; for
     * detAngle 64 the arc starts at 270°.
     */
    public static void drawSector(Graphics g, int x, int y, int radius, int lineAngle, int detAngle, int angle) {
        g.drawArc(x - radius, y - radius, radius << 1, radius << 1, 360 - 360 * detAngle / 256, 360 * angle / 256);
        g.fillRect(x, y, 2, 2);
        g.drawLine(x, y, x + lenCos(radius, lineAngle), y + lenSin(radius, lineAngle));
        g.drawLine(x, y, x + lenCos(radius, detAngle), y + lenSin(radius, detAngle));
    }

    /**
     * Fills a rectangle with a gradient from one ARGB color to another, one
     * row (vertical) or one column at a time. The rectangle is read from
     * indices 1..4 of the array.
     */
    public static final void drawShadowRect(Graphics g, int[] rect, int fromColor, int toColor, boolean vertical) {
        // The channels are recomputed from their own previous values on every row or column, so
        // the colour compounds toward toColor rather than moving linearly. The first step draws
        // fromColor exactly because ratio starts at 1024, which is 1.0.
        int alpha = fromColor >> 24 & 0xff;
        int red = fromColor >> 16 & 0xff;
        int green = fromColor >> 8 & 0xff;
        int blue = fromColor >> 0 & 0xff;
        int toAlpha = toColor >> 24 & 0xff;
        int toRed = toColor >> 16 & 0xff;
        int toGreen = toColor >> 8 & 0xff;
        int toBlue = toColor >> 0 & 0xff;
        int x = rect[1];
        int y = rect[2];
        int w = rect[3];
        int h = rect[4];
        int ratio = 1024;
        int steps = (vertical ? h : w) / 1;
        // The ratio drops by about a sixth of the range spread over the steps: for h = 32,
        // 1024/32/6 = 5, with 1 as a floor for tall areas.
        int ratioStep = 1024 / steps / 6;
        if (ratioStep <= 0) {
            ratioStep = 1;
        }
        for (int i = 0; i < steps; i++) {
            alpha = (alpha - toAlpha) * ratio + (toAlpha << 10) >> 10;
            red = (red - toRed) * ratio + (toRed << 10) >> 10;
            green = (green - toGreen) * ratio + (toGreen << 10) >> 10;
            blue = (blue - toBlue) * ratio + (toBlue << 10) >> 10;
            g.setColor(~0xffffff & alpha << 24 | 0xff0000 & red << 16 | 0xff00 & green << 8 | blue << 0 & 0xff);
            g.fillRect(x, y, vertical ? w : 1, vertical ? 1 : h);
            if (ratio > 0) {
                ratio -= ratioStep;
            }
            if (vertical) {
                y++;
            } else {
                x++;
            }
        }
    }

    /**
     * Angle of (dx, dy) in 256 units per turn, with 64 as a quarter. Because y grows downward,
     * positive dy gives angles from 0 to 64. (0, 0) returns 0, and a point just below the positive
     * x axis can give 256.
     */
    public static final int arcTan(int dx, int dy) {
        int angle;
        if (dx == 0 && dy == 0) {
            angle = 0;
        } else {
            final int absDx = dx >= 0 ? dx : -dx;
            final int absDy = dy >= 0 ? dy : -dy;
            // Looks up the smaller-over-larger ratio so the fixed-point value stays in 0..4096.
            // Steep vectors use the complement 64 − angle.
            if (absDx >= absDy) {
                angle = findAngle((absDy << MATH_DATA_FRACTION_BITS) / absDx);
            } else {
                angle = 64 - findAngle((absDx << MATH_DATA_FRACTION_BITS)
                        / absDy);
            }
            // Maps the first-quadrant angle to its quadrant. (10, 10) gives 32, (−10, 10) gives
            // 96, (−10, −10) gives 160 and (10, −10) gives 224.
            if (dx >= 0) {
                if (dy < 0) {
                    angle = 256 - angle;
                }
            } else {
                if (dy >= 0) {
                    angle = 128 - angle;
                } else {
                    angle = 128 + angle;
                }
            }
        }
        return angle;
    }

    /**
     * Binary search over the 33 TABLE_TAN entries for var (0..4096), followed by choosing the
     * closer neighbour. For var 4096 it ends between entries 31 and 32 and returns 32, the
     * diagonal.
     */
    private static final int findAngle(int var) {
        int small = 0;
        int large = 32;
        int step = large >> 1;
        int mid = step;
        while (step > 0) {
            step >>= 1;
            if (TABLE_TAN[mid] > var) {
                large = mid;
                mid -= step;
            } else {
                small = mid;
                mid += step;
            }
        }
        int va = TABLE_TAN[large] - var;
        int vb = var - TABLE_TAN[small];
        // Picks small when it is at least as close, so ties round down.
        if (va >= vb) {
            mid = small;
        } else {
            mid = large;
        }
        return mid;
    }

    /**
     * Ascending ratios scaled by 4096. Index 32 corresponds to equal legs, which arcTan maps to
     * angle 32.
     */
    private static final short TABLE_TAN[] = {
        0, 100, 201, 302, 403, 505, 607, 710, 814, 919, 1025,
        1133, 1242, 1353, 1465, 1580, 1696, 1815, 1937, 2061,
        2189, 2320, 2455, 2593, 2736, 2884, 3037, 3196, 3361,
        3533, 3712, 3899, 4095
    };
    /**
     * Quarter-turn tables of 65 entries, indexed 0..64 in angle units and scaled by 4096.
     * TABLE_COS is TABLE_SIN reversed.
     */
    private static final short TABLE_SIN[] = {
        0, 100, 200, 301, 401, 501, 601, 700, 799, 897, 995, 1092, 1189,
        1284, 1379, 1474, 1567, 1659, 1751, 1841, 1930, 2018, 2105, 2191,
        2275, 2358, 2439, 2519, 2598, 2675, 2750, 2824, 2896, 2966, 3034,
        3101, 3166, 3229, 3289, 3348, 3405, 3460, 3513, 3563, 3612, 3658,
        3702, 3744, 3784, 3821, 3856, 3889, 3919, 3947, 3973, 3996, 4017,
        4035, 4051, 4065, 4076, 4084, 4091, 4094, 4096
    };
    private static final short TABLE_COS[] = {
        4096, 4094, 4091, 4084, 4076, 4065, 4051, 4035, 4017, 3996, 3973,
        3947, 3919, 3889, 3856, 3821, 3784, 3744, 3702, 3658, 3612, 3563,
        3513, 3460, 3405, 3348, 3289, 3229, 3166, 3101, 3034, 2966, 2896,
        2824, 2750, 2675, 2598, 2519, 2439, 2358, 2275, 2191, 2105, 2018,
        1930, 1841, 1751, 1659, 1567, 1474, 1379, 1284, 1189, 1092, 995,
        897, 799, 700, 601, 501, 401, 301, 200, 100, 0
    };
    /**
     * radius·sin(phi) for phi in 0..256; a negative phi or one above 256 falls outside the table.
     * The angle is mirrored into 0..64 and the sign is restored for the lower half of the turn, so
     * lenSin(100, 192) = −100.
     */
    public static final int lenSin(int radius, int phi) {
        int len;
        // fold the angle into the first quadrant for the table lookup
        int idx = phi >= 128 ? 256 - phi : phi;
        idx = idx > 64 ? 128 - idx : idx;

        len = (TABLE_SIN[idx] * radius) >> MATH_DATA_FRACTION_BITS;

        return phi > 128 ? -len : len;
    }

    /**
     * radius·cos(phi) by the same folding, negative strictly between 64 and 192. lenCos(100, 128)
     * folds to index 0, gives 100, and returns −100.
     */
    public static final int lenCos(int radius, int phi) {
        int len;
        // fold the angle into the first quadrant for the table lookup
        int idx = phi >= 128 ? 256 - phi : phi;
        idx = idx > 64 ? 128 - idx : idx;
        len = (TABLE_COS[idx] * radius) >> MATH_DATA_FRACTION_BITS;
        return phi > 64 && phi < 192 ? -len : len;
    }

    /**
     * Tests whether (px, py) lies within r of (x, y) and within half of the width id around
     * direction dir, all in 256-unit angles. With dir 0 and id 64, points up to 32 units off the
     * +x axis pass.
     */
    public static final boolean isPointInSector(int dir, int x, int y, int id, int r,
            int px, int py) {
        int dx = px - x;
        int dy = py - y;

        int dis = sqrt(Math.abs(dx * dx) + Math.abs(dy * dy));
        if (dis <= r) {
            int ang = arcTan(dx, dy);
            int da = dir - ang;
            da = da < 0 ? -da : da;
            // Takes the shorter way round the circle: dir 250 against angle 4 gives 246, folded to
            // 10.
            da = da > 128 ? 256 - da : da;

            if (da <= (id >> 1)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Inclusive test that accepts the two corners in either order on each axis.
     */
    public static final boolean isPointInRect(int px, int py, int x0, int y0, int x1, int y1) {
        return (x0 > x1 ? (px <= x0 && px >= x1) : (px >= x0 && px <= x1))
                && (y0 > y1 ? (py <= y0 && py >= y1) : (py >= y0 && py <= y1));
    }

    public static boolean isPointInRect_XYWH(int px, int py, short[] rect) {
        return isPointInRect(px, py, rect[0], rect[1], rect[0] + rect[2], rect[1] + rect[3]);
    }

    /**
     * Tests only the top-left quarter of the x, y, w, h rectangle: {0, 0, 100, 50} covers up to
     * (50, 25).
     */
    public static boolean isPointInRect_XYWH(int px, int py, short[] rect, boolean half) {
        return isPointInRect(px, py, rect[0], rect[1], rect[0] + rect[2] / 2, rect[1] + rect[3] / 2);
    }

    /**
     * rect holds two corners, x0, y0, x1, y1.
     */
    public static boolean isPointInRect_XYXY(int px, int py, short[] rect) {
        return isPointInRect(px, py, rect[0], rect[1], rect[2], rect[3]);
    }

    /**
     * Sorts a[off .. off+len) ascending in place with a three-way quicksort. Runs below 7 use
     * insertion sort, and keys equal to the pivot are gathered so they are never recursed into.
     */
    public static final void sortByAscending(short[] a, int off, int len) {
        // Insertion sort on smallest arrays
        if (len < 7) {
            for (int i = off; i < len + off; i++) {
                for (int j = i; j > off && a[j - 1] > a[j]; j--) {
                    swap(a, j, j - 1);
                }
            }
            return;
        }

        // Choose a partition element, v
        int m = off + (len >> 1); // Small arrays, middle element
        // Pivot choice: the middle element at length 7, median of three up to 40, and a median of
        // three medians above that.
        if (len > 7) {
            int l = off;
            int n = off + len - 1;
            if (len > 40) { // Big arrays, pseudomedian of 9
                int s = len / 8;
                l = med3(a, l, l + s, l + 2 * s);
                m = med3(a, m - s, m, m + s);
                n = med3(a, n - 2 * s, n - s, n);
            }
            m = med3(a, l, m, n); // Mid-size, med of 3
        }
        short v = a[m];

        // Establish Invariant: v* (<v)* (>v)* v*
        int a_off = off, la = a_off, lb = la;
        int c_off = off + len - 1, lc = c_off, ld = lc;
        // la and ld mark the equal-key blocks growing at the left and right ends. lb and lc scan
        // inward over smaller and larger keys, and a pair on the wrong sides is swapped.
        while (true) {
            while (lb <= lc && a[lb] <= v) {
                if (a[lb] == v) {
                    swap(a, la++, lb);
                }
                lb++;
            }
            while (lc >= lb && a[lc] >= v) {
                if (a[lc] == v) {
                    swap(a, lc, ld--);
                }
                lc--;
            }
            if (lb > lc) {
                break;
            }
            swap(a, lb++, lc--);
        }

        // Swap partition elements back to middle
        int s, n = off + len;
        s = Math.min(la - a_off, lb - la);
        vecswap(a, a_off, lb - s, s);
        s = Math.min(ld - lc, n - ld - 1);
        vecswap(a, lb, n - s, s);

        // Recursively sort non-partition-elements
        if ((s = lb - la) > 1) {
            sortByAscending(a, off, s);
        }
        if ((s = ld - lc) > 1) {
            sortByAscending(a, n - s, s);
        }
    }

    /**
     * Swaps n consecutive pairs starting at the two offsets; the ranges are expected not to
     * overlap.
     */
    private static final void vecswap(short[] a, int a_off, int l_off, int n) {
        for (int i = 0; i < n; i++, a_off++, l_off++) {
            swap(a, a_off, l_off);
        }
    }

    /**
     * Returns the index, not the value, of the median of three entries. For values 5, 1 and 3 it
     * returns the index holding 3.
     */
    private static final int med3(short[] a, int a_off, int l_off, int n) {
        return a[a_off] < a[l_off]
                ? (a[l_off] < a[n]
                ? l_off : a[a_off] < a[n] ? n : a_off)
                : (a[l_off] > a[n]
                ? l_off : a[a_off] > a[n] ? n : a_off);
    }

    public static final void swap(short[] a, int a_off, int l_off) {
        short t = a[a_off];
        a[a_off] = a[l_off];
        a[l_off] = t;
    }

    /**
     * Renders a in hex (0x10) or decimal (0x0a) and left-pads with fill up to fmt_length without
     * truncating. Other types give padding only. (255, 0x10, 4, '0') gives "00ff", and −1 in hex
     * gives "ffffffff".
     */
    public static final String formatString(int a, int processType, int fmt_length, char fill) {
        StringBuffer s = new StringBuffer();
        switch (processType) {
            case 0x10: {
                s.append(Integer.toHexString(a));
            }
            break;
            case 0x0a: {
                s.append(Integer.toString(a));
            }
            break;
        }
        if (s.length() < fmt_length) {
            for (int i = fmt_length - s.length(); i > 0; i--) {
                s.insert(0, fill);
            }
        }
        return s.toString();
    }

    /**
     * Draws a modal panel over the middle third of the screen, from x 10 to 470, with the title
     * inside. It has a two-line border and optional soft-key labels in its bottom corners. The
     * background fill goes through fillPolygon, so it appears only while the CGame flag checked
     * there is set.
     */
    public static final void promptString(Graphics g, String title, String leftDown, String rightDown, int color, int colorBorder) {
        g.setClip(0, 0, 480, dConfig.S_HEIGHT);
        int preScreenRectY = (dConfig.S_HEIGHT / 3);
        int preScreenRectH = (dConfig.S_HEIGHT / 3);
        /* background */
        Tools.fillPolygon(g, 10, dConfig.S_HEIGHT / 3, 460, dConfig.S_HEIGHT / 3, 0x99000000);
        // Title area starts 10 px inside the panel top; drawVScrollString in UITools handles its
        // layout.
        UITools.drawVScrollString(g, title, 0, 10, dConfig.S_HEIGHT / 3 + 10, 460, dConfig.S_HEIGHT / 3 + 10, Graphics.HCENTER | Graphics.TOP, color, colorBorder);
        /* border */
        g.setColor(COLOR_PROMPT_BORDER_OUT);
        g.drawRect(10, preScreenRectY, (460), preScreenRectH);
        g.setColor(COLOR_PROMPT_BORDER_IN);
        g.drawRect(10 + 1, preScreenRectY + 1, (460 - 2), preScreenRectH - 2);
        if (leftDown != null) {
            Tools.afficheSmall(g, leftDown, 15, dConfig.S_HEIGHT / 3 * 2 - 2, Graphics.BOTTOM | Graphics.LEFT, color, colorBorder);
        }
        if (rightDown != null) {
            Tools.afficheSmall(g, rightDown, 465, dConfig.S_HEIGHT / 3 * 2 - 2, Graphics.BOTTOM | Graphics.RIGHT, color, colorBorder);
        }

    }

    /**
     * Draws a string broken into lines at '&' or when a line gets wider than
     * the area; returns the height used.
     */
    public static int drawScrollString(Graphics g, String s, int offsetY, int x, int y, int w, int h, int anchor,
            int color, int colorBorder) {
        // Measures each character with the font currently on g and flushes a line at '&', at the
        // last character, or when the width passes w. Lines advance by font height + 2, and the
        // return value is the total height of the lines drawn. Three lines in a 20 px font return
        // 66.
        int lineStart = 0;
        g.setColor(0xFFFFFF);
        int lineY = y;
        String line = null;
        int lineWidth = 0;
        int nextY = 0;
        int lineX = x;
        for (int idx = 0; idx < s.length(); idx++) {
            lineWidth += g.getFont().charWidth(s.charAt(idx));
            if (s.charAt(idx) == '&') {
                line = s.substring(lineStart, idx);
                lineWidth = 0;
                lineStart = idx + 1;
            } else if (lineWidth > w) {
                idx--;
                line = s.substring(lineStart, idx + 1);
                lineWidth = 0;
                lineStart = idx + 1;
            } else if (idx == s.length() - 1) {
                line = s.substring(lineStart, idx + 1);
                lineWidth = 0;
            }
            if (line != null) {
                g.setClip(x - 1, y - 1, w + 2, h + 2);
                // Only HCENTER|TOP and TOP|LEFT draw; any other anchor still advances the line
                // position. Text is drawn white in the large font through drawArtFont, so lines
                // after the first are measured in that font.
                switch (anchor) {
                    case Graphics.HCENTER | Graphics.TOP:
                        lineX = x + w / 2;
                        drawArtFont(g, line, lineX, lineY + offsetY, anchor, 0xFFFFFF, 0, true, true);
                        break;
                    case Graphics.TOP | Graphics.LEFT:
                        drawArtFont(g, line, lineX, lineY + offsetY, anchor, 0xFFFFFF, 0, true, true);
                        break;
                    default:
                        break;
                }
                nextY = lineY + (g.getFont().getHeight() + 2);
                line = null;
                g.setClip(0, 0, 480, dConfig.S_HEIGHT);
                lineY = nextY;
            }
        }
        return nextY - y;
    }

    public static int drawScrollString(Graphics g, String s, int offsetY, short[] rect, int anchor, int color,
            int colorBorder) {
        return drawScrollString(g, s, offsetY, rect[0], rect[1], rect[2], rect[3], anchor, color, colorBorder);
    }

    /**
     * Fixed-width wrapping: charsPerLine = rect[2] / SF_WIDTH, and the line count is rounded up,
     * so 25 characters at 10 per line make 3 lines.
     */
    public static void drawScrollString(Graphics g, String s, short[] rect, int scroll, int anchor) {
        int height = g.getFont().getHeight();
        int charsPerLine = rect[2] / dConfig.SF_WIDTH;
        int lines = s.length() / (rect[2] / dConfig.SF_WIDTH);
        if (s.length() % (rect[2] / dConfig.SF_WIDTH) != 0) {
            lines++;
        }
        // Text starts at the box bottom and rises as scroll grows. The offset repeats every text
        // height plus box height, so the text re-enters from below after leaving the top.
        int offsetY = -(scroll % (lines * height + rect[3]));
        g.setClip(rect[0], rect[1], rect[2], rect[3]);
        for (int line = 0; line < lines; line++) {
            // Only lines whose top falls between one line above the box and its bottom are drawn.
            // The loop stops at the first line below the box.
            if (line * height + offsetY >= -rect[3] - height) {
                if (line * height + offsetY > 0) {
                    break;
                }
                int start = line * charsPerLine;
                int end = line == lines - 1 ? s.length() : (line + 1) * charsPerLine;
                int drawX = 0;
                int drawY = 0;
                switch (anchor) {
                    case Graphics.HCENTER | Graphics.TOP:
                        drawX = (rect[2] >> 1) + rect[0];
                        drawY = rect[1] + rect[3] + line * height + offsetY;
                        break;
                    case Graphics.TOP | Graphics.LEFT:
                        drawX = rect[0];
                        drawY = rect[1] + rect[3] + line * height + offsetY;
                        break;
                    default:
                        break;
                }
                g.drawString(s.substring(start, end), drawX, drawY, anchor);
            }
        }
        g.setClip(0, 0, 480, dConfig.S_HEIGHT);
    }

    /**
     * Call once per frame. If the text is at least as tall as the box, it waits more than
     * TIME_STOP calls and then scrolls up 1 px per call. Once it is fully past the top it restarts
     * at the box bottom, and reaching 0 again re-arms the pause. Shorter text stays at offset 0.
     */
    public static void drawScrollStringAuto(Graphics g, String s, short[] rect, int anchor, int color, int colorBorder) {
        int textHeight = drawScrollString(g, s, time_scroll, rect, anchor, color, colorBorder);
        if (textHeight >= rect[3]) {
            if (time_no_scroll++ > TIME_STOP) {
                time_scroll--;
                if (time_scroll < -textHeight) {
                    time_scroll = rect[3];
                }
                if (time_scroll == 0) {
                    time_no_scroll = 0;
                }
            }
        } else {
            time_scroll = 0;
        }
    }

    /**
     * Same cycle for tagged text from drawScrollString__, except that text exactly as tall as the
     * box does not scroll.
     */
    public static void drawScrollStringAuto__(Graphics g, String s, short[] rect, int anchor) {
        int textHeight = drawScrollString__(g, s, time_scroll, rect, anchor);
        if (textHeight > rect[3]) {
            if (time_no_scroll++ > TIME_STOP) {
                time_scroll--;
                if (time_scroll < -textHeight) {
                    time_scroll = rect[3];
                }
                if (time_scroll == 0) {
                    time_no_scroll = 0;
                }
            }
        } else {
            time_scroll = 0;
        }
    }

    /**
     * Draws outlined text character by character. '&' starts a new line;
     * tags of the form [/key=value] set the color (key 'c') or draw
     * equipment stars (key 'x'). Returns the height used.
     */
    public static int drawScrollString__(Graphics g, String s, int offsetY, int x, int y, int w, int h, int anchor) {
        // Character-by-character state machine. tagKey keeps the last key character read after
        // '/', which is the character before '='. Inside a tag, characters are skipped, and the
        // value collected up to ']' is applied with that key. For example, [/c=255] sets the
        // colour to 255, and none of the tag's characters are drawn.
        int lineX = 0;
        int left = x + 1;
        int top = y + 1;
        int lineY = 0;
        int innerH = h - 2;
        boolean outsideTag = true;
        boolean readingKey = false;
        boolean readingValue = false;
        g.setClip(left - 1, top - 1, w, innerH + 2);
        int length = s.length();
        int totalWidth = g.getFont().stringWidth(s);
        char tagKey = ' ';
        int idx = 0;
        StringBuffer value = null;
        while (idx < length) {
            char ch = s.charAt(idx);
            // '&', '/', '=' and '[' never draw. Assigning tagKey to ch keeps the remembered key
            // unchanged across them.
            switch (ch) {
                case '&':
                    lineY += dConfig.SF_HEIGHT;
                    ch = tagKey;
                    lineX = 0;
                    break;
                case '/':
                    if (!outsideTag) {
                        readingKey = true;
                    }
                    ch = tagKey;
                    break;
                case '=':
                    if (!outsideTag) {
                        value = new StringBuffer();
                        readingKey = false;
                        readingValue = true;
                    }
                    ch = tagKey;
                    break;
                case '[':
                    outsideTag = false;
                    ch = tagKey;
                    break;
                case ']':
                    outsideTag = true;
                    readingValue = false;
                    // fall through
                default:
                    // While a key is being read, ch is kept, so the key character becomes the new
                    // tagKey at the end of the loop.
                    if (readingKey) {
                        break;
                    }
                    if (readingValue) {
                        value.append(ch);
                        ch = tagKey;
                        break;
                    }
                    if (outsideTag) {
                        if (value != null) {
                            // The 'c' value is parsed as decimal, so a hex spelling throws
                            // NumberFormatException. Unknown keys are dropped.
                            switch (tagKey) {
                                case 'c':
                                    g.setColor(Integer.parseInt(value.toString()));
                                    break;
                                case 'x': {
                                    short[] end = drawEquipStar(g, value.toString(), offsetY, left, top, w, innerH,
                                            lineX, lineY);
                                    // Text continues after the last star. The clip is narrowed to
                                    // the inner box, which is 1 px tighter than the one set at
                                    // entry.
                                    lineX = end[0] - left;
                                    lineY = end[1] - top;
                                    g.setClip(left, top, w, innerH);
                                    break;
                                }
                                default:
                                    break;
                            }
                            value = null;
                            ch = tagKey;
                            break;
                        }
                        // Soft wrap happens only when the whole string, tag characters included,
                        // is wider than the box. The wrap steps down one font height, while '&'
                        // steps SF_HEIGHT.
                        if (g.getFont().charWidth(ch) + lineX > w && totalWidth > w) {
                            lineY += g.getFont().getHeight();
                            lineX = 0;
                        }
                        int color = g.getColor();
                        // A black outline comes from four copies shifted 1 px, then the glyph is
                        // drawn in the current colour, which a 'c' tag may have changed.
                        g.setColor(0);
                        g.drawChar(ch, left + lineX - 1, top + lineY + offsetY, anchor);
                        g.drawChar(ch, left + lineX + 1, top + lineY + offsetY, anchor);
                        g.drawChar(ch, left + lineX, top + lineY + offsetY - 1, anchor);
                        g.drawChar(ch, left + lineX, top + lineY + offsetY + 1, anchor);
                        g.setColor(color);
                        g.drawChar(ch, left + lineX, top + lineY + offsetY, anchor);
                        lineX += g.getFont().charWidth(ch);
                        ch = tagKey;
                        break;
                    }
                    ch = tagKey;
                    break;
            }
            idx++;
            tagKey = ch;
        }
        g.setClip(0, 0, 480, dConfig.S_HEIGHT);
        // Height used equals the last line's top plus one font height. Two '&' breaks with
        // SF_HEIGHT 20 and a 22 px font give 62.
        return g.getFont().getHeight() + lineY;
    }

    public static int drawScrollString__(Graphics g, String s, int offsetY, short[] rect, int anchor) {
        return drawScrollString__(g, s, offsetY, rect[0], rect[1], rect[2], rect[3], anchor);
    }

    /**
     * Fills in rgb and restores the previous colour.
     */
    public static final void fillRect(Graphics g, int x, int y, int w, int h, int rgb) {
        int c = g.getColor();
        g.setColor(rgb);
        g.fillRect(x, y, w, h);
        g.setColor(c);
    }

    public static final void fillRect(Graphics g, short arr[], int rgb) {
        fillRect(g, arr[0], arr[1], arr[2], arr[3], rgb);
    }

    public static final void fillPolygon(Graphics g, short arr[], int rgb) {
        fillPolygon(g, arr[0], arr[1], arr[2], arr[3], rgb);
    }

    /**
     * Fills the rectangle only while the tutorial flag for the current hero is false. Hero index 3
     * uses teacheIsOver3 and the others use teacheIsOver.
     */
    public static final void fillPolygon(Graphics g, int x, int y, int w, int h, int rgb, boolean inverse) {
        if (CGame.heroIndex == 3) {
            if (CGame.teacheIsOver3 != true) {
                int c = g.getColor();
                g.setColor(rgb);
                g.fillRect(x, y, w, h);
                g.setColor(c);
            }
        } else {
            if (CGame.teacheIsOver != true) {
                int c = g.getColor();
                g.setColor(rgb);
                g.fillRect(x, y, w, h);
                g.setColor(c);
            }
        }
    }

    /**
     * The opposite case: fills only once the relevant flag is true.
     */
    public static final void fillPolygon(Graphics g, int x, int y, int w, int h, int rgb) {
        if (CGame.heroIndex == 3) {
            if (CGame.teacheIsOver3) {
                int c = g.getColor();
                g.setColor(rgb);
                g.fillRect(x, y, w, h);
                g.setColor(c);
            }
        } else {
            if (CGame.teacheIsOver) {
                int c = g.getColor();
                g.setColor(rgb);
                g.fillRect(x, y, w, h);
                g.setColor(c);
            }
        }
    }

    /**
     * Rectangles are corner pairs x0, y0, x1, y1. Edges that merely touch count as intersecting,
     * and a null rectangle gives false.
     */
    public static final boolean isRectIntersect(short[] rectA, short[] rectB) {
        boolean isRectIntersect = false;

        if (rectA != null && rectB != null) {
            isRectIntersect = !(rectA[0] > rectB[2] || rectB[0] > rectA[2]
                    || rectA[1] > rectB[3] || rectB[1] > rectA[3]);
        }

        return isRectIntersect;
    }

    /**
     * Draws a speech bubble with its tip at (centerX, bottomY), kept inside
     * the given horizontal screen range.
     */
    public static void drawStringDlg(Graphics g, String string, int width,
            int centerX, int bottomY, int screenMinX, int screenMaxX) {
        // Lines come from breakLongMsg at 22 px each, and the bubble is width + 10 px wide. A
        // non-empty string always yields at least one line.
        if (string == null || string.equals("")) {
            return;
        }
        String[] str = breakLongMsg(string, dConfig.F_SMALL_DEFAULT, width);

        /** bubble width */
        int dw = width + 10;
        /** bubble height */
        int dh = str.length * 22;

        /** base points of the tip */
        int ex1 = centerX + 6 - (width >> 2);
        int ex2 = ex1 + (width >> 3);
        /** tip point */
        int tipX = centerX;
        int tipY = bottomY;
        int cx = centerX + 6;
        int cy = bottomY - 8;

        /** DlgX, DlgY */
        int dx = cx - 5 - (width >> 1);
        int dy = cy - dh;
        int correctionX = 0;
        // Shifts the bubble and the base of its tip back into the screen range while the tip point
        // stays put. With width 100, centerX 20 and screenMinX 0, dx = −29 becomes 0, and the base
        // points move from 1 and 13 to 30 and 42.
        if (dx < screenMinX) {
            correctionX = screenMinX - dx;
            dx += correctionX;
        }
        if (dx + dw > screenMaxX) {
            correctionX = screenMaxX - dx - dw;
            dx += correctionX;
        }
        ex1 += correctionX;
        ex2 += correctionX;

        g.setColor(rectColor);
        g.fillRoundRect(dx, dy, dw, dh, 20, 20);
        g.setColor(rectEdgeColor);
        g.drawRoundRect(dx, dy, dw, dh, 20, 20);

        g.setColor(rectColor);
        g.setColor(5981466);
        g.drawLine(ex1, cy, tipX, tipY);
        g.drawLine(ex2, cy, tipX, tipY);
        g.setColor(5981466);
        for (int line = 0; line < str.length; line++) {
            // Anchor 20 is TOP|LEFT. Each line is centred vertically in its 22 px row.
            g.drawString(str[line], dx + 5, dy + (22 - dConfig.SF_HEIGHT) / 2 + line * 22, 20);
        }
    }

    /**
     * Wraps by character count against a fixed per-character width: the width of the sample
     * string, or of 'a' in English mode. With a 12 px width and a 100 px limit, 8 characters fit
     * because 8·12 + 12 exceeds 100.
     */
    static String[] breakLongMsg(String str, Font font, float width) {
        int lineCount = 0;
        int chIdx = 0;
        Vector breakLine = new Vector(10, 5);
        StringBuffer sb = new StringBuffer();
        char[] ch = str.toCharArray();
        int len = ch.length;
        int sWidht = font.stringWidth("\u5bbd");
        if (dConfig.isEnglisth) {
            sWidht = font.charWidth('a');
        }

        while (chIdx < len) {
            // '&' forces a line break
            char currentChar = ch[chIdx];
            // '&' always ends the line, even an empty one, so consecutive '&' produce blank lines.
            if (currentChar == '&') {
                breakLine.addElement(sb.toString());
                sb.delete(0, sb.length());
            } else {
                if (((sb.toString().length() * sWidht) + sWidht) > width) {
                    breakLine.addElement(sb.toString());
                    sb.delete(0, sb.length());
                }
                sb.append(currentChar);
            }

            chIdx++;
        }
        if ((chIdx == len) && (sb.length() > 0)) {
            breakLine.addElement(sb.toString());
        }
        lineCount = breakLine.size();

        if (lineCount > 0) {
            String[] r = new String[lineCount];
            for (int i = 0; i < lineCount; i++) {
                r[i] = (String) breakLine.elementAt(i);
            }
            return r;
        }
        // Reached only for an empty input string.
        return null;
    }
    public static Vector stringTokenVector = new Vector<String>(1);

    /**
     * Appends ".png" and returns null on any load failure, so callers must check for null. The
     * second overload reads name + ".jpg".
     */
    public static final Image loadImage(String name) {
        Image image = null;
        try {
            image = Image.createImage(name + ".png");
        } catch (Exception e) {
        }
        return image;
    }

    public static final Image loadImage(String name, boolean isJpg) {
        Image image = null;
        try {
            image = Image.createImage(name + ".jpg");
        } catch (Exception e) {
        }
        return image;
    }

    public static final Player loadMusic(String name) {
        return null;
    }

    public static final void playSound(Player p) {
        if (p != null) {
            p.start();
        }
    }

    /**
     * Sets the loop count before starting. In MMAPI a count of −1 loops without end.
     */
    public static final void playSound(Player p, int loop) {
        if (p == null) {
            System.out.println("playSound:player is null!");
        } else {
            p.setLoopCount(loop);
            p.start();
        }
    }

    /**
     * Maps a file extension to an MMAPI content type, returning an empty string for unknown
     * extensions.
     */
    private static String getType(String MusicType) {
        String TypeName = "";
        if (MusicType.endsWith("amr")) {
            TypeName = "audio/amr";
        } else if (MusicType.endsWith("mid")) {
            TypeName = "audio/midi";
        } else if (MusicType.endsWith("wav")) {
            TypeName = "audio/x-wav";
        } else if (MusicType.endsWith("aac")) {
            TypeName = "audio/3gp";
        }
        return TypeName;
    }

    /**
     * Pauses the player and prints any exception instead of passing it on.
     */
    public static final void stopSound(Player p) {
        if (p == null) {
            System.out.println("stopSound:player is null!");
        } else {
            try {
                p.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Samples the straight line between two points; returns false if it
     * crosses a blocked cell of map layer 2.
     */
    public static boolean testConnectivity(int x0, int y0, int x1, int y1) {
        // Walks from the start toward the end point and reports false at the first sample on a
        // layer-2 cell whose value is 1. The start point itself is never tested.
        boolean connected = true;
        int dx = x1 - x0;
        int dy = y1 - y0;
        // Samples every half cell along the longer axis. A move of 6 cells across and 2 down gives
        // 12 steps. Integer division of the step can leave the last sample short of (x1, y1).
        int steps = Math.max(Math.abs(dx / Map.cellWidth), Math.abs(dy / Map.cellHeight)) << 1;
        if (steps < 1) {
            steps = 1;
        }
        int stepX = dx / steps;
        int stepY = dy / steps;
        for (int i = 0; i < steps; i++) {
            x0 += stepX;
            y0 += stepY;
            // Leaving the 16 px inner margin of the map ends the walk and counts as connected.
            if (x0 < 16 || x0 > Map.width - 16 || y0 < 16 || y0 > Map.height - 16) {
                break;
            }
            if (Map.getLayerData((byte) 2, x0, y0) == 1) {
                connected = false;
                break;
            }
        }
        return connected;
    }

    /**
     * Shifts both corners of an x0, y0, x1, y1 rectangle in place; a null rectangle is ignored.
     */
    public static void translate2MapCoordinate(short[] rect, int dx, int dy) {
        if (rect != null) {
            rect[0] += dx;
            rect[1] += dy;
            rect[2] += dx;
            rect[3] += dy;
        }
    }

    /**
     * Writes the shifted corners into dst only when both arrays exist and have equal length. Sums
     * that overflow a short wrap around.
     */
    public static void translate2MapCoordinate_Clone(short[] src, short[] dst, int dx, int dy) {
        if (src != null && dst != null && src.length == dst.length) {
            dst[0] = (short) (src[0] + dx);
            dst[1] = (short) (src[1] + dy);
            dst[2] = (short) (src[2] + dx);
            dst[3] = (short) (src[3] + dy);
        }
    }

    /**
     * Expects an int count followed by that many bytes, the format of saveArrayByte1.
     */
    public static final byte[] readArrayByte1(DataInputStream in) throws Exception {
        byte rs[] = new byte[in.readInt()];
        for (int col = 0; col < rs.length; col++) {
            rs[col] = in.readByte();
        }
        return rs;
    }

    /**
     * Format: a short row count, then for each row a short length and that many ints, mirroring
     * saveArrayInt2.
     */
    public static final int[][] readArrayInt2(DataInputStream in) throws Exception {
        int rs[][] = new int[in.readShort()][];
        for (int i = 0; i < rs.length; i++) {
            rs[i] = new int[in.readShort()];
            for (int col = 0; col < rs[i].length; col++) {
                rs[i][col] = in.readInt();
            }
        }

        return rs;
    }

    public static final int[] readArrayInt1(DataInputStream in) throws Exception {
        int data[] = new int[in.readShort()];
        for (int i = 0; i < data.length; i++) {
            data[i] = in.readInt();
        }
        return data;
    }

    public static final short[][] readArrayShort2(DataInputStream in) throws Exception {
        short rs[][] = new short[in.readShort()][];
        for (int i = 0; i < rs.length; i++) {
            rs[i] = new short[in.readShort()];
            for (int col = 0; col < rs[i].length; col++) {
                rs[i][col] = in.readShort();
            }
        }

        return rs;
    }

    public static final short[] readArrayShort1(DataInputStream in) throws Exception {
        short data[] = new short[in.readShort()];
        for (int i = 0; i < data.length; i++) {
            data[i] = in.readShort();
        }
        return data;
    }

    /**
     * Lengths are written as shorts, so rows and arrays must stay within 32767 entries for the
     * read methods to rebuild them.
     */
    public static final void saveArrayInt2(int data[][], DataOutputStream os) throws Exception {
        os.writeShort(data.length);
        for (int i = 0; i < data.length; i++) {
            os.writeShort(data[i].length);
            for (int col = 0; col < data[i].length; col++) {
                os.writeInt(data[i][col]);
            }
        }
    }

    public static final void saveArrayShort2(short data[][], DataOutputStream os) throws Exception {
        os.writeShort(data.length);
        for (int i = 0; i < data.length; i++) {
            os.writeShort(data[i].length);
            for (int col = 0; col < data[i].length; col++) {
                os.writeShort(data[i][col]);
            }
        }
    }

    public static final void saveArrayShort1(short data[], DataOutputStream os) throws Exception {
        os.writeShort(data.length);
        for (int i = 0; i < data.length; i++) {
            os.writeShort(data[i]);
        }
    }

    public static final void saveArrayInt1(int data[], DataOutputStream os) throws Exception {
        os.writeShort(data.length);
        for (int i = 0; i < data.length; i++) {
            os.writeInt(data[i]);
        }
    }

    /**
     * The only format with an int length prefix, paired with readArrayByte1.
     */
    public static final void saveArrayByte1(byte buffer[], DataOutputStream os) throws Exception {
        int num = buffer.length;
        os.writeInt(num);
        for (int n = 0; n < num; n++) {
            os.writeByte(buffer[n]);
        }
    }

    /* <code>buffer</code>: source bytes
     * <code>pos</code>	 : start offset
     * <code>length</code> : value size in bytes (1->int8, 2->int16, 4->int32), big-endian
     */
    public static final int readFromByteArray(byte buffer[], int pos, int length) {
        // Big-endian: the last byte goes in the low 8 bits, and each mask drops the sign bits of
        // the byte. Bytes FF FE with length 2 assemble 0xFFFE.
        int ret = 0;
        int shift = 0;
        for (int i = length - 1; i >= 0; i--) {
            shift = ((length - i - 1) << 3);
            ret |= ((((buffer[pos + i]) << shift) & (0xFF << shift)));
        }
        // Casting sign-extends 1- and 2-byte values, so 0xFFFE becomes −2. A 4-byte value is
        // already signed.
        switch (length) {
            case 1:
                ret = ((byte) ret);
                break;
            case 2:
                ret = ((short) ret);
                break;
        }
        return ret;
    }
}
