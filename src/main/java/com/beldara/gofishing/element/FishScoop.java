/*
 * Keeps one scoop's centre point and derives two squares from it: scoopRect, where the bitmap is
 * drawn, and a larger touchRect for hit tests, both sized by screen density. setLocation moves the
 * centre by a delta and then rebuilds both squares. ScoopX and ScoopY start at 0, so the first
 * call's deltas act as absolute coordinates, and until then both rects stay empty. drawSelf paints
 * the bitmap into scoopRect only while the draw flag is on.
 */
package com.beldara.gofishing.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.beldara.gofishing.GoFishView;

public class FishScoop {
	public Rect scoopRect; // 网兜的绘制区域
	public Rect touchRect;
	/**
	 * Half the side of the drawn square: 62 at density 240, 35 otherwise.
	 */
	int scoopR; // 网兜的半径
	int ScoopX; // 网兜的X坐标
	int ScoopY; // 网兜的Y坐标
	GoFishView goFishView; // GoFishView引用
	Bitmap scoopBitmap; // 网兜的图片
	private boolean drawSelfFlag;
	/**
	 * Range handed out by getAffectRange: 210 at density 240, 150 at any other density.
	 */
	private float affectRange;

	public FishScoop(GoFishView goFishView) {
		drawSelfFlag = true;
		this.goFishView = goFishView;
		scoopBitmap = goFishView.activity.imgResource.scoop70;
		if (goFishView.activity.dpi == 240) { // 分辨率为240
			scoopR = 62;
			affectRange = 210;
		} else { // 其他分辨率
			scoopR = 35;
			affectRange = 150;
		}
		drawSelfFlag = true;
		scoopRect = new Rect();
		touchRect = new Rect();
	}

	/**
	 * 设置网兜的位置
	 * 
	 * @param dX
	 *            X方向的位移
	 * @param dY
	 *            Y方向的位移
	 */
	public void setLocation(int dX, int dY) {
		// 设置坐标
		ScoopX += dX;
		ScoopY += dY;
		// 设置绘制区域
		scoopRect.left = ScoopX - scoopR;
		scoopRect.top = ScoopY - scoopR;
		scoopRect.right = ScoopX + scoopR;
		scoopRect.bottom = ScoopY + scoopR;
		// 设置接触区域
		if (goFishView.activity.dpi == 240) {
			touchRect.left = ScoopX - scoopR - 50;
			touchRect.top = ScoopY - scoopR - 50;
			touchRect.right = ScoopX + scoopR + 50;
			touchRect.bottom = ScoopY + scoopR + 50;
		} else {
			touchRect.left = ScoopX - scoopR - 30;
			touchRect.top = ScoopY - scoopR - 30;
			touchRect.right = ScoopX + scoopR + 30;
			touchRect.bottom = ScoopY + scoopR + 30;
		}
	}

	/**
	 * 获得网兜的X坐标
	 * 
	 * @return 网兜的X坐标
	 */
	public int getLocX() {
		return ScoopX;
	}

	/**
	 * 获得网兜的Y坐标
	 * 
	 * @return 网兜的Y坐标
	 */
	public int getLocY() {
		return ScoopY;
	}

	/**
	 * 设定是否绘制
	 * 
	 * @param flag
	 *            true if it painted,else false.
	 */
	public void setFlag(boolean flag) {
		drawSelfFlag = flag;
	}

	/**
	 * 绘制网兜
	 * 
	 * @param c
	 *            画布
	 */
	public void drawSelf(Canvas c) {
		// With the flag off nothing is painted, but setLocation still keeps both rects current.
		if (drawSelfFlag)
			c.drawBitmap(scoopBitmap, null, scoopRect, null);
	}

	/**
	 * 获得网兜的作用范围
	 * @return 网兜的作用范围
	 */
	public float getAffectRange() {
		return affectRange;
	}
}
