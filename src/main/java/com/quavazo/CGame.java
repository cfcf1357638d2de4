/*
 * Runs the whole game on one canvas: run loads UI data, images, animations, game data, script and
 * the save, then loops at FPS_RATE plus FPS_SLOWLY_RATE milliseconds per frame, running logic
 * under the canvas lock and repainting. All state is static, and gameState picks both the logic
 * branch and the paint branch: 2 main menu, 10 shop, 30 to 32 map, 9 in-fight dialog, and the
 * fight states 16, 4, 45, 19, 6, 5 and 39. setState runs a state's initialiser before storing the
 * value, so initialisers still read the previous gameState. Touch events are dispatched by state
 * to the map, revive, game-over, dialog, teaching and fight handlers, and progress is kept in a
 * record store.
 */
package com.quavazo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import com.Fighting3;

/**
 * 游戏主类: 主循环 (逻辑, 绘制), 状态切换, 触屏分发, 资源与存档. 所有游戏状态都是静态的.
 */
public class CGame extends Canvas implements Runnable {
	public static final int HCENTER = 1, VCENTER = 2, LEFT = 4, RIGHT = 8, TOP = 16, BOTTOM = 32;
	public static final int FENG_MOVE = 80; // 主菜单上下封条滑入的距离
	public static final int FENG_SPEED = 8;

	// ---------- 状态 ----------
	public static byte gameState = -1;
	public static int gameTime; // 帧计数
	/**
	 * Also the divisor of every frame-to-time conversion (countTime, setEffectShakeScreen), so it
	 * must stay positive.
	 */
	public static short FPS_RATE = 60; // 每帧毫秒
	/**
	 * Added to each frame's sleep; resetFight sets it back to 0.
	 */
	public static long FPS_SLOWLY_RATE; // 慢动作附加的毫秒
	public static int systemFlag;
	public static short[] systemVariates = new short[64];
	public static boolean MainMenuExit;
	public static int mainMenuID;
	/**
	 * Indexes 0 to 3 are the main buttons, 4 the board's close key, 5 and 6 the two sound
	 * switches, and 7 and 8 the help page keys, as read by drawMainMenu and showHelp.
	 */
	public static boolean[] mainMenuTouch;
	public static boolean moreMenuTouch, rateMenuTouch;
	public static boolean is_show_about_info, is_show_help_info, is_show_set_info;
	public static int helpIndex; // 帮助页 0..8
	private static String helpText; // initHelp 设定的文字
	public static int fengshangDis, fengdiDis; // 主菜单上/下封条的偏移
	public static int fengRen0Dis, fengRen1Dis; // 暂停/结算面板
	public static int addSpeed;
	public static int[] weizhiDis = new int[8]; // 商店面板偏移
	/**
	 * beginx and beginy keep the press point so the release can measure a swipe.
	 */
	public static int curentX, curenty, beginx, beginy; // 触屏位置

	// ---------- 存档的进度 ----------
	public static int moneys, baoshis;
	public static int heroIndex;
	public static boolean[] heroIsbuy = new boolean[4];
	/**
	 * Per hero, the highest story level opened; isLevelOpen compares level ids with it.
	 */
	public static byte[] passLevel = new byte[4];
	public static byte[] passLevel0 = new byte[4];
	/**
	 * Per hero, guanSuo[h][k] unlocks special level 30+k.
	 */
	public static boolean[][] guanSuo = new boolean[4][12];
	public static int[] skillPoint = new int[4];
	public static int[][] heroSkillPoint = new int[4][4];
	public static int[] xunlianCount = new int[3];
	public static byte levelIndex;
	public static int xiaolevelIndex;
	public static boolean teacheIsOver, teacheIsOver3;

	// ---------- 关卡与战斗 ----------
	public static int curLevelID, new_level, new_x, new_y, new_dir;
	public static XHero curHero;
	public static XHero[] heros;
	public static XEnemy curEnemy;
	public static XDaoju curDaoju;
	public static XObject[] objList;
	public static short[] actorEnemyTeam, actorMyTeam;
	public static int pActorEnemyTeam, pActorMyTeam;
	public static byte[] classFlags;
	public static short[] classAIIDs;
	/**
	 * Filled at the slot number given in each ani line.
	 */
	public static Animation[] animations = new Animation[31];
	public static short[] loadAsc = new short[2], loadAsc0 = new short[2];
	public static int equipIconAniID;
	public static byte[][][] m_trailers;
	public static XSystemObject m_currentTrailerCamera;
	public static short m_currentTrailerCameraActorID;
	public static int m_currentTrailerFrame, m_currentTrailerFrameX3, m_currentTrailerIndex;
	public static boolean attackPause, onlyDrawSomeBody;
	public static int timeFen, timeMiao; // 比武计时 分:秒
	public static int timeFrame; // 本秒已走的帧
	public static int shakeTime, shakeRange; // 震屏: 剩余帧, 幅度
	private static XObject[] someBody; // 黑屏时只画这些对象
	// 对象类别 (baseInfo[0]), 类别标志在 classFlags
	public static final byte CLASS_HERO = 0, CLASS_ENEMY = 1, CLASS_DAOJU = 2, CLASS_POINTER = 3;
	public static int breakNum;
	public static boolean breakBalck;
	public static int frameVs, moveDown, moveH, moveVs, vsFrameDelay, zhongAcitonIndex;
	public static int is_over; // 0 胜 1 平 2 负
	public static boolean isKo, isBao, isDialogOpen, isHurt, isOK, isPass, showDialog, isFuhuo, saveHeroUp;
	public static int fuhuoNum, fuhuoPoint;
	public static final int KO_TIME = 8; // KO 图显示的帧数 (慢动作下约 1.6 秒)
	public static final int FUHUO_TAP = 10; // 复活界面每点一下加的进度
	private static byte koState; // KO 之前 doFuhuo 要求的状态 (19 或 6), KO 显示完接着进入
	public static int enemyID, enemyMusicID, enemyShuxing, enmeySpeed, enmeyNenglign, buyGoodIndex;
	public static int quanZhuMoney;
	public static int[] quanzhuJin;
	public static int dialogIndex, dialogIndex2, dlgTextID;
	public static final int DIALOG_TEXT_Y = 250, DIALOG_ROLE_Y = 220, HINT_ROLE_Y = 90; // 对话框的原位, 提示的位置
	public static short[] dialogBlock = { 40, DIALOG_TEXT_Y, 400, 66 }, roledialogBlock = { 40, DIALOG_ROLE_Y, 120, 36 };
	public static int xinIndex, xinDialogIndex, xinDialogIndex00, isXinrenHuang = -1, xinrenDis;
	public static boolean duihaoOK;
	public static int shouIndex, shouTimeFrame;
	public static byte shopID;
	public static float sacleDitu;
	public static CLEffect shanAni;

	// ---------- 图片 ----------
	public static Image fengImg0, fengImg1, fengImg2, fengImg3, fengImg4, fengImg5, fengImg6; // 主菜单
	public static Image fengImg8, fengImg9, fengImg10, fengImg11, fengImg12, fengImg13; // 设置/关闭
	public static Image diban, abouttImg, shezhiImg, yinxiaoImg, dialogKuangImg;
	public static Image heroImg, enemyImg, nengliangImg, koImg, jinImg, jinbiImg, jinbibuzu, buyImg, hImgNuber1;
	public static Image ditu0, pauseImage, tongyongImg, defeatImage, vsImage;
	public static Image vsBaozhaImg, vsHeroImg, vsYouImg, vsZuoImg, fangqiImg0, fangqiImg1;
	public static Image xinMeinvImg, xinDialogKuang, xinteacheShou0, xinteachShou1, jiantouUpImg, jiantouDownImg,
			dianjiImg;
	public static Image[] heroName = new Image[1], chaituImg = new Image[10], tongyong = new Image[5];
	public static Image[] xiaoStateImg = new Image[11], vsRenImg = new Image[43];
	public static Image[] wepenImg = new Image[8], lorigeImg = new Image[13], posionImg = new Image[9],
			skillImg = new Image[34];

	private static Hashtable<Object, Image> scaleImages = new Hashtable<Object, Image>(); // createScaleImage 的缓存
	private static String[][] gameData; // gamedata 的全部记录
	private Thread thread;

	public CGame() {
	}

	/** 启动主循环线程 */
	public void start() {
		thread = new Thread(this);
		thread.start();
	}

