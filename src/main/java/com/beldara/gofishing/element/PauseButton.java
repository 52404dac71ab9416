/*
 * Draws the pause icon in a small square above and to the right of the point it is given. A tap
 * inside it shows the pause pad, sets game_state to 2 and asks the activity to show ads.
 */
package com.beldara.gofishing.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.beldara.gofishing.GoFishView;

public class PauseButton {
	Bitmap pauseBtnBitmap;  //暂停按钮图片
	GoFishView goFishView;
	Rect pauseBtnRect;
	int midX,midY;
	
	public PauseButton(GoFishView goFishView, int midX,int midY) {
		this.goFishView = goFishView;
		this.midX=midX;
		this.midY=midY;
		init();
	}
	
	private void init(){
		pauseBtnBitmap=this.goFishView.activity.imgResource.pause;
		// The square is 45 by 44 pixels at density 120 and 50 by 50 at any other density; its
		// bottom edge sits 2 pixels above the point.
		if(this.goFishView.activity.dpi==120){ //分辨率为120
			pauseBtnRect=new Rect(midX+2 , midY-46, midX+47, midY-2);
		}else{  //其他分辨率
			pauseBtnRect=new Rect(midX+4 , midY-52, midX+54, midY-2);
		}
	}
	
	public void doDraw(Canvas c){
		c.drawBitmap(pauseBtnBitmap, null, pauseBtnRect, null);
	}
	
	/**
	 * Taps outside the square are ignored. The pause pad's drawFlag is set here, and the pad's own
	 * onClick clears it again.
	 */
	public void onClick(int x,int y){
		if(pauseBtnRect.contains(x, y)){
			goFishView.pausePad.drawFlag=true;
			this.goFishView.activity.game_state=2;  //暂停
			this.goFishView.activity.showAds();
		}
	}
}
