package com.quavazo;

import javax.microedition.lcdui.Graphics;

/**
 * Shop screen drawing. drawEquipShop is called once per frame; it advances the slide animations
 * and tutorial steps, then paints the frame.
 */
public class GameUI {
	/**选项列表*/
	public static List curList = List.listInstance;
	public static List curList0 = List.listInstance0;
	//武器 盔甲 药品 的次序
	public static int[] wepean = new int[]{-1,-1,-1,-1};
	/**
	 * Equipped armor per hero, same indexing and -1 rule as wepean.
	 */
	public static int[] locical = new int[]{-1,-1,-1,-1};
	/**
	 * Equipped goods per hero, same indexing and -1 rule as wepean.
	 */
	public static int[] goodID = new int[]{-1,-1,-1,-1};
	
	/** 商铺的menu */
	public static MenuItem[] shopMenuxin = new MenuItem[1];
	/**
	 * Pressed flags for the shop buttons: an entry that is true draws its button with frame 1
	 * instead of frame 0.
	 */
	public static boolean[] shopMenu;
	/**
	 * Stat deltas shown beside the selected item. Only indices 0, 2, 5 and 6 are read here.
	 */
	static short[] weaponDifference = new short[12];
	/** 不足的提醒 */
	public static int jinbibuzuTime;

	public static int teacheIndex = -1;
	
