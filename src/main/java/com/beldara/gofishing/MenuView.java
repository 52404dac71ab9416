/*
 * Draws the main menu on a SurfaceView and routes taps to five buttons and three overlay pads.
 * When the surface is created, the menu images are loaded, init assigns the bitmaps and sizes the
 * button rectangles by screen density, and a DrawThread calls doDraw in a loop. When the surface
 * is destroyed, the thread is stopped and joined before the images and pads are released. While
 * any pad's drawFlag is set, the buttons are hidden and taps go only to that pad.
 */
package com.beldara.gofishing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beldara.gofishing.element.HelpPad;
import com.beldara.gofishing.element.HighSoresPad;
import com.beldara.gofishing.element.SettingPad;

public class MenuView extends SurfaceView implements
		SurfaceHolder.Callback{
	/**
	 * A new thread is created on every surfaceCreated, because a finished Thread cannot be started
	 * again.
	 */
	private DrawThread thread;
	private SurfaceHolder mSurfaceHolder;
	int mCanvasHeight = 1;
	int mCanvasWidth = 1;
	Bitmap background;
	Bitmap clockGo;
	Bitmap gameSet;
	Bitmap exit;
	Bitmap scoreBitmap;
	Bitmap helpBitmap;
	Rect gameSetRect;
	Rect clockGoRect;
	Rect exitRect;
	Rect playerRect;
	Rect scoresRect;
	Rect helpRect;
	int screenWidth=-1;
	int screenHeight=-1;
	public Bitmap maskBitmap;
	
	SettingPad settingPad;
	public HighSoresPad hsPad;
	public HelpPad helpPad;
	
	public GoFishingActivity activity;
	public MenuView(GoFishingActivity activity) {
		super(activity);
		this.activity=activity;
		// register our interest in hearing about changes to our surface
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		screenWidth= activity.screen_width;
		screenHeight=activity.screen_height;
	}
	
	public void init(){
		maskBitmap=activity.imgResource.bgMengBan;
		background = activity.imgResource.menubg;
		clockGo = activity.imgResource.play;
		gameSet = activity.imgResource.gameset;
		exit = activity.imgResource.quit;
		scoreBitmap = activity.imgResource.top;
		helpBitmap = activity.imgResource.help;
		
		
		// All three pads get the screen centre, for example (240, 400) on a 480x800 screen.
		settingPad = new SettingPad(this, screenWidth/2, screenHeight/2);
		hsPad = new HighSoresPad(this, screenWidth/2, screenHeight/2);
		helpPad=new HelpPad(this ,screenWidth/2, screenHeight/2);
		gameSetRect = new Rect();
		exitRect = new Rect();
		clockGoRect = new Rect();
		playerRect = new Rect();
		scoresRect = new Rect();
		helpRect=new Rect();
		// Only 240 and 120 dpi have their own layouts, and every other density falls through to
		// the last branch. At 240 dpi each button is 72 px square, so on an 800 px high screen
		// gameSetRect runs from (60, 668) to (132, 740). At 120 dpi the buttons are 36 px square.
		if (activity.dpi==240) {
			setRect(gameSetRect, 60, screenHeight-132, 132, screenHeight-60);
			setRect(exitRect, screenWidth-132, screenHeight-132, screenWidth-60, screenHeight-60);
			setRect(clockGoRect, screenWidth/2-36, screenHeight/2+18, screenWidth/2+36, screenHeight/2+90);
			setRect(scoresRect, screenWidth/2+25, screenHeight/2-92, screenWidth/2+97, screenHeight/2-20);
			setRect(helpRect, 145, screenHeight-132, 217, screenHeight-60);
			
		}else if(activity.dpi==120){
			setRect(gameSetRect, 20, screenHeight-56, 56, screenHeight-20);
			setRect(exitRect, screenWidth-56, screenHeight-56, screenWidth-20, screenHeight-20);
			setRect(clockGoRect, screenWidth/2-18, screenHeight/2+10, screenWidth/2+18, screenHeight/2+46);
			setRect(scoresRect, screenWidth/2+20, screenHeight/2-46, screenWidth/2+56, screenHeight/2-10);
			setRect(helpRect, 60, screenHeight-56, 96, screenHeight-20);		
		}else{
			setRect(gameSetRect, 40, screenHeight-78, 96, screenHeight-29);
			setRect(exitRect, screenWidth-96, screenHeight-83, screenWidth-40, screenHeight-19);
			setRect(clockGoRect, screenWidth/2-20, screenHeight/2+12, screenWidth/2+38, screenHeight/2+63);
			setRect(scoresRect, screenWidth/2+21, screenHeight/2-55, screenWidth/2+78, screenHeight/2-4);
			setRect(helpRect, 106, screenHeight-83, 166, screenHeight-20);
		}

	}
	
	/**
	 * Must run only after the draw thread has been joined, because doDraw and onTouchEvent read
	 * these fields.
	 */
	private void release(){
		settingPad=null;
		hsPad=null;
		helpPad=null;
		gameSetRect=null;
		clockGoRect=null;
		exitRect=null;
		playerRect=null;
		scoresRect=null;
		helpRect=null;
	}
	
	private void setRect(Rect rect, int left, int top,
			int right, int bottom) {
		rect.left = left;
		rect.top = top;
		rect.right = right;
		rect.bottom = bottom;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		try {
			// Scales the current background to the surface size, so each later call rescales the
			// already scaled bitmap. If scaling throws, the previous bitmap is kept.
			background = Bitmap.createScaledBitmap(background, width, height, true);
		} catch (Exception e) {
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The order matters: init reads the images loaded here, and the thread must start after
		// init because doDraw uses the pads and rectangles.
		activity.imgResource.loadMenuImgs(getResources());
		init();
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
		// Clearing the flag ends the run loop, and join is retried after each interrupt until the
		// thread has finished. Only then are the images released.
		thread.setFlag(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
		activity.imgResource.releaseMenuImgs();
		release();
	}
	
	/**
	 * 
	 * Fungsi ini digunakan oleh thread untuk menggambar ke layar
	 * 
	 * @param canvas
	 */
	public void doDraw(Canvas canvas) {
		// Any exception ends this frame silently, but the thread still posts the canvas.
		try {
			canvas.drawBitmap(background, 0, 0, null);	
			// The buttons are skipped while a pad is open. The pads are drawn after the buttons so
			// that they appear on top.
			if (hsPad.drawFlag || settingPad.drawFlag || helpPad.drawFlag) {
			} else {
				canvas.drawBitmap(helpBitmap, null, helpRect, null);
				canvas.drawBitmap(clockGo, null, clockGoRect, null);
				canvas.drawBitmap(exit, null, exitRect, null);				
				canvas.drawBitmap(gameSet, null, gameSetRect, null);
				canvas.drawBitmap(scoreBitmap, null, scoresRect, null);
			}	
			settingPad.doDraw(canvas);
			hsPad.doDraw(canvas);
			helpPad.doDraw(canvas);
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * fungsi ini digunakan untuk menghandle event layar
	 * 
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x=(int)event.getX();
		int y=(int)event.getY();
		// Checks run in priority order: an open pad takes every tap, and otherwise only the first
		// button whose rectangle contains the point responds.
		if (hsPad.drawFlag)	
			hsPad.onClick(x,y);		
		else if (settingPad.drawFlag)
			settingPad.onClick(x,y);
		else if (helpPad.drawFlag)
			helpPad.onClick(x,y);
		else if (helpRect.contains(x, y)) {
			helpPad.drawFlag=true;
		}
		else if (clockGoRect.contains(x, y)) {
			// Play stops the drawing before sending message 3, while exit sends message 4 first.
			// Both end the draw loop.
			thread.setFlag(false);
			activity.myHandler.sendEmptyMessage(3);		
		}
		else if (exitRect.contains(x, y)) {
			activity.myHandler.sendEmptyMessage(4);
			thread.setFlag(false);
		}
		else if (scoresRect.contains(x, y)) {
			hsPad.drawFlag=true;
		}
		else if (gameSetRect.contains(x, y)) {
			settingPad.drawFlag=true;
		}	
		
		return super.onTouchEvent(event);
	}
	
	
	/**
	 * Thread untuk menggambar menu ke layar selama flag bernilai true.
	 */
	class DrawThread extends Thread {
		private SurfaceHolder surfaceHolder;
		/**
		 * Volatile so that a setFlag call from the UI thread is seen by the draw thread.
		 */
		private volatile boolean flag = false;
		MenuView menuView;
		private int span = 100;
		public DrawThread(SurfaceHolder surfaceHolder, MenuView menuView) {
			this.surfaceHolder = surfaceHolder;
			this.menuView = menuView;
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		@Override
		public void run() {
			while (flag) {
				Canvas c = null;
				try {
					// lockCanvas can return null when the surface is not ready. doDraw then throws
					// inside its own try, and nothing is posted.
					c = surfaceHolder.lockCanvas(null);
					synchronized (surfaceHolder) {
						menuView.doDraw(c);
					}
				} finally {
					// do this in a finally so that if an exception is thrown
					// during the above, we don't leave the Surface in an
					// inconsistent state
					if (c != null) {
						// Posting in finally releases the canvas lock even if drawing fails.
						surfaceHolder.unlockCanvasAndPost(c);
					}
				}
			}
			try {
				sleep(span);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
