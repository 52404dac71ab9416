/*
 * Draws the remaining-time box and, on each doDraw call, renders the activity's game_time, counted
 * in seconds, as mm:ss text; it is visible from construction.
 */
package com.beldara.gofishing.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.beldara.gofishing.GoFishView;
import com.beldara.gofishing.constant.TextUtil;

public class TimerPad {
	public boolean drawFlag;
	GoFishView goFishView;
	int midX;
	int midY;
	int textX;
Bitmap timerPadBg;
Rect timerPadRect;
int textY;

TextUtil textUtil;

	public TimerPad(GoFishView goFishView, int midX, int midY) {
		super();
		this.goFishView = goFishView;
		this.midX = midX;
		this.midY = midY;
		init();
	}
	private void init() {
		drawFlag = true;
		textUtil = new TextUtil(0);
		timerPadBg = goFishView.activity.imgResource.timePadBg;
		// The box is the same 134 by 40 px size as the score box, centred on midX/2 and ending 3
		// px above midY.
		timerPadRect = new Rect(midX/2-67, midY-43, midX/2+67, midY-3);
		textX = midX/2-25;
		textY = midY-43+29;
		
	}
	public void doDraw(Canvas canvas) {
		if(drawFlag){
			canvas.drawBitmap(timerPadBg, null, timerPadRect, null);
			int time = goFishView.activity.game_time;
			String timeRemain;
			// The minutes part is only 00 or 01. From 60 up the seconds are time-60, so 75 gives
			// 01:15 and 65 gives 01:05, while 7 gives 00:07.
			if(time>59){
				int timeFrag = time-60;
				if(timeFrag<10){
					timeRemain = "01:0"+String.valueOf(timeFrag);
				}else{
					timeRemain = "01:"+String.valueOf(timeFrag);
				}
			}else{
				if(time<10){
					timeRemain = "00:0"+String.valueOf(time);
				}else{
					timeRemain = "00:"+String.valueOf(time);
				}
			}
			textUtil.DrawText(canvas, timeRemain, textX, textY);
		}
	}
}
