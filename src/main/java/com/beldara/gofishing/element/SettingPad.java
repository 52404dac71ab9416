/*
 * Runs the menu view's settings dialog. doDraw paints a mask, the panel, and a ticked or unticked
 * box for sound, music and each of three difficulty levels; onClick toggles or selects by
 * hit-testing the same rects. All settings live on the activity rather than in this class, so the
 * boxes show the activity's current flags. Tapping done hides the dialog and calls resetParams,
 * which copies speed values for the chosen difficulty into ConstantUtil's static fields.
 */
package com.beldara.gofishing.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.beldara.gofishing.MenuView;
import com.beldara.gofishing.constant.ConstantUtil;

public class SettingPad {
	public boolean drawFlag;
	MenuView mv;
	int midX;
	int midY;
	Rect bgRect;
	Rect soundRect;
	Rect musicRect;
	Rect eDifRect;
	Rect nDifRect;
	Rect hDifRect;
	Rect doneRect;
	
	Bitmap bgBitmap;
	Bitmap selectedBitmap;
	Bitmap notSelectedBitmap;
	
	public SettingPad(MenuView mv, int midX, int midY) {
		super();
		this.mv = mv;
		this.midX = midX;
		this.midY = midY;
		this.drawFlag = false;
		init();
	}

	
	
	/**
	 * Writes straight through to the activity, so the next doDraw shows the new state.
	 */
	public void setSoundOpenFlag(boolean soundOpenFlag) {
		mv.activity.soundOpenFlag = soundOpenFlag;
	}



	public void setMusicOpenFlag(boolean musicOpenFlag) {
		mv.activity.musicOpenFlag = musicOpenFlag;
	}



