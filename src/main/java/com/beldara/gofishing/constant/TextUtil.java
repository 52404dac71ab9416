/*
 * Wraps one anti-aliased Paint, styled by a preset number, and uses it to draw strings onto a
 * Canvas.
 */
package com.beldara.gofishing.constant;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;

public class TextUtil {
	String mStrText = "";
	Paint mPaint = null;

	public TextUtil(){
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //定义一个画笔	 
	}
	
	/**
	 * Presets 0 and 2 give white monospace text at sizes 26 and 18 with the Paint's default left
	 * alignment. Preset 1 gives centred white monospace at size 28. Any other number keeps the
	 * Paint's defaults.
	 */
	public TextUtil(int textid) {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //定义一个画笔
		
		switch (textid) { 
		case 0:
		      	mPaint.setTypeface(Typeface.MONOSPACE);
		      	mPaint.setTextSize(26);	        
		      	mPaint.setColor(Color.WHITE);
			break;
		case 1:
	        	mPaint.setTypeface(Typeface.MONOSPACE);//设置字体
	        	mPaint.setTextAlign(Align.CENTER);//设置居中读取文字
	        	mPaint.setTextSize(28);           //字体大小
	        	mPaint.setColor(Color.WHITE);     //颜色设置
	       
	        	break;
		case 2:
	        	mPaint.setTypeface(Typeface.MONOSPACE);//设置字体
	        	mPaint.setTextSize(18);           //字体大小
	        	mPaint.setColor(Color.WHITE);     //颜色设置
	       
	        	break;
		}
		
	}

	public void DrawText(Canvas canvas, String strText, float mX, float mY){
		mStrText = strText;
		canvas.drawText(mStrText, mX, mY, mPaint);
	}
	
	/**
	 * Alignment and size are set on the shared Paint, so later four-argument DrawText calls keep
	 * them. A null align leaves the current alignment.
	 */
	public void DrawText(Canvas canvas, String strText, float mX, float mY, Align align, int textSize){
		mStrText = strText;
		if(align != null)mPaint.setTextAlign(align);//设置字符串对齐方式
		mPaint.setTextSize(textSize);	
		canvas.drawText(mStrText, mX, mY, mPaint);
	}
	
	
}
