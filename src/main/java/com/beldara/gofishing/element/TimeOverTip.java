/*
 * Shows the time-over dialog over a full-screen mask and handles its two buttons. Retry resets the
 * score to 0 and the time to 90 and sets game_state 1. End sets game_state 3 and sends message 5
 * to the activity's handler. Both buttons remove ads and hide the dialog.
 */
package com.beldara.gofishing.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.beldara.gofishing.GoFishView;

public class TimeOverTip {
	public boolean drawFlag;
	GoFishView goFishView;
	int midX;
	int midY;
	Bitmap totBitmap;
	Rect tipDesRect;
	Rect retryRect;
	Rect endRect;
	public TimeOverTip(GoFishView goFishView, int midX, int midY) {
		super();
		this.goFishView = goFishView;
		this.midX = midX;
		this.midY = midY;
		init();
	}
	private void init() {
		drawFlag = false;
		totBitmap = goFishView.activity.imgResource.timeOverTip;
		tipDesRect = new Rect(midX-103, midY-52, midX+103, midY+52);
		retryRect = new Rect(midX-71,midY-8,midX+14,midY+50);
		endRect = new Rect(midX+12,midY-8,midX+75,midY+50);
	}
	public void doDraw(Canvas canvas) {
		if(drawFlag){
			try{
				//绘制遮罩
				canvas.drawBitmap(goFishView.maskBitmap, 0, 0, null);
				canvas.drawBitmap(totBitmap, null, tipDesRect, null);
				
				}
				catch(Exception e){
					
				}
		}
	}
	public void onClick(int x, int y) {
		// The retry and end rects overlap between midX+12 and midX+14. Retry is tested first, so a
		// tap there retries. onClick does not check drawFlag.
		if(retryRect.contains(x, y)){
			goFishView.activity.removeAds();
			goFishView.activity.game_score = 0;
			goFishView.activity.game_time = 90;
			goFishView.activity.game_state = 1;
			drawFlag = false;
		}else if(endRect.contains(x, y)){
			goFishView.activity.removeAds();
			goFishView.activity.game_state = 3;
			goFishView.activity.myHandler.sendEmptyMessage(5);
			drawFlag = false;
		}
		
	}
	

}