	public void run() {
		// The order matters: gameData must be read before loadJin and initHero look up its rows,
		// and the save must be read before initHero uses heroIndex.
		synchronized (this) {
			MusicSound.initAllMusicSount();
			UIdata.loadUIData();
			loadImages();
			Animation.loadAnimations();
			gameData = loadData(R.drawable.gamedata);
			script = loadData(R.drawable.script);
			loadJin();
			loadFromRMS(RMS_NAME, 1);
			initHero();
			setState((byte) 2);
		}
		// stop clears thread, so the loop ends after the frame in progress.
		while (thread != null) {
			long begin = System.currentTimeMillis();
			synchronized (this) {
				gameTime++;
				Key.updateKey();
				logic();
			}
			repaint();
			serviceRepaints();
			// Sleeps what remains of the frame budget but at least 5 ms, so a 60 ms frame whose
			// work took 70 ms still sleeps 5.
			long wait = FPS_RATE + FPS_SLOWLY_RATE - (System.currentTimeMillis() - begin);
			try {
				Thread.sleep(Math.max(wait, 5));
			} catch (InterruptedException e) {
				// An interrupt ends the loop the same way stop does.
				break;
			}
		}
	}

	public void stop() {
		thread = null;
	}

	/** 读入一个数据文件 (R.drawable 中的 UTF-8 文本): 每行一条记录, 空白分隔; 空行和 # 行跳过 */
	public static String[][] loadData(int resId) {
		// A read error is only printed and the records read so far are returned, so a missing
		// resource yields an empty table.
		Vector<String[]> lines = new Vector<String[]>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					Fighting3.midlet.getResources().openRawResource(resId), "UTF-8"));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				line = line.trim();
				if (line.length() > 0 && line.charAt(0) != '#') {
					// Lines are trimmed before the split, so tokens hold no empty strings and
					// columns count from 0.
					lines.addElement(line.split("\\s+"));
				}
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String[][] rows = new String[lines.size()][];
		lines.copyInto(rows);
		return rows;
	}

	/** gamedata 中第一列为 type, 第二列为 id 的记录 */
	public static String[] getData(String type, int id) {
		// Linear scan returning the first match, or null when none exists; loadLevel uses that
		// null to tell a story level from a training level.
		for (int i = 0; i < gameData.length; i++) {
			if (gameData[i][0].equals(type) && Integer.parseInt(gameData[i][1]) == id) {
				return gameData[i];
			}
		}
		return null;
	}

	/** 创建当前英雄 (heroIndex): gamedata 的 hero 行给出血, 防御, 体力, 攻击; 穿上已装备的物品 */
	public static void initHero() {
		// getData must find a hero row for heroIndex; its columns 2..5 go to baseInfo[16..19].
		String[] row = getData("hero", heroIndex);
		short[] info = new short[23];
		info[XObject.INFO_OBJ_ANIMATION_ID] = 13; // 空手
		for (int i = 0; i < 4; i++) {
			info[16 + i] = Short.parseShort(row[2 + i]);
		}
		curHero = new XHero();
		curHero.init(info);
		// heros holds just this hero; a hero switch on the map calls initHero again to rebuild it.
		heros = new XHero[] { curHero };
		GameUI.setCurrentHero(curHero);
		nameCall();
	}

	private static void loadImages() {
		fengImg0 = Tools.loadImage("fengImg0");
		fengImg1 = Tools.loadImage("fengImg1");
		fengImg2 = Tools.loadImage("fengImg2");
		fengImg3 = Tools.loadImage("fengImg3");
		fengImg4 = Tools.loadImage("fengImg4");
		fengImg5 = Tools.loadImage("fengImg5");
		fengImg6 = Tools.loadImage("fengImg6");
		fengImg8 = Tools.loadImage("fengImg8");
		fengImg9 = Tools.loadImage("fengImg9");
		fengImg10 = Tools.loadImage("fengImg10");
		fengImg11 = Tools.loadImage("fengImg11");
		fengImg12 = Tools.loadImage("fengImg12");
		fengImg13 = Tools.loadImage("fengImg13");
		diban = Tools.loadImage("diban");
		abouttImg = Tools.loadImage("abouttImg");
		shezhiImg = Tools.loadImage("shezhiImg");
		yinxiaoImg = Tools.loadImage("yinxiaoImg");
		// 商店
		heroName[0] = Tools.loadImage("heroName0");
		ditu0 = Tools.loadImage("ditu0");
		dialogKuangImg = Tools.loadImage("dialogKuang");
		// 教学
		xinMeinvImg = Tools.loadImage("xinMeinvImg");
		xinDialogKuang = Tools.loadImage("xinDialogKuang");
		xinteacheShou0 = Tools.loadImage("xinteacheShou0");
		xinteachShou1 = Tools.loadImage("xinteachShou1");
		jiantouUpImg = Tools.loadImage("jiantouUpImg");
		jiantouDownImg = Tools.loadImage("jiantouDownImg");
		dianjiImg = Tools.loadImage("dianjiImg");
		jinbiImg = Tools.loadImage("jinbiImg");
		jinbibuzu = Tools.loadImage("jinbibuzu");
		buyImg = Tools.loadImage("buyImg");
		hImgNuber1 = Tools.loadImage("hImgNuber1");
		loadImages(chaituImg, "chaituImg", 0);
		loadImages(wepenImg, "wepenImg", 0);
		loadImages(lorigeImg, "lorigeImg", 0);
		loadImages(posionImg, "posionImg", 0);
		loadImages(skillImg, "skillImg", 10); // [10..21] 技能图标, [22..33] 技能大图
		// 战斗
		nengliangImg = Tools.loadImage("nengliangImg");
		koImg = Tools.loadImage("koImg");
		jinImg = Tools.loadImage("jinImg");
		defeatImage = Tools.loadImage("defeatImage");
		for (int i = 1; i < tongyong.length; i++) {
			tongyong[i] = Tools.loadImage("tongyong" + i);
		}
		for (int i = 0; i < xiaoStateImg.length; i++) {
			xiaoStateImg[i] = Tools.loadImage("xiaoState" + i);
		}
		fangqiImg0 = Tools.loadImage("fangqiImg0");
		fangqiImg1 = Tools.loadImage("fangqiImg1");
		pauseImage = Tools.loadImage("pauseImage");
		tongyongImg = Tools.loadImage("tongyongImg");
		vsBaozhaImg = Tools.loadImage("vsBaozhaImg");
		vsYouImg = Tools.loadImage("vsYouImg");
		vsZuoImg = Tools.loadImage("vsZuoImg");
		shanAni = new CLEffect(Tools.loadImage("shan"));
	}

	private static void loadImages(Image[] imgs, String name, int from) {
		for (int i = from; i < imgs.length; i++) {
			imgs[i] = Tools.loadImage(name + i);
		}
	}

	/** 各小关的基本奖金 (gamedata 的 jin 行) */
	private static void loadJin() {
		String[] row = getData("jin", 0);
		quanzhuJin = new int[row.length - 2];
		for (int i = 0; i < quanzhuJin.length; i++) {
			quanzhuJin[i] = Integer.parseInt(row[i + 2]);
		}
	}

	// ---------- 状态切换 ----------
	public static void setState(byte newState) {
		switch (newState) {
		case 2: // 主菜单
			initMainMenu();
			break;
		case 10: // 商店
			initShop();
			break;
		case 30:
		case 31:
		case 32: // 地图
			initMap(newState);
			break;
		case 9: // 战斗中的对话: 场景停住
			openDialog(teachDialogID());
			break;
		default: // 关卡与战斗
			initFightState(newState);
			break;
		}
		// State 32 is never stored: initMap turns it into the shop and sets gameState 10 itself,
		// which storing 32 here would overwrite.
		if (newState != 32) {
			gameState = newState;
		}
	}

	private static void initMainMenu() {
		boolean[] old = mainMenuTouch;
		mainMenuTouch = new boolean[9];
		if (old != null) { // 音乐/音效开关保留
			mainMenuTouch[5] = old[5];
			mainMenuTouch[6] = old[6];
		}
		is_show_about_info = is_show_help_info = is_show_set_info = false;
		MainMenuExit = false;
		dialog = null;
		// The banners start FENG_MOVE pixels off screen and logicMainMenu moves them FENG_SPEED
		// per frame, so they settle after 80/8 = 10 frames.
		fengshangDis = -FENG_MOVE;
		fengdiDis = FENG_MOVE;
		addSpeed = 0;
		clearFrames();
		GameUI.setCurrent(GameUI.FRAME_NAME_startMainMenu);
		playMusic(MusicSound.MUSIC_MENUBG_INDEX);
	}

	/** 商店: 面板先放到屏幕外, 再由 drawEquipShop 滑入 (111); 从地图进来 (500) 时上方大图从 -320 滚入 */
	private static void initShop() {
		// Read before mainMenuID is replaced, so the map entry (500) keeps its -320 start; the
		// -S_HEIGHT value set by doMapPointRelease is overwritten here.
		weizhiDis[0] = mainMenuID == 500 ? -320 : 0;
		if (mainMenuID != 500) {
			mainMenuID = 111;
		}
		weizhiDis[1] = -100;
		weizhiDis[2] = 100;
		weizhiDis[3] = -250;
		weizhiDis[4] = 400;
		weizhiDis[5] = -60;
		weizhiDis[7] = 150;
		xinrenDis = 240;
		addSpeed = 0;
		clearFrames();
		GameUI.setCurrent(GameUI.FRAME_NAME_EQUIP_SHOP);
		playMusic(MusicSound.MUSIC_SHOP_INDEX);
		// Runs last so the lesson can see whether a result-screen dialog is still open.
		startShopLesson();
	}

	/** 30 训练结算后, 31 离开商店: 地图; 32 剧情结算后: 进商店 */
	private static void initMap(byte newState) {
		if (newState == 32) {
			initShop();
			gameState = 10;
			return;
		}
		dialog = null;
		if (xinIndex == 54 && !teacheIsOver) { // 商店教学做完, 教学结束 (英雄3 用 teacheIsOver3)
			teacheIsOver = teacheIsOver3 = true;
			saveToRMS(RMS_NAME, 1);
		}
		clearFrames();
		// A levelIndex outside the region tables would make getMapLevels index past them, so it
		// falls back to region 0.
		if (levelIndex < 0 || levelIndex >= REGION_START.length) {
			levelIndex = 0;
		}
		playMusic(MusicSound.MUSIC_MENUBG_INDEX);
	}

	private static void initFightState(byte newState) {
		switch (newState) {
		case 16: // 载入关卡, VS 开场
			loadLevel(new_level);
			break;
		case 4: // 比武 (VS 结束或暂停回来): 还没有结果. 结算的按键在进 16 之后还要读 is_over, 所以这里才清
			is_over = 0;
			clearFrames();
			break;
		case 39: // 暂停: 面板从上面滑下
			tongyongImg = Tools.loadImage("tongyongImg");
			fengRen0Dis = -320;
			fengRen1Dis = 0;
			GameUI.setCurrent(GameUI.FRAME_NAME_GAMEMENU_SYSTEM);
			break;
		case 45: // KO: 对手倒下, 显示 KO 图, 然后进入 doFuhuo 刚要求的状态
			// setState has not stored 45 yet, so gameState still holds the state that was current
			// when the KO began, and it is resumed when the KO display ends.
			koState = gameState;
			isKo = true;
			curHero.showFontTime[0] = KO_TIME;
			MusicSound.playSound(0);
			break;
		case 19: // 对手是否复活 (GameUI.showGameFuHuo 画)
			GameUI.enmeyFuhuoFrame = 0;
			break;
		case 6: // 结算: 标题按 is_over 换图
			// Result screens run at normal speed even if slow motion had changed FPS_RATE.
			FPS_RATE = 60;
			isKo = false;
			// The image name carries is_over, so a draw (1) loads tongyong0_1.
			tongyong[0] = Tools.loadImage("tongyong0_" + is_over);
			clearFrames();
			GameUI.setCurrent(GameUI.FRAME_NAME_PASS);
			break;
		case 5: // 游戏结束: 放弃, 倒计时完或复活用完
			is_over = 2;
			FPS_RATE = 60;
			tongyongImg = Tools.loadImage("tongyongOver");
			clearFrames();
			GameUI.setCurrent(GameUI.FRAME_NAME_OVER);
			break;
		default:
			throw new UnsupportedOperationException("game state " + newState + ": nothing in the game sets it");
		}
	}

	/** 载入关卡: 地图, 对手 (训练关是道具), 主角, 镜头, 计数与音乐, 然后 VS 开场 (训练关没有) */
	private static void loadLevel(int level) {
		dialog = null;
		curLevelID = level;
		// Level 20 gives 18, as does every id from 18 up.
		xiaolevelIndex = level < 18 ? level : 18; // 剧情小关, 18 以后没有小关奖金和剧情
		Map.loadLevel(level);
		Map.initObjDrawTable();
		// Class indexes follow CLASS_*: 0 hero, 1 and 2 enemy-flagged, 3 the pointer with no
		// flags; classAIIDs stays all zero.
		classFlags = new byte[] { XObject.FL_CLASS_IS_HERO | XObject.FL_CLASS_IS_MYTEAM, XObject.FL_CLASS_IS_ENEMY,
				XObject.FL_CLASS_IS_ENEMY, 0 };
		classAIIDs = new short[classFlags.length];
		resetFight();
		String[] row = getData("level", level);
		curEnemy = null;
		curDaoju = null;
		// A level row means a story fight; otherwise a xunlian row must exist, with [2] prop id,
		// [3] one data value, [4] animation, [5] reward, [8] and [9] position.
		if (row != null) {
			loadEnemy(row);
			objList = new XObject[] { curEnemy };
		} else {
			row = getData("xunlian", level);
			XDaoju.daojuID = Integer.parseInt(row[2]);
			quanZhuMoney = Integer.parseInt(row[5]);
			curDaoju = new XDaoju();
			curDaoju.init(objectInfo(CLASS_DAOJU, Integer.parseInt(row[4]), row, 3, 1, row[8], row[9]));
			// Level 40 puts the pointer in objList slot 1; other training levels leave it null,
			// which runObjects and drawMap skip.
			objList = new XObject[] { curDaoju, level == 40 ? newPointer() : null };
			GameUI.modeIndex = (byte) (level == 40 ? 1 : 2);
			// Level 42 shows the shared XDaoju.hp in its bar, the other training levels this
			// prop's own HP.
			GameUI.daojuHpw = level == 42 ? XDaoju.hp : curDaoju.property[XObject.PRO_OBJ_HP];
			GameUI.enmeyHpw = 1; // 没有对手: 复活界面的对手一边不出现
		}
		dialogIndex = 0; // 训练关40 的步骤在比武开始时从 1 开始
		dialogIndex2 = level == 41 ? 4 : 0; // 训练关41 只有结束时按血量评价的一步
		isPass = isOK = false;
		actorEnemyTeam = new short[] { 0 };
		pActorEnemyTeam = 1;
		actorMyTeam = new short[0];
		pActorMyTeam = 0;
		initHeroForLevel();
		if (curEnemy != null) {
			enemyShuxing();
		}
		// The camera view is 480 by S_HEIGHT, kept inside the map bounds and following the hero.
		XCamera.initCamera((short) 0, (short) 0, (short) 480, (short) dConfig.S_HEIGHT);
		XCamera.setCameraDefaultBox(0, 0, Map.getMapWidth(), Map.getMapHeight());
		XCamera.setCamera(null, false);
		XCamera.setCameraFollowBy(curHero, true);
		playMusic(MusicSound.MUSIC_GAMEBG_INDEX);
		clearFrames();
		// Only story fights get the VS intro; for training levels the state 16 branch of
		// logicFight goes straight to 4.
		if (curEnemy != null) {
			GameUI.setCurrent(GameUI.FRAME_NAME_VS);
			GameUI.isVsOver = false; // 先放两边的横幅
			shanAni.setActionCountNum(2);
			shanAni.setActStart();
		}
	}

	/** 故事关的对手: level 行的 [2] 敌人行, [3..9] 写进 baseInfo[16..22], 其后 属性 音色 速度 能量 奖金 */
	private static void loadEnemy(String[] row) {
		// Level row layout: [2] enemy id, [3..9] seven values for baseInfo[16..22], [10] trait,
		// [11] music, [12] speed, [13] energy, [14] reward, [17] and [18] position.
		enemyID = curLevelID;
		XEnemy.enmeyID = Integer.parseInt(row[2]);
		enemyShuxing = Integer.parseInt(row[10]);
		enemyMusicID = Integer.parseInt(row[11]);
		enmeySpeed = Integer.parseInt(row[12]);
		enmeyNenglign = Integer.parseInt(row[13]);
		quanZhuMoney = Integer.parseInt(row[14]);
		curEnemy = new XEnemy();
		curEnemy.init(objectInfo(CLASS_ENEMY, XEnemy.enmeyID, row, 3, 7, row[17], row[18]));
		curEnemy.clearState();
		GameUI.modeIndex = 0;
		GameUI.enmeyHpw = curEnemy.property[XObject.PRO_OBJ_HP];
		enemyImg = Tools.loadImage("enemyImg" + XEnemy.enmeyID);
		vsRenImg[curLevelID] = Tools.loadImage("vsRen" + XEnemy.enmeyID);
	}

	/** 关卡对象的 baseInfo: 类别, 动画, 位置, 可见有逻辑; [16..] 是数据 row[from..from+n) */
	private static short[] objectInfo(int cls, int ani, String[] row, int from, int n, String x, String y) {
		// Values from the row fill baseInfo[16..16+n), so n can be at most 7; with n = 0 the row
		// is never read, which lets newPointer pass null.
		short[] info = new short[23];
		info[XObject.INFO_OBJ_CLASS_IDX] = (short) cls;
		info[XObject.INFO_OBJ_FLAG] = XObject.FL_CREATE | XObject.FL_DO_LOGIC | XObject.FL_VISIBLE;
		info[XObject.INFO_OBJ_LAYER] = XObject.LAYER_MIDDLE;
		info[XObject.INFO_OBJ_ANIMATION_ID] = (short) ani;
		info[XObject.INFO_OBJ_X] = Short.parseShort(x);
		info[XObject.INFO_OBJ_Y] = Short.parseShort(y);
		for (int i = 0; i < n; i++) {
			info[16 + i] = Short.parseShort(row[from + i]);
		}
		return info;
	}

	/** 主角进关: 站在 new_x,new_y, 方向 new_dir, 血与体力加满 */
	private static void initHeroForLevel() {
		// Each level sets class, flags, layer and direction again, overwriting what initHero gave.
		curHero.baseInfo[XObject.INFO_OBJ_CLASS_IDX] = CLASS_HERO;
		curHero.baseInfo[XObject.INFO_OBJ_FLAG] = XObject.FL_DO_LOGIC | XObject.FL_VISIBLE;
		curHero.baseInfo[XObject.INFO_OBJ_LAYER] = XObject.LAYER_MIDDLE;
		curHero.baseInfo[XObject.INFO_OBJ_DIR] = (short) new_dir;
		curHero.setXY((short) new_x, (short) new_y);
		curHero.property[XObject.PRO_OBJ_HP] = curHero.property[XObject.PRO_OBJ_MAXHP];
		curHero.property[61] = curHero.property[78];
		curHero.clearState();
		curHero.setState(XObject.ST_OBJ_STOP);
		GameUI.heroAttackNum = GameUI.heroHurtNum = 0;
		GameUI.heroHpw = curHero.property[XObject.PRO_OBJ_HP];
		heroImg = Tools.loadImage("heroImg" + heroIndex);
		vsHeroImg = Tools.loadImage("vsHero" + heroIndex);
	}

	/** 敌人的天生属性 (enemyShuxing 0 铁壁 1 坚守 2 替身 3 重拳), 各 set 自己按属性生效 */
	private static void enemyShuxing() {
		curEnemy.setTiebi();
		curEnemy.setJianshou();
		curEnemy.setTishen();
		curEnemy.setZhongquan();
	}

	/** 每关重置的战斗计数 */
	private static void resetFight() {
		breakNum = 1;
		breakBalck = false;
		// The story clock starts at 1:30, that is 90 seconds, and countTime counts it down.
		timeFen = 1;
		timeMiao = 30;
		timeFrame = 0;
		attackPause = onlyDrawSomeBody = isKo = false;
		shakeTime = 0;
		FPS_RATE = 60;
		FPS_SLOWLY_RATE = 0;
		fuhuoNum = fuhuoPoint = 0;
		saveHeroUp = true; // 主角倒下时有复活界面
		GameUI.gameIsPass = GameUI.gameIsOver = false;
		GameUI.heronumIsOver = GameUI.enmeynumIsover = false;
		GameUI.heroAttackNum = GameUI.emenyHurtNum = GameUI.enmeyAttakNum = 0;
		XHero.skillNum = 0;
		GameUI.runUIMenu = new boolean[4];
		XEnemy.fuhuoNum = 0;
		XEnemy.saveFuhuo = XEnemy.isFuhuo = false;
		XHero.nengliang = 0;
	}

	/** 清空界面栈 */
	private static void clearFrames() {
		// Pops until GameUI reports -1 for an empty stack.
		while (GameUI.getCurrentFrame() != -1) {
			GameUI.hideCurrent();
		}
	}

	private static void playMusic(int index) {
		// Stops the current track first so two tracks never play at once.
		MusicSound.stopSound(MusicSound.curMusic);
		MusicSound.playSound(MusicSound.loadMusic(MusicSound.MUSIC_NAME[index]), -1);
	}

	// ---------- 逻辑 ----------
	private static void logic() {
		switch (gameState) {
		case 2:
			logicMainMenu();
			break;
		case 10:
			GameUI.doLogic();
			break;
		case 30:
		case 31:
		case 32:
			logicMap();
			break;
		case 9:
			break;
		default:
			logicFight();
			// logicFight may change gameState, so teaching logic runs only if the frame ends still
			// in 4.
			if (gameState == 4) {
				logicTeach();
			}
			break;
		}
	}

	private static void logicMainMenu() {
		fengshangDis = Math.min(fengshangDis + FENG_SPEED, 0);
		fengdiDis = Math.max(fengdiDis - FENG_SPEED, 0);
		if (MainMenuExit) {
			// Leaving the main menu goes to state 31, the map.
			setState((byte) 31);
		}
	}

	private static void logicMap() {
	}

	// ---------- 地图: 区域页签 (块9,0..5), 英雄 (9,6..9), 商店 (9,10), 关卡格 (9,11..) ----------
	public static final int MAP_SLOTS = 24;
	/** 各区域的剧情关起点 (与 passLevel0 的档次相同), 区域4 还有特别关 30-39, 区域5 是训练关 40-42 */
	private static final int[] REGION_START = { 0, 3, 7, 12, 18, 40 };
	/**
	 * Exclusive ends paired with REGION_START; region 4 covers ids 18 to 39.
	 */
	private static final int[] REGION_END = { 3, 7, 12, 18, 40, 43 };

	/** levelIndex 区域中显示的关卡: 剧情关全部显示 (未开的上锁), 特别关开了才显示 */
	public static int[] getMapLevels() {
		int[] ids = new int[MAP_SLOTS];
		int n = 0;
		// With levelIndex 4 this walks ids 18 to 39: story ids 18 to 29 are always listed, and
		// special ids 30 to 39 only once unlocked.
		for (int id = REGION_START[levelIndex]; id < REGION_END[levelIndex]; id++) {
			if (id < 30 || id >= 40 || isLevelOpen(id)) {
				ids[n++] = id;
			}
		}
		int[] levels = new int[n];
		System.arraycopy(ids, 0, levels, 0, n);
		return levels;
	}

	/** 剧情关开到进度 passLevel, 特别关 30+k 由 guanSuo[k] 打开, 训练关总是开的 */
	public static boolean isLevelOpen(int id) {
		if (id < 30) {
			// A passLevel of 5 opens ids 0 to 5.
			return id <= passLevel[heroIndex];
		} else if (id < 40) {
			return guanSuo[heroIndex][id - 30];
		}
		return true;
	}

	private static String levelName(int id) {
		if (id < 30) {
			return String.valueOf(id + 1);
		}
		// Id 33 reads as special 4 and id 41 as training 2; story ids show 1-based.
		return (id < 40 ? "特" : "训") + (id % 10 + 1);
	}

	private static void drawMapScreen(Graphics g) {
		g.drawImage(ditu0, 0, 0, TOP | LEFT);
		for (int i = 0; i < REGION_START.length; i++) {
			UIdata.drawBlock(g, 9, i, levelIndex == i ? 1 : 0);
		}
		for (int i = 0; i < 4; i++) {
			// Tab style 2 means not bought, 1 selected, 0 any other bought hero.
			UIdata.drawBlock(g, 9, 6 + i, !heroIsbuy[i] ? 2 : heroIndex == i ? 1 : 0);
		}
		UIdata.drawBlock(g, 9, 10, 0);
		int[] ids = getMapLevels();
		for (int k = 0; k < ids.length; k++) {
			UIdata.drawBlock(g, 9, 11 + k, isLevelOpen(ids[k]) ? 0 : 1);
			short[] block = UIdata.getBlock(9, 11 + k);
			// The name is centred in its cell, with the font height setting the vertical centre.
			Tools.drawArtFont(g, levelName(ids[k]), block[0] + block[2] / 2, block[1] + (block[3] - dConfig.SF_HEIGHT) / 2,
					Graphics.HCENTER | Graphics.TOP, 0xffffff, 0);
		}
	}

	/** 开始关卡 id: 主角站在关卡数据给的起点 (行末对手位置前的两个数) */
	public static void startLevel(int id) {
		String[] row = getData(id < 40 ? "level" : "xunlian", id);
		new_level = id;
		// Both level and xunlian rows must end with start x and start y, then two more columns,
		// since these are read fourth and third from the end.
		new_x = Integer.parseInt(row[row.length - 4]);
		new_y = Integer.parseInt(row[row.length - 3]);
		new_dir = 0;
		setState((byte) 16);
	}

	/** 地图上的点击: 换区域, 换英雄 (已买的), 进商店, 开始已开的关卡 */
	private static void doMapPointRelease(int x, int y) {
		for (int i = 0; i < REGION_START.length; i++) {
			if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(9, i))) {
				levelIndex = (byte) i;
				MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
			}
		}
		// Only a bought hero other than the current one switches; initHero rebuilds the hero and
		// the name used in dialogs.
		for (int i = 0; i < 4; i++) {
			if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(9, 6 + i)) && heroIsbuy[i] && heroIndex != i) {
				heroIndex = i;
				initHero();
				MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
			}
		}
		if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(9, 10))) {
			mainMenuID = 500; // 英雄图从地图上方滑下, 再进商店
			weizhiDis[0] = -dConfig.S_HEIGHT;
			setState((byte) 10);
			return;
		}
		int[] ids = getMapLevels();
		for (int k = 0; k < ids.length; k++) {
			if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(9, 11 + k))) {
				// A locked cell only plays the error sound.
				if (!isLevelOpen(ids[k])) {
					MusicSound.playSound(MusicSound.SOUND_ERROR);
					return;
				}
				startLevel(ids[k]);
				return;
			}
		}
	}

	private static void logicFight() {
		switch (gameState) {
		case 4:
			runObjects();
			XCamera.updateCamera(false);
			countTime();
			if (shakeTime > 0) {
				shakeTime--;
			}
			if (GameUI.heroHpw > 0 && GameUI.enmeyHpw > 0) {
				UIdata.resetAction(7, 7); // 复活界面的倒计时每次从头开始
			}
			if (GameUI.gameIsOver) { // 放弃或复活倒计时完: 输了
				setState((byte) 5);
			}
			break;
		case 45: // KO 显示完 (慢动作结束), 进入 doFuhuo 要求的状态
			// showFontTime[0] was set to KO_TIME on entry, so the KO image stays for KO_TIME
			// frames.
			if (--curHero.showFontTime[0] <= 0) {
				isKo = false;
				FPS_RATE = 60;
				// Assigned directly, so the saved state's setState initialiser is not run a second
				// time.
				gameState = koState;
			}
			break;
		case 19: // 对手复活与否由 GameUI.showGameFuHuo 决定; 训练关40/41 的道具接着跑, 血条放完由它的 doDie 结算 (结束语);
			GameUI.enmeyFuhuoFrame++; // 训练关42 的木人 (daojuID 3) 没有自己的结算, 共用血条放完就结算
			if (curDaoju != null && XDaoju.daojuID != 3) {
				curDaoju.action();
				curDaoju.updateAnimation();
			} else if (curEnemy == null && GameUI.daojuHpw <= 0) {
				setState((byte) 6);
			}
			break;
		case 16: // VS 开场; 训练关没有对手, 直接开始
			if (curEnemy == null) {
				// Training levels skip the VS intro; breakNum drops from the 1 that resetFight
				// set.
				breakNum--;
				setState((byte) 4);
			} else {
				GameUI.doLogic();
			}
			break;
		case 5:
		case 6:
		case 39:
			GameUI.doLogic();
			break;
		default:
			throw new UnsupportedOperationException("game state " + gameState + ": nothing in the game sets it");
		}
	}

	/** 主角与各对象的逻辑和动画; 停顿 (attackPause, 由主角的攻击帧开关) 时只有主角在动 */
	private static void runObjects() {
		curHero.action();
		curHero.updateAnimation();
		// attackPause is part of the loop condition, so the hero keeps running while every other
		// object freezes.
		for (int i = 0; i < objList.length && !attackPause; i++) {
			XObject obj = objList[i];
			if (obj != null && obj.checkFlag(XObject.FL_DO_LOGIC)) {
				obj.action();
				obj.updateAnimation();
			}
		}
	}

	/** 故事关计时: 约每秒减一, 停在 0:00; 新手战的教学步骤 (真打之前) 不计时 */
	private static void countTime() {
		// Returns outside story mode (modeIndex other than 0), during the first fight's lesson
		// before the real bout (xinIndex under 32), once the clock shows 0:00, and until a second
		// has passed: at 60 ms per frame, frame 16 gives 960 and frame 17 gives 1020, which goes
		// on.
		if (GameUI.modeIndex != 0 || !teacheIsOver && xinIndex < 32 || timeFen + timeMiao == 0
				|| ++timeFrame * FPS_RATE < 1000) {
			return;
		}
		timeFrame = 0;
		// Borrows from the minutes, so 1:00 becomes 0:59.
		if (--timeMiao < 0) {
			timeMiao = 59;
			timeFen--;
		}
		// Reached once, because the zero check above returns on every later frame.
		if (timeFen + timeMiao == 0) {
			timeOver();
		}
	}

	/** 时间到: 按剩余血量 (占最大血量的比例) 判胜负 (is_over), 进结算 (状态 6) */
	private static void timeOver() {
		// Only reached in story mode, where curEnemy is set; HP is compared as whole percentages,
		// so 45 of 100 against 90 of 200 is 45 each and a draw (1).
		int hero = curHero.property[XObject.PRO_OBJ_HP] * 100 / curHero.property[XObject.PRO_OBJ_MAXHP];
		int enemy = curEnemy.property[XObject.PRO_OBJ_HP] * 100 / curEnemy.property[XObject.PRO_OBJ_MAXHP];
		is_over = hero > enemy ? 0 : hero == enemy ? 1 : 2;
		MusicSound.playSound(MusicSound.SOUND_LING);
		if (is_over == 0) {
			MusicSound.playSound(14);
		}
		setState((byte) 6);
	}

	// ---------- 绘制 ----------
	protected void paint(Graphics g) {
		// Resets the clip to the full 480-wide screen before each frame.
		g.setClip(0, 0, 480, dConfig.S_HEIGHT);
		switch (gameState) {
		case 2:
			drawMainMenu(g);
			break;
		case 10:
			GameUI.paint(g);
			drawDialog(g);
			break;
		case 30:
		case 31:
		case 32:
			drawMapScreen(g);
			break;
		case 9:
			drawMap(g);
			GameUI.showGameRunUI(g, 0);
			drawDialog(g);
			break;
		default:
			paintFight(g);
			if (gameState == 4) {
				drawDialog(g, HINT_ROLE_Y); // 训练关40的步骤提示, 不挡住按键
			}
			break;
		}
	}

	private static void paintFight(Graphics g) {
		if (gameState == 4 || gameState == 19) {
			drawMap(g);
			GameUI.showGameRunUI(g, 0);
		} else if (gameState == 45) { // KO 图由 Map 画; 界面不画, 以免复活界面提前走
			drawMap(g);
		} else {
			GameUI.paint(g); // VS 和暂停界面自己画场景
		}
	}

	private static void drawMainMenu(Graphics g) {
		g.drawImage(fengImg0, 0, 0, TOP | LEFT);
		// The top banner slides down from a negative fengshangDis and the bottom one up from a
		// positive fengdiDis; both reach 0 on the same frame.
		g.drawImage(fengImg1, 0, fengshangDis, TOP | LEFT);
		g.drawImage(fengImg2, 0, dConfig.S_HEIGHT + fengdiDis, BOTTOM | LEFT);
		UIdata.drawBlock(g, 10, 3, mainMenuTouch[0] ? 1 : 0);
		UIdata.drawBlock(g, 10, 1, mainMenuTouch[1] ? 1 : 0);
		UIdata.drawBlock(g, 10, 2, mainMenuTouch[2] ? 1 : 0);
		UIdata.drawBlock(g, 10, 4, mainMenuTouch[3] ? 1 : 0);
		// The two round buttons move with the bottom banner.
		g.drawImage(rateMenuTouch ? fengImg4 : fengImg3, 42 + 25, 255 + 25 + fengdiDis, HCENTER | VCENTER);
		g.drawImage(moreMenuTouch ? fengImg6 : fengImg5, 380 + 25, 255 + 25 + fengdiDis, HCENTER | VCENTER);
		// Only one board shows at a time, tried in the order about, help, settings.
		if (is_show_about_info) {
			drawInfoBoard(g, abouttImg);
			drawHelp(g, null);
		} else if (is_show_help_info) {
			showHelp(g);
		} else if (is_show_set_info) {
			drawInfoBoard(g, shezhiImg);
			drawAtBlock(g, yinxiaoImg, 6);
			drawAtBlock(g, mainMenuTouch[5] ? fengImg11 : fengImg10, 7);
			drawAtBlock(g, mainMenuTouch[6] ? fengImg13 : fengImg12, 8);
		}
	}

	/** 浮层底板, 标题 (块10,9) 与关闭键 (块10,10) */
	private static void drawInfoBoard(Graphics g, Image title) {
		g.drawImage(diban, 240, dConfig.S_HEIGHT_HALF, HCENTER | VCENTER);
		if (title != null) {
			drawAtBlock(g, title, 9);
		}
		drawAtBlock(g, mainMenuTouch[4] ? fengImg9 : fengImg8, 10);
	}

	/** 图画在主菜单块 (10,index) 的中心 */
	private static void drawAtBlock(Graphics g, Image img, int index) {
		UIdata.drawUIIndex(g, img, UIdata.getBlock(10, index), 0);
	}

	public static void initHelp(String text) {
		helpText = text;
		helpIndex = 0;
	}

	/** 帮助浮层: 第 helpIndex 页, 左右翻页键 (块11,17 / 11,18) */
	public static void showHelp(Graphics g) {
		drawInfoBoard(g, null);
		// Pages are split on '#', and a helpIndex past the last page shows the last one; initHelp
		// must have set helpText before the board opens.
		String[] pages = helpText.split("#");
		drawHelp(g, pages[Math.min(helpIndex, pages.length - 1)]);
		UIdata.drawBlock(g, 11, 17, mainMenuTouch[7] ? 1 : 0);
		UIdata.drawBlock(g, 11, 18, mainMenuTouch[8] ? 1 : 0);
	}

	/** 在浮层中画文字; text 为 null 时画 initHelp 设定的文字 */
	public static void drawHelp(Graphics g, String text) {
		g.setFont(dConfig.F_LARGE); // drawScrollString 画字用大字, 第一行也按大字折行
		Tools.drawScrollString(g, text == null ? helpText : text, 0, 95, 88, 270, 180, Graphics.HCENTER | Graphics.TOP,
				0xffffff, 0);
	}

	// ---------- 触屏 ----------
	protected void pointerPressed(int x, int y) {
		curentX = x;
		curenty = y;
		beginx = x;
		beginy = y;
		// The revive and game-over screens take the press alone, so the menu and fight handlers
		// never see it.
		if (isFuhuoScreen()) {
			doFuhuoPoint(x, y);
			return;
		}
		if (gameState == 5) {
			doOverPoint(x, y);
			return;
		}
		GameUI.doMenuPoint(x, y);
		GameUI.doPointAction(x, y);
		// Fight buttons are read after the generic UI handlers have had the press.
		if (gameState == 4) {
			doFightPoint(x, y);
		}
	}

	protected void pointerDragged(int x, int y) {
		curentX = x;
		curenty = y;
		GameUI.doPointMoveAction(x, y);
	}

	protected void pointerReleased(int x, int y) {
		// Handled in priority order: dialog taps (state 9, or a story dialog over the shop while
		// isXinrenHuang is 300), then lesson talk steps, map, revive, game over, and last the
		// generic UI and fight release.
		if (gameState == 9 || isXinrenHuang == 300 && dialog != null) { // 点对话
			doScriptDialogPoiont(x, y);
			return;
		}
		// The hit area follows where the dialog is drawn: higher in a fight (HINT_ROLE_Y) than
		// elsewhere.
		int roleY = gameState == 4 ? HINT_ROLE_Y : DIALOG_ROLE_Y;
		if (isTalkStep() && Tools.isPointInRect(x, y, 0, roleY, 480, roleY + 100)) {
			nextTeachStep(); // 教学中点对话框, 说下一句
			return;
		}
		if (gameState == 30 || gameState == 31) {
			doMapPointRelease(x, y);
			return;
		}
		if (isFuhuoScreen()) {
			doFuhuoRelease(x, y);
			return;
		}
		if (gameState == 5) {
			doOverRelease(x, y);
			return;
		}
		GameUI.doMenuPointRelease(x, y);
		GameUI.doPointRelaseAction(x, y);
		if (gameState == 4) {
			doFightPointRelease(x, y);
		}
	}

	public static final int DRAG_MIN = 40; // 划动的最短距离

	/** 比武中按下: 攻击键 (5,9) 与防御键 (5,10) 显示按下; 防御键按住就防御 */
	private static void doFightPoint(int x, int y) {
		if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(5, 9))) {
			GameUI.runUIMenu[0] = true;
		} else if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(5, 10))) {
			GameUI.runUIMenu[1] = true;
			// Defence lasts until the release reaches doFightPointRelease.
			curHero.doInputDefence(true);
		}
	}

	/** 比武中松开: 横划闪避, 竖划出上/下招, 在攻击键上点一下出拳; 松开防御键停止防御 */
	private static void doFightPointRelease(int x, int y) {
		// The attack flag is read before clearing it, so a tap that began on the attack key still
		// counts.
		boolean attack = GameUI.runUIMenu[0];
		GameUI.runUIMenu[0] = false;
		if (GameUI.runUIMenu[1]) {
			GameUI.runUIMenu[1] = false;
			curHero.doInputDefence(false);
			// Releasing after a defence press only ends the defence; no swipe is read from it.
			return;
		}
		int dx = x - beginx, dy = y - beginy;
		// Horizontal wins ties: dx 50, dy 50 dodges with direction 1; dx 10, dy -45 attacks up;
		// under 40 pixels both ways it is a tap.
		if (Math.abs(dx) >= DRAG_MIN && Math.abs(dx) >= Math.abs(dy)) {
			curHero.doInputShanbi(dx > 0 ? 1 : 0);
		} else if (Math.abs(dy) >= DRAG_MIN) {
			curHero.doInputAttack(dy < 0 ? XHero.IN_UP : XHero.IN_DOWN);
		} else if (attack) {
			curHero.doInputAttack(XHero.IN_ATTACK);
		}
	}

	/** 主角的复活界面 (GameUI.showGameFuHuo 的主角一边) 正在等点击 */
	private static boolean isFuhuoScreen() {
		// While this holds, fuhuoPoint rises by FUHUO_TAP per press, so ten presses outside the
		// give-up key reach 100.
		return gameState == 4 && saveHeroUp && GameUI.heroHpw <= 0 && GameUI.enmeyHpw > 0 && fuhuoPoint < 100;
	}

	/** 复活界面: 按下放弃键 (块5,16) 只是按住; 点在别处加复活进度, 满 100 时 showGameFuHuo 复活主角 */
	private static void doFuhuoPoint(int x, int y) {
		GameUI.runUIMenu[3] = Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(5, 16));
		if (!GameUI.runUIMenu[3]) {
			fuhuoPoint += FUHUO_TAP;
		}
	}

	/** 在放弃键上松开: 和倒计时完一样, 输了 (gameIsOver) */
	private static void doFuhuoRelease(int x, int y) {
		// Giving up needs both the press and the release on the key; sliding off cancels it.
		if (GameUI.runUIMenu[3] && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(5, 16))) {
			GameUI.gameIsOver = true;
		}
		GameUI.runUIMenu[3] = false;
	}

	/** 游戏结束界面的两个键 (块4,2 / 4,3) */
	private static void doOverPoint(int x, int y) {
		for (int i = 0; i < 2; i++) {
			GameUI.overMenuTouch[i] = Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(4, 2 + i));
			if (GameUI.overMenuTouch[i]) {
				MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
			}
		}
	}

	/** 重试: 本关从头再来; 返回: 和结算界面输了以后的继续一样, 进商店 */
	private static void doOverRelease(int x, int y) {
		if (GameUI.overMenuTouch[0] && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(4, 2))) {
			startLevel(curLevelID);
		} else if (GameUI.overMenuTouch[1] && Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(4, 3))) {
			// 112 marks the shop entry after a loss; initMap routes state 32 to the shop.
			mainMenuID = 112;
			setState((byte) 32);
		} else {
			// A release on neither key clears both pressed highlights.
			GameUI.overMenuTouch[0] = GameUI.overMenuTouch[1] = false;
		}
	}

	// ---------- 工具 ----------
	/** 整屏涂成 color (主角失明时) */
	public static void cls(Graphics g, int color) {
		g.setColor(color);
		g.fillRect(0, 0, 480, dConfig.S_HEIGHT);
	}

	/** 过场关键帧记录里的两个字节合成一个 short (高位在前) */
	public static short CombineShort(byte b0, byte b1) {
		// Each byte is masked to 0..255 first so its sign does not spread: bytes 0x01 and 0xF0
		// give 0x01F0, which is 496.
		return (short) (((b0 & 0xff) << 8) | (b1 & 0xff));
	}

	/** 缩放后的图 (最近点取样); 每帧每行都要调用, 结果按 (图, 比例) 缓存 */
	public static Image createScaleImage(Image src, float scale) {
		// The key is a list of the image and the boxed float, so calls with an equal scale share
		// one cached image.
		Object key = Arrays.asList(src, scale);
		Image img = scaleImages.get(key);
		if (img == null) {
			int w = src.getWidth(), h = src.getHeight();
			// Each side is at least 1 pixel, so very small scales still give an image.
			int sw = Math.max(1, (int) (w * scale)), sh = Math.max(1, (int) (h * scale));
			int[] from = new int[w * h], to = new int[sw * sh];
			src.getRGB(from, 0, w, 0, 0, w, h);
			for (int i = 0; i < to.length; i++) {
				// Nearest pixel: target (col, row) = (i % sw, i / sw) reads source (col*w/sw,
				// row*h/sh); a 100-wide image at scale 0.5 gives sw 50, and target col 10 reads
				// source col 20.
				to[i] = from[(i / sw) * h / sh * w + (i % sw) * w / sw];
			}
			img = Image.createRGBImage(to, sw, sh, true);
			scaleImages.put(key, img);
		}
		return img;
	}

	// ---------- 对话 (script.txt: 一行一句 "对话号 说话人 文字", 同号的几句是一段对话) ----------
	public static final String[] HERO_NAMES = { "艾希", "疾风", "科利", "无名" };
	private static String[][] script;
	private static String[][] dialog; // 正在显示的对话, null 为没有
	private static int dialogLine;
	private static String heroCallName; // 对话里 "主角" 的名字

	/** 打开对话 id; 没有这段对话就什么也不显示 */
	public static void openDialog(int id) {
		// Collects every script line whose first column equals id, in file order, so every script
		// line needs a numeric first column.
		Vector<String[]> lines = new Vector<String[]>();
		for (int i = 0; i < script.length; i++) {
			if (Integer.parseInt(script[i][0]) == id) {
				lines.addElement(script[i]);
			}
		}
		// An id with no lines leaves dialog null, which every caller takes as no dialog.
		dialog = lines.isEmpty() ? null : lines.toArray(new String[0][]);
		dialogLine = 0;
	}

	public static boolean isDialogShowing() {
		return dialog != null;
	}

	/** 点一下对话往下走一句, 说完就关上 */
	public static void doScriptDialogPoiont(int x, int y) {
		// A three-line dialog closes on the third tap.
		if (dialog != null && ++dialogLine >= dialog.length) {
			closeDialog();
		}
	}

	/** 对话说完: 战斗中回到比武 (训练通过则去结算), 商店里剧情对话结束 */
	private static void closeDialog() {
		dialog = null;
		if (gameState == 9) {
			// In a fight, nextFightDialog may open the next opening line and stay in state 9;
			// otherwise setState leaves for 6 when the training was passed and for 4 otherwise.
			if (!isPass && nextFightDialog()) {
				return;
			}
			setState(isPass ? (byte) 6 : (byte) 4);
		} else if (isXinrenHuang == 300) {
			isXinrenHuang = -1;
			startShopLesson();
		} else if (xinIndex >= 40) {
			openDialog(400 + xinIndex); // 商店教学: 这一步的话
		}
	}

	// ---------- 教学 ----------
	/** 战斗中对话的编号: 训练关40 为 100+dialogIndex, 训练关41 为 200+dlgTextID, 新手战 300+xinDialogIndex (331 开始真打) */
	private static int teachDialogID() {
		if (curLevelID == 40) {
			return 100 + dialogIndex;
		} else if (curLevelID == 41) {
			return 200 + dlgTextID;
		}
		return 300 + (xinIndex == 31 ? 31 : xinDialogIndex);
	}

	/** 战斗中一段对话说完后: 新手战开场的话一句接一句 (返回 true 留在对话里), 然后开始教学步骤 */
	private static boolean nextFightDialog() {
		if (curLevelID == 40) {
			if (dialogIndex == 15) {
				dialogIndex = 16; // 最后: 打倒木人
				isHurt = false;
			}
			return false;
		}
		if (xinIndex == 31) {
			xinIndex = 32; // 真打: 对手开始还手, 也会受伤
		} else if (++xinDialogIndex < 11) {
			openDialog(300 + xinDialogIndex);
			return true;
		} else {
			xinIndex = 1; // 教学步骤: 打对手, 每打一下 XEnemy 加一
		}
		return false;
	}

	/** 比武中的教学: 新手战 (第0关, 教学没做) 的开场对话与真打, 训练关40 的步骤 */
	private static void logicTeach() {
		// Enters state 9 on each frame where an opening line or the real-bout line is due; logic
		// skips this method while in 9.
		if (!teacheIsOver && curLevelID == 0 && (xinDialogIndex < 11 || xinIndex == 31)) {
			setState((byte) 9);
		} else if (curLevelID == 40) {
			if (dialogIndex == 0) {
				dialogIndex = 1;
				// The first frame of level 40 opens step 1's dialog, 101.
				openDialog(101);
			}
			if (isOK && dialogIndex >= 2 && dialogIndex <= 7) { // 打中了木人
				isOK = false;
				nextTeachStep();
			}
			if (dialogIndex < 16) {
				isHurt = true; // 还没到最后一步, 木人不掉血
			}
		}
	}

	/** 点对话框就往下走的步骤: 训练关40 的 1, 8..13; 商店教学的 40..46, 49, 52 */
	private static boolean isTalkStep() {
		if (gameState == 4 && curLevelID == 40) {
			return dialogIndex == 1 || dialogIndex >= 8 && dialogIndex <= 13;
		}
		return gameState == 10 && (xinIndex >= 40 && xinIndex <= 46 || xinIndex == 49 || xinIndex == 52);
	}

	/** 教学的下一步, 并显示这一步的话 */
	private static void nextTeachStep() {
		if (gameState == 10) {
			xinIndex++;
			duihaoOK = false;
			if (xinIndex == 47) { // 到武器页, 光标在第一件
				shopID = 1;
				GameUI.curList.setCurrent(9, true);
			}
			if (xinIndex == 47 || xinIndex == 50 || xinIndex == 53) {
				isXinrenHuang = 10; // 引导让开, 露出要点的按钮
			}
			// The dialog id follows the step, so step 47 shows 447.
			openDialog(400 + xinIndex);
		} else {
			dialogIndex++;
			showDialog = dialogIndex == 14; // 第14步: 打出教的连招后 XDaoju 打开对话
			openDialog(100 + dialogIndex);
		}
	}

	/** 训练关40 的提示箭头 (动画27, 帧由 dialogIndex 选), 只画不动 */
	private static XObject newPointer() {
		XSimpleObject pointer = new XSimpleObject();
		pointer.init(objectInfo(CLASS_POINTER, 27, null, 0, 0, "240", "200"));
		// Flags are reduced to visible only, so runObjects never runs its logic.
		pointer.baseInfo[XObject.INFO_OBJ_FLAG] = XObject.FL_VISIBLE;
		return pointer;
	}

	/**
	 * 教学没做时进商店: 从第40步开始教; 结算的剧情对话先说完 (其间停在新手战之后的 32).
	 * 新手战真打时 XEnemy 每次受伤都加 xinIndex, 所以这里重新设定.
	 */
	private static void startShopLesson() {
		if (!teacheIsOver) {
			// 32 holds the shop lesson back while a story dialog is open; closeDialog calls this
			// again once it ends.
			xinIndex = dialog == null ? 40 : 32;
			if (dialog == null) {
				openDialog(440);
			}
		}
	}

	/** 对话框 (dialogBlock) 和说话人 (roledialogBlock); 教学结束后商店把它们移到屏外, 剧情对话仍画在原处 */
	private static void drawDialog(Graphics g) {
		// The minimum keeps the dialog at its default height when the block is pushed lower, and
		// off screen when it is pushed above.
		drawDialog(g, Math.min(roledialogBlock[1], DIALOG_ROLE_Y));
	}

	/** 对话框画在 roleY (说话人一行) 处, 文字在其下 */
	private static void drawDialog(Graphics g, int roleY) {
		if (dialog == null) {
			return;
		}
		String[] line = dialog[dialogLine];
		short[] role = { roledialogBlock[0], (short) roleY, roledialogBlock[2], roledialogBlock[3] };
		// The text keeps its 30-pixel gap below the speaker line: roleY 90 puts the text at 120.
		short[] text = { dialogBlock[0], (short) (roleY + DIALOG_TEXT_Y - DIALOG_ROLE_Y), dialogBlock[2],
				dialogBlock[3] };
		if (xinIndex < 40) { // 商店教学时引导的对话框 xinDialogKuang 由 GameUI 画
			g.drawImage(dialogKuangImg, text[0] - 10, role[1], TOP | LEFT);
		}
		// The hero speaker token is replaced by the name that nameCall set.
		Tools.drawArtFont(g, line[1].equals("主角") ? heroCallName : line[1], role[0], role[1] + 8, TOP | LEFT,
				0xffe080, 0);
		g.setFont(dConfig.F_LARGE); // drawScrollString 画字用大字, 第一行也按大字折行
		Tools.drawScrollString(g, line[2], 0, text[0], text[1], text[2], text[3], TOP | LEFT, 0xffffff, 0);
	}

	/** 把图的 (sx,sy,w,h) 一块画在 (dx,dy) 左上角 (不翻转) */
	public static void drawImage(Graphics g, Image img, int sx, int sy, int w, int h, int dx, int dy, int transform,
			int anchor) {
		// Shows the source region by clipping to the target rectangle and offsetting the whole
		// image, then restores the full-screen clip.
		g.setClip(dx, dy, w, h);
		g.drawImage(img, dx - sx, dy - sy, TOP | LEFT);
		g.setClip(0, 0, 480, dConfig.S_HEIGHT);
	}

	/** 战斗场景: 可见对象按 y 排进绘制表, 地图画在镜头处 (震屏时左右错开); 黑屏时只画指定对象 */
	public static void drawMap(Graphics g) {
		Map.clearObjDrawTable();
		// The hero gets id -1 and objList entries their index, which getObject maps back.
		insertDraw(-1, curHero);
		for (int i = 0; i < objList.length; i++) {
			insertDraw(i, objList[i]);
		}
		// The sign flips each frame: shakeTime 5 with range 4 gives +4, then shakeTime 4 gives -4.
		int shake = shakeTime > 0 ? ((shakeTime & 1) * 2 - 1) * shakeRange : 0;
		Map.paint(g, XCamera.getCameraX() + shake, XCamera.getCameraY());
		if (onlyDrawSomeBody) {
			g.setColor(0xcc000000);
			g.fillRect(0, 0, 480, dConfig.S_HEIGHT);
			for (int i = 0; i < someBody.length; i++) {
				if (someBody[i] != null) {
					// Picked objects are drawn over the darkened scene at screen positions taken
					// from the camera.
					someBody[i].paint(g, someBody[i].baseInfo[XObject.INFO_OBJ_X] - XCamera.getCameraX(),
							someBody[i].baseInfo[XObject.INFO_OBJ_Y] - XCamera.getCameraY());
				}
			}
		}
	}

	private static void insertDraw(int id, XObject obj) {
		if (obj != null && obj.checkFlag(XObject.FL_VISIBLE)) {
			Map.insertDrawObject((short) id, Map.NODE_TYPE_OBJ, obj.baseInfo[XObject.INFO_OBJ_X],
					obj.baseInfo[XObject.INFO_OBJ_Y], obj.baseInfo[XObject.INFO_OBJ_LAYER]);
		}
	}

	public static void drawPublicFrame(Graphics g, byte set, int frame, int x, int y, boolean flip) {
		throw new UnsupportedOperationException("no face icons");
	}

	/** 绘制表中的对象: -1 是主角, 其余是 objList 下标 */
	public static XObject getObject(short id) {
		return id < 0 ? curHero : objList[id];
	}

	public static int GetTrailerIDByCameraID(short cameraActorID) {
		throw new UnsupportedOperationException("no trailers");
	}

	/** 对象创建时绑定它的脚本 (baseInfo[5]): 交给对象自己的 initScriptInfo */
	public static void initObjectScript(XObject obj) {
		obj.initScriptInfo();
	}

	/** 结算后排好的剧情对话 xinDialogIndex00, 显示在商店上 */
	public static void initScriptDialog() {
		openDialog(xinDialogIndex00);
	}

	/** 对话中 "主角" 叫当前英雄的名字 */
	public static void nameCall() {
		heroCallName = HERO_NAMES[heroIndex];
	}

	// ---------- 存档 ----------
	public static final String RMS_NAME = "szsg_Name";

	/** 把要保存的进度写入记录 slot */
	public static void saveToRMS(String store, int slot) {
		try {
			byte[] data = getSaveData();
			RecordStore rs = RecordStore.openRecordStore(store, true);
			// A store without the record gets it added, which is record 1 in a new store;
			// otherwise record slot is replaced.
			if (rs.getNumRecords() < slot) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(slot, data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 读档; 没有存档就是新游戏, 存档损坏或太短也当作没有存档 */
	public static void loadFromRMS(String store, int slot) {
		try {
			// Opening with false fails when no store exists, which sends a first run to newGame.
			RecordStore rs = RecordStore.openRecordStore(store, false);
			byte[] data = rs.getRecord(slot);
			rs.closeRecordStore();
			parseSaveData(data);
		} catch (Exception e) {
			newGame();
		}
	}

	public static final int START_MONEY = 200; // 新游戏的金币, 够买商店教学的两件

	/** 新游戏的进度: 一点金币, 没有买过东西, 只有第一个英雄, 教学没做 */
	public static void newGame() {
		moneys = START_MONEY;
		Arrays.fill(passLevel, (byte) 0);
		Arrays.fill(passLevel0, (byte) 0);
		levelIndex = 0;
		xiaolevelIndex = 0;
		quanZhuMoney = 0;
		for (int i = 0; i < guanSuo.length; i++) {
			Arrays.fill(guanSuo[i], false);
			Arrays.fill(heroSkillPoint[i], 0);
		}
		Arrays.fill(heroIsbuy, false);
		heroIsbuy[0] = true;
		Arrays.fill(skillPoint, 0);
		Arrays.fill(xunlianCount, 0);
		teacheIsOver = teacheIsOver3 = false;
		Arrays.fill(XHero.skillIsBuy, false);
		Arrays.fill(XHero.weaponIsBuy, false);
		Arrays.fill(XHero.loricaeIsBuy, false);
		Arrays.fill(XHero.goodsIsBuy, false);
		Arrays.fill(GameUI.wepean, -1);
		Arrays.fill(GameUI.locical, -1);
		Arrays.fill(GameUI.goodID, -1);
		// teacheIsOver is false here, so passTeach puts both lessons at their start.
		passTeach();
	}

	private static byte[] getSaveData() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream os = new DataOutputStream(bytes);
		// This field order is the save format: parseSaveData reads the same fields in the same
		// order, so a change on one side makes it misread.
		try {
			os.writeInt(moneys);
			Tools.saveArrayByte1(passLevel, os);
			Tools.saveArrayByte1(passLevel0, os);
			os.writeByte(levelIndex);
			os.writeInt(xiaolevelIndex);
			os.writeInt(quanZhuMoney);
			for (int i = 0; i < guanSuo.length; i++) {
				// Boolean arrays get a short length prefix that readBooleans checks.
				saveBooleans(guanSuo[i], os);
			}
			saveBooleans(heroIsbuy, os);
			Tools.saveArrayInt1(skillPoint, os);
			Tools.saveArrayInt2(heroSkillPoint, os);
			Tools.saveArrayInt1(xunlianCount, os);
			os.writeBoolean(teacheIsOver);
			os.writeBoolean(teacheIsOver3);
			saveBooleans(XHero.skillIsBuy, os);
			saveBooleans(XHero.weaponIsBuy, os);
			saveBooleans(XHero.loricaeIsBuy, os);
			saveBooleans(XHero.goodsIsBuy, os);
			Tools.saveArrayInt1(GameUI.wepean, os);
			Tools.saveArrayInt1(GameUI.locical, os);
			Tools.saveArrayInt1(GameUI.goodID, os);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes.toByteArray();
	}

	private static void parseSaveData(byte[] data) throws Exception {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		moneys = in.readInt();
		// Number arrays are replaced by the saved ones, while boolean arrays are filled in place
		// and must match their current length.
		passLevel = Tools.readArrayByte1(in);
		passLevel0 = Tools.readArrayByte1(in);
		levelIndex = in.readByte();
		xiaolevelIndex = in.readInt();
		quanZhuMoney = in.readInt();
		for (int i = 0; i < guanSuo.length; i++) {
			readBooleans(guanSuo[i], in);
		}
		readBooleans(heroIsbuy, in);
		skillPoint = Tools.readArrayInt1(in);
		heroSkillPoint = Tools.readArrayInt2(in);
		xunlianCount = Tools.readArrayInt1(in);
		teacheIsOver = in.readBoolean();
		teacheIsOver3 = in.readBoolean();
		readBooleans(XHero.skillIsBuy, in);
		readBooleans(XHero.weaponIsBuy, in);
		readBooleans(XHero.loricaeIsBuy, in);
		readBooleans(XHero.goodsIsBuy, in);
		GameUI.wepean = Tools.readArrayInt1(in);
		GameUI.locical = Tools.readArrayInt1(in);
		GameUI.goodID = Tools.readArrayInt1(in);
		passTeach();
	}

	/** 教学的进度: 做完了就停在最后一步 (新手战的话说完, 商店教学走完) */
	private static void passTeach() {
		// A finished save starts at xinDialogIndex 11 and xinIndex 54, past every opening line and
		// shop step, so no lesson dialog reopens.
		xinDialogIndex = teacheIsOver ? 11 : 0;
		xinIndex = teacheIsOver ? 54 : 0;
	}

	private static void saveBooleans(boolean[] a, DataOutputStream os) throws Exception {
		os.writeShort(a.length);
		for (int i = 0; i < a.length; i++) {
			os.writeBoolean(a[i]);
		}
	}

	/** 读回 saveBooleans 写的数组; 长度不同就是坏档 */
	private static void readBooleans(boolean[] a, DataInputStream in) throws Exception {
		if (in.readShort() != a.length) {
			throw new Exception("bad save");
		}
		for (int i = 0; i < a.length; i++) {
			a[i] = in.readBoolean();
		}
	}

	/** 黑屏结束 */
	public static void setEffectOnlyDrawSomebodyOff() {
		onlyDrawSomeBody = false;
		someBody = null;
	}

	/** 黑屏: 场景压暗, 只画 objs */
	public static void setEffectOnlyDrawSomebodyOn(XObject[] objs, int mode) {
		onlyDrawSomeBody = true;
		// drawMap keeps darkening the scene and painting only objs, skipping null entries, until
		// the matching Off call.
		someBody = objs;
	}

	/** 震屏 time 毫秒, 左右错开 amplitude 像素 */
	public static void setEffectShakeScreen(int amplitude, int time) {
		shakeRange = amplitude;
		// Milliseconds become frames by integer division: 500 ms at 60 ms per frame gives 8
		// frames, and anything under 60 ms gives none.
		shakeTime = time / FPS_RATE;
	}
}
