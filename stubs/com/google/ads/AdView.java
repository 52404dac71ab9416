/*
 * Stand-in for the ad network's banner view, so that the game builds and runs without the ad SDK.
 * It fetches nothing: once loadAd is called it draws a plain banner-sized placeholder where its
 * padding puts it, so moving it with setPadding moves the banner on and off screen.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private static final String TAG = "AdView";

	private final AdSize adSize;
	private final Paint paint = new Paint();
	private boolean loaded;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		paint.setTextSize(20);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		Log.i(TAG, "loadAd");
		invalidate();
	}

	public void stopLoading() {
		loaded = false;
		Log.i(TAG, "stopLoading");
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(
				resolveSize(getPaddingLeft() + adSize.getWidth() + getPaddingRight(), widthMeasureSpec),
				resolveSize(getPaddingTop() + adSize.getHeight() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!loaded) {
			return;
		}
		int left = getPaddingLeft();
		int top = getPaddingTop();
		paint.setColor(Color.LTGRAY);
		canvas.drawRect(left, top, left + adSize.getWidth(), top + adSize.getHeight(), paint);
		paint.setColor(Color.BLACK);
		canvas.drawText("Ad", left + adSize.getWidth() / 2f, top + adSize.getHeight() / 2f + 7, paint);
	}
}
