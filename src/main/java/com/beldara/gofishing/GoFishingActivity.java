/*
 * Hosts the game in one Activity that swaps its whole content view among the welcome, menu and
 * fishing screens. It keeps the shared settings those screens read: screen size, density, sound
 * flags, difficulty, time, score, background index and game_state. Helpers for images, database,
 * saved state, high scores and sound are built once in init, before any view. The fishing screen
 * is a RelativeLayout holding the GoFishView and an ad banner, which padding pushes off screen to
 * hide or toward the centre to show. Screen changes can also be requested as messages to
 * myHandler, created with the activity.
 */
package com.beldara.gofishing;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.beldara.gofishing.constant.DBHelper;
import com.beldara.gofishing.constant.HighScoreRecorser;
import com.beldara.gofishing.constant.ImgResource;
import com.beldara.gofishing.constant.SoundEffectHelper;
import com.beldara.gofishing.constant.StateManager;
import com.mobclick.android.MobclickAgent;

/*
 *  游戏主界面所在的Activity,负责统筹整个游戏的流程
 */
public class GoFishingActivity extends Activity 
{
	/**
	 * Supplies the Bundle stored under BUNDLE_KEY_GOFISHING and reads it back when the activity is
	 * recreated.
	 */
	StateManager stateManager;
	static String BUNDLE_KEY_GOFISHING = "gofishing_view";	
	
	/* Activity界面系列 */
	WelcomeView welcomeView = null;	
	public MenuView menuView = null;
	public GoFishView goFishView = null;
	public RelativeLayout m_rootViewGroup;
	
	public AdView adViewAdmob;
	
	public ImgResource imgResource = null;
	public DBHelper dbHelper = null;
	public SoundEffectHelper soundHelper;	
    public HighScoreRecorser hsRecorder;
	
	/* 声音开关系列 */
	public boolean musicOpenFlag;
	public boolean soundOpenFlag;
	
	/* 屏幕系列 */
	public int screen_width;
	public int screen_height;
	
	/* 难度系列 */
	public int game_difficulty;

	/* 时间系列 */
	public int game_time;
	
	/* 分数系列 */
	public int game_score;	
	
	/* 包含分辨率和密度等信息 */
	DisplayMetrics dm; 
	
	/* 游戏状态系列: -1 未初始化, 0 菜单, 1 游戏中, 2 暂停, 3 时间结束 */
	public int game_state = -1;
	
	/* 屏幕密度 */
	public int dpi;
	
	 /* 背景切换系列 */
	public int curBackBgIndex;
	
