package com.quavazo;
import javax.microedition.midlet.MIDlet;

/**
 * Static handler that turns a pointer release into menu actions, depending on CGame.gameState; it
 * keeps no per-instance state.
 */
public class GameUI
{

	public static List curList = List.listInstance;
	
	private static XHero curHero;
	
	public static byte modeIndex = 0;
	
	/**
	 * Per-button pressed flags, cleared on release; while an array is null its state ignores
	 * releases.
	 */
	public static boolean[] pauseMenuIsTouch = null;
	public static boolean[] passMenuTouch = null;
	public static boolean[] shopMenu = null;
	
	public static boolean pauseMenu;
	/**
	 * While this is -1, the shop's second action on owned items and the quit path in the pause
	 * menu are enabled; any other value changes both.
	 */
	public static int teacheIndex = -1;

	/**
	 * A release inside several regions can trigger several actions in one call, unless a break
	 * leaves the switch early.
	 */
	public static void doMenuPointRelease(int x, int y) {
		switch(CGame.gameState)
		{
		case 6:
			if( passMenuTouch != null && !CGame.isKo )
			{
				passMenuTouch[0] = false;
				passMenuTouch[1] = false;
				passMenuTouch[2] = false;
				passMenuTouch[3] = false;
				// the mode follows the level range
				if(CGame.curLevelID < 40)
				{
					modeIndex = 0;
				}
				else if(CGame.curLevelID == 40)
				{
					modeIndex = 1;
				}
				else
				{
					modeIndex = 2;
				}
				if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)3, (short)2)))
				{
					if(CGame.fengRen1Dis == 1)
					{
						// With fengRen1Dis at 1 the first release only records the point and moves
						// to 2, then breaks, so no later region in this call is tested. At 0 the
						// tap is ignored; the action runs only at other values.
						pointx = x;
						pointy = y;
						CGame.fengRen1Dis = 2;
						break;
					}
					if(CGame.fengRen1Dis == 0) break;
					CGame.setState((byte)2);
				}
				if(CGame.curLevelID >= 40 && CGame.is_over == 0)
				{
					if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(3, 19)))
					{
						CGame.mainMenuID = 1;
						if(CGame.fengRen1Dis == 1)
						{
							pointx = x;
							pointy = y;
							CGame.fengRen1Dis = 2;
							break;
						}
						if(CGame.fengRen1Dis == 0) break;
						CGame.setState((byte)30);
					}
				}
				else if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(3, 19)))
				{
					// This value survives only when the break below is taken; every path that
					// reaches setState overwrites it with 112.
					CGame.mainMenuID = 103;
					if(CGame.fengRen1Dis == 1)
					{
						pointx = x;
						pointy = y;
						CGame.fengRen1Dis = 2;
						break;
					}
					if(CGame.fengRen1Dis == 0) break;
					if(CGame.xiaolevelIndex < 18)
					{
						CGame.mainMenuID = 112;
						CGame.isXinrenHuang = 300;
						CGame.addSpeed = 0;
						CGame.xinrenDis = -220;
						CGame.nameCall();
						if(CGame.is_over == 0)
						{
							// Each sub-level owns three consecutive dialog slots. For example,
							// xiaolevelIndex 5 gives 16 when is_over is 0 and 17 otherwise.
							CGame.xinDialogIndex00 = CGame.xiaolevelIndex * 3 + 1;
						}
						else
						{
							CGame.xinDialogIndex00 = CGame.xiaolevelIndex * 3 + 2;
						}
						CGame.initScriptDialog();
					}
					CGame.mainMenuID = 112;
					CGame.setState((byte)32);
				}
				// Retry is offered only after the level has ended with is_over 1 or 2, or on any
				// level from 40 up.
				if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)3, (short)3))
						&& (CGame.is_over == 1 || CGame.is_over == 2 || CGame.curLevelID >= 40))
				{
					if(CGame.fengRen1Dis == 1)
					{
						pointx = x;
						pointy = y;
						CGame.fengRen1Dis = 2;
						break;
					}
					if(CGame.fengRen1Dis == 0) break;
					if(modeIndex == 0)
					{
						if(CGame.curLevelID < 40)
						{
							// Restart the same level: hero property 4 is restored from 5 and 61
							// from 78, flags 128 and 256 are cleared, and state 0 is set. Enemies
							// are reset the same way, walking actorEnemyTeam down from
							// pActorEnemyTeam and skipping null slots.
							CGame.new_level = CGame.curLevelID;
							CGame.new_x = CGame.curHero.baseInfo[8];
							CGame.new_y = CGame.curHero.baseInfo[9];
							CGame.curHero.property[4] = CGame.curHero.property[5];
							CGame.curHero.property[61] = CGame.curHero.property[78];
							CGame.curHero.clearFlag(128);
							CGame.curHero.clearFlag(256);
							CGame.curHero.setState((short)0);
							CGame.new_dir = 0;
							int pActorEnemyTeam = CGame.pActorEnemyTeam;
							while(--pActorEnemyTeam >= 0)
							{
								XObject object = CGame.objList[CGame.actorEnemyTeam[pActorEnemyTeam]];
								if(object != null)
								{
									object.property[4] = object.property[5];
									object.clearFlag(128);
									object.clearFlag(256);
									object.setState((short)0);
								}
							}
							CGame.setState((byte)16);
						}
					}
					else if(modeIndex == 2)
					{
						if(CGame.curLevelID < 40)
						{
							CGame.new_level = 0;
							CGame.new_x = CGame.curHero.baseInfo[8];
							CGame.new_y = CGame.curHero.baseInfo[9];
							CGame.curHero.property[4] = CGame.curHero.property[5];
							CGame.curHero.property[61] = CGame.curHero.property[78];
							CGame.curHero.clearFlag(128);
							CGame.curHero.clearFlag(256);
							CGame.curHero.setState((short)0);
							CGame.new_dir = 0;
							int pActorEnemyTeam = CGame.pActorEnemyTeam;
							while(--pActorEnemyTeam >= 0)
							{
								XObject object = CGame.objList[CGame.actorEnemyTeam[pActorEnemyTeam]];
								if(object != null)
								{
									object.property[4] = object.property[5];
									object.clearFlag(128);
									object.clearFlag(256);
									object.setState((short)0);
								}
							}
							CGame.setState((byte)16);
						}
						else
						{
							// Besides the hero, this path also resets curDaoju. With daojuID 3 it
							// sets baseInfo[6] to 25 and both property 4 and 5 to 1.
							CGame.new_level = CGame.curLevelID;
							CGame.new_x = CGame.curHero.baseInfo[8];
							CGame.new_y = CGame.curHero.baseInfo[9];
							CGame.curHero.property[4] = CGame.curHero.property[5];
							CGame.curHero.property[61] = CGame.curHero.property[78];
							CGame.curHero.clearFlag(128);
							CGame.curHero.clearFlag(256);
							CGame.curHero.setState((short)0);
							CGame.new_dir = 0;
							CGame.curDaoju.property[4] = CGame.curDaoju.property[5];
							CGame.curDaoju.clearFlag(128);
							CGame.curDaoju.clearFlag(256);
							CGame.curDaoju.setState((short)0);
							if(XDaoju.daojuID == 3)
							{
								CGame.curDaoju.baseInfo[6] = 25;
								CGame.curDaoju.setMove();
								CGame.curDaoju.property[5] = CGame.curDaoju.property[4] = 1;
							}
							CGame.setState((byte)16);
						}
					}
					else if(modeIndex == 1)
					{
						CGame.new_level = CGame.curLevelID;
						CGame.new_x = CGame.curHero.baseInfo[8];
						CGame.new_y = CGame.curHero.baseInfo[9];
						CGame.curHero.property[4] = CGame.curHero.property[5];
						CGame.curHero.property[61] = CGame.curHero.property[78];
						CGame.curHero.clearFlag(128);
						CGame.curHero.clearFlag(256);
						CGame.curHero.setState((short)0);
						CGame.new_dir = 0;
						CGame.curDaoju.property[4] = CGame.curDaoju.property[5];
						CGame.curDaoju.clearFlag(128);
						CGame.curDaoju.clearFlag(256);
						CGame.curDaoju.setState((short)0);
						if(XDaoju.daojuID == 3)
						{
							CGame.curDaoju.baseInfo[6] = 25;
							CGame.curDaoju.setMove();
							CGame.curDaoju.property[5] = CGame.curDaoju.property[4] = 1;
						}
						CGame.setState((byte)16);
					}
				}
				// Next level requires is_over 0 and curLevelID below 39, so new_level never goes
				// past 39 here. Unlike retry, hero properties are not restored.
				if(CGame.is_over == 0 && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(3, 4))
						&& CGame.curLevelID < 39 && CGame.is_over == 0)
				{
					if(CGame.fengRen1Dis == 1)
					{
						pointx = x;
						pointy = y;
						CGame.fengRen1Dis = 2;
						break;
					}
					if(CGame.fengRen1Dis != 0)
					{
						CGame.new_level = CGame.curLevelID + 1;
						CGame.new_x = CGame.curHero.baseInfo[8];
						CGame.new_y = CGame.curHero.baseInfo[9];
						CGame.new_dir = 0;
						CGame.setState((byte)16);
					}
				}
			}
			break;
		case 10:
			if( shopMenu != null )
			{
				shopMenu[0] = false; 
				shopMenu[1] = false; 
				shopMenu[2] = false; 
				shopMenu[3] = false; 
			
				// Shop input is blocked entirely at tutorial step 53. An empty list exits before
				// index() is used as an array index.
				if(CGame.xinIndex == 53) break;
				if(curList.size() <= 0) break;
				switch(CGame.shopID)
				{
					case 0:
						{
							
							// Skill flags are offset by 10; list index 2 reads skillIsBuy[12].
							if(XHero.skillIsBuy[GameUI.curList.index() + 10] == false)
							{
								if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)0, (short)33)) )
								{
									// These bits are ORed into the fast key so the key handler
									// carries out the buy (0x5000) or the owned-item action
									// (0x2000).
									Key.m_fastCurrentKey |= 0x5000;
								}
							}
							if(XHero.skillIsBuy[GameUI.curList.index() + 10] == true
								&& teacheIndex == -1 )
							{
								if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)0, (short)34)) )
								{
									Key.m_fastCurrentKey |= 0x2000;
								}
							}
						}
						break;
					case 1:
						if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)0, (short)33)) 
								&& XHero.weaponIsBuy[GameUI.curList.index()] == false)
						{
							// Until the tutorial is over, buying works only at step 47 and
							// advances it to 48. Otherwise the break leaves the shop switch and
							// skips the owned check too.
							if(CGame.teacheIsOver == false  )
							{
								if( CGame.xinIndex != 47) break;
								CGame.xinIndex = 48;
							}
								
							Key.m_fastCurrentKey |= 0x5000;
						}
						if(XHero.weaponIsBuy[GameUI.curList.index()] == true 
							&& teacheIndex == -1)
						{
							if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)0, (short)34)) )
							{
								Key.m_fastCurrentKey |= 0x2000;
							}
						}
						break;
					case 2:

						if(XHero.loricaeIsBuy[GameUI.curList.index()] == false)
						{
							if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)0, (short)33)) )
							{
								// Same tutorial gate for this tab: buying works only at step 50,
								// which advances to 51.
								if(CGame.teacheIsOver == false  ) 
								{
									if( CGame.xinIndex != 50 ) break;
									CGame.xinIndex = 51;
								}
									
								Key.m_fastCurrentKey |= 0x5000;
							}
						}
						if(XHero.loricaeIsBuy[GameUI.curList.index()] == true
							&& teacheIndex == -1)
						{
							if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)0, (short)34)) )
							{
								Key.m_fastCurrentKey |= 0x2000;
							}
						}
						break;
					case 3:
						if(XHero.goodsIsBuy[GameUI.curList.index()] == false)
						{
							if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)0, (short)33)) )
							{
								Key.m_fastCurrentKey |= 0x5000;
							}
						}
						if(XHero.goodsIsBuy[GameUI.curList.index()] == true
							&& teacheIndex == -1)
						{
							if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)0, (short)34)) )
							{
								Key.m_fastCurrentKey |= 0x2000;
							}
						}
						break;
					}
			}
			break;
		case 2:
			
			// Releases are ignored while both fengshangDis and fengdiDis are nonzero.
			if( CGame.fengshangDis != 0 && CGame.fengdiDis != 0 ) break;
			for(int i=0; i< 7;i++)
			{
				// Slots 5 and 6 hold the music and sound toggles, so they must survive this reset.
				if( i == 6 || i == 5 )
					continue;
				CGame.mainMenuTouch[i] = false;
			}
			
			// Each open overlay consumes the release with a break, so buttons underneath are never
			// hit.
			if( CGame.is_show_about_info )
			{
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)) )
				{
					CGame.is_show_about_info = false;
				}
				break;
			}
			
			if( CGame.is_show_help_info )
			{
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)) )
				{
					CGame.is_show_help_info = false;
				}
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, new short[] {32, 132, 50, 92}) )
				{
					// helpIndex is clamped to 0..8, nine pages.
					CGame.helpIndex--;
					if( CGame.helpIndex < 0 )
					{
						CGame.helpIndex = 0;
					}
				}
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, new short[] {375, 125, 60, 92}) )
				{
					CGame.helpIndex++;
					if( CGame.helpIndex > 8 )
					{
						CGame.helpIndex = 8;
					}
				}
				break;
			}
			
			if( CGame.is_show_set_info )
			{
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)) )
				{
					CGame.is_show_set_info = false;
				}
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 7)) )
				{
					// A true slot means muted. Muting pauses the sound and unmuting replays
					// curMusic.
					CGame.mainMenuTouch[5] = !CGame.mainMenuTouch[5];
					if( CGame.mainMenuTouch[5] )
					{
						MusicSound.isMusicOn = false;
						MusicSound.pauseSound();
					}
					else
					{
						MusicSound.isMusicOn = true;
						MusicSound.playSound(MusicSound.curMusic);
					}
				}
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 8)) )
				{
					CGame.mainMenuTouch[6] = !CGame.mainMenuTouch[6];
					if( CGame.mainMenuTouch[6] )
					{
						MusicSound.isSoundOn = false;
					}
					else
					{
						MusicSound.isSoundOn = true;

					}
				}
				break;
			}
			if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 3)) )
			{
				CGame.MainMenuExit = true;
			}
			if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 1)) )
			{
				CGame.is_show_help_info = true;
				if(dConfig.isEnglisth)
					CGame.initHelp(dConfig.STR_HELPE[0]);
				else 
					CGame.initHelp(dConfig.STR_HELP[0]);
			}
			if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 2)) )
			{
				CGame.is_show_set_info = true;
			}
			if( Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 12)) )
			{
			}
			if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 4)) )
			{
				CGame.is_show_about_info = true;
				if(dConfig.isEnglisth)
					CGame.initHelp(" Gamev1.0.0 ");
				else 
					CGame.initHelp(" 游戏v1.0.0 ");
			}
			// Both flags are cleared whether or not the fixed rectangle was hit.
			if(Tools.isPointInRect_XYWH(x, y, new short[] {380,255, 50, 50}))
			{  
				CGame.moreMenuTouch = false;
				MIDlet.moreGame();
			}
			else 
			{
				CGame.moreMenuTouch = false;
			}
			if(Tools.isPointInRect_XYWH(x, y, new short[] {42,255, 50, 50}))
			{  
				CGame.rateMenuTouch = false;
				MIDlet.gameDetail();
			}
			else 
			{
				CGame.rateMenuTouch = false;
			}
			break;
		case 4:
			pauseMenu = false;
			// Pausing requires the tutorial to be over and hero baseInfo[3] to differ from 5.
			if(CGame.teacheIsOver 
					&& Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)5, (short)8)) && CGame.curHero.baseInfo[3] != 5 )
			{  
				CGame.setState((byte)39);
			}
			break;
		case 39:
			// Releases are ignored while fengRen0Dis is nonzero.
			if(CGame.fengRen0Dis != 0)break;
			if(CGame.is_show_about_info)
			{
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)) )
				{
					CGame.is_show_about_info = false;
				}
				break;
			}
			
			if( CGame.is_show_help_info )
			{
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)) )
				{
					CGame.is_show_help_info = false;
				}
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, new short[] {32, 132, 50, 92}) )
				{
					CGame.helpIndex--;
					if( CGame.helpIndex < 0 )
					{
						CGame.helpIndex = 0;
					}
				}
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, new short[] {375, 125, 60, 92}) )
				{
					CGame.helpIndex++;
					if( CGame.helpIndex > 8 )
					{
						CGame.helpIndex = 8;
					}
				}
				break;
			}
			
			if( CGame.is_show_set_info )
			{
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)) )
				{
					CGame.is_show_set_info = false;
				}
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 7)) )
				{
					CGame.mainMenuTouch[5] = !CGame.mainMenuTouch[5];
					if( CGame.mainMenuTouch[5] )
					{
						MusicSound.isMusicOn = false;
						MusicSound.pauseSound();
					}
					else
					{
						MusicSound.isMusicOn = true;
						MusicSound.playSound(MusicSound.curMusic);
					}
				}
				if( CGame.mainMenuTouch != null && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 8)) )
				{
					CGame.mainMenuTouch[6] = !CGame.mainMenuTouch[6];
					if( CGame.mainMenuTouch[6] )
					{
						MusicSound.isSoundOn = false;
					}
					else
					{
						MusicSound.isSoundOn = true;

					}
				}
				break;
			}
			
			if( pauseMenuIsTouch != null )
			{
				// Item i maps to block (2, i + 2), that is blocks 2 to 6. Every flag 0..4 is
				// cleared even without a hit, so the array needs at least five entries.
				for( int i = 0; i < 5; )
				{
					if(Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(2, i + 2)) )
					{
						switch(i)
						{
						case 0:
							CGame.fengRen1Dis = 1;
							break;
						case 1:
							CGame.is_show_set_info = true;
							if(dConfig.isEnglisth)
								CGame.initHelp(" Gamev1.0.0 ");
							else 
								CGame.initHelp(" 游戏v1.0.0 ");
							break;
						case 2:
							CGame.is_show_help_info = true;
							if(dConfig.isEnglisth)
								CGame.initHelp(dConfig.STR_HELPE[0]);
							else 
								CGame.initHelp(dConfig.STR_HELP[0]);
							break;
						case 3:
							CGame.fengRen1Dis = 2;
							break;
						case 4:
							if(teacheIndex == -1)
							{
								CGame.mainMenuID = 112;
								CGame.fengRen1Dis = 3; 
							}
							else
							{
								// With teacheIndex set, quitting clears every purchase flag before
								// returning to state 2.
								for(int y1 = 0; y1 < XHero.skillIsBuy.length; y1++)
								{
									XHero.skillIsBuy[y1] = false;
								}
								for(int y1 = 0; y1 < XHero.weaponIsBuy.length; y1++)
								{
									XHero.weaponIsBuy[y1] = false;
								}
								for(int y1 = 0; y1 < XHero.loricaeIsBuy.length; y1++)
								{
									XHero.loricaeIsBuy[y1] = false;
								}
								for(int y1 = 0; y1 < XHero.goodsIsBuy.length; y1++)
								{
									XHero.goodsIsBuy[y1] = false;
								}
								
								CGame.setState((byte)2);
							}
							break;
						}
					}
					pauseMenuIsTouch[i] = false;
					i++;
				}
			}
			break;

	}
				
		}
	
	/**
	 * Holds the release position recorded when fengRen1Dis moves from 1 to 2.
	 */
	public static int pointx= 0; 
	public static int pointy= 0;
}
