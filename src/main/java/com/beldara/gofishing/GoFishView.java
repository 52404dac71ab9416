/*
 * Runs the fishing screen as a SurfaceView. It creates its fish when constructed and loads images
 * and UI elements each time the surface is created. It then starts a draw thread and a
 * fish-manager thread, both given this view. Touch input goes to whichever overlay is showing,
 * then to the pause and background buttons, or else moves the scoop by the finger's displacement.
 * Two quick taps on the scoop start a FishingThread. When the surface is destroyed, a running game
 * is paused, both threads are stopped by clearing their flags and joining them, and images and UI
 * objects are freed, so initGame must run again before any drawing.
 */
package com.beldara.gofishing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.beldara.gofishing.element.ChangeBgBtn;
import com.beldara.gofishing.element.Fish;
import com.beldara.gofishing.element.FishScoop;
import com.beldara.gofishing.element.FishingEffect;
import com.beldara.gofishing.element.PauseButton;
import com.beldara.gofishing.element.PausePad;
import com.beldara.gofishing.element.SceneSetting;
import com.beldara.gofishing.element.ScorePad;
import com.beldara.gofishing.element.ScoreTip;
import com.beldara.gofishing.element.TimeOverTip;
import com.beldara.gofishing.element.TimerPad;
import com.beldara.gofishing.thread.FishManagerThread;
import com.beldara.gofishing.thread.FishingThread;
import com.beldara.gofishing.thread.GoFishViewDrawThread;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoFishView extends SurfaceView 
					    implements SurfaceHolder.Callback, View.OnTouchListener
{
	
	/**
	 * Copied from the activity in the constructor; -1 only before that.
	 */
	public int screenWidth =-1;
	public int screenHeight =-1;
	public GoFishingActivity activity;
	
	public FishScoop fishScoop;
	public TimeOverTip timeOverTip;
	public PausePad pausePad;
	public TimerPad timerPad;	
	public PauseButton pauseBtn;
	public ScorePad scorePad;
	public ChangeBgBtn changeBgBtn;
	public SceneSetting sceneSetting;
	
	/**
	 * Reaches 100 px past each screen edge; on a 480x800 screen it spans (-100,-100) to (580,900).
	 */
	public Rect swimAreaRect;
	
	/**
	 * Filled with ten fish by prepareFishes during construction.
	 */
	public ArrayList<Fish> mFishes = new ArrayList<Fish>();
	// Copy-on-write: doDraw removes finished items while it iterates, and FishingThread adds new
	// ones from its own thread.
	public CopyOnWriteArrayList<ScoreTip> mScoreTips = new CopyOnWriteArrayList<ScoreTip>();
	/**
	 * doDraw drops an effect once its drawTimes exceeds 14.
	 */
	public CopyOnWriteArrayList<FishingEffect> mFishingEffects = new CopyOnWriteArrayList<FishingEffect>();
	
	/* 背景图片系列 */
	public Bitmap maskBitmap;
	/**
	 * Drawn first, under everything; curBackGroundUpBitmap is drawn after the fish so it covers
	 * them. setBgMapSize scales both to the screen.
	 */
	Bitmap curBackGroundBitmap;
	Bitmap curBackGroundUpBitmap;



	/**
	 * Both threads are created and started in surfaceCreated and stopped and joined in
	 * surfaceDestroyed. A Java thread can start only once, so each new surface gets a new pair.
	 */
	GoFishViewDrawThread mGoFishViewDrawThread;
	FishManagerThread fishManagerThread;
	SurfaceHolder mSurfaceHolder;
	
	
	
	/**
	 * activity.screen_width and screen_height must be set before this runs. Registers the view as
	 * surface callback and touch listener and builds the fish. Images and UI elements are created
	 * later, in surfaceCreated.
	 */
	public GoFishView(GoFishingActivity activity)
	{
		super(activity);
		
		screenWidth = activity.screen_width;
		screenHeight = activity.screen_height;
		
		swimAreaRect = new Rect(-100, -100, 
				screenWidth+100, screenHeight+100);
		
		mSurfaceHolder = getHolder();		
		mSurfaceHolder.addCallback(this);	
		setFocusable(true);  
		setFocusableInTouchMode(true);
				
		this.activity = activity;
		// 1: 游戏中
		this.activity.game_state = 1; 
		
		this.setOnTouchListener(this);
		
		prepareFishes();
	}
	
	
	/**
	 * imgResource must already hold the view's images, and curBackBgIndex selects which pair of
	 * backgrounds is used.
	 */
	public void initBgBitmap()
	{
		this.maskBitmap = activity.imgResource.bgMengBan;
		this.curBackGroundBitmap = activity.imgResource.BackGroundBitmap[activity.curBackBgIndex];
		this.curBackGroundUpBitmap = activity.imgResource.backGroundUpBitmaps[activity.curBackBgIndex];
		
		setBgMapSize(screenWidth,screenHeight);
		
		
	}
	
	/**
	 * Resets double-tap tracking and builds every UI element anew. Centred overlays get half the
	 * screen size; edge and corner elements get the full size.
	 */
	public void initGame()
	{
		
		this.clickCnt = 0;
    	this.firClick = 0;
    	this.secClick = 0;
    	
		initBgBitmap();
		// 绘制非动画对象初始化
		fishScoop = new FishScoop(this);
		timeOverTip = new TimeOverTip(this,screenWidth/2,screenHeight/2);
		pausePad = new PausePad(this,screenWidth/2,screenHeight/2);
		timerPad = new TimerPad(this,screenWidth,screenHeight);		
		pauseBtn = new PauseButton(this,0,screenHeight);
		scorePad = new ScorePad(this,screenWidth,screenHeight);
		changeBgBtn = new ChangeBgBtn(this,screenWidth,screenHeight);
		sceneSetting = new SceneSetting(this,screenWidth/2,screenHeight/2);
		
		
		// 初始化渔网位置
		fishScoop.setLocation(screenWidth/2, screenHeight/2);
		
	}


	/**
	 * Runs only after both threads have been joined. The fish list and the tip and effect lists
	 * are kept.
	 */
	private void release() 
	{
		fishScoop = null;
		timeOverTip = null;
		pausePad = null;
		timerPad = null;		
		pauseBtn = null;
		scorePad = null;
		changeBgBtn = null;
		sceneSetting = null;
		
		mGoFishViewDrawThread = null;
		fishManagerThread = null;
		

	}
	
	
	
	/**
	 * Adds ten fish, one per pass, with type codes in the order 12, 10, 11, 15, 14, 13, 16, 17,
	 * 15, 12, so types 12 and 15 appear twice. Each fish's threshold follows the current
	 * difficulty.
	 */
	private void prepareFishes()
	{
		
		for(int i=0;i<10;i++)
		{
			if(i<1)
			{
				Fish aFish = new Fish(this, 12);
				setEscapeRate(aFish);
				mFishes.add(aFish);
			}
			else if(i<2)
			{
				Fish aFish = new Fish(this, 10);
				setEscapeRate(aFish);
				mFishes.add(aFish);
			}
			else if(i<3)
			{
				Fish aFish = new Fish(this, 11);
				setEscapeRate(aFish);
				mFishes.add(aFish);
			}
			else if(i<4)
			{
				Fish aFish = new Fish(this, 15);
				setEscapeRate(aFish);
				mFishes.add(aFish);
			}
			else if(i<5)
			{
				Fish aFish = new Fish(this, 14);
				setEscapeRate(aFish);
				mFishes.add(aFish);
			}
			else if(i<6)
			{
				Fish aFish = new Fish(this, 13);
				setEscapeRate(aFish);
				mFishes.add(aFish);
			}
			else if(i<7)
			{
				Fish aFish = new Fish(this, 16);
				setEscapeRate(aFish);
				mFishes.add(aFish);
			}
			else if(i<8)
			{
				Fish aFish = new Fish(this, 17);
				setEscapeRate(aFish);
				mFishes.add(aFish);
			}
			else if(i<9)
			{
				Fish aFish = new Fish(this, 15);
				setEscapeRate(aFish);
				mFishes.add(aFish);
			}
			else if(i<10)
			{
				Fish aFish = new Fish(this, 12);
				setEscapeRate(aFish);
				mFishes.add(aFish);
			}
			
		}
		
	}
	
	/**
	 * Adds price directly to the activity's game_score, with no bounds applied.
	 */
	public void addMoney(int price)
	{		
		activity.game_score+=price;
	}
	
	/**
	 * Paints one frame in fixed layers: background, scoop and effects, fish, upper background,
	 * score tips, then overlays. Each layer has its own try block, so a failure skips the rest of
	 * that layer but not the later ones.
	 */
	public void doDraw(Canvas canvas)
	{
		
		// Clears no paint flags and turns on anti-aliasing and bitmap filtering for every draw on
		// this canvas.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,  
                Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG)); 
		
		try
		{
			canvas.drawBitmap(curBackGroundBitmap, 0, 0, null);	
			
			fishScoop.drawSelf(canvas);		
			for(FishingEffect f:mFishingEffects)
			{
				// An effect past 14 draws is removed instead of drawn. The loop keeps walking its
				// snapshot, so the removed item is not visited again.
				if(f.drawTimes>14)
				{
					mFishingEffects.remove(f);
				}
				else
				{
					f.doDraw(canvas);
				}
				
			}
		}
		catch(Exception e)
		{
		}
		
		try
		{
			for(Fish aFish:mFishes)
			{
				aFish.drawCurFrame(canvas);
			}
			// Covers the fish, so any opaque pixels of this layer hide the fish beneath them.
			canvas.drawBitmap(curBackGroundUpBitmap, 0, 0, null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		
		try
		{
			for(ScoreTip tip:mScoreTips)
			{
				if(tip.getDrawTimes()>14)
				{
					mScoreTips.remove(tip);
				}
				else
				{
					tip.drawSelf(canvas);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		try
		{		
			// Drawn last so they sit above the game. pausePad and sceneSetting come last and
			// overlap the rest.
			timeOverTip.doDraw(canvas);
			timerPad.doDraw(canvas);
			pauseBtn.doDraw(canvas);
			changeBgBtn.doDraw(canvas);
			scorePad.doDraw(canvas);
			pausePad.doDraw(canvas);	
			sceneSetting.doDraw(canvas);
		}
		catch(Exception e)
		{
		}
		
		
	}

	
	/**
	 * Size changes are ignored; the view keeps the screen size captured in the constructor.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) 
	{
       
    }
	/**
	 * Runs on every surface creation, including a return from the background. It reloads images,
	 * rebuilds the UI, and re-shows the pause pad or time-over tip according to
	 * activity.game_state. Both threads start with their run flags set. Background music plays
	 * only when music is enabled.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		
		activity.imgResource.loadGoFishViewImgs(getResources());
		initGame();
		
		// 2: 暂停
		if(activity.game_state==2)
		{
			pausePad.drawFlag = true;			
		}
		
		// 3: 时间结束
		if(activity.game_state==3)
		{
			timeOverTip.drawFlag = true;
		}
		
		mGoFishViewDrawThread = new GoFishViewDrawThread(mSurfaceHolder,this);
		fishManagerThread = new FishManagerThread( this);
		try{
			mGoFishViewDrawThread.setFlag(true);
			mGoFishViewDrawThread.start();
			
			fishManagerThread.setFlag(true);
			fishManagerThread.start();
		}
		catch(Exception e)
		{
			
		}
		
		if(activity.musicOpenFlag)
		{
			activity.soundHelper.playBgMusic();
		}
	}
	/**
	 * A running game (state 1) is switched to paused, with the ad and pause pad shown, so it comes
	 * back paused. Each thread's flag is cleared before its join so its loop can end, and the join
	 * is retried until it returns without interruption. Images are released only after both
	 * threads have ended.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{

		if(activity.game_state==1)
		{
			activity.game_state=2;
			activity.showAds();
			pausePad.drawFlag = true;
		}
		
		if(activity.musicOpenFlag)
		{
			
			activity.soundHelper.pauseBgMusic();
		}
		
		boolean retry = true;
        mGoFishViewDrawThread.setFlag(false);
        while (retry) 
        {
        	try 
        	{
        		mGoFishViewDrawThread.join();
                retry = false;
            } 
        	catch (InterruptedException e) 
            {
            }
         }
		
        retry = true;
        fishManagerThread.setFlag(false);
        while (retry) 
        {
        	try 
        	{
                fishManagerThread.join();
                retry = false;
            } 
        	catch (InterruptedException e) 
            {
            }
         }
        
		activity.imgResource.releaseGoFishViewImgs();
		release();
		
	}
	
	/**
	 * Replaces both backgrounds with unfiltered copies of width x height. If scaling throws, the
	 * exception is swallowed and the field being assigned keeps its old bitmap.
	 */
	public void setBgMapSize(int width,int height)
	{
		try
		{
			curBackGroundBitmap= Bitmap.createScaledBitmap(curBackGroundBitmap, width, height, false);
			curBackGroundUpBitmap= Bitmap.createScaledBitmap(curBackGroundUpBitmap, width, height, false);
		}
		catch(Exception e)
		{
			
		}		
	}
	
	/* 处理双击变量系列 */
	private int clickCnt;
    /**
     * Time in ms of the first tap of a pending double tap; 0 after a pair completes.
     */
    private long firClick;
	private long secClick;
	
	// 保存按下时手指的坐标
	private float fTouchX;
	private float fTouchY;
	
	// 保存移动后手指的坐标
	private float fMoveX;
	private float fMoveY;
	
	/**
	 * A down event goes to the first visible overlay, checked in the order time-over tip, pause
	 * pad, scene setting. Returning false there means the view does not take the gesture, so no
	 * later MOVE of that touch arrives. Only down events inside the scoop count toward a double
	 * tap.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent e)
	{	
		// 获取触屏X坐标
		float x = e.getX();
		// 获取触屏Y坐标
		float y = e.getY();
		int intx = (int)x;
		int inty = (int)y;		
		
		switch (e.getAction()) 
		{
			// 按下
			case MotionEvent.ACTION_DOWN:
				if(timeOverTip.drawFlag)
				{
					timeOverTip.onClick(intx, inty);
					return false;
				}
				
				if(pausePad.drawFlag)
				{
					pausePad.onClick(intx, inty);
					return false;
				}
				
				if(sceneSetting.drawFlag)
				{
					sceneSetting.onClick(intx, inty);
					return false;
				}
				
				// 记录下按下时手指的x、y坐标
				this.fTouchX = x;
				this.fTouchY = y;
								
					
				// A down outside the scoop reaches only the two buttons. Dropping the gesture here
				// means a drag must begin on the scoop to move it.
				if(!fishScoop.touchRect.contains(intx,inty)
						)
				{
					pauseBtn.onClick(intx, inty);
					changeBgBtn.onClick(intx, inty);
					return false;
				}
					
				
				// 单击避让,开始双击判断	
				long clickTime = System.currentTimeMillis();
				
				// 时间差过长,取消此次双击操作
	        	if(clickTime-firClick>800)
	        	{
	        		clickCnt = 0;
	        	}
				
				// A first tap records its time, and a second tap within 700 ms of it starts
				// fishing. For example, taps at 0 and 500 ms fish, but taps at 0 and 750 ms are
				// consumed without fishing. A tap more than 800 ms after the first resets the
				// count above and becomes a new first tap.
				if(clickCnt==0)
	        	{
	        		firClick = System.currentTimeMillis();
	        		clickCnt++;
	        	}
				else if(clickCnt==1)
	        	{
					secClick = System.currentTimeMillis();
					
					if((secClick-firClick)<700)
					{
						// 实现双击后的逻辑
						FishingThread fishingThread = new FishingThread(this);
						fishingThread.start();
						
					}				
					
					// Reset after every second tap, whether it fished or not, so the next tap
					// begins a new pair.
					clickCnt = 0;
					firClick = 0; 
		        	secClick = 0;
				}
				break;
				
			// 离开屏幕
			case MotionEvent.ACTION_UP:	
				break;
				
			// 滑动
			case MotionEvent.ACTION_MOVE:
				// 记录移动后的x、y坐标
				this.fMoveX = x;
				this.fMoveY = y;
				// setLocation receives the movement since the previous event, not an absolute
				// point. Moving from (100,200) to (110,195) passes (10,-5). The stored point then
				// advances, so each movement is passed only once.
				int disX = (int)(this.fMoveX - this.fTouchX);
				int disY = (int)(this.fMoveY - this.fTouchY);
				fishScoop.setLocation(disX, disY);
				
				// 重新设定上一次记录的x、y坐标
				this.fTouchX = this.fMoveX;
				this.fTouchY = this.fMoveY;
				
				break;

		}
		return true;
	}
	
	// 按难度和鱼的种类设定逃脱阈值
	private void setEscapeRate(Fish fish)
	{
		// For difficulties 0, 1 and any other value, types 10-13 get 30, 55 or 75, types 14-15 get
		// 45, 70 or 85, and types 16-17 get 60, 80 or 95. For example, difficulty 1 with type 15
		// gives 70. Any other type keeps the threshold the Fish already had.
		if(activity.game_difficulty==0)
		{
			if(    fish.getType()==12
				||fish.getType()==10
				||fish.getType()==11
				||fish.getType()==13
				)
			{
				fish.setThreshold(30);
			}
			
			else if(fish.getType()==14
					||fish.getType()==15
			)
			{
				fish.setThreshold(45);				
			}
			
			else if(fish.getType()==16
					||fish.getType()==17
			)
			{
				fish.setThreshold(60);		
			}
			
		}
		
		else if(activity.game_difficulty==1)
		{
			if(    fish.getType()==12
				||fish.getType()==10
				||fish.getType()==11
				||fish.getType()==13
				)
			{
				fish.setThreshold(55);
			}
			
			else if(fish.getType()==14
					||fish.getType()==15
			)
			{
				fish.setThreshold(70);				
			}
			
			else if(fish.getType()==16
					||fish.getType()==17
			)
			{
				fish.setThreshold(80);		
			}
		}
		else
		{
			if(    fish.getType()==12
				||fish.getType()==10
				||fish.getType()==11
				||fish.getType()==13
				)
			{
				fish.setThreshold(75);
			}
			
			else if(fish.getType()==14
					||fish.getType()==15
			)
			{
				fish.setThreshold(85);				
			}
			
			else if(fish.getType()==16
					||fish.getType()==17
			)
			{
				fish.setThreshold(95);		
			}
		}
	}

}
