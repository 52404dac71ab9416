/*
 * A background-change button drawn just up and left of a given midpoint; a touch inside its
 * rectangle shows an interstitial ad, asks the scene to redraw and switches the game state.
 */
package com.beldara.gofishing.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.beldara.gofishing.GoFishView;

public class ChangeBgBtn {
	GoFishView goFishView;
	Bitmap changeBgBtnBitmap;
	Rect changeBgBtnRect;
	int midX;
	int midY;
	
	public ChangeBgBtn(GoFishView goFishView, int midX, int midY){
		this.goFishView = goFishView;
		this.midX = midX;
		this.midY = midY;
		init();
	}
	
	private void init(){
		changeBgBtnBitmap = goFishView.activity.imgResource.bgbtn;
		// At 120 dpi the button is 45×44 pixels, otherwise 50×50; both end 2 pixels above and 2 or
		// 4 pixels left of (midX, midY).
		if (goFishView.activity.dpi == 120) {
			changeBgBtnRect = new Rect(midX-47, midY-46, midX-2, midY-2);//设定换背景按钮的位置与大小
		} else {
			changeBgBtnRect = new Rect(midX-54, midY-52, midX-4, midY-2);
		}

	}
	
	public void doDraw(Canvas canvas){
		canvas.drawBitmap(changeBgBtnBitmap, null, changeBgBtnRect, null);
	}
	
	public void onClick(int tx, int ty){
		if (changeBgBtnRect.contains(tx, ty)) {
			goFishView.activity.showAds();//弹出插屏广告
			goFishView.sceneSetting.drawFlag = true;//切换背景时需要重绘
			goFishView.activity.game_state = 2;//游戏状态设置为切换背景状态
		}
	}
}
