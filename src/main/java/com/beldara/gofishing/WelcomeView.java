package com.beldara.gofishing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Layar pembuka yang menampilkan logo di tengah layar.
 */

public class WelcomeView extends SurfaceView implements
		SurfaceHolder.Callback{
	int mCanvasHeight;
	Bitmap logo;
	int mCanvasWidth;
	Rect rect;
	private DrawThread thread;
	Paint paint;
	int screenWidth=-1;
	int screenHeight=-1;
	private SurfaceHolder mSurfaceHolder;

	GoFishingActivity activity;
	public WelcomeView(Context context,AttributeSet set) {
		super(context,set);
		// The context must be a GoFishingActivity, or this cast throws ClassCastException.
		this.activity=(GoFishingActivity) context;
		screenWidth= activity.screen_width;
		screenHeight=activity.screen_height;
		// register our interest in hearing about changes to our surface
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		// Called from the constructor, so activity.imgResource.logo must already be loaded when
		// the view is built.
		init();
	}
	
	public WelcomeView(GoFishingActivity activity) {
		super(activity);
		screenWidth= activity.screen_width;
		screenHeight=activity.screen_height;
		this.activity=activity;
		// register our interest in hearing about changes to our surface
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		init();
	}
	
	
	public void init(){
		logo = activity.imgResource.logo;
		// Square centred logo, 100 px wide at dpi 120 and 150 px otherwise. On a 480x800 screen
		// the 150 px box spans x 165..315, y 325..475.
		if (activity.dpi==120)
			rect = new Rect(screenWidth/2-50, screenHeight/2-50, screenWidth/2+50,
					screenHeight/2+50);
		else
			rect = new Rect(screenWidth/2-75, screenHeight/2-75, screenWidth/2+75,
				screenHeight/2+75);
	}
	
	/**
	 * 
	 * Fungsi ini digunakan oleh thread untuk menggambar ke layar
	 * 
	 * @param canvas
	 */
	public void doDraw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(logo, null, rect, null);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread is created on every surfaceCreated, because a finished Thread cannot be
		// restarted.
		thread = new DrawThread(mSurfaceHolder, this);
		thread.setFlag(true);
		try {
			thread.start();
		} catch (Exception e) {
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// we have to tell thread to shut down & wait for it to finish, or else
		// it might touch the Surface after we return and explode
		boolean retry = true;
		// Clearing the flag ends the loop so join can return.
		thread.setFlag(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Thread untuk menggambar logo; setelah 100 frame mengirim pesan ke
	 * activity dan berhenti.
	 */
	class DrawThread extends Thread {
		private SurfaceHolder surfaceHolder;
		private volatile boolean flag = false;
		WelcomeView welcomeView;
		private int span = 100;

		public DrawThread(SurfaceHolder surfaceHolder,
				WelcomeView welcomeView) {
			this.surfaceHolder = surfaceHolder;
			this.welcomeView = welcomeView;
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		@Override
		public void run() {
			int spanCnt=0;
			while (flag) {
				Canvas c = null;
				// After 100 drawn frames, sends message 1 to the activity and exits. There is no
				// delay between frames, so the screen's duration depends on drawing speed.
				if (spanCnt==100) {
					activity.myHandler.sendEmptyMessage(1);
					flag=false;
					// Returning here skips the sleep after the loop.
					return;
				}
				try {
					c = surfaceHolder.lockCanvas(null);
					synchronized (surfaceHolder) {
						welcomeView.doDraw(c);
					}
				} finally {
					// do this in a finally so that if an exception is thrown
					// during the above, we don't leave the Surface in an
					// inconsistent state
					if (c != null) {
						surfaceHolder.unlockCanvasAndPost(c);
					}
				}
				spanCnt++;
			}
			try {
				sleep(span);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
