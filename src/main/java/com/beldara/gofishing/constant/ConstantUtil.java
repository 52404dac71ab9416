package com.beldara.gofishing.constant;

/**
 * Fish speeds shared by Fish and FishManagerThread. SettingPad.resetParams rewrites them for the
 * chosen difficulty; they start at what it gives the normal difficulty (1) outside 240 dpi.
 */
public class ConstantUtil {
	public static int SPEED_ZERO = -1;
	public static int SPEED_SLOW = 5;
	public static int SPEED_MID = 8;
	public static int SPEED_FAST = 10;
	public static int SPEED_LIMIT_MAX = 14;
}