	/**
	 * init runs first because every view reads its fields. A fresh start shows the welcome view.
	 * On recreation, state 0 returns to the menu, and any other state, including -1 when no bundle
	 * was restored, reopens the fishing view.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        MobclickAgent.onError(this);
        
        init();
        
        if(savedInstanceState==null)
        {
        	initAndToWelcomeView();
        }
        else
        {
        	// 还原状态
        	Bundle map = savedInstanceState.getBundle(BUNDLE_KEY_GOFISHING);
			if(map != null)
			{
				stateManager.restoreState(map);
			}
			
			if(game_state==0)
			{
				initAndToMenueView();
			}
			else
			{
				initAndToGofishView();
			}
        }
        

        

    }
	
	// 初始化
	private void init()
	{
		dm = getResources().getDisplayMetrics(); 	
		dpi = dm.densityDpi;
		screen_width = dm.widthPixels;       
		screen_height = dm.heightPixels;  
		// Defaults: sound and music on, first background, 90 for game_time, and difficulty 1, the
		// middle tier in setEscapeRate.
		soundOpenFlag = true;
		musicOpenFlag = true;
		curBackBgIndex = 0;
		game_time = 90;
		game_difficulty = 1;
		
		imgResource = new ImgResource(getResources());
		dbHelper = new DBHelper(this);
		stateManager = new StateManager(this);
		hsRecorder = new HighScoreRecorser(this);
		soundHelper = new SoundEffectHelper(this);
		
		// Closed only by message 4 to myHandler, just before the process exits.
		dbHelper.open();		
		
	}
	
	 @Override   
	protected void onPause()
	{    
		 super.onPause();    
		 MobclickAgent.onPause(this);
		 
		 System.gc();  
	} 
	 
	 @Override
    public void onResume()
	 {
	        super.onResume();
	        MobclickAgent.onResume(this);
	 }   
	 
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// 保存状态
    	outState.putBundle(BUNDLE_KEY_GOFISHING, stateManager.saveState());
    	super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		
	}
	
	@Override 
    public void onConfigurationChanged(Configuration newConfig) 
	{  
        super.onConfigurationChanged(newConfig);       
	} 
	
	@Override 
    public void onDestroy() 
	{  
		// 未进入过游戏界面时广告控件尚未创建
		if(adViewAdmob != null)
		{
			adViewAdmob.stopLoading();
		}
        super.onDestroy();       
	} 
	
	 /**
	  * Only the first Back press is tracked and consumed, so the action happens on release in
	  * onKeyUp. Repeats from a held key go to the default handler.
	  */
	 @Override 
	    public boolean onKeyDown(int keyCode,KeyEvent event)
	    { 

	        boolean result=false; 
	        if((keyCode==KeyEvent.KEYCODE_BACK)&&event.getRepeatCount()==0)
	        { 
	            event.startTracking(); 
	            result=true; 
	        } 
	        else
	        { 
	            result=super.onKeyDown(keyCode,event); 
	        } 
	        return result; 
	    } 
	    /**
	     * On Back release, a running game pauses and shows the ad. A paused game closes the scene
	     * setting and resumes, or returns to the menu when that panel is hidden. Any other state,
	     * such as menu, welcome or time over, ends the process.
	     */
	    @Override 
	    public boolean onKeyUp(int keyCode,KeyEvent event)
	    { 
	        boolean result=false; 
	        if((keyCode==KeyEvent.KEYCODE_BACK)&&event.isTracking()&&!event.isCanceled() )
	        { 
	            result=true; 
	            
	            if(this.game_state==1)
	            {
	            	// 游戏中按返回键则暂停
	            	if(this.goFishView!=null)
	            	{
	            		this.game_state=2;
	            	
	            		this.goFishView.pausePad.drawFlag = true;
	            		this.showAds();
	            	}
	            }
	            else if(this.game_state==2)
	            {
	            	// 暂停时关闭场景设置或返回菜单
	            	if(this.goFishView!=null)
	            	{
	            		if(this.goFishView.sceneSetting.drawFlag)
	            		{
	            			this.goFishView.sceneSetting.drawFlag = false;
	            			this.game_state=1;
	            		}
	            		else
	            		{
	            			initAndToMenueView();
	            		}
	            	}
	            	
	            }

	            else
	            {
	            	System.exit(0);	
	            }

	            
	        } 
	        else
	        { 
	            result=super.onKeyUp(keyCode,event);	 
	        } 
	        return result; 
	    } 
	
	/**
	 * Shows a new welcome screen and leaves game_state unchanged.
	 */
	public void initAndToWelcomeView()
	{
		if(welcomeView!=null)
		{
			welcomeView = null;
		}
		welcomeView = new WelcomeView(this);
		setContentView(welcomeView);
	}

	/**
	 * Takes the game view (id 889) and ad (id 891) out of the old layout and drops the references
	 * to both. It then shows a new menu and sets state 0 last.
	 */
	public void initAndToMenueView()
	{
		if(welcomeView!=null)
		{
			welcomeView = null;
		}
		
		if(m_rootViewGroup != null) 
		{
			View t = m_rootViewGroup.findViewById(889); 
			if(t != null) {
				m_rootViewGroup.removeView(t); 
			}
			
			t = m_rootViewGroup.findViewById(891); 
			if(t != null) {
				m_rootViewGroup.removeView(t); 
			}
			
			m_rootViewGroup = null;
		}
		if(goFishView!=null)
		{
			goFishView = null;
		}
		System.gc();
		menuView = new MenuView(this);
		setContentView(menuView);
		game_state = 0;
	}
	
