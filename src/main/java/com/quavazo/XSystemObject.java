/*
 * An undrawn logic actor of two kinds. A script object runs scanScript each action and returns
 * false when that call returns true. A trailer camera takes over CGame's trailer camera once the
 * current hero stands in its activate box, or at once when active is set. Only the camera kind
 * returns save data.
 */
package com.quavazo;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class XSystemObject extends XObject
{
	public static final byte T_SCRIPT = 0;
	public static final byte T_TRAILER_CAMERA = 1;	
	
	public int type;
	public boolean active = false;
	
	public XSystemObject( int type )
	{
		this.type = type;
	}
	
	@Override
	public void initProperty()
	{ 
		
	}
	@Override
	public void getSaveInfo(final DataOutputStream dos)
	{
		
	}

	@Override
	public void parseSaveInfo(final DataInputStream dis)
	{
		
	}
	@Override
	public void setAction()
	{
		
	}
	public byte[][] getSaveInfo() 
	{
		if( type == T_TRAILER_CAMERA )
		{
			return new byte[][] {XObject.SAVED_INFO_DEFAULT,new byte[0]};
		}
		return null;
	}
	
	@Override
	public boolean action()
	{
		if( type == T_SCRIPT )
		{
			if( scanScript() ) return false;
		}
		if( type == T_TRAILER_CAMERA )
		{
			// Skipped while this object is already current, so the takeover happens once.
			if( CGame.m_currentTrailerCamera != this )
			{
				XHero hero = CGame.curHero;
				short[] activateBox = getActivateBox();
				if( active || Tools.isPointInRect( hero.baseInfo[INFO_OBJ_X], hero.baseInfo[INFO_OBJ_Y],
					activateBox[0], activateBox[1], activateBox[2], activateBox[3] ) )
				{
					// The previous camera's timeline index is reset to -1 before this one takes
					// its place.
					if( null != CGame.m_currentTrailerCamera && CGame.m_currentTrailerCamera != this )
					{
						CGame.m_currentTrailerCamera.m_timelineIndex = -1;
						setFlag( 256 );
					}
					CGame.m_currentTrailerIndex = CGame.GetTrailerIDByCameraID( baseInfo[INFO_OBJ_ACTOR_ID] );
					CGame.m_currentTrailerCameraActorID = baseInfo[INFO_OBJ_ACTOR_ID];
					CGame.m_currentTrailerCamera = this;
					CGame.m_currentTrailerFrame = -1;
					// Only hero 0 is checked; those with FL_DO_LOGIC are returned to standing.
					for( int i = 0; i < 1; ++ i )
					{
						if( CGame.heros[i].checkFlag( FL_DO_LOGIC ) )
						{
							CGame.heros[i].setState( ST_OBJ_STOP );
						}
					}
					Key.InitKey();
				}
			}
		}
		return true;
	}
}
