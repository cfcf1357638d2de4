/*
 * Holds key bits in static fields. Touch code ORs keys into m_fastCurrentKey, updateKey moves them
 * into m_currentKey once per logic frame and clears the pending bits, and IsKeyPressed tests a
 * mask against that frame's bits.
 */
package com.quavazo;

/**
 * 按键状态. 触屏代码把按键位或进 m_fastCurrentKey, 下一次逻辑帧读到一次后清除.
 */
public class Key {
	public static int m_currentKey; // 当前帧按下的键
	public static int m_fastCurrentKey; // 触屏注入的键, 等待下一帧

	/** 每个逻辑帧开始时调用: 注入的键在本帧算按下, 然后清除 */
	public static void updateKey() {
		m_currentKey = m_fastCurrentKey;
		m_fastCurrentKey = 0;
	}

	public static boolean IsKeyPressed(int mask) {
		return (m_currentKey & mask) != 0;
	}

	public static void InitKey() {
		m_currentKey = 0;
		m_fastCurrentKey = 0;
	}
}
