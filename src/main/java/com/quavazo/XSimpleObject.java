/*
 * A scenery-like actor drawn from animation baseInfo[6] with action baseInfo[7]. For animation 27,
 * paint rewrites that action, and sometimes x, on each call. On level 40 it follows dialog
 * progress and XHero.suigu. On other levels it draws at the current item's position only while the
 * static isVisible is true.
 */
package com.quavazo;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

public class XSimpleObject extends XObject
{
	/**
	 * Shared by every instance; XDaoju.setMove and doHurt clear it.
	 */
	public static boolean isVisible=false;
	public static final short[][] ACTION_ID_MAP = 
	{
		{0, 0},
    };
	
	@Override
	public void initProperty()
	{ 
		
	}
	@Override
	public void paint(Graphics g, int x, int y)
	{
		try
		{
			int aniID = baseInfo[6];
			// On level 40, an action above 5, game state 9 or dialog 1 hides it. Dialogs 2 to 8
			// map to actions 0, 0, 1, 2, 3, 4 and 5, with x shifted by 200 on dialogs 3, 5 and 7
			// and fixed at 240 on dialog 8. Otherwise suigu 1 or 2 gives 0 and suigu 3 gives 1,
			// and any other value hides it.
			if( 27==aniID ){
				if(CGame.curLevelID==40){
					if(baseInfo[7]>5)
					{
						return ;
					}
					if(CGame.gameState==9)
					{
						return;
					}
					if(CGame.dialogIndex==1)
					{
						return ;
					}
					if(CGame.dialogIndex==2)
					{
					baseInfo[7]=0;
					}else{
					if(CGame.dialogIndex==3)
					{
					baseInfo[7]=0;
					x+=200;
					}else{
					if(CGame.dialogIndex==4)
					{
					baseInfo[7]=1;
					}else{
					if(CGame.dialogIndex==5)
					{
					baseInfo[7]=2;
					x+=200;
					}else{
					if(CGame.dialogIndex==6)
					{
					baseInfo[7]=3;
					}else{
					if(CGame.dialogIndex==7)
					{
					baseInfo[7]=4;
					x+=200;
					}else{
					if(CGame.dialogIndex==8){
					baseInfo[7]=5;
					x=240;
					}else{
						baseInfo[7]=0;
						if(XHero.suigu==1){
						baseInfo[7]=0;
						}else{
						if(XHero.suigu==2){
						baseInfo[7]=0;
						}else{
						if(XHero.suigu==3){
							baseInfo[7]=1;
					    }else{
					    	return ;
					    }
				      }
			        }
				      }
			        }
				      }
			        }
				      }
			        }
		        }
				}else{
				if(!isVisible)
				{
					return ;
				}else{
					// drawn at the current item's map position
					baseInfo[7]=6;
					x=CGame.curDaoju.baseInfo[8]-XCamera.getCameraX();
					y=CGame.curDaoju.baseInfo[9]-XCamera.getCameraY();
					}
				}
			}
			
			if( aniID < 0 ) return ;
			Animation amt = CGame.animations[aniID];
			if( amt == null ) return ;
			
			if( !checkClassFlag( FL_CLASS_IS_HERO ) )
			{
				amt.drawFrame(g, baseInfo[7], asc[0], x, y, false, suitInfo);
			}
			else if( aniID != 0 )
			{
				amt.drawFrame(g, baseInfo[7], asc[0], x, y, false);
			}
			else
			{
				amt.drawFrame(g, baseInfo[7], asc[0], x, y, false, suitInfo);
			}
			
			if( !checkFlag( FL_DIED ) )
			{ 			
				showHintInfo(g, x, y);
				showFaceInfo(g, x, y - 25);
				showRuntimeFace(g, x, y - 25);
				showAAEffect( g, x, y );
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public void setAction()
	{
		// Only state 0 sets an action; both columns hold 0, so baseInfo[15] of 0 or 1 gives the
		// same result.
		switch( baseInfo[3] )
		{
		case 0:
			super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][baseInfo[15]]);
			break;
		}
	}
	
	@Override
	public void parseSaveInfo( DataInputStream dis )
	{
		try
		{
			super.parseSaveInfo( dis );
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public void getSaveInfo( DataOutputStream dos )
	{
		try
		{
			super.getSaveInfo( dos );
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
