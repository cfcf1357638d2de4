/*
 * Plays the game's audio on two paths: short effects from a SoundPool that initSound fills from
 * the SOUND_NAME table, and music through Player objects from loadMusic. The SOUND_* constants are
 * positions in SOUND_NAME, and playSound(int) maps one to a pool sample id through soundMap.
 * curMusic is shared state naming the current music player, which pauseSound and stopSound() act
 * on. isMusicOn and isSoundOn switch the two paths independently.
 */
package com.quavazo;

import android.media.AudioManager;
import android.media.SoundPool;

import com.Fighting3;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class MusicSound {
	/**
	 * Checked by both Player-based playSound overloads; effects are switched separately by
	 * isSoundOn.
	 */
	public static boolean isMusicOn = true; // 是否有背景音效
	public static boolean isSoundOn = true; // 是否有声效
	public static final int MUSIC_MENUBG_INDEX = 0; // 主菜单背景音乐的播放list游标
	public static final int MUSIC_SHOP_INDEX = 1; // 商店界面背景音乐的播放list游标
	public static final int SOUND_WIN_INDEX = 0;
	public static final int SOUND_FAIL_INDEX = 1;
	public static final int SOUND_PULL_INDEX = 3;
	public static final int SOUND_EQUIP_INDEX = 4;
	public static final int SOUND_BUY_INDEX = 5;
	/**
	 * Unlike the other indices this one is not final, so callers may point it at another
	 * MUSIC_NAME entry.
	 */
	public static int MUSIC_GAMEBG_INDEX = 2; // 游戏背景音乐的播放list游标
	public static final int SOUND_ERROR = 6;
	public static Player curMusic;
	public static final int SOUND_READY0 = 7;
	public static final int SOUND_FIGHT0 = 8;
	public static final int SOUND_READY1 = 9;
	public static final int SOUND_FIGHT1 = 10;
	public static final int SOUND_LING = 11;
	public static final int SOUND_NOPHY = 12;
	public static final int SOUND_SKILL = 13;
	public static final int SOUND_WINNUM = 14;
	public static final int  SOUND_TIMECOUNT =15;
	public static final int SOUND_CHUAN = 16;
	public static final int SOUND_ATTACK = 17;
	public static final int SOUND_HURT = 20;
	public static final int SOUND_BACK = 59;
	public static final int SOUND_BT_INDEX = 2;
	private static SoundPool soundPool;
	private static Map<Integer, Integer> soundMap;
	public static final String[] MUSIC_NAME = { 
		"bgm001.ogg", //0 menu bg
		"bgm002.ogg",
		"bgm003.ogg", //2
		"bgm004.ogg",
		"bgm005.ogg",
		"bgm006.ogg",
		"bgm007.ogg", 
		"bgm008.ogg",
		"bgm009.ogg", 
		"bgm009.ogg", 
		"bgm009.ogg", 
		"bgm010.ogg", //11
	};

	
	public static final String[] SOUND_NAME =
	{ 
		"ko.ogg", //0
		"bgm004.ogg", //1
		"click.ogg", //2  //点击声音
		"pull.ogg", // 3
		"equip.ogg", //4
		"buy",	//5		// 购买
		"error.ogg",	//6
		"ready_01.ogg",	// 7
		"fight_01.ogg", //8
		"ready_02.ogg", //9
		"fight_02.ogg", //10
		"time_over.ogg", //11
		"can_not", //12
		"skill.ogg", //13
		"victory_up.ogg", //14
		"bgm010.ogg",  //15
		"se003.ogg",  //16
		"heroattack0.ogg", //17 普攻声音开始
		"heroattack1.ogg",
		"heroattack2.ogg",
		"herohurt0.ogg",
		"herohurt1.ogg",
		"herohurt2.ogg",  //22 
		"herobaolu.ogg",  //23
		"hero1attack0.ogg", //24
		"hero1attack1.ogg",
		"hero1attack2.ogg",
		"hero1hurt0.ogg",
		"hero1hurt1.ogg",
		"hero1hurt2.ogg",  //29
		"hero1baolu.ogg",
		"hero2attack0.ogg", //31
		"hero2attack1.ogg",
		"hero2attack2.ogg",
		"hero2hurt0.ogg",  //34
		"hero2hurt1.ogg",
		"hero2hurt2.ogg",
		"hero2baolu.ogg",
		"hero3attack0.ogg",//38
		"hero3attack1.ogg",
		"hero3attack2.ogg",
		"hero3hurt0.ogg",
		"hero3hurt1.ogg",
		"hero3hurt2.ogg",
		"hero3baolu.ogg",
		"hero4attack0.ogg",//45
		"hero4attack1.ogg",
		"hero4attack2.ogg",
		"hero4hurt0.ogg",
		"hero4hurt1.ogg",
		"hero4hurt2.ogg",
		"hero4baolu.ogg",//51
		"hurt5attack0.ogg",
		"hurt5attack1.ogg", //53
		"hurt5attack2.ogg",
		"hurt5hurt0.ogg",
		"hurt5hurt1.ogg",
		"hurt5hurt2.ogg",
		"hurt5baolu.ogg",
		"se002.ogg",  //59
	};

	// 初始化声效
	public static void initAllMusicSount() {
		initSound();
	}
	
	// 按文件名在R.raw中查找资源并载入SoundPool
	public static void initSound() {
		// One stream per table entry; each call builds a new pool and map.
		soundPool = new SoundPool(SOUND_NAME.length, AudioManager.STREAM_MUSIC,
				100);
		soundMap = new HashMap<Integer, Integer>();
		try {
			for (int i = 0; i < SOUND_NAME.length; i++) {
				String soundname = SOUND_NAME[i];
				// Names are matched to R.raw fields without their extension: "click.ogg" becomes
				// click, and a name with no dot, such as "buy", is used whole.
				int dotIndex = soundname.lastIndexOf(".");
				if (dotIndex > 0)
					soundname = soundname.substring(0, dotIndex);
				// The field is read by reflection, so a name with no matching field throws
				// NoSuchFieldException; the catch sits outside the loop, so loading stops there
				// and later indices get no soundMap entry.
				int resId = R.raw.class.getDeclaredField(soundname).getInt(null);
				// Keys are table indices and values are the pool's sample ids, which
				// playSound(int) passes to play.
				soundMap.put(i, soundPool.load(Fighting3.midlet, resId, 1));
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	public final static Player loadMusic(String name)
	{
		Player player = null;
		try {
			// Yields null when creation throws, and the playSound overloads then play nothing.
			player = Manager.createPlayer(Fighting3.midlet, name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return player;
	}

	// 暂停当前背景音乐
	public final static void pauseSound() {
		if (curMusic != null) {
			curMusic.pause();
		}
	}

	public final static void playSound(Player music) {
		if (isMusicOn && music != null) {
			music.start();
			// curMusic changes only when the player was actually started.
			curMusic = music;
		}
	}
	
	public static void playSound(int index)
	{
		if (isSoundOn) {
			// soundMap is null until initSound runs, so that call must come first; an index with
			// no entry plays nothing.
			Integer soundId = soundMap.get(index);
			if (soundId != null)
				soundPool.play(soundId, 1, 1, 1, 0, 1);
		}
	}
	
    /**
     *@param music player to play
     *@param looplay loop count passed to the player
     **/
	public final static void playSound(Player music, int looplay) {
		// Set before the check, so pauseSound and stopSound() act on this player even when music
		// is off.
		curMusic = music;
		if (isMusicOn && music != null) { 
			music.setLoopCount(looplay);
			music.start();
		} 
	}
 
    /*
     *stop music
     */
	public final static void stopSound(Player music) {
		try {
			if (music != null) {
				music.stop();
				// Cleared even when the stopped player was not curMusic; if stop throws, curMusic
				// keeps its value.
				curMusic = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final static void stopSound() {
		
		stopSound(curMusic);
	}
	
}
