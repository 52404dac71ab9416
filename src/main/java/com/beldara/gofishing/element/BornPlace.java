/*
 * Maps a spawn number 0–7 to a point on the screen border and to three allowed direction indices,
 * then picks one of those directions at random. Every public getter reruns init first, so results
 * always follow the last valid number passed.
 */
package com.beldara.gofishing.element;

import java.util.Random;

public class BornPlace {
	private int[] dirArray = null;
	private int screenW = 0;
	private int screenH = 0;
	private float bornX = 0;
	private float bornY = 0;
	
	public BornPlace(int sW, int sH){
		screenW = sW;
		screenH = sH;
	}
	
	/**
	 * Adds 0–2 to dirArray[0]. For consecutive sets such as {5,6,7} the roll is kept. For {0,1,7}
	 * a roll of 2 matches nothing and becomes 7. Returns 0 if no valid number was ever given.
	 */
	public int getRandomDir(int bN){
		init(bN);
		int tempDir = 0;
		Random rand = new Random(System.currentTimeMillis());
		if (dirArray != null) {
			tempDir = dirArray[0] + rand.nextInt(3);
			if ( (dirArray[1]+1 == dirArray[2]) || (tempDir == dirArray[2]) || (tempDir == dirArray[0]) || (tempDir == dirArray[1]) ) {
				
			} else {
				tempDir = dirArray[2];
			}
		}
		return tempDir;
	}
	
	public float getBornX(int bN){
		init(bN);
		return bornX;
	}
	
	public float getBornY(int bN){
		init(bN);
		return bornY;
	}
	
	/**
	 * Places 0–1 are on the top edge, 2–3 on the right, 4–5 on the bottom and 6–7 on the left,
	 * each at one or two thirds along that edge; other numbers change nothing.
	 */
	private void init(int bornPlaceNo){
		switch (bornPlaceNo) {
		case 0:
			dirArray = new int[]{5,6,7};
			bornX = screenW/3;
			bornY = 0;
			break;
		case 1:
			dirArray = new int[]{5,6,7};
			bornX = screenW*2/3;
			bornY = 0;
			break;
		case 2:
			dirArray = new int[]{0,1,7};
			bornX = screenW;
			bornY = screenH/3;
			break;
		case 3:
			dirArray = new int[]{0,1,7};
			bornX = screenW;
			bornY = screenH*2/3;
			break;
		case 4:
			dirArray = new int[]{1,2,3};
			bornX = screenW*2/3;
			bornY = screenH;
			break;
		case 5:
			dirArray = new int[]{1,2,3};
			bornX = screenW/3;
			bornY = screenH;
			break;
		case 6:
			dirArray = new int[]{3,4,5};
			bornX = 0;
			bornY = screenH*2/3;
			break;
		case 7:
			dirArray = new int[]{3,4,5};
			bornX = 0;
			bornY = screenH/3;
			break;
		default:
			break;
		}
	}
}
