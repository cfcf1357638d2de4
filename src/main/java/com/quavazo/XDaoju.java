/*
 * A game actor whose behaviour branches on the static daojuID. With id 3 it keeps moving
 * automatically between its born point and x -100 or 580, and each finished death spends a shared
 * static hp pool. Other ids end their death by switching CGame states according to GameUI.daojuHpw
 * and dialog progress. action() counts down hpFrame, which doHurt refills, while the per-state
 * handlers change state and setAction maps state, action id and direction through ACTION_ID_MAP.
 * Static fields are shared by every instance, so initProperty on any instance resets hp and maxHp
 * for all.
 */
package com.quavazo;

import javax.microedition.lcdui.Graphics;

public class XDaoju extends XActiveOBJ{
	public static int hp;
	public static int maxHp;
	public static int Once=0;
	public static int daojuID=-1;
	/**
	 * Refilled to 8 by each doHurt call and lowered by one in each action(); once it would pass
	 * below 0, GameUI.enmeyho is cleared, about nine actions after the last hurt frame.
	 */
	public static int hpFrame;
	public static int daojuType;
	public static int hurtDialgIndex;
	public static int DRI;
	
	public static final byte ST_OBJ_TRANSLATE = 13;
	public static final short ST_LENGHT = 14;
	
	public static final byte PRO_OBJ_ATTACK_INTERVAL = 31;
	public static final byte PRO_OBJ_BULLET_TYPE = 32;
	public static final byte PRO_OBJ_ATT_AREA = 33;
	public static final int PRO_LENGHT = 34;
	                   
	/**
	 * Indexed by state, then by (acid<<1)+direction, so each action id owns two columns. Example:
	 * row 2, acid 1, direction 0 gives column 2 and action 2; two-entry rows serve acid 0 only.
	 */
	public static final short[][] ACTION_ID_MAP = {
		          {0, 0},
		          {0, 0},
		          {1, 1, 2, 3, 4, 5},
		          {0, 0},
		          {0, 0},
		          {6, 6, 7, 8, 9, 10},
		          {11, 11},
	};
	public byte standID;
	public byte breakID;
	/**
	 * When the base action returns false, the translate state is still reported as handled; any
	 * other state passes the false on.
	 */
	@Override
	public boolean action() {
		hpFrame--;
		if(hpFrame<0){
			hpFrame=0;
			hpFrame=0;
			GameUI.enmeyho=false;
		}
		setMyAim();
		if( !super.action() )
		{
			switch(baseInfo[INFO_OBJ_STATE])
			{
			case ST_OBJ_TRANSLATE:
				break;
			default:
				return false;
			}
		}
		return true;
	}
	public boolean aimInActiveArea() {
		return false;
	}
	
	/**
	 * Tries every opposing target instead of stopping at the first hit, and returns true if any
	 * hurtBy call did. Heroes are judged by hurtBy alone, my-team actors also need the attack box
	 * to meet their collision box, and an object on neither team hits nothing.
	 */
	public boolean attack()
	{
		boolean hit = false;
		if( isMyTeam() )
		{
			int index = CGame.pActorEnemyTeam;
			while( --index >= 0 )
			{
				XObject obj = CGame.objList[CGame.actorEnemyTeam[index]];
				if( obj != null && obj != this && obj.canBeHurt() && obj.hurtBy(this) )
				{
					hit = true;
				}
			}
		}
		else if( isEnemyTeam() )
		{
			for( int i = 0; i < CGame.heros.length; i++ )
			{
				if( CGame.heros[i].hurtBy(this) )
				{
					hit = true;
				}
			}
			int index = CGame.pActorMyTeam;
			while( --index >= 0 )
			{
				XObject obj = CGame.objList[CGame.actorMyTeam[index]];
				if( obj != null && obj != this && obj.canBeHurt()
						&& Tools.isRectIntersect(getAttackBox(), obj.getCollisionBox()) && obj.hurtBy(this) )
				{
					hit = true;
				}
			}
		}
		return hit;
	}
	
	@Override
	public void doAttack()
	{
		// isHurt holds the last attack() result, so frame skipping stops once this attack has hit.
		if( !isHurt && super.getAttackFrameSkipNum() > 0)
		{
			asc[1] += super.getAttackFrameSkipNum();
		}          	
		if( isKeyFrame() )
		{
			if( isAttackFrame() )
			{			
				isHurt = attack();
    			if (!isHurt) {
    				if (CGame.curHero.baseInfo[3] == 1) {
    					CGame.curHero.addPhy(10);
    				}
    			}
			}
		}
		if( isActionOver())
		{
			cold_time = ( short )property[PRO_OBJ_ATTACK_INTERVAL];
			setState( (short)0 );
		}
	}
	
