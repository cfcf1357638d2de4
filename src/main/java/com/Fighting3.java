/*
 * Entry point: the first startApp creates, shows and starts the single CGame; pauseApp only pauses
 * sound, and destroyApp stops the loop and the sound.
 */
package com;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import com.quavazo.CGame;
import com.quavazo.MusicSound;

/**
 * 程序入口 (Android 启动的 Activity): 创建游戏画布并启动主循环.
 */
public class Fighting3 extends MIDlet {
	public static Fighting3 midlet;
	public static CGame game;

	protected void startApp() {
		midlet = this;
		// startApp runs again on resume, so this guard keeps it to one canvas and one loop thread.
		if (game == null) {
			game = new CGame();
			Display.getDisplay(this).setCurrent(game);
			game.start();
		}
	}

	protected void pauseApp() {
		MusicSound.pauseSound();
	}

	protected void destroyApp(boolean unconditional) {
		game.stop();
		game = null;
		MusicSound.stopSound();
	}
}
