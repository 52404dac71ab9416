/*
 * High-score board with one table per difficulty (0, 1 or 2), read through the activity's
 * dbHelper. While visible, each doDraw opens a fresh cursor for the current difficulty. It draws
 * the mask, the background, the difficulty label and ranks 1 to 10, then the names and scores of
 * up to ten rows in cursor order, and closes the cursor. onClick handles Done, Reset and the left
 * and right arrows that cycle the difficulty. scoreCaculator decides whether a new score earns a
 * place and deletes one row to make room; it does not insert the new score. The starting
 * difficulty is copied from the activity once, at construction.
 */
package com.beldara.gofishing.element;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.beldara.gofishing.MenuView;
import com.beldara.gofishing.constant.TextUtil;

public class HighSoresPad {
     MenuView mv;
     public boolean drawFlag; // 是否绘制
     Bitmap highScoresBg;  //highScores背景
     /**
      * The centre point that every rect and text offset below is measured from.
      */
     int centerX,centerY;  //高分栏的中点
     Rect bgRect,doneRect,resetRect,leftRect,rightRect;  //高分栏、Done按钮、Reset按钮、左、右切换难度按钮
     int textSize;  //字体大小
     /**
      * Horizontal offsets for the rank column and the score column, and vertical offsets for the
      * first row and the difficulty label, all relative to the centre.
      */
     int textListNoX,textSorceX,textY,textDifficultyY;
     Cursor scoreCursor;
     TextUtil textUtil;
     /**
      * 0 is Easy, 1 is Normal and any other value is Hard.
      */
     int difficulty;  //当前难度

    public HighSoresPad(MenuView mv, int midX, int midY) {
        this.mv = mv;
        highScoresBg=mv.activity.imgResource.highScoreBg;
        textUtil=new TextUtil(2);
        centerX = midX;
        centerY = midY;
        drawFlag=false;
        difficulty=mv.activity.game_difficulty;
        init();
    }

    /**
     * Density picks the layout; at density 120, for example, the background is 200 by 220 pixels
     * and the Done and Reset buttons sit side by side along the bottom edge.
     */
    private void init() {
        if (mv.activity.dpi == 120) { // 分辨率为120
            bgRect = new Rect(centerX - 100, centerY - 110, centerX + 100,
                    centerY + 110);
            doneRect = new Rect(centerX - 80, centerY + 80, centerX - 10,
                    centerY + 110);
            resetRect = new Rect(centerX + 10, centerY + 80, centerX + 80,
                    centerY + 110);
            leftRect = new Rect(centerX - 80, centerY - 90, centerX - 40,
                    centerY - 50);
            rightRect = new Rect(centerX + 40, centerY - 90, centerX + 80,
                    centerY - 50);
            textDifficultyY = 67;
            textSize = 13;
            textListNoX = 55;
            textY = 50;
            textSorceX = 75;
           
        } else if (mv.activity.dpi == 240) { // 分辨率为240
            bgRect = new Rect(centerX - 176, centerY - 190, centerX + 176,
                    centerY + 190);
            doneRect = new Rect(centerX - 133, centerY + 134, centerX - 36,
                    centerY + 176);
            resetRect = new Rect(centerX + 36, centerY + 134, centerX + 133,
                    centerY + 176);
            leftRect = new Rect(centerX - 140, centerY - 140, centerX - 90,
                    centerY - 80);
            rightRect = new Rect(centerX + 90, centerY - 140, centerX + 140,
                    centerY - 80);
            textDifficultyY = 119;
            textSize = 23;
            textListNoX = 100;
            textY = 85;
            textSorceX = 134;
           
        } else { // 其他分辨率
        	bgRect = new Rect(centerX - 120, centerY - 140, centerX + 120,
                    centerY + 140);
            doneRect = new Rect(centerX - 89, centerY + 100, centerX - 33,
                    centerY + 127);
            resetRect = new Rect(centerX + 33, centerY + 100, centerX + 89,
                    centerY + 127);
            leftRect = new Rect(centerX - 90, centerY - 115, centerX - 50,
                    centerY - 75);
            rightRect = new Rect(centerX + 50, centerY - 115, centerX + 90,
                    centerY - 75);
            textDifficultyY = 85;
            textSize = 16;
            textListNoX = 63;
            textY = 60;
            textSorceX = 80;
        }
    }
    
