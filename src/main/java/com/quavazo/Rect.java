/*
 * Stores a rectangle as shorts, keeping both corners and the size, and getXY returns one of its
 * anchor points by offsetting the top-left corner.
 */
package com.quavazo;

public class Rect {
	short x0;
	short y0;
	short x1;
	short y1;
	short w;
	short h;
	
	public Rect(int x, int y, int w, int h)
	{
		super();
		this.x0 = (short) x;
		this.y0 = (short) y;
		this.x1 = (short) (x + w);
		this.y1 = (short) (y + h);
		this.w = (short) (w);
		this.h = (short) (h);
	}
	
	/**
	 * Anchor codes not listed, such as top-left, return the top-left corner; halves round down, so
	 * w=7 adds 3.
	 */
	public short[] getXY(int anchor)
	{
		short[] xy = {this.x0, this.y0};
		
		switch(anchor) {
		case 3: //CGame.HCENTER | CGame.VCENTER
			xy[0] += (w>>1);
			xy[1] += (h>>1);
			break;
		case 6: //CGame.VCENTER | CGame.LEFT 
			xy[1] += (h>>1);
			break;
		case 10: //CGame.VCENTER | CGame.RIGHT 
			xy[0] += w;
			xy[1] += (h>>1);
			break;
		case 17: //CGame.TOP | CGame.HCENTER
			xy[0] += (w>>1);
			break;
		case 24: //CGame.TOP | CGame.RIGHT 
			xy[0] += w;
			break;
		case 33: //CGame.BOTTOM | CGame.HCENTER 
			xy[0] += (w>>1);
			xy[1] += h;
			break;
		case 36: //CGame.BOTTOM | CGame.LEFT 
			xy[1] += h;
			break;
		case 40: //CGame.BOTTOM | CGame.RIGHT 
			xy[0] += w;
			xy[1] += h;
			break;
		}
		
		return xy;
	}
}