	public void doBreak()
	{
		
	}
	/**
	 * Only daojuID 3 reacts, though the 50% roll is drawn for any id. From side 0 it restarts at
	 * its born point or switches to side 1 at x -100; from side 1 it restarts at x -100 or
	 * switches back to side 0 at the born point. Each branch also rerolls baseInfo[6] and property
	 * 2.
	 */
	@Override
	public void doStop()
	{
		if(baseInfo[15]==0){
        if(Tools.isHappened(50)) {
        	if(daojuID==3){
        		baseInfo[INFO_OBJ_X] = pointerFirstBornX;
        		baseInfo[INFO_OBJ_Y] = pointerFirstBornY;
        		setMove();
        		baseInfo[6]=(short)Tools.getRandomIntInRegion(24,27);
        		property[2]= 15+Tools.getRandomInt(5);
        	}
    	}else{
    		if(daojuID==3){
        		// setMove reads baseInfo[15] before it changes on the next line, so the target
        		// comes from the side held on entry: side 0 gives end x -100.
        		setMove();
        		baseInfo[15] =1;
        		baseInfo[INFO_OBJ_X] =-100;
        		baseInfo[INFO_OBJ_Y]=pointerFirstBornY;
        		property[2]= 15+Tools.getRandomInt(5);
        		baseInfo[6]=(short)Tools.getRandomIntInRegion(24,27);
        	}
    	}
	}else
        if(Tools.isHappened(50)) {
        	if(daojuID==3){
        		setMove();
        		baseInfo[INFO_OBJ_X] =-100;
        		baseInfo[INFO_OBJ_Y]=pointerFirstBornY;
    			property[2]= 15+Tools.getRandomInt(5);
    			baseInfo[6]=(short)Tools.getRandomIntInRegion(24,27);
        	}
    	}else{
    		if(daojuID==3){
    		setMove();
    		baseInfo[15]=0;
    		baseInfo[INFO_OBJ_Y]=pointerFirstBornY;
    		baseInfo[INFO_OBJ_X] = pointerFirstBornX;
    		baseInfo[6]=(short)Tools.getRandomIntInRegion(24,27);
    		property[2]= 15+Tools.getRandomInt(5);
    		}
    	}
	}
	/**
	 * Restores HP, clears the dying flag and starts an automatic move to born y + 50, heading for
	 * x -100 on side 0 and x 580 on any other side. It also clears the static
	 * XSimpleObject.isVisible.
	 */
	public void setMove(){
		XSimpleObject.isVisible=false;
		if(baseInfo[15]==0)
		{
			property[PRO_OBJ_HP]=property[PRO_OBJ_MAXHP];
			clearFlag( FL_IN_DIE_STATE );				
			autoMoveEndX = -100;
			autoMoveEndY = (short)(pointerFirstBornY+50);
			autoEndMoveDir = 0;
			autoMoveDirChangeCounter = 0;			
			setFlag( FL_AUTOMOVE );
			setState( ST_OBJ_AUTOMOVE );
		}else{
			clearFlag( FL_IN_DIE_STATE );
			property[PRO_OBJ_HP]=property[PRO_OBJ_MAXHP];
			autoMoveEndX = 580;
			autoMoveEndY = (short)(pointerFirstBornY+50);
			autoEndMoveDir = 0;
			autoMoveDirChangeCounter = 0;			
			setFlag( FL_AUTOMOVE );
			setState( ST_OBJ_AUTOMOVE );
		}
	}
	/**
	 * Damage is attack minus defense, raised to 1 only when negative: 5 against 8 loses 1, but 8
	 * against 8 loses 0.
	 */
	@Override
	public int hurt( int attackValue, int defense)
	{
		XHero.nengliang+=2;
		int hpLost = attackValue - defense;
		if( hpLost < 0 )
			hpLost = 1;
		addHP(-hpLost);
		if(daojuID==3){
			// Integer division with a floor of 1: daojuHpw 100 and hp 30 give 10, and a gap of 6
			// or less gives 1.
			GameUI.dropEnmeyhpFrame=(GameUI.daojuHpw-hp)/7;
		}else{
			GameUI.dropEnmeyhpFrame=(GameUI.daojuHpw-CGame.curDaoju.property[4])/7;
		}
		if(GameUI.dropEnmeyhpFrame<=0){
			GameUI.dropEnmeyhpFrame=1;
		}
		return hpLost;
	}

