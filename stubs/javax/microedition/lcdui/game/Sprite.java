// Stand-in for the MIDP class Sprite: only the transform constant the game passes to
// Image.createImage; written for this port.
package javax.microedition.lcdui.game;

public class Sprite {
	public static final int TRANS_NONE = 0;
}
