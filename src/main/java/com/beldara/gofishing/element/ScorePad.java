/*
 * Draws the score box near the top of the screen and writes the activity's current game_score over
 * its background on every doDraw call; it is visible from construction.
 */
package com.beldara.gofishing.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.beldara.gofishing.GoFishView;
import com.beldara.gofishing.constant.TextUtil;

public class ScorePad {
	public boolean drawFlag;
	GoFishView goFishView;
	int midX;
	int midY;
	int textX;
	int textY;
	TextUtil textUtil;
	Bitmap scorePadBg;
	Rect scorePadBgRect;
	
	public ScorePad(GoFishView goFishView, int midX, int midY) {
		super();
		this.goFishView = goFishView;
		this.midX = midX;
		this.midY = midY;
		init();
	}

	private void init() {
		drawFlag = true;
		textUtil = new TextUtil(1);
		scorePadBg = goFishView.activity.imgResource.scoreBg;
		// The 134 by 40 px box is centred horizontally on midX/2 and runs from y 2 to 42. The text
		// starts 12 px right of that centre, with its baseline at y 32.
		scorePadBgRect = new Rect(midX/2-67, 2, midX/2+67, 42);
		textX = midX/2+12;
		textY = 42-10;
	}

	public void doDraw(Canvas canvas) {
		if(drawFlag){
			canvas.drawBitmap(scorePadBg, null, scorePadBgRect, null);
			textUtil.DrawText(canvas, String.valueOf(goFishView.activity.game_score), textX, textY);
		}
	}

}
