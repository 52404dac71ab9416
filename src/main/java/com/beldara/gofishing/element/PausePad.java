/*
 * The pause overlay that PauseButton turns on through drawFlag. While shown, it paints the mask
 * and the pad image. A tap on play sets game_state to 1 and hides the pad. A tap on exit sets
 * game_state to 3, resets the score to 0 and the time to 90, hides the pad and sends message 6 to
 * the activity's handler. Both buttons call removeAds.
 */
package com.beldara.gofishing.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.beldara.gofishing.GoFishView;

public class PausePad {
	public boolean drawFlag;
	Bitmap puasePad;
	Rect pausePadRect;
	Rect playBtnRect,exitBtnRect;
	GoFishView goFishView;
	int midX,midY;

	public PausePad(GoFishView goFishView,int midX,int midY) {
		this.goFishView=goFishView;
		this.midX=midX;
		this.midY=midY;
		init();
	}

	private void init(){
		drawFlag=false;
		puasePad=goFishView.activity.imgResource.pausePadBitmap;
		// The offsets are fixed and do not depend on density. The play and exit squares overlap
		// between midX-1 and midX+1, and play is tested first, so it wins there.
		pausePadRect=new Rect(midX-87 , midY-50, midX+87, midY+50);
		playBtnRect=new Rect(midX-72, midY-36, midX+1, midY+36);
		exitBtnRect=new Rect(midX-1, midY-36, midX+69, midY+36);
	}

	public void doDraw(Canvas c) {
		if (drawFlag == true) {
			c.drawBitmap(goFishView.maskBitmap, 0, 0, null);
			c.drawBitmap(puasePad, null, pausePadRect,null);
		}
	}
	
	/**
	 * The hit tests run whether or not the pad is showing, so the caller decides when taps are
	 * routed here.
	 */
	public void onClick(int x,int y){
		if (playBtnRect.contains(x, y)) {
			goFishView.activity.game_state=1;  //继续游戏
			this.drawFlag=false;
			this.goFishView.activity.removeAds();
		} else if (exitBtnRect.contains(x, y)) {
			this.goFishView.activity.removeAds();
			// The exit path clears the score and restores the 90 time before the handler message
			// is sent.
			this.goFishView.activity.game_state = 3;  //结束游戏
			this.goFishView.activity.game_score=0;
			this.goFishView.activity.game_time=90;
			this.drawFlag=false;
			this.goFishView.activity.myHandler.sendEmptyMessage(6);
		}
		
	}
}
