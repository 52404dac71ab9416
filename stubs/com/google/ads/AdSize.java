/*
 * Stand-in for the ad network's AdSize, so that the game builds and runs without the ad SDK.
 * It is not the SDK: it only knows the banner size that the game asks for.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width;
	private final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
