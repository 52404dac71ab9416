/*
 * Animates a score tip that starts where a fish was caught and slides in fifteen equal steps
 * toward the point (screenWidth/2+40, 90), one step per drawSelf call. getDrawTimes reports how
 * many frames have been drawn.
 */
package com.beldara.gofishing.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.beldara.gofishing.GoFishView;

public class ScoreTip {
float fishingX;
float fishingY;
float dx;
float dy;
int drawTimes;
GoFishView goFishView;
Bitmap tipMap;

	public ScoreTip(GoFishView goFishView, float fishingX, float fishingY, int tipType) {
		super();
		this.goFishView = goFishView;
		this.fishingX = fishingX;
		this.fishingY = fishingY;
		// Each step is a fifteenth of the gap. For example, screenWidth 480 and fishingX 400 give
		// dx = (400-240-40)/15 = 8, so after 15 steps x is 280.
		dx = (fishingX-goFishView.screenWidth/2-40)/15.0f;
		dy = (fishingY-90)/15.0f;
		drawTimes = 0;
		loadMap(tipType);
	}

	/**
	 * Types 10-13 use tip10, 14-15 use tip15 and 16-17 use tip20; any other type leaves tipMap
	 * null.
	 */
	private void loadMap(int tipType) {
		switch(tipType){
		case 10:
			tipMap = goFishView.activity.imgResource.tip10;
			break;
		case 11:
			tipMap = goFishView.activity.imgResource.tip10;
			break;
		case 12:
			tipMap = goFishView.activity.imgResource.tip10;
			break;
		case 13:
			tipMap = goFishView.activity.imgResource.tip10;
			break;
		case 14:
			tipMap = goFishView.activity.imgResource.tip15;
			break;
		case 15:
			tipMap = goFishView.activity.imgResource.tip15;
			break;
		case 16:
			tipMap = goFishView.activity.imgResource.tip20;
			break;
		case 17:
			tipMap = goFishView.activity.imgResource.tip20;
			break;

		}
		
	}

	public int getDrawTimes() {
		return drawTimes;
	}

	public void drawSelf(Canvas canvas) {
		canvas.drawBitmap(tipMap, fishingX-55, fishingY-55, null);
		nextLocation();
		drawTimes++;
	}

	private void nextLocation() {
		fishingX-=dx;
		fishingY-=dy;
	}
	
	

}