	@Override
	public void doShanbi() 
	{

	}
	@Override
	public void doDie()
	{
		if( isActionOver() )
		{
			if(daojuID==3){
				// With property 5 at 1, as initProperty leaves it for id 3, each finished death
				// takes 1 from hp, so starting at 50 the fiftieth death reaches 0 and state 19.
				hp-=property[5];
            	if(hp<=0){
            		hp=0;
            		CGame.setState((byte)19);
					GameUI.enmeyho=false;
            	}else{
            		if(baseInfo[15]==0){
                    	if(Tools.isHappened(50)) {
                    		if(daojuID==3){
                    			setMove();
                    			baseInfo[INFO_OBJ_X]=pointerFirstBornX;
                    			baseInfo[INFO_OBJ_Y]=pointerFirstBornY;
                    			baseInfo[6]=(short)Tools.getRandomIntInRegion(24,27);
                        		property[2]= 15+Tools.getRandomInt(5);
                    		}
                    	}else{
                    		if(daojuID==3){
                    		setMove();
                    		baseInfo[15] =1;
                    		baseInfo[INFO_OBJ_X] =-100;
                    		baseInfo[INFO_OBJ_Y]=pointerFirstBornY;
                    		baseInfo[6]=(short)Tools.getRandomIntInRegion(24,27);
                    		property[2]= 15+Tools.getRandomInt(5);
                    		}
                    	}
                	}else
                        if(Tools.isHappened(50)) {
                        	if(daojuID==3){
                        		setMove();
                        		baseInfo[INFO_OBJ_X] =-100;
                        		baseInfo[INFO_OBJ_Y]=pointerFirstBornY;
                			baseInfo[6]=(short)Tools.getRandomIntInRegion(24,27);
                			property[2]= 15+Tools.getRandomInt(5);
                        	}
                    	}else{
                    		if(daojuID==3){
                    		setMove();
                    		baseInfo[15]=0;
                    		baseInfo[INFO_OBJ_Y]=pointerFirstBornY;
                    		baseInfo[INFO_OBJ_X] = pointerFirstBornX;
                    		property[2]= 15+Tools.getRandomInt(5);
                    		baseInfo[6]=(short)Tools.getRandomIntInRegion(24,27);
                    		}
                    	}
            	}
				
			}else{
			GameUI.enmeyho=false;
			if(GameUI.daojuHpw>0)
			CGame.setState((byte)19);
			if(GameUI.daojuHpw<=0){
			CGame.setState((byte)6);
			if(CGame.dialogIndex==16){
				CGame.isPass=true;
				CGame.isOK=false;
				CGame.isHurt=false;
				CGame.setState((byte)9);
			}
			// The else below pairs with the hero property test, not the level test, so the tiers
			// apply only on level 41 when hero property 4 is below property 5. All branches need
			// dialogIndex2 to be 4.
			if(CGame.curLevelID==41){
				if(CGame.curHero.property[4]>=CGame.curHero.property[5]){
					if(CGame.dialogIndex2==4){
						CGame.isOK=false;
						CGame.isHurt=false;
						CGame.dialogIndex2=4;
						CGame.dlgTextID=4;
						CGame.isPass=true;
						CGame.setState((byte)9);
					}
			}else{
				// The multiply comes first: property 5 at 200 gives thresholds 180 and 160, so
				// property 4 at 170 gets text 6.
				if(CGame.curHero.property[4]>=CGame.curHero.property[5]*9/10){
					if(CGame.dialogIndex2==4){
						CGame.dialogIndex2=4;
						CGame.isOK=false;
						CGame.isHurt=false;
						CGame.isPass=true;
						CGame.dlgTextID=5;
						CGame.setState((byte)9);
					}
				}
				else if(CGame.curHero.property[4]>=CGame.curHero.property[5]*8/10){
					if(CGame.dialogIndex2==4){
						CGame.dialogIndex2=4;
						CGame.isOK=false;
						CGame.isHurt=false;
						CGame.isPass=true;
						CGame.dlgTextID=6;
						CGame.setState((byte)9);
					}
				}
				else{
					if(CGame.dialogIndex2==4){
						CGame.dialogIndex2=4;
						CGame.isOK=false;
						CGame.isHurt=false;
						CGame.isPass=true;
						CGame.dlgTextID=6;
						CGame.setState((byte)9);
					}
				}
			}
			}
			}
		}
		}
	}
	/**
	 * The reaction waits until logicRunTime exceeds 1 and the hurt action has ended, so it needs
	 * at least two calls.
	 */
	@Override
	public void doHurt()
	{
		GameUI.enmeyho=true;
		hpFrame=8;
		logicRunTime++;
		if( logicRunTime > 1 && isActionOver() )
		{
			if(daojuID==3){
				
			XSimpleObject.isVisible=false;
			}
			if(CGame.dialogIndex==2)
			{
				 CGame.isOK=true;
			}
			if(CGame.dialogIndex==3){
				CGame.isOK=true;
			}
			if(CGame.dialogIndex==4)
			{
				 CGame.isOK=true;
			}
			if(CGame.dialogIndex==5)
			{
				 CGame.isOK=true;
			}
			if(CGame.dialogIndex==6)
			{
				 CGame.isOK=true;
			}
			if(CGame.dialogIndex==7)
			{
				 CGame.isOK=true;
			}
			if(CGame.dialogIndex==14)
			{
				if(CGame.showDialog){
				if(XHero.suigu==4){
					CGame.showDialog=false;
					CGame.isOK=false;
					CGame.isHurt=false;
					CGame.setState((byte)9);
					CGame.dialogIndex++;
					XHero.suigu=0;
				}
				}
			}
			// Id 2 turns the hurt into state 5, using the hurt action as its attack action and DRI
			// as the side. Id 3 restores HP and moves toward x -50, y baseInfo[9] + 300, and other
			// ids return to state 0.
			if(daojuID==2){
				attackID=hurtID;
				baseInfo[15]=(short)DRI;
				hurtID=0;
				setState((short)5);
			}else{
				if(daojuID==3){
					autoMoveEndX = -50;
					autoMoveEndY = (short)(baseInfo[9]+300);
					property[PRO_OBJ_HP]=property[PRO_OBJ_MAXHP];
					clearFlag( FL_IN_DIE_STATE );	
					autoEndMoveDir = 0;
					autoMoveDirChangeCounter = 0;					
					setFlag( FL_AUTOMOVE );
					setState( ST_OBJ_AUTOMOVE );
				}else{
					setState((short)0);
			}
			}
		}
	}
	@Override
	public void init(short[] objInfo) {
		super.init(objInfo);
		
	}
	/**
	 * Property 4 and 5 become baseInfo[16] plus five per level, and property 8 becomes ten per
	 * level plus 10: level 3 with baseInfo[16] 20 gives 35 and 40. Id 3 then starts moving and
	 * gets 1 for property 4 and 5.
	 */
	@Override
	public void initProperty() {
		property = new int[ PRO_LENGHT ];
		property[4] = property[5] = baseInfo[16]+CGame.curLevelID*5;
		property[8] = CGame.curLevelID*10+10;
		baseInfo[15]=0;
		hp=50;
		maxHp=50;
		standID=0;
		property[2]= 15;
		super.initProperty();
		if(daojuID==3)
		{
			setMove();
			property[4]=1;
			property[5]=1;
		}
	}
	@Override
	public void paint(Graphics g, int x, int y) {
		try
		{
			int aniID = baseInfo[INFO_OBJ_ANIMATION_ID];
			if( aniID < 0 ) return ;
			Animation amt = CGame.animations[aniID];
			if( amt == null ) return ;
			if( !checkClassFlag( FL_CLASS_IS_HERO ) ){
				if(daojuID==3){
					
					amt.drawFrameWithNoSuit(g, baseInfo[INFO_OBJ_ACTION_ID],
							asc[0], x, y, (baseInfo[INFO_OBJ_DIR]==1)?true:false);
					}else{
				amt.drawFrameWithNoSuit( g, baseInfo[INFO_OBJ_ACTION_ID],
										 asc[0], x, y, false );
					}
			}
			if( !checkFlag( FL_DIED ) ){
				showFaceInfo(g, x, y - 25);
				showRuntimeFace(g, x, y-25);
				showAAEffect( g, x, y );
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
		// Outside the try block, so an exception here is not caught by it.
		if(CGame.gameState==4
				||CGame.gameState==8
				||CGame.gameState==9
				||CGame.gameState==11
				||CGame.gameState==16
				||CGame.gameState==17){
			if(!CGame.breakBalck){
				if(XHero.is_fenluST){
		CGame.animations[30].drawAction(g, 2, CGame.loadAsc0, 240, 320, false);
		}
		}
		}
	}
	
	/**
	 * States not in the switch use action id 0. Each call in the hurt state adds one to
	 * GameUI.emenyHurtNum.
	 */
	@Override
	public void setAction() {
		if(daojuID==3){
			hurtID=dActionID.Action_ID_budaowen_stand;
		}
		int acid = 0;
		switch( baseInfo[INFO_OBJ_STATE] )
		{
		case ST_OBJ_STOP:
			acid = standID;
		break;
		case ST_OBJ_HURT:
			acid=hurtID;
			GameUI.emenyHurtNum++;
			break;
		case ST_OBJ_ATTACK:
			acid=attackID;
		break;
		case ST_OBJ_TRANSLATE:
			acid =breakID;
			break;
	}
		// the move and translate states have no row of their own and use the stand row
	     if(baseInfo[INFO_OBJ_STATE]==ST_OBJ_AUTOMOVE||baseInfo[INFO_OBJ_STATE]==ST_OBJ_TRANSLATE)
	     super.setAnimationAction(ACTION_ID_MAP[0][(acid<<1)+baseInfo[INFO_OBJ_DIR]]);
	     else
	     super.setAnimationAction(ACTION_ID_MAP[baseInfo[INFO_OBJ_STATE]][(acid<<1)+baseInfo[INFO_OBJ_DIR]]);
	}

}
