package com.quavazo;

public class GameUI {

	
	public static int jinbibuzuTime;//金币不足的出现的时间
	public static MenuItem shopMenuxin[] = new MenuItem[1];

	public static  int teacheIndex = -1;
	public static int moveVSDis = 0;

	/**
	 * Presses in frames not listed here are ignored.
	 */
	public static void doPointAction(int x,int y)
	{
		switch(getCurrentFrame())
		{
		case 15:
		{
			doPointVS(x,y);
		}
		break;
		case 16:
		{
			doPointMode(x,y);
		}
		break;
		case 12:
		{
			doPointShop(x,y);
		}
		break;
		case 5:
		{
			doEquip(x,y);
		}
		break;
		case 9:
		{
			doPointPause(x,y);
		}
		break;
		default:
			break;
		}
	}

	public static void doPointMoveAction(int x,int y)
	{
		switch(getCurrentFrame())
		{
		case 12:
		{
			doPointMoveEquip(x,y);
		}
		break;
		case 16:
		{
			doPointMoveMode(x,y);
		}
		break;
		default:
			break;
		}
	}

	public static void doPointRelaseAction(int x,int y)
	{
		switch(getCurrentFrame())
		{
		case 12:
		{
			doChargeEquip(x,y);
		}
		break;
		case 16:
		{
			doPointReleaseMode(x,y);
		}
		break;
		default:
			break;
		}
	}

	public static void doPointMoveEquip(int cx,int cy)
	{
		if(CGame.teacheIsOver)
		{
			// While jinbibuzuTime is above zero, each move event only counts it down by one, and
			// dragging does nothing until it reaches zero.
			if(jinbibuzuTime>0)
			{
				jinbibuzuTime --;
				if(jinbibuzuTime<=0)
					jinbibuzuTime = 0;
			}
			else
			{
				//****快速指针****
				if(teacheIndex == -1)
				{
					// dragging down or up inside the list area raises a fast key press
					if(CGame.curenty-CGame.beginy>10)
					{
						// The rectangle is x, y, width, height, so it covers x 9 to 209 and y 45
						// to 345; drags outside it raise no key.
						if(Tools.isPointInRect_XYWH(CGame.curentX, CGame.curenty, new short[]{9,45,200,300}))
						{
							Key.m_fastCurrentKey |= 2;
							// Resetting the start point makes each further drag of more than 10
							// pixels raise one more press.
							CGame.beginy = CGame.curenty;
						}
					}
					else 
					if(CGame.curenty-CGame.beginy<-10)
					{
						if(Tools.isPointInRect_XYWH(CGame.curentX, CGame.curenty, new short[]{9,45,200,300}))
						{
							Key.m_fastCurrentKey |= 1;
							CGame.beginy = CGame.curenty;
						}
					}
				}
			}
		}
	}

	public static void doPointMode(int x,int y)
	{
	}
	public static void doPointReleaseMode(int x,int y)
	{
	}
	public static void doPointVS(int x,int y)
	{
	}
	public static void doPointPause(int x,int y)
	{
	}
	public static void doPointOver(int x,int y)
	{
	}
	public static void doPointPass(int x,int y)
	{
	}
	public static void do_load()
	{
		
	}
	public static void doPointShowEquip(int x,int y)
	{
	}

	public static void doPointShop(int x,int y)
	{
		MenuItem.pointPressed(shopMenuxin, x, y);
	}
	public static void doPointMoveMode(int x,int y)
	{
		if(Tools.isPointInRect(x, y, 0, 75, 480, 265))
		{
		}
	}
	public static void doZuoyou()
	{
		 
	}
	private static final void do_gameMenu_VS()
	{
		// Slides 25 per call and stops at 210, so the ninth call reaches 225, which is clamped.
		moveVSDis+= 25;
		if(moveVSDis>210)
			moveVSDis = 210;
	}
	private static final void do_gameMenu_Mode()
	{
	}
	private static final void do_gameMenu_Passr()
	{
		
	}
	private static final void do_gameMenu_Over()
	{
	}
	private static final void do_startMainMenu()
	{
	}
	private static final void doSystemHeroEquip()
	{
	}

	private static final void do_gameMenu_system()
	{
	}
	private static final void do_startMainMenu_help()
	{
	}
	private static final void do_startMainMenu_about()
	{
	}
	private static final void do_gameMenu_property()
	{
		doZuoyou();
	}
}