	/**
	 * Builds a fresh layout with a new GoFishView under id 889 and a banner under id 891. The
	 * banner is padded left by the full screen width, so it stays off screen until showAds. The
	 * GoFishView constructor sets game_state to 1.
	 */
	public void initAndToGofishView()
	{
		if(goFishView!=null)
		{
			goFishView = null;
		}
		if(m_rootViewGroup!=null)
		{
			m_rootViewGroup = null;
		}
		
		if(menuView!=null)
		{
			menuView = null;
		}
		System.gc();
		
		m_rootViewGroup = new RelativeLayout(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		goFishView = new GoFishView(this);
		goFishView.setId(889);
		m_rootViewGroup.addView(goFishView, layoutParams);
		
		setContentView(m_rootViewGroup);
		
		adViewAdmob = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		

		adViewAdmob.setId(891); 

		// 初始放在屏幕右侧之外
		adViewAdmob.setPadding(screen_width, 0,  0, 0);
		
		
		m_rootViewGroup.addView(adViewAdmob);

		
		AdRequest request = new AdRequest();
		adViewAdmob.loadAd(request);

	}
	

	
	
	
	/*
	 *  显示广告
	 *  按屏幕密度将admob广告移到屏幕中间偏下的位置
	 */
	public void showAds()
	{
		
		// Equal left and right padding centre the banner, and the top padding places it below the
		// middle. At 160 dpi on a 320x480 screen with a 320-wide banner, the padding is (0, 295,
		// 0, 0). Densities other than 160 and 240 leave the padding as it was.
		int adViewAdmobW = AdSize.BANNER.getWidth();
		if ( dpi == 160 )
		{
			adViewAdmob.setPadding( screen_width/2-adViewAdmobW/2, screen_height/2+55, 
					goFishView.activity.screen_width/2-adViewAdmobW/2, 0 );
		} 
		else  if ( dpi == 240 )
		{
			adViewAdmob.setPadding( screen_width/2-adViewAdmobW/2, screen_height/2+70, 
					screen_width/2-adViewAdmobW/2, 0 );
		}
	}
	
	
	
	/*
	 * 隐藏广告
	 */
	public void removeAds()
	{
		// A left padding of the full screen width pushes the banner past the right edge.
		adViewAdmob.setPadding(screen_width, 100 , 0,  0);
	}
	
	
	
	 /**
	  * Message codes: 1 opens the menu, 3 starts a new game in state 1, 4 closes the database and
	  * ends the process, 5 opens the menu and records the score, 6 opens the menu, 7 shows the ad.
	  * Other codes are ignored.
	  */
	 public Handler myHandler = new Handler()
	 {   
		     @Override
		     public void handleMessage(Message msg) 
		     {   
		          switch (msg.what) 
		          {   
		          case 1:  
		        	  initAndToMenueView();
		               break;   	  
		          case 3:
		        	  initAndToGofishView();
		        	  game_state = 1;
		               break;
		          case 4:
		        	  //exit game
		        	  dbHelper.close();
		        	  
		        	  if(menuView!=null)
		        	  {
		        		  menuView = null;
		        	  }
		        	  System.exit(0);
		               break;	               
		          case 5:
		        	  //back to menu and record score
		        	  initAndToMenueView();	
		        	  // Runs after the switch to the menu, which leaves game_score untouched, so
		        	  // the finished game's score is still there to record.
		        	  hsRecorder.scoreRecord();
		        	  
		        	  if(goFishView!=null)
		        	  {
		        		  goFishView = null;
		        	  }
		        	  	              
		               break;
		          case 6:
		        	  //back to menu
		        	  initAndToMenueView();		
		        	  
		        	  if(goFishView!=null)
		        	  {
		        		  goFishView = null;
		        	  }
		        	  
		               break;	   
		          case 7:
		        	  //show ads
		        	  showAds();		            
		               break;	   
		          default:
		               break;
		           }   
		     }          
	 };   	   
}
