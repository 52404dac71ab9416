/*
 * Shows a modal help overlay that steps through three help images. The caller sets drawFlag to
 * show it. Each tap on the button advances mapIndex, and a tap after the third image resets it to
 * the first and hides the overlay. doDraw paints the menu mask, the current image, and then a Next
 * button or, on the last image, a Done button.
 */
package com.beldara.gofishing.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.beldara.gofishing.MenuView;

public class HelpPad {
    public boolean drawFlag;
    Bitmap nextBitmap;
    Bitmap doneBitmap;
    /**
     * Image and button squares are centred on the point passed in, with offsets chosen by density
     * (120, 240 or other).
     */
    Rect ImgRect,btnRect;
    MenuView mv;
    int mapIndex;

    public HelpPad(MenuView mv, int midX, int midY) {
        this.mv = mv; 
        drawFlag = false;
        mapIndex = 0;
        nextBitmap = mv.activity.imgResource.nextImg;
        doneBitmap = mv.activity.imgResource.doneImg;
        if (mv.activity.dpi == 120) { // 分辨率为120
            ImgRect = new Rect(midX - 100, midY - 110, midX + 100, midY + 110);
            btnRect = new Rect(midX - 25, midY + 80, midX + 25, midY + 110);
        } else if(mv.activity.dpi == 240){  //分辨率为240
        	ImgRect = new Rect(midX - 176, midY - 190, midX + 176, midY + 190);
            btnRect = new Rect(midX - 33, midY + 120, midX + 33, midY + 168);
        } else {// 其他分辨率
        	ImgRect = new Rect(midX - 123, midY - 132, midX + 123, midY + 133);
            btnRect = new Rect(midX - 29, midY + 84, midX + 29, midY + 118);
        }
    }
    
    /**
     * Taps are ignored while the overlay is hidden or when they miss the button; at mapIndex 2 a
     * tap takes it to 3, which resets it to 0 and clears drawFlag.
     */
    public void onClick(int x,int y){
    	if(drawFlag==true){
	    	if(btnRect.contains(x, y)){
	    		mapIndex++;
	    		if(mapIndex>2){
	    			mapIndex=0;
	    			drawFlag=false;
	    		}
	    	}
    	}
    }

    /**
     * helpImgs needs at least three entries, because mapIndex goes up to 2.
     */
    private Bitmap getCurBitmap(int index) {
        return mv.activity.imgResource.helpImgs[index];
    }

    public void doDraw(Canvas c) {
        if (drawFlag == true) {
            c.drawBitmap(mv.maskBitmap, 0, 0, null);
            c.drawBitmap(getCurBitmap(mapIndex), null, ImgRect, null);
            // Pages 0 and 1 show Next; page 2 shows Done.
            if(mapIndex<2)
            	c.drawBitmap(nextBitmap, null, btnRect, null);
            else
            	c.drawBitmap(doneBitmap, null, btnRect, null);
        }
    }
}