	/**
	 * Each branch on mainMenuID moves the shop panels one frame and may switch to the next state.
	 * 111 -> 112 slides the panels in, 113..115 bounce panel 5, and 116 is idle. 200 slides them
	 * out until it reaches 300, 500 drops weizhiDis[0] back to 0 and returns to 112, and 800
	 * slides out faster and then leaves the shop.
	 */
	public static void drawEquipShop(Graphics g) {
		if (CGame.mainMenuID == 111) {
			CGame.mainMenuID = 112;
		} else if (CGame.mainMenuID == 112) {

			// addSpeed rises by 2 and then by 8, so it gains 10 per frame in total. Panels 1 and 2
			// move 8 px less than the rest each frame. Example: frame 1 moves them by 2 and the
			// others by 10; frame 2 by 12 and 20.
			CGame.addSpeed = CGame.addSpeed + 2;
			CGame.weizhiDis[1] = CGame.weizhiDis[1] + CGame.addSpeed;
			CGame.weizhiDis[2] = CGame.weizhiDis[2] - CGame.addSpeed;
			CGame.addSpeed = CGame.addSpeed + 8;
			CGame.weizhiDis[3] = CGame.weizhiDis[3] + CGame.addSpeed;
			CGame.weizhiDis[4] = CGame.weizhiDis[4] - CGame.addSpeed;

			// Panel 5 is left unclamped here. States 113..115 bring it back to rest at 0.
			CGame.weizhiDis[5] = CGame.weizhiDis[5] - CGame.addSpeed;

			CGame.xinrenDis = CGame.xinrenDis - CGame.addSpeed;

			if (CGame.xinrenDis <= 0) {
				CGame.xinrenDis = 0;
			}
			CGame.weizhiDis[7] = CGame.weizhiDis[7] - CGame.addSpeed;
			if (CGame.weizhiDis[7] <= 0) {
				CGame.weizhiDis[7] = 0;
			}

			// After the tutorial, the guide picture and dialog are held out of view every frame.
			if (CGame.teacheIsOver) {
				CGame.xinrenDis = 240;
				CGame.weizhiDis[7] = 150;
			}

			// Panels 1 and 3 enter from negative offsets and panels 2 and 4 from positive ones.
			// Each stops exactly at 0.
			if (CGame.weizhiDis[1] >= 0) {
				CGame.weizhiDis[1] = 0;
			}
			if (CGame.weizhiDis[2] <= 0) {
				CGame.weizhiDis[2] = 0;
			}
			if (CGame.weizhiDis[3] >= 0) {
				CGame.weizhiDis[3] = 0;
			}
			if (CGame.weizhiDis[4] <= 0) {
				CGame.weizhiDis[4] = 0;
			}
			// After the clamps above, this holds only once all four offsets are exactly 0.
			if (CGame.weizhiDis[1] >= 0 && CGame.weizhiDis[2] <= 0
					&& CGame.weizhiDis[3] >= 0 && CGame.weizhiDis[4] <= 0) {
				CGame.addSpeed = 0;
				CGame.mainMenuID = 113;

			}
		} else if (CGame.mainMenuID == 113) {
			// Bounce of panel 5: up past 6, down to -4, then back to 0. addSpeed is reset to 0 at
			// each turn.
			CGame.addSpeed = CGame.addSpeed + 10;
			CGame.weizhiDis[5] = CGame.weizhiDis[5] + CGame.addSpeed;
			if (CGame.weizhiDis[5] >= 6) {
				CGame.mainMenuID = 114;
				CGame.weizhiDis[5] = 6;
				CGame.addSpeed = 0;
			}
		} else if (CGame.mainMenuID == 114) {
			CGame.addSpeed = CGame.addSpeed + 4;
			CGame.weizhiDis[5] = CGame.weizhiDis[5] - CGame.addSpeed;
			if (CGame.weizhiDis[5] <= -4) {
				CGame.mainMenuID = 115;
				CGame.weizhiDis[5] = -4;
				CGame.addSpeed = 0;
			}
		} else if (CGame.mainMenuID == 115) {
			CGame.addSpeed++;
			CGame.weizhiDis[5] = CGame.weizhiDis[5] + CGame.addSpeed;
			if (CGame.weizhiDis[5] >= 0) {
				CGame.mainMenuID = 116;
				CGame.weizhiDis[5] = 0;
				CGame.addSpeed = 0;
			}
		}

		else if (CGame.mainMenuID == 200) {
			CGame.addSpeed += 12;
			CGame.xinrenDis += CGame.addSpeed;
			CGame.weizhiDis[7] += CGame.addSpeed;
			CGame.weizhiDis[1] -= CGame.addSpeed;
			CGame.weizhiDis[2] += CGame.addSpeed;
			CGame.weizhiDis[3] -= CGame.addSpeed;
			CGame.weizhiDis[4] += CGame.addSpeed;
			CGame.weizhiDis[5] -= CGame.addSpeed;

			// State 300 leaves the offsets where they are; nothing in this method moves them
			// further.
			if (CGame.weizhiDis[1] <= -100 && CGame.weizhiDis[3] <= -150) {
				CGame.mainMenuID = 300;
			}
		} else if (CGame.mainMenuID == 500) {
			CGame.addSpeed += 10;
			CGame.weizhiDis[0] += CGame.addSpeed;
			if (CGame.weizhiDis[0] >= 0) {
				CGame.weizhiDis[0] = 0;
				CGame.mainMenuID = 112;
			}

		} else if(CGame.mainMenuID == 800){
			CGame.addSpeed += 18;
			CGame.xinrenDis += CGame.addSpeed;
			CGame.weizhiDis[7] += CGame.addSpeed;
			CGame.weizhiDis[1] -= CGame.addSpeed;
			CGame.weizhiDis[2] += CGame.addSpeed;
			CGame.weizhiDis[3] -= CGame.addSpeed;
			CGame.weizhiDis[4] += CGame.addSpeed;
			CGame.weizhiDis[5] -= CGame.addSpeed;

			if (CGame.weizhiDis[1] <= -100 && CGame.weizhiDis[3] <= -400) {
				// Returns before any drawing, so nothing is painted on the frame that calls
				// setState.
				CGame.mainMenuID = 800;
				CGame.setState((byte) 31);
				return;
			}
		}
		g.drawImage(CGame.heroName[0], 0, CGame.weizhiDis[0] + 0,
				Graphics.TOP | Graphics.LEFT);
		// From state 300 on, ditu0 is drawn below the top image. Both branches then darken the
		// whole screen the same way.
		if(CGame.mainMenuID >= 300){
			g.drawImage(CGame.ditu0, 0, CGame.weizhiDis[0] + 320,
					Graphics.TOP | Graphics.LEFT);
			Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x66000000);
		}else{
			Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x66000000);
		}
		
		g.drawImage(CGame.chaituImg[1], 0, CGame.weizhiDis[2] + 288,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(CGame.chaituImg[0], 0, CGame.weizhiDis[1],
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(CGame.chaituImg[2], CGame.weizhiDis[3] + 10, 240,
				Graphics.TOP | Graphics.LEFT);

		g.drawImage(CGame.chaituImg[3], CGame.weizhiDis[4] + 155, 75,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(CGame.chaituImg[4], CGame.weizhiDis[4] + 150, 168,
				Graphics.TOP | Graphics.LEFT);

		g.drawImage(CGame.chaituImg[5], 5, CGame.weizhiDis[5] + 10,
				Graphics.TOP | Graphics.LEFT);
		if (CGame.shopID != 0) {
			g.drawImage(CGame.chaituImg[6],
					CGame.weizhiDis[4] + 115, 208, Graphics.TOP | Graphics.LEFT);
			g.drawImage(CGame.chaituImg[7],
					CGame.weizhiDis[4] + 115, 233, Graphics.TOP | Graphics.LEFT);
			g.drawImage(CGame.chaituImg[8],
					CGame.weizhiDis[4] + 280, 208, Graphics.TOP | Graphics.LEFT);
			g.drawImage(CGame.chaituImg[9],
					CGame.weizhiDis[4] + 280, 233, Graphics.TOP | Graphics.LEFT);

		}

		Tools.drawImageNumber(g, CGame.hImgNuber1, "" + CGame.moneys,
				new short[] { (short) (CGame.weizhiDis[3] + 38), 298, 100, 100 });
		byte shopID = CGame.shopID;
		if (wepean[CGame.heroIndex] != -1) {
			tempBlock = UIdata.getBlock((short) 0, (short) 10);
			tempBlock[0] += CGame.weizhiDis[3];
			// Data IDs from curList0 index the image arrays directly for weapons. Armor IDs are
			// shifted by 8 and goods IDs by 21, so armor ID 8 maps to lorigeImg[0].
			UIdata.drawUIIndex(g, CGame.createScaleImage(CGame.wepenImg[curList0.elementAt(0).getDataID()], .5f), tempBlock, 0);
		}
		if (locical[CGame.heroIndex] != -1) {
			tempBlock = UIdata.getBlock((short) 0, (short) 13);
			tempBlock[0] += CGame.weizhiDis[3];
			UIdata.drawUIIndex(g,CGame.createScaleImage(CGame.lorigeImg[curList0.elementAt(1).getDataID()-8],.5f), tempBlock, 0);
		}
		if (goodID[CGame.heroIndex] != -1) {
			tempBlock = UIdata.getBlock((short) 0, (short) 16);
			tempBlock[0] += CGame.weizhiDis[3];
			UIdata.drawUIIndex(g,CGame.createScaleImage(CGame.posionImg[curList0.elementAt(2).getDataID()-21],.5f), tempBlock, 0);
		}
		
		int i;
		// shopID picks the tab: 0 skills, 1 weapons, 2 armor, 3 goods. Every tab needs a non-empty
		// curList; an empty list draws no rows, description or scroll bar.
		switch (CGame.shopID) {
		case 0:
			if (curList.size() > 0) {
				// Only the visible rows are drawn. Row i shows entry startIndex() + i, and the
				// cursor row also gets the detail pane.
				for (i = 0; i < curList.showRow(); i++) {
					if (i == curList.cursorIndex()) {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIAni(g, 0, 4, tempBlock, 1);
						tempBlock = UIdata.getBlock(0, i + 4);

						tempBlock[0] += CGame.weizhiDis[3];

						// Skill entries start at 10 in skillImg and skillIsBuy. The detail picture
						// for a skill sits 12 further on, as shown at 212.
						UIdata.drawUIIndex(g, CGame.skillImg[curList.startIndex() + i + 10],tempBlock, i);
						tempBlock = UIdata.getBlock((short) 0, (short) 42);
						tempBlock[0] += CGame.weizhiDis[4];

						UIdata.drawUIAni(g, 0, 42, tempBlock, curList.startIndex() + i);
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.skillImg[curList.startIndex() + i + 10],tempBlock, i);
						tempBlock = UIdata.getBlock((short) 0, (short) 15);
						tempBlock[0] += CGame.weizhiDis[4];
						UIdata.drawUIIndex(g, CGame.skillImg[curList.startIndex() + i + 10+12],tempBlock, i);

						tempBlock = UIdata.getBlock((short) 0, (short) 40);
						tempBlock[0] += CGame.weizhiDis[4];
						Tools.drawImageNumber(g, CGame.hImgNuber1, ""+curList.curItem().getPrice(), tempBlock);
						// Unbought items show button 33. Bought ones show 43 if already equipped
						// by the current hero, or 34 if not (see the other tabs).
						if (!XHero.skillIsBuy[curList.index()+10]) {
							
							tempBlock = UIdata.getBlock((short) 0, (short) 33);
							tempBlock[1] += CGame.weizhiDis[2];
							UIdata.drawUIAni(g, 0, 33, tempBlock,shopMenu[2]?1:0);
							
							
						}
						// Bought rows get the buyImg marker, offset 120 px right and 15 px down
						// from block 15.
						if (XHero.skillIsBuy[curList.startIndex() + i+10]) {
							tempBlock = UIdata.getBlock((short) 0, (short) 15);
							tempBlock[0] += 120;
							tempBlock[1] += 15;
							tempBlock[0] += CGame.weizhiDis[4];
							UIdata.drawUIIndex(g, CGame.buyImg, tempBlock, 0);
						}
					} else {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIAni(g, 0, 4, tempBlock, 0);
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.skillImg[curList.startIndex() + i + 10],tempBlock, i);

					}
				}
				tempBlock = UIdata.getBlock((short) 0, (short) 29);
				tempBlock[0] += CGame.weizhiDis[4];
				Rect rect = new Rect(tempBlock[0], tempBlock[1], tempBlock[2],tempBlock[3]);
				UITools.drawHScrollString(g, curList.curItem().getDescParticular(),rect, 0xffffff, 0, 1);


				tempBlock = UIdata.getBlock((short) 0, (short) 38);
				tempBlock[0] += CGame.weizhiDis[3];
				tempBlock[1] += 60;
				UIdata.drawUIAni(g, 0, 37, tempBlock, 0);
				tempBlock = UIdata.getBlock((short) 0, (short) 38);
				// Scroll thumb offset is index * 130 / size px below block 38. Example: index 5 of
				// 10 gives 65 px. The size() > 0 check above prevents a division by zero.
				tempBlock[1] = (short) ((short) (curList.index() * 130 / curList
						.size()) + tempBlock[1]);
				tempBlock[0] += CGame.weizhiDis[3];
				UIdata.drawUIAni(g, 0, 38, tempBlock, 0);

			}
			break;
		case 1: //武器
			if (curList.size() > 0) {
				for (i = 0; i < curList.showRow(); i++) {
					if (i == curList.cursorIndex()) {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIAni(g, 0, 4, tempBlock, 1);
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.createScaleImage(CGame.wepenImg[curList.startIndex() + i], .8f), tempBlock,i);
						tempBlock = UIdata.getBlock((short) 0, (short) 15);
						tempBlock[0] += CGame.weizhiDis[4];
						UIdata.drawUIIndex(g, CGame.wepenImg[curList.startIndex() +i], tempBlock, i);

						tempBlock = UIdata.getBlock((short) 0, (short) 40);
						tempBlock[0] += CGame.weizhiDis[4];
						Tools.drawImageNumber(g, CGame.hImgNuber1, ""+curList.curItem().getPrice(), tempBlock);
						if (!XHero.weaponIsBuy[curList.index()]) {
							tempBlock = UIdata.getBlock((short) 0, (short) 33);
							tempBlock[1] += CGame.weizhiDis[2];
							UIdata.drawUIAni(g, 0, 33, tempBlock, shopMenu[2]?1:0);
						} else {
						if (  wepean[CGame.heroIndex] == curList.index()) {
							tempBlock = UIdata.getBlock((short) 0, (short) 33);
							tempBlock[1] += CGame.weizhiDis[2];
							UIdata.drawUIAni(g, 0, 43, tempBlock, shopMenu[3]?1:0);
						}
						else{
							tempBlock = UIdata.getBlock((short) 0, (short) 33);
							tempBlock[1] += CGame.weizhiDis[2];
							UIdata.drawUIAni(g, 0, 34, tempBlock, shopMenu[3]?1:0);
						}
						}
						if (XHero.weaponIsBuy[curList.startIndex() + i]) {
							tempBlock = UIdata.getBlock((short) 0, (short) 15);
							tempBlock[0] += 120;
							tempBlock[1] += 15;
							tempBlock[0] += CGame.weizhiDis[4];
							UIdata.drawUIIndex(g, CGame.buyImg, tempBlock, 0);

						}

					} else {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIAni(g, 0, 4, tempBlock, 0);
						tempBlock = UIdata.getBlock(0, i + 4);

						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.createScaleImage(CGame.wepenImg[curList.startIndex() + i], .8f),tempBlock, i);

					}
				}
			
				tempBlock = UIdata.getBlock((short) 0, (short) 29);
				tempBlock[0] += CGame.weizhiDis[4];
				Rect rect = new Rect(tempBlock[0], tempBlock[1], tempBlock[2],
						tempBlock[3]);
				UITools.drawHScrollString(g, curList.curItem()
						.getDescParticular(),rect, 0xffffff, 0, 1);

				tempBlock = UIdata.getBlock((short) 0, (short) 38);
				tempBlock[0] += CGame.weizhiDis[3];
				tempBlock[1] += 60;
				UIdata.drawUIAni(g, 0, 37, tempBlock, 0);
				tempBlock = UIdata.getBlock((short) 0, (short) 38);
				// The weapon tab uses a 140 px track instead of 130. Example: index 5 of 10 gives
				// 70 px.
				tempBlock[1] = (short) ((short) (curList.index() * 140 / curList
						.size()) + tempBlock[1]);
				tempBlock[0] += CGame.weizhiDis[3];
				UIdata.drawUIAni(g, 0, 38, tempBlock, 0);
				String tempString = null;
				int tempNum = -1;
				// Blocks 24..27 show the deltas weaponDifference[5], [6], [2] and [0] in that
				// order.
				for (i = 24; i <= 27; i++) {
					tempBlock = UIdata.getBlock(0, i);
					tempBlock[0] += CGame.weizhiDis[4];
					tempNum = -1;
					tempString = null;
					switch (i) {
					case 24:
						tempString = "";
						tempNum = 5;
						break;
					case 25:
						tempString = "";
						tempNum = 6;
						break;
					case 26:
						tempString = "";
						tempNum = 2;
						break;
					case 27:
						tempString = "";
						tempNum = 0;
						break;
					}
					if (tempNum != -1) 
					{
						// Positive deltas get an explicit "+"; negative ones keep their own minus
						// sign; zero shows "+0". Example: 3 -> "+3", -2 -> "-2".
						UIdata.drawImageNumber(g, weaponDifference[tempNum] > 0 ? tempString
								+ "+" + weaponDifference[tempNum] : weaponDifference[tempNum] < 0 ? tempString + (weaponDifference[tempNum]) : "+0", tempBlock,2);
					}
				}
			}
			break;
		case 2:
			if (curList.size() > 0) {
				for (i = 0; i < curList.showRow(); i++) {
					if (i == curList.cursorIndex()) {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIAni(g, 0, 4, tempBlock, 1);
						tempBlock = UIdata.getBlock(0, i + 4);

						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.createScaleImage(CGame.lorigeImg[curList.startIndex() + i],.8f), tempBlock,i);
						tempBlock = UIdata.getBlock((short) 0, (short) 15);
						tempBlock[0] += CGame.weizhiDis[4];
						UIdata.drawUIIndex(g, CGame.lorigeImg[curList.startIndex()+ i], tempBlock, i);

						tempBlock = UIdata.getBlock((short) 0, (short) 40);
						tempBlock[0] += CGame.weizhiDis[4];
						Tools.drawImageNumber(g, CGame.hImgNuber1,""+ curList.curItem().getPrice(), tempBlock);
						if (!XHero.loricaeIsBuy[curList.index()]) {

						
							tempBlock = UIdata.getBlock((short) 0, (short) 33);
							tempBlock[1] += CGame.weizhiDis[2];
							UIdata.drawUIAni(g, 0, 33, tempBlock,shopMenu[2]?1:0);

						} else {
							if (locical[CGame.heroIndex] == curList.index()) {
								tempBlock = UIdata.getBlock((short) 0, (short) 33);
								tempBlock[1] += CGame.weizhiDis[2];
								UIdata.drawUIAni(g, 0, 43, tempBlock,shopMenu[3]?1:0);
							}
							else{
								tempBlock = UIdata.getBlock((short) 0, (short) 33);
								tempBlock[1] += CGame.weizhiDis[2];
								UIdata.drawUIAni(g, 0, 34, tempBlock,shopMenu[3]?1:0);
							}
						}
						if (XHero.loricaeIsBuy[curList.startIndex() + i]) {
							tempBlock = UIdata.getBlock((short) 0, (short) 15);
							tempBlock[0] += 120;
							tempBlock[1] += 15;
							tempBlock[0] += CGame.weizhiDis[4];
							UIdata.drawUIIndex(g, CGame.buyImg, tempBlock, 0);
						}
					} else {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIAni(g, 0, 4, tempBlock, 0);
						tempBlock = UIdata.getBlock(0, i + 4);

						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.createScaleImage(CGame.lorigeImg[curList.startIndex() + i],.8f), tempBlock,i);

					}
				}
				tempBlock = UIdata.getBlock((short) 0, (short) 29);
				tempBlock[0] += CGame.weizhiDis[4];
				Rect rect = new Rect(tempBlock[0], tempBlock[1], tempBlock[2],tempBlock[3]);
				UITools.drawHScrollString(g, curList.curItem().getDescParticular(), rect, 0xffffff, 0, 1);



				tempBlock = UIdata.getBlock((short) 0, (short) 38);
				tempBlock[0] += CGame.weizhiDis[3];
				tempBlock[1] += 60;
				UIdata.drawUIAni(g, 0, 37, tempBlock, 0);
				tempBlock = UIdata.getBlock((short) 0, (short) 38);
				tempBlock[1] = (short) ((short) (curList.index() * 130 / curList.size()) + tempBlock[1]);
				tempBlock[0] += CGame.weizhiDis[3];
				UIdata.drawUIAni(g, 0, 38, tempBlock, 0);
				String tempString = null;
				int tempNum = -1;
				// The armor tab reads the same weaponDifference entries as the weapon tab.
				for (i = 24; i <= 27; i++) {
					tempBlock = UIdata.getBlock(0, i);
					tempBlock[0] += CGame.weizhiDis[4];
					tempNum = -1;
					tempString = null;
					switch (i) {
					case 24:
						tempString = "";
						tempNum = 5;
						break;
					case 25:
						tempString = "";
						tempNum = 6;
						break;
					case 26:
						tempString = "";
						tempNum = 2;
						break;
					case 27:
						tempString = "";
						tempNum = 0;
						break;
					}
					if (tempNum != -1) {
						UIdata.drawImageNumber(g, weaponDifference[tempNum] > 0 ? tempString
								+ "+" + weaponDifference[tempNum] : weaponDifference[tempNum] < 0 ? tempString + (weaponDifference[tempNum]): "+0", tempBlock,2);
					}
				}
			}
			break;
		case 3:
			if (curList.size() > 0) {

				for (i = 0; i < curList.showRow(); i++) {
					if (i == curList.cursorIndex()) {

						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];

						UIdata.drawUIAni(g, 0, 4, tempBlock, 1);
						tempBlock = UIdata.getBlock(0, i + 4);

						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.createScaleImage(CGame.posionImg[curList.startIndex() + i],.8f), tempBlock,i);
						tempBlock = UIdata.getBlock((short) 0, (short) 15);
						tempBlock[0] += CGame.weizhiDis[4];
						UIdata.drawUIIndex(g, CGame.posionImg[curList.startIndex() + i], tempBlock, 0);

						tempBlock = UIdata.getBlock((short) 0, (short) 40);
						tempBlock[0] += CGame.weizhiDis[4];
						Tools.drawImageNumber(g, CGame.hImgNuber1,""+ curList.curItem().getPrice(), tempBlock);

						if (!XHero.goodsIsBuy[curList.index()]) {

							tempBlock = UIdata.getBlock((short) 0, (short) 33);
							tempBlock[1] += CGame.weizhiDis[2];
							UIdata.drawUIAni(g, 0, 33, tempBlock,shopMenu[2]?1:0);

						} 
						else{
							if (  goodID[CGame.heroIndex] == curList.index()) {
							tempBlock = UIdata.getBlock((short) 0, (short) 33);
							tempBlock[1] += CGame.weizhiDis[2];
							UIdata.drawUIAni(g, 0, 43, tempBlock,shopMenu[3]?1:0);
							}else{
								tempBlock = UIdata.getBlock((short) 0, (short) 33);
								tempBlock[1] += CGame.weizhiDis[2];
								UIdata.drawUIAni(g, 0, 34, tempBlock,shopMenu[3]?1:0);
							}
						}
						if (XHero.goodsIsBuy[curList.startIndex() + i]) {
							tempBlock = UIdata.getBlock((short) 0, (short) 15);
							tempBlock[0] += 120;
							tempBlock[1] += 15;
							tempBlock[0] += CGame.weizhiDis[4];
							UIdata.drawUIIndex(g, CGame.buyImg, tempBlock, 0);
						}
					} else {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIAni(g, 0, 4, tempBlock, 0);
						tempBlock = UIdata.getBlock(0, i + 4);

						tempBlock[0] += CGame.weizhiDis[3];
						UIdata.drawUIIndex(g, CGame.createScaleImage(CGame.posionImg[curList.startIndex() + i],.8f), tempBlock,i);

					}
				}
				tempBlock = UIdata.getBlock((short) 0, (short) 29);
				tempBlock[0] += CGame.weizhiDis[4];
				Rect rect = new Rect(tempBlock[0], tempBlock[1], tempBlock[2],tempBlock[3]);
				UITools.drawHScrollString(g, curList.curItem().getDescParticular(), rect, 0xffffff, 0, 1);


				tempBlock = UIdata.getBlock((short) 0, (short) 38);
				tempBlock[0] += CGame.weizhiDis[3];
				tempBlock[1] += 60;
				UIdata.drawUIAni(g, 0, 37, tempBlock, 0);
				tempBlock = UIdata.getBlock((short) 0, (short) 38);
				tempBlock[1] = (short) ((short) (curList.index() * 130 / curList.size()) + tempBlock[1]);
				tempBlock[0] += CGame.weizhiDis[3];
				UIdata.drawUIAni(g, 0, 38, tempBlock, 0);
				

				String tempString = null;
				int tempNum = -1;
				// The goods tab also reads the same weaponDifference entries.
				for (i = 24; i <= 27; i++) {
					tempBlock = UIdata.getBlock(0, i);
					tempBlock[0] += CGame.weizhiDis[4];
					tempNum = -1;
					tempString = null;
					switch (i) {
					case 24:
						tempString = "";
						tempNum = 5;
						break;
					case 25:
						tempString = "";
						tempNum = 6;
						break;
					case 26:
						tempString = "";
						tempNum = 2;
						break;
					case 27:
						tempString = "";
						tempNum = 0;
						break;
					}
					if (tempNum != -1) {
						UIdata.drawImageNumber(g, weaponDifference[tempNum] > 0 ? tempString
								+ "+" + weaponDifference[tempNum] : weaponDifference[tempNum] < 0 ? tempString + (weaponDifference[tempNum]): "+0", tempBlock,2);
					}
				}
			}
			break;
		}
		//金币图标
		g.drawImage(CGame.jinbiImg, CGame.weizhiDis[4] + 320, 106,  Graphics.BOTTOM | Graphics.HCENTER);
		g.drawImage(CGame.jinbiImg, CGame.weizhiDis[3] + 20, 315,  Graphics.BOTTOM | Graphics.HCENTER);
		
		// The menu button follows panel 2's offset so it slides with that panel.
		shopMenuxin[0].setPosition(420, CGame.weizhiDis[2]+292);
		MenuItem.paint(g, shopMenuxin);
		
		// The tab strip is drawn after the lists so it stays on top. The tab that matches shopID
		// uses frame 1 and the others frame 0.
		switch (CGame.shopID) {
		case 0:
			tempBlock = UIdata.getBlock((short) 0, (short) 19);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 19, tempBlock, 1);
			tempBlock = UIdata.getBlock((short) 0, (short) 20);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 20, tempBlock, 0);
			tempBlock = UIdata.getBlock((short) 0, (short) 21);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 21, tempBlock, 0);
			tempBlock = UIdata.getBlock((short) 0, (short) 22);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 22, tempBlock, 0);
			break;
		case 1:
			tempBlock = UIdata.getBlock((short) 0, (short) 19);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 19, tempBlock, 0);
			tempBlock = UIdata.getBlock((short) 0, (short) 20);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 20, tempBlock, 1);
			tempBlock = UIdata.getBlock((short) 0, (short) 21);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 21, tempBlock, 0);
			tempBlock = UIdata.getBlock((short) 0, (short) 22);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 22, tempBlock, 0);
			break;
		case 2:
			tempBlock = UIdata.getBlock((short) 0, (short) 19);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 19, tempBlock, 0);
			tempBlock = UIdata.getBlock((short) 0, (short) 20);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 20, tempBlock, 0);
			tempBlock = UIdata.getBlock((short) 0, (short) 21);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 21, tempBlock, 1);
			tempBlock = UIdata.getBlock((short) 0, (short) 22);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 22, tempBlock, 0);
			break;
		case 3:
			tempBlock = UIdata.getBlock((short) 0, (short) 19);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 19, tempBlock, 0);
			tempBlock = UIdata.getBlock((short) 0, (short) 20);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 20, tempBlock, 0);
			tempBlock = UIdata.getBlock((short) 0, (short) 21);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 21, tempBlock, 0);
			tempBlock = UIdata.getBlock((short) 0, (short) 22);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 22, tempBlock, 1);
			break;
		}
		// Dims everything drawn so far while the tutorial runs. The blocks drawn just after this
		// are painted over the dim layer so they stay bright.
		if (CGame.teacheIsOver == false) {
			Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x66000000, true);
		}
		if (CGame.xinIndex >= 52) {
			UIdata.drawBlock(g, 0, 22, 0);
		}

		// xinIndex values 45..53 are tutorial steps. Each one re-draws the control the player is
		// meant to touch.
		if (CGame.xinIndex == 45) {
			tempBlock = UIdata.getBlock((short) 0, (short) 19);
			tempBlock[1] += CGame.weizhiDis[1];
			UIdata.drawUIAni(g, 0, 19, tempBlock, 1);
		}
		if (CGame.xinIndex == 46) {
			UIdata.drawBlock(g, 0, 20, 0);
		}

		if (CGame.xinIndex == 47) {
			UIdata.drawBlock(g, 0, 20, 0);
			UIdata.drawBlock(g, 0, 4, 1);
			UIdata.drawBlock(g, 0, 33,shopMenu[2]?1:0);
			tempBlock = UIdata.getBlock((short) 0, (short) 4);
			UIdata.drawUIIndex(g, CGame.wepenImg[0], tempBlock, 0);
		}

		if (CGame.xinIndex == 49) {
			UIdata.drawBlock(g, 0, 21, 0);
		}
		if (CGame.xinIndex == 50) {
			UIdata.drawBlock(g, 0, 21, 0);
			UIdata.drawBlock(g, 0, 4, 1);
			UIdata.drawBlock(g, 0, 33,shopMenu[2]?1:0);
			tempBlock = UIdata.getBlock((short) 0, (short) 4);
			UIdata.drawUIIndex(g, CGame.lorigeImg[0], tempBlock, 0);
		}
		
		// The guide picture and its dialog frame appear from step 40 on, placed by xinrenDis and
		// weizhiDis[7].
		if (CGame.xinIndex >= 40) {
			g.drawImage(CGame.xinMeinvImg, CGame.xinrenDis + 340, 70,
					Graphics.TOP | Graphics.LEFT);
			g.drawImage(CGame.xinDialogKuang, 30,
					CGame.weizhiDis[7] + 215, Graphics.TOP | Graphics.LEFT);
		}

		// Runs once per step. duihaoOK stops it from firing again on later frames until it is
		// cleared. It moves to step 49, switches to the armor tab, selects entry 9, starts the
		// slide-out (isXinrenHuang 12) and opens the next dialog.
		if (CGame.xinIndex == 48 && !CGame.duihaoOK) {
			CGame.isXinrenHuang = 12;
			CGame.duihaoOK = true;
			CGame.xinIndex = 49;
			CGame.shopID = 2;
			curList.setCurrent(9, true);
			CGame.doScriptDialogPoiont(0, 0);
		}
		// Same pattern as step 48, but it moves to step 52 on the goods tab.
		if (CGame.xinIndex == 51 && !CGame.duihaoOK) {
			CGame.isXinrenHuang = 12;
			CGame.duihaoOK = true;
			CGame.xinIndex = 52;
			CGame.shopID = 3;
			curList.setCurrent(9, true);
			CGame.doScriptDialogPoiont(0, 0);
		}

		if (CGame.xinIndex == 53) {
			MenuItem.paint(g, shopMenuxin);
			// The pointing hand swaps between its two images each time shouTimeFrame reaches a
			// multiple of 5.
			CGame.shouTimeFrame++;
			if (CGame.shouTimeFrame % 5 == 0) {
				CGame.shouIndex++;
			}
			if (CGame.shouIndex % 2 == 0) {
				g.drawImage(CGame.xinteacheShou0, 410, 275,
						Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(CGame.xinteachShou1, 410, 275,
						Graphics.TOP | Graphics.LEFT);
			}

		
		}

		// isXinrenHuang 10 slides the guide in, adding 30 to the speed each frame. The dialog is
		// capped at 120 and the picture at 280, after which the state becomes 11. State 12 slides
		// both back to 0 and then sets -1.
		if (CGame.isXinrenHuang == 10) {
			CGame.addSpeed = CGame.addSpeed + 30;
			CGame.weizhiDis[7] += CGame.addSpeed;
			CGame.xinrenDis += CGame.addSpeed;
			if (CGame.weizhiDis[7] > 120) {
				CGame.weizhiDis[7] = 120;
			}
			// Both dialog boxes follow weizhiDis[7]: the text box 265 px below it and the role box
			// 220 px below it.
			CGame.dialogBlock[1] = (short) (CGame.weizhiDis[7] + 265);
			CGame.roledialogBlock[1] = (short) (CGame.weizhiDis[7] + 220);
			if (CGame.xinrenDis >= 280) {
				CGame.xinrenDis = 280;
				CGame.isXinrenHuang = 11;
				CGame.addSpeed = 0;
			}
		} 
		
		else if (CGame.isXinrenHuang == 12) {
			CGame.addSpeed = CGame.addSpeed + 30;
			CGame.weizhiDis[7] = CGame.weizhiDis[7] - CGame.addSpeed;
			CGame.xinrenDis = CGame.xinrenDis - CGame.addSpeed;
			
			if (CGame.weizhiDis[7] <= 0) {
				CGame.weizhiDis[7] = 0;
			
			}
			CGame.dialogBlock[1] = (short) (CGame.weizhiDis[7] + 265);
			CGame.roledialogBlock[1] = (short)(CGame.weizhiDis[7] + 220);
			if (CGame.xinrenDis  <= 0) {
				CGame.xinrenDis = 0;
				CGame.isXinrenHuang = -1;
				CGame.addSpeed = 0;
			}
		}
		else {
			if(!CGame.teacheIsOver){
				CGame.dialogBlock[1] = (short) (CGame.weizhiDis[7] + 265);
				CGame.roledialogBlock[1] = (short) (CGame.weizhiDis[7] + 220);
			}
		}
		// Once the tutorial is over this runs last, so it overrides the y values set above every
		// frame.
		if (CGame.teacheIsOver) {
			CGame.dialogBlock[1] = 485;
			CGame.roledialogBlock[1] = 440;
		}

		// Steps 50 and 47 put the blinking hand at x 330; step 53 puts it at 410.
		if (CGame.xinIndex == 50) {
			CGame.shouTimeFrame++;
			if (CGame.shouTimeFrame % 5 == 0) {
				CGame.shouIndex++;
			}
			if (CGame.shouIndex % 2 == 0) {
				g.drawImage(CGame.xinteacheShou0, 330, 275,
						Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(CGame.xinteachShou1, 330, 275,
						Graphics.TOP | Graphics.LEFT);
			}

		}

		if (CGame.xinIndex == 47) {
			CGame.shouTimeFrame++;
			if (CGame.shouTimeFrame % 5 == 0) {
				CGame.shouIndex++;
			}
			if (CGame.shouIndex % 2 == 0) {
				g.drawImage(CGame.xinteacheShou0, 330, 275,
						Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(CGame.xinteachShou1, 330, 275,
						Graphics.TOP | Graphics.LEFT);
			}

		}
		// Any teacheIndex other than -1 adds a darker layer. The branches below re-draw only the
		// control to tap, plus an arrow and a tap hint.
		if (teacheIndex != -1) {
			Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x99000000);
		}
		if (teacheIndex == 0) {
			UIdata.drawBlock(g, 0, 33, shopMenu[2]?1:0);
			UIdata.drawBlock(g, 0, 4, 1);
			tempBlock = UIdata.getBlock((short) 0, (short) 4);
			UIdata.drawUIIndex(g, CGame.skillImg[3], tempBlock, 0);
			tempBlock = UIdata.getBlock((short) 0, (short) 4);
			
			g.drawImage(CGame.jiantouUpImg, 225, 140,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 225, 170,
					Graphics.HCENTER | Graphics.VCENTER);
		} else if (teacheIndex == 1) {
			UIdata.drawBlock(g, 0, 20, 0);
			g.drawImage(CGame.jiantouUpImg, 90, 60,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 90, 90,
					Graphics.HCENTER | Graphics.VCENTER);
		}
		else if (teacheIndex == 2) {
			UIdata.drawBlock(g, 0, 4, 1);
			UIdata.drawBlock(g, 0, 33, shopMenu[2]?1:0);
			tempBlock = UIdata.getBlock((short) 0, (short) 4);
			UIdata.drawUIIndex(g, CGame.wepenImg[0], tempBlock, 0);
			g.drawImage(CGame.jiantouUpImg, 225, 140,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 225, 170,
					Graphics.HCENTER | Graphics.VCENTER);
		}  else if (teacheIndex == 3) {
			UIdata.drawBlock(g, 0, 21, 0);
			g.drawImage(CGame.jiantouUpImg, 140, 60,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 140, 90,
					Graphics.HCENTER | Graphics.VCENTER);
		}else if (teacheIndex == 4) {
			UIdata.drawBlock(g, 0, 4, 1);
			UIdata.drawBlock(g, 0, 33, shopMenu[2]?1:0);
			tempBlock = UIdata.getBlock((short) 0, (short) 4);
			UIdata.drawUIIndex(g, CGame.lorigeImg[0], tempBlock, 0);
			g.drawImage(CGame.jiantouUpImg, 225, 140,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 225, 170,
					Graphics.HCENTER | Graphics.VCENTER);
		}   else if (teacheIndex == 5) {
			UIdata.drawBlock(g, 0, 22, 0);
			g.drawImage(CGame.jiantouUpImg, 195, 60,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 195, 90,
					Graphics.HCENTER | Graphics.VCENTER);
		}else if (teacheIndex == 6) {
			UIdata.drawBlock(g, 0, 4, 1);
			UIdata.drawBlock(g, 0, 33,shopMenu[2]?1:0);
			tempBlock = UIdata.getBlock((short) 0, (short) 4);
			UIdata.drawUIIndex(g, CGame.posionImg[0], tempBlock, 0);
			g.drawImage(CGame.jiantouUpImg, 225, 140,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 225, 170,
					Graphics.HCENTER | Graphics.VCENTER);
		} else if(teacheIndex == 7){
			// Step 7 points down at block 2, whose frame follows shopMenu[0].
			UIdata.drawBlock(g, 0, 2, shopMenu[0]?1:0);
			g.drawImage(CGame.jiantouDownImg, 390, 255,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(CGame.dianjiImg, 390, 225,
					Graphics.HCENTER | Graphics.VCENTER);
		}
		// The not-enough-money notice stays up while jinbibuzuTime > 0. Nothing in this method
		// changes that counter.
		if (jinbibuzuTime > 0) {
			g.drawImage(CGame.jinbibuzu, 240, 120,
					Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Scratch block shared by all drawing above. It holds whatever the last UIdata.getBlock call
	 * returned, and each draw adds its panel offset to that copy.
	 */
	public static short[] tempBlock;

}