    /**
     * The label is read from the difficulty field, not from the parameter: 0 gives Easy, 1 gives
     * Normal and anything else gives Hard.
     */
    private String difficultyToStr(int dif){
    	 String difStr;
         if(difficulty==1)
         	difStr="Normal";
         else if(difficulty==0)
         	difStr="Easy";
         else
         	difStr="Hard";
         return difStr;
    }

    public void doDraw(Canvas c) {
        if (drawFlag) {
        	// The query runs on every visible frame and the cursor is closed at the end, so a
        	// reset or a change of difficulty shows up on the next frame.
        	scoreCursor=mv.activity.dbHelper
					.getDataByDefficulty(difficulty);
        	scoreCursor.getCount();
        	//绘制
            c.drawBitmap(mv.maskBitmap, 0, 0, null);  //遮罩图片
            c.drawBitmap(highScoresBg, null, bgRect, null);  //背景图片
            String difStr=this.difficultyToStr(difficulty);
            // The difficulty label is centred above the list in a font 3 points larger.
            textUtil.DrawText(c, difStr , centerX, centerY-textDifficultyY, Paint.Align.CENTER, textSize+3);
            int no=1;
            int scoreLocY=centerY-textY;
            // All ten rank numbers are drawn even when there are fewer rows, with a row pitch of
            // textSize+1; at density 240 the first row is at centerY-85 and the tenth at
            // centerY+131.
            for(int i=1;i<11;i++){
            	textUtil.DrawText(c, String.valueOf(i)+"." , centerX-textListNoX, scoreLocY, Paint.Align.RIGHT, textSize);
            	scoreLocY+=textSize+1;
            }
            // Returns to the first row's y so each name and score lines up with its rank number.
            scoreLocY=centerY-textY;
            // An empty cursor fails moveToFirst and leaves only the rank numbers. Otherwise the
            // loop stops after ten rows or at the end of the cursor, whichever comes first.
            if (scoreCursor.moveToFirst()) {  
            	do{
            		int colScoreIndex = scoreCursor.getColumnIndex("score");   
	            	int colNameIndex = scoreCursor.getColumnIndex("name");   
	            	int score = scoreCursor.getInt(colScoreIndex);
	            	String name=scoreCursor.getString(colNameIndex);
	                // The name is left-aligned just right of the rank column, and the score is
	                // right-aligned at centerX+textSorceX.
	                textUtil.DrawText(c, name, centerX-textListNoX+1, scoreLocY, Paint.Align.LEFT, textSize);
	                textUtil.DrawText(c, String.valueOf(score), centerX+textSorceX, scoreLocY, Paint.Align.RIGHT, textSize);
	                no++;  
	                scoreLocY+=textSize+1;
            	}while( (no<=10)&&scoreCursor.moveToNext() );
            }
            scoreCursor.close();
        }
    }
    
    /**
     * The rects are tested in order and the first hit wins. Reset calls deleteAllData, and the
     * next drawn frame re-queries the table.
     */
    public void onClick(int x,int y){
    	if(doneRect.contains(x, y)){  //按完Done按钮后
    		drawFlag=false;
    	}else if(resetRect.contains(x, y)){  //重置
    		mv.activity.dbHelper.deleteAllData();
    	}else if(leftRect.contains(x, y)){  //向前切换难度
    		// The arrows wrap around, so left from 0 goes to 2 and right from 2 goes to 0.
    		if(difficulty==0)
    			difficulty=2;
    		else
    			difficulty--;
    	}else if(rightRect.contains(x, y)){
    		if(difficulty==2)
    			difficulty=0;
    		else
    			difficulty++;
    	}
    }
    
    /**
     * Returns true when this difficulty has fewer than ten rows, or when the row at the cursor's
     * last position scores strictly lower; that row is then deleted by _id. With ten rows and a
     * last score of 120, a score of 150 deletes that row and returns true, while 120 returns
     * false.
     */
    public boolean scoreCaculator(int score, int dif) {
		boolean returnBool = false;
		Cursor difCursor = mv.activity.dbHelper.getDataByDefficulty(dif);
		if (difCursor.getCount() < 10) {
			returnBool = true;
		} else {
			difCursor.moveToLast();
			int colScoreIndex = difCursor.getColumnIndex("score");
			int lastScore = difCursor.getInt(colScoreIndex);
			if (lastScore < score) {
				// 删除最低分记录
				int colIdIndex = difCursor.getColumnIndex("_id");
				mv.activity.dbHelper.deleteData(difCursor.getInt(colIdIndex));
				returnBool = true;
			}
		}
		difCursor.close();
		return returnBool;
    }
}
