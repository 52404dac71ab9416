/*
 * Plays a fixed 15-frame scoop animation at one point. The constructor copies one of two 15-bitmap
 * frame sets, chosen by the flag, and builds four squares around the point. Each doDraw call
 * paints the next frame into a square that grows and then shrinks, and advances drawTimes. Once
 * drawTimes reaches 15, further calls draw nothing, so callers can read drawTimes to tell when the
 * effect has finished.
 */
package com.beldara.gofishing.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.beldara.gofishing.GoFishView;

public class FishingEffect {
        /**
         * Picks the frame set: true copies scoopBitmapsG, false copies scoopBitmapsN.
         */
        public boolean fishingFlag;  //绘制标志
        /**
         * Next frame to draw, from 0 to 15; the value 15 means the animation is over.
         */
        public int drawTimes;  //draw times
        Bitmap scoopBitmaps[] = new Bitmap[15];
        Bitmap curBitmap;
	GoFishView goFishView;
	Rect rect70,rect75,rect80,rect85;
	int fishingX,fishingY;
	
	public FishingEffect(GoFishView goFishView,int fX,int fY,boolean flag){
	        this.goFishView=goFishView;
	        fishingFlag=flag;
	        fishingX=fX;
	        fishingY=fY;
	        drawTimes=0;
	        // arraycopy needs at least 15 entries in the source array, or it throws
	        // IndexOutOfBoundsException.
	        if(fishingFlag)
	        	System.arraycopy(goFishView.activity.imgResource.scoopBitmapsG, 0, 
	        			scoopBitmaps, 0, 15);
	        else
	        	System.arraycopy(goFishView.activity.imgResource.scoopBitmapsN, 0, 
	        			scoopBitmaps, 0, 15);
	        initRect();
	        curBitmap=scoopBitmaps[0];
	}
	
	/**
	 * Builds four squares around the point, with half-sides of about 62, 65, 67 and 70 pixels at
	 * density 240 and 35, 37, 40 and 42 otherwise; some right and bottom edges sit one pixel
	 * further out.
	 */
	private void initRect(){
		if(this.goFishView.activity.dpi==240){ //分辨率为240
			 rect70=new Rect(fishingX-62  , fishingY-62, fishingX+63, fishingY+63);
		         rect75=new Rect(fishingX-65, fishingY-65, fishingX+65, fishingY+65);
		         rect80=new Rect(fishingX-67, fishingY-67, fishingX+68, fishingY+68);
		         rect85=new Rect(fishingX-70, fishingY-70, fishingX+70, fishingY+70);
		}else{  //其他分辨率
			 rect70=new Rect(fishingX-35  , fishingY-35, fishingX+35, fishingY+35);
		         rect75=new Rect(fishingX-37, fishingY-37, fishingX+38, fishingY+38);
		         rect80=new Rect(fishingX-40, fishingY-40, fishingX+40, fishingY+40);
		         rect85=new Rect(fishingX-42, fishingY-42, fishingX+43, fishingY+43);
		}
	}
	
	public void doDraw(Canvas c){
		if(drawTimes<15){
		  curBitmap=scoopBitmaps[drawTimes];
			// Frames 0 and 14 use rect70, frames 1-2 and 12-13 use rect75, frames 3-5 and 9-11 use
			// rect80, and frames 6-8 use rect85. Frame 7, for example, is drawn at the largest
			// size.
			if(drawTimes==0||drawTimes==14){
			    c.drawBitmap(curBitmap, null, rect70,null);
			}else if( (drawTimes==1||drawTimes==2)||
				(drawTimes==12||drawTimes==13) ){
				 c.drawBitmap(curBitmap, null, rect75,null);
			}else if( (drawTimes>2&&drawTimes<6)||
					(drawTimes>8&&drawTimes<12) ){
					 c.drawBitmap(curBitmap, null, rect80,null);
			}else{
			    c.drawBitmap(curBitmap, null, rect85,null);
			}
			drawTimes++;
		}
	}
}