	private void init() {
		bgBitmap = mv.activity.imgResource.settingBg;
		selectedBitmap = mv.activity.imgResource.selected;
		notSelectedBitmap = mv.activity.imgResource.notSelected;
		// There are three hard-coded layouts: dpi 120, dpi 240, and one that every other dpi falls
		// to. For example, the panel is 210 by 220 px at 120 and 352 by 380 px at 240.
		if(mv.activity.dpi==120){
			//120dpi
			bgRect = new Rect(midX-105, midY-110, midX+105, midY+110);
			soundRect = new Rect(midX-1, midY-48, midX+25, midY-21);
			musicRect = new Rect(midX-1, midY-18, midX+25, midY+9);
			eDifRect = new Rect(midX-1, midY+11, midX+25, midY+38);
			nDifRect = new Rect(midX+32, midY+11, midX+58, midY+38);
			hDifRect = new Rect(midX+65, midY+11, midX+91, midY+38);
			doneRect = new Rect(midX-30, midY+71, midX+35, midY+110);
		}else if(mv.activity.dpi==240){
			//240dpi
			bgRect = new Rect(midX-176, midY-190, midX+176, midY+190);
			soundRect = new Rect(midX+2, midY-82, midX+38, midY-41);
			musicRect = new Rect(midX+2, midY-34, midX+38, midY+6);
			eDifRect = new Rect(midX+2, midY+17, midX+38, midY+56);
			nDifRect = new Rect(midX+59, midY+17, midX+95, midY+56);
			hDifRect = new Rect(midX+117, midY+17, midX+153, midY+56);
			doneRect = new Rect(midX-43, midY+98, midX+43, midY+185);
		}else{
			//160dpi
			bgRect = new Rect(midX-123, midY-132, midX+123, midY+133);
			soundRect = new Rect(midX, midY-56, midX+32, midY-21);
			musicRect = new Rect(midX, midY-20, midX+32, midY+15);
			eDifRect = new Rect(midX, midY+16, midX+32, midY+51);
			nDifRect = new Rect(midX+41, midY+16, midX+73, midY+51);
			hDifRect = new Rect(midX+81, midY+16, midX+113, midY+51);
			doneRect = new Rect(midX-30, midY+71, midX+35, midY+122);
		}
		
	}
	public void doDraw(Canvas canvas) {
		if(drawFlag){
			//绘制遮罩
			canvas.drawBitmap(mv.maskBitmap, 0, 0, null);
			canvas.drawBitmap(bgBitmap, null, bgRect, null);
			if(mv.activity.soundOpenFlag){
				canvas.drawBitmap(selectedBitmap, null, soundRect, null);
			}else{
				canvas.drawBitmap(notSelectedBitmap, null, soundRect, null);
			}
			if(mv.activity.musicOpenFlag){
				canvas.drawBitmap(selectedBitmap, null, musicRect, null);
			}else{
				canvas.drawBitmap(notSelectedBitmap, null, musicRect, null);
			}
			// Difficulty 0, 1 and 2 tick the first, second and third box; any other value also
			// ticks the third.
			if(mv.activity.game_difficulty==1){
				canvas.drawBitmap(notSelectedBitmap, null, eDifRect, null);
				canvas.drawBitmap(selectedBitmap, null, nDifRect, null);
				canvas.drawBitmap(notSelectedBitmap, null, hDifRect, null);
			}else if(mv.activity.game_difficulty==0){
				canvas.drawBitmap(selectedBitmap, null, eDifRect, null);
				canvas.drawBitmap(notSelectedBitmap, null, nDifRect, null);
				canvas.drawBitmap(notSelectedBitmap, null, hDifRect, null);
			}else{
				canvas.drawBitmap(notSelectedBitmap, null, eDifRect, null);
				canvas.drawBitmap(notSelectedBitmap, null, nDifRect, null);
				canvas.drawBitmap(selectedBitmap, null, hDifRect, null);
			}
		}
	}
	public void onClick(int x, int y) {
		// There is no drawFlag check here, so a tap in any of these rects changes the setting even
		// while the dialog is hidden. The first matching rect wins.
		if(soundRect.contains(x, y)){
			mv.activity.soundOpenFlag = !mv.activity.soundOpenFlag;
		}else if(musicRect.contains(x, y)){
			mv.activity.musicOpenFlag = !mv.activity.musicOpenFlag;
		}else if(eDifRect.contains(x, y)){
			mv.activity.game_difficulty=0;
		}else if(nDifRect.contains(x, y)){
			mv.activity.game_difficulty=1;
		}else if(hDifRect.contains(x, y)){
			mv.activity.game_difficulty=2;
		}else if(doneRect.contains(x, y)){
			drawFlag = false;
			resetParams();
		}
		
	}
	/**
	 * At dpi 240 every speed is exactly one higher than at other dpi for the same level; for
	 * example, normal SPEED_SLOW is 6 against 5. In either set, normal adds 1 to each easy value
	 * and hard adds 2 to each normal value. A difficulty outside 0..2 leaves all five constants as
	 * they were.
	 */
	public void resetParams() {
		if(mv.activity.dpi==240){
			switch(mv.activity.game_difficulty){
			case 0:
				ConstantUtil.SPEED_ZERO = -1;
				ConstantUtil.SPEED_SLOW = 5;
				ConstantUtil.SPEED_MID = 8;
				ConstantUtil.SPEED_FAST = 10;
				ConstantUtil.SPEED_LIMIT_MAX = 14;
				break;
			case 1:
				ConstantUtil.SPEED_ZERO = 0;
				ConstantUtil.SPEED_SLOW = 6;
				ConstantUtil.SPEED_MID = 9;
				ConstantUtil.SPEED_FAST = 11;
				ConstantUtil.SPEED_LIMIT_MAX = 15;
				break;
			case 2:
				ConstantUtil.SPEED_ZERO = 2;
				ConstantUtil.SPEED_SLOW = 8;
				ConstantUtil.SPEED_MID = 11;
				ConstantUtil.SPEED_FAST = 13;
				ConstantUtil.SPEED_LIMIT_MAX = 17;
				break;
			}
			
		}else{
			switch(mv.activity.game_difficulty){
			case 0:
				ConstantUtil.SPEED_ZERO = -2;
				ConstantUtil.SPEED_SLOW = 4;
				ConstantUtil.SPEED_MID = 7;
				ConstantUtil.SPEED_FAST = 9;
				ConstantUtil.SPEED_LIMIT_MAX = 13;
				break;
			case 1:
				ConstantUtil.SPEED_ZERO = -1;
				ConstantUtil.SPEED_SLOW = 5;
				ConstantUtil.SPEED_MID = 8;
				ConstantUtil.SPEED_FAST = 10;
				ConstantUtil.SPEED_LIMIT_MAX = 14;
				break;
			case 2:
				ConstantUtil.SPEED_ZERO = 1;
				ConstantUtil.SPEED_SLOW = 7;
				ConstantUtil.SPEED_MID = 10;
				ConstantUtil.SPEED_FAST = 12;
				ConstantUtil.SPEED_LIMIT_MAX = 16;
				break;
			}
		}
		
	}
}
