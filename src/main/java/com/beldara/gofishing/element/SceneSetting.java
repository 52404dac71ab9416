/*
 * Shows a three-choice background picker as an overlay. doDraw paints a full-screen mask, a panel,
 * the current background in the middle slot and its neighbours in the side slots. onClick moves
 * curImgIndex with the arrow buttons and commits the choice when the middle image is tapped. Both
 * methods do nothing until drawFlag is set, and init leaves it false. The picker keeps its own
 * index and writes it to the activity's curBackBgIndex only on commit, then has the view reload
 * its background.
 */
package com.beldara.gofishing.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.beldara.gofishing.GoFishView;

public class SceneSetting {
	public boolean drawFlag;
	GoFishView goFishView;
	int midX;
	int midY;
	
	/**
	 * Index of the background in the middle slot. onClick keeps it in 0..2, and it starts from the
	 * activity's saved choice.
	 */
	int curImgIndex;
	
	Bitmap bgBitmap;
	Bitmap mask20;
	Bitmap mask50;
	Bitmap leftBtn;
	Bitmap rightBtn;
	
	
	Rect sceneSetBgRect;
	Rect leftBtnRect;
	Rect rightBtnRect;
	Rect leftMaskRect;
	Rect rightMaskRect;
	Rect midMaskRect;
	
	//根据索引选择背景图片，超出范围时返回null
	private Bitmap getSBitmap(int index) {
		Bitmap temp=null;
		switch(index) {
		case 0:
			temp=goFishView.activity.imgResource.BackSGroundBitmap[0];
			break;
		case 1:
			temp=goFishView.activity.imgResource.BackSGroundBitmap[1];
			break;
		case 2:
			temp=goFishView.activity.imgResource.BackSGroundBitmap[2];
			break;
		}
		return temp;
	}
public SceneSetting(GoFishView goFishView, int midX, int midY) {
		super();
		this.goFishView = goFishView;
		// Browsing only changes this copy; the activity's value is replaced in onClick once the
		// middle image is tapped.
		this.curImgIndex = goFishView.activity.curBackBgIndex;
		this.midX = midX;
		this.midY = midY;
		init();
	}


public void init() {
		drawFlag = false;
		bgBitmap = goFishView.activity.imgResource.bgsettingbg;
		mask20 = goFishView.activity.imgResource.bgset20;
		mask50 = goFishView.activity.imgResource.bgset50;
		leftBtn = goFishView.activity.imgResource.bgsetleftbtn;
		rightBtn = goFishView.activity.imgResource.bgsetrightbtn;
		// At dpi 240 every rect is larger. For example, the panel is 346 by 100 px around the
		// centre, against 240 by 70 otherwise, with the arrow buttons just outside its left and
		// right edges.
		if(goFishView.activity.dpi==240){
			sceneSetBgRect = new Rect(midX-173, midY-50, midX+173, midY+50);
			leftBtnRect = new Rect(midX-218, midY-34, midX-178, midY+34);
			rightBtnRect = new Rect(midX+178, midY-34, midX+218, midY+34);
			leftMaskRect = new Rect(midX-160, midY-40, midX-26, midY+40);
			rightMaskRect = new Rect(midX+26, midY-40, midX+160, midY+40);
			midMaskRect = new Rect(midX-67, midY-45, midX+67, midY+35);
		}else{
			sceneSetBgRect = new Rect(midX-120, midY-35, midX+120, midY+35);
			leftBtnRect = new Rect(midX-162, midY-25, midX-122, midY+25);
			rightBtnRect = new Rect(midX+122, midY-25, midX+162, midY+25);
			leftMaskRect = new Rect(midX-113, midY-24, midX-33, midY+26);
			rightMaskRect = new Rect(midX+33, midY-24, midX+113, midY+26);
			midMaskRect = new Rect(midX-40, midY-28, midX+40, midY+22);
		}
	}
	
	public void onClick(int x, int y) {
		if(drawFlag){
			if(leftBtnRect.contains(x, y)){
				// The left button raises the index and the right one lowers it, one step at a time
				// with a bound check, so from 1 a left tap gives 2 and a further left tap is
				// ignored.
				if(curImgIndex<=1){
					curImgIndex++;
				}
			}else if(rightBtnRect.contains(x, y)){
				if(curImgIndex>=1){
					curImgIndex--;
				}
			}else if(midMaskRect.contains(x, y)){
				// Tapping the middle image commits the choice: the overlay hides, game_state
				// becomes 1, and the index is stored before initBgBitmap so the view loads the
				// chosen picture.
				drawFlag = false;
				goFishView.activity.removeAds();
				goFishView.activity.game_state=1;
				try{
					goFishView.activity.curBackBgIndex=curImgIndex;
					goFishView.initBgBitmap();
				}
				catch(Exception e){
					
				}
			}
		}
	}
	public void doDraw(Canvas canvas) {
		if(drawFlag){
			try{
				//绘制遮罩
				canvas.drawBitmap(goFishView.maskBitmap, 0, 0, null);
				canvas.drawBitmap(bgBitmap, null, sceneSetBgRect, null);
				Bitmap temp;
				if(curImgIndex>=0 && curImgIndex<=2){
					//当前图片为0或1时，显示左按钮
					if(curImgIndex<2){
						canvas.drawBitmap(leftBtn, null, leftBtnRect, null);
					}
					if(curImgIndex>0){
						canvas.drawBitmap(rightBtn, null,rightBtnRect, null);
					}
					// At index 0 no image goes in the left slot, and at index 2 none goes in the
					// right, so getSBitmap is only called with 0..2. Each empty side slot still
					// gets the 50 mask.
					if(curImgIndex<1){
						//左面的图像
						canvas.drawBitmap(mask50, null, leftMaskRect,null);
						//右面图片
						temp = getSBitmap(curImgIndex+1);
						canvas.drawBitmap(temp, null, rightMaskRect, null);
						canvas.drawBitmap(mask50, null, rightMaskRect,null);
						//中间的图像
						temp = getSBitmap(curImgIndex);
						canvas.drawBitmap(temp, null, midMaskRect, null);
						canvas.drawBitmap(mask20, null, midMaskRect,null);
					}else if(curImgIndex>1){
						//左面的图像
						temp = getSBitmap(curImgIndex-1);
						canvas.drawBitmap(temp, null, leftMaskRect,null);
						canvas.drawBitmap(mask50, null, leftMaskRect,null);
						//右面图片
						canvas.drawBitmap(mask50, null, rightMaskRect,null);
						//中间的图像
						temp = getSBitmap(curImgIndex);
						canvas.drawBitmap(temp, null, midMaskRect, null);
						canvas.drawBitmap(mask20, null, midMaskRect,null);
					}else{
						//左面的图像
						temp = getSBitmap(curImgIndex-1);
						canvas.drawBitmap(temp, null, leftMaskRect,null);
						canvas.drawBitmap(mask50, null, leftMaskRect,null);
						//右面图片
						temp = getSBitmap(curImgIndex+1);
						canvas.drawBitmap(temp, null, rightMaskRect, null);
						canvas.drawBitmap(mask50, null, rightMaskRect,null);
						//中间的图像
						temp = getSBitmap(curImgIndex);
						canvas.drawBitmap(temp, null, midMaskRect, null);
						canvas.drawBitmap(mask20, null, midMaskRect,null);
					}
				}
				}
			catch(Exception e){
				
			}
		}
	}
}
