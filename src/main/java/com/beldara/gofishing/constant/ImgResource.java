/*
 * Decodes the game's drawable resources into public Bitmap fields and arrays that drawing code
 * reads directly. The constructor decodes the frame arrays, the two scoop sequences, logo and
 * bgMengBan once, and nothing in this class recycles them. The menu screens and the fishing screen
 * each have a load method that decodes their bitmaps and a release method that recycles that same
 * set. The two must be called as matched pairs: a release before its load dereferences null fields
 * and throws, and a field drawn after its release is a recycled bitmap.
 */
package com.beldara.gofishing.constant;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beldara.gofishing.R;

/**
 * Every field, including each array slot, is null until the constructor or a load method fills it.
 * Array sizes are fixed at declaration, so the decode code must fill exactly those indices.
 */
public class ImgResource {
	/**
	 * Filled by loadGoFishViewImgs and recycled by releaseGoFishViewImgs; they stay null before
	 * the first load.
	 */
	public Bitmap bgbtn,bgsettingbg,bgset20,bgset50,bgsetleftbtn,bgsetrightbtn;
	/**
	 * Also owned by the fishing-screen load/release pair. The field scoop70 is decoded from the
	 * scoopnet resource; the scoop70 resource is used only by scoopBitmapsN.
	 */
	public Bitmap scoop70,tip10,tip15,tip20,scoreBg,timeOverTip,timePadBg,pause,pausePadBitmap;	
	//settings 界面背景图
	public Bitmap settingBg;
	//音效开关效果图
	public Bitmap selected,notSelected;	
	/**
	 * Three-slot sets for the fishing screen, loaded and recycled together. Any index used with
	 * these arrays must be in 0..2.
	 */
	public Bitmap[] BackGroundBitmap = new Bitmap[3];
	public Bitmap[] BackSGroundBitmap = new Bitmap[3];
	public Bitmap[] backGroundUpBitmaps = new Bitmap[3];
	/**
	 * Each of the eight ten-slot arrays from FishSRBitmaps to fishLYWBitmaps is filled in the
	 * constructor. Slots 8 and 9 take the resources whose names contain caught, apart from the
	 * eight slots before them.
	 */
	public Bitmap[] FishSRBitmaps=new Bitmap[10];
	public Bitmap[] fishSRWBitmaps=new Bitmap[10];
	public Bitmap[] fishSBRBitmaps=new Bitmap[10];
	public Bitmap[] fishSWBitmaps=new Bitmap[10];
	public Bitmap[] fishMRWitmaps=new Bitmap[10];
	public Bitmap[] fishMWYBitmaps=new Bitmap[10];
	public Bitmap[] fishLYBitmaps=new Bitmap[10];
	public Bitmap[] fishLYWBitmaps=new Bitmap[10];	
	/**
	 * The N and G arrays are built from parallel resource sequences, scoop* and scoopg*, so they
	 * stay aligned index by index.
	 */
	public Bitmap[] scoopBitmapsN=new Bitmap[15];
	public Bitmap[] scoopBitmapsG=new Bitmap[15];
	//help界面使用的帮助图片
	public Bitmap[] helpImgs = new Bitmap[3];	
	//help界面使用的翻页按钮图片
	public Bitmap nextImg,doneImg;
	//最高分排行榜背景图
	public Bitmap highScoreBg;
	/**
	 * Decoded in the constructor and never recycled here, unlike the menu and fishing-screen
	 * bitmaps.
	 */
	public Bitmap logo,bgMengBan;
	//menu菜单按钮图片
	public Bitmap play,gameset,quit,top,help,menubg;
	/**
	 * Construction alone costs 8 × 10 + 2 × 15 + 2 = 112 decodes before any screen loads its own
	 * images. BitmapFactory.decodeResource returns null rather than throwing when it cannot decode
	 * a resource, so a bad resource only shows up later as a null slot.
	 */
	public ImgResource(Resources res){
	
		
		// Slots 0-5 take red03 to red08 and slots 6-7 take red01 and red02, so index 0 is red03,
		// not red01. The other arrays mostly repeat this 03..08 then 01, 02 order.
		FishSRBitmaps[0]=BitmapFactory.decodeResource(res, R.drawable.red03);
		FishSRBitmaps[1]=BitmapFactory.decodeResource(res, R.drawable.red04);
		FishSRBitmaps[2]=BitmapFactory.decodeResource(res, R.drawable.red05);
		FishSRBitmaps[3]=BitmapFactory.decodeResource(res, R.drawable.red06);
		FishSRBitmaps[4]=BitmapFactory.decodeResource(res, R.drawable.red07);
		FishSRBitmaps[5]=BitmapFactory.decodeResource(res, R.drawable.red08);
		FishSRBitmaps[6]=BitmapFactory.decodeResource(res, R.drawable.red01);
		FishSRBitmaps[7]=BitmapFactory.decodeResource(res, R.drawable.red02);
		FishSRBitmaps[8] = BitmapFactory.decodeResource(res, R.drawable.redcaught01);
		FishSRBitmaps[9] = BitmapFactory.decodeResource(res, R.drawable.redcaught02);
		
		// This array does not follow that numbering: it uses fr14, fr15, fr17 to fr20, fr11 and
		// fr13, and frcaught01 with frcaught03.
		fishSRWBitmaps[0]=BitmapFactory.decodeResource(res, R.drawable.fr14);
		fishSRWBitmaps[1]=BitmapFactory.decodeResource(res, R.drawable.fr15);
		fishSRWBitmaps[2]=BitmapFactory.decodeResource(res, R.drawable.fr17);
		fishSRWBitmaps[3]=BitmapFactory.decodeResource(res, R.drawable.fr18);
		fishSRWBitmaps[4]=BitmapFactory.decodeResource(res, R.drawable.fr19);
		fishSRWBitmaps[5]=BitmapFactory.decodeResource(res, R.drawable.fr20);
		fishSRWBitmaps[6]=BitmapFactory.decodeResource(res, R.drawable.fr11);
		fishSRWBitmaps[7]=BitmapFactory.decodeResource(res, R.drawable.fr13);
		fishSRWBitmaps[8] = BitmapFactory.decodeResource(res, R.drawable.frcaught01);
		fishSRWBitmaps[9] = BitmapFactory.decodeResource(res, R.drawable.frcaught03);
		
		fishSBRBitmaps[0]=BitmapFactory.decodeResource(res, R.drawable.srb03);
		fishSBRBitmaps[1]=BitmapFactory.decodeResource(res, R.drawable.srb04);
		fishSBRBitmaps[2]=BitmapFactory.decodeResource(res, R.drawable.srb05);
		fishSBRBitmaps[3]=BitmapFactory.decodeResource(res, R.drawable.srb06);
		fishSBRBitmaps[4]=BitmapFactory.decodeResource(res, R.drawable.srb07);
		fishSBRBitmaps[5]=BitmapFactory.decodeResource(res, R.drawable.srb08);
		fishSBRBitmaps[6]=BitmapFactory.decodeResource(res, R.drawable.srb01);
		fishSBRBitmaps[7]=BitmapFactory.decodeResource(res, R.drawable.srb02);
		fishSBRBitmaps[8] = BitmapFactory.decodeResource(res, R.drawable.srbcaught01);
		fishSBRBitmaps[9] = BitmapFactory.decodeResource(res, R.drawable.srbcaught02);
		
		fishSWBitmaps[0]=BitmapFactory.decodeResource(res, R.drawable.sw03);
		fishSWBitmaps[1]=BitmapFactory.decodeResource(res, R.drawable.sw04);
		fishSWBitmaps[2]=BitmapFactory.decodeResource(res, R.drawable.sw05);
		fishSWBitmaps[3]=BitmapFactory.decodeResource(res, R.drawable.sw06);
		fishSWBitmaps[4]=BitmapFactory.decodeResource(res, R.drawable.sw07);
		fishSWBitmaps[5]=BitmapFactory.decodeResource(res, R.drawable.sw08);
		fishSWBitmaps[6]=BitmapFactory.decodeResource(res, R.drawable.sw01);
		fishSWBitmaps[7]=BitmapFactory.decodeResource(res, R.drawable.sw02);
		fishSWBitmaps[8] = BitmapFactory.decodeResource(res, R.drawable.swcaught01);
		fishSWBitmaps[9] = BitmapFactory.decodeResource(res, R.drawable.swcaught02);
		
		fishMRWitmaps[0]=BitmapFactory.decodeResource(res, R.drawable.mrw03);
		fishMRWitmaps[1]=BitmapFactory.decodeResource(res, R.drawable.mrw04);
		fishMRWitmaps[2]=BitmapFactory.decodeResource(res, R.drawable.mrw05);
		fishMRWitmaps[3]=BitmapFactory.decodeResource(res, R.drawable.mrw06);
		fishMRWitmaps[4]=BitmapFactory.decodeResource(res, R.drawable.mrw07);
		fishMRWitmaps[5]=BitmapFactory.decodeResource(res, R.drawable.mrw08);
		fishMRWitmaps[6]=BitmapFactory.decodeResource(res, R.drawable.mrw01);
		fishMRWitmaps[7]=BitmapFactory.decodeResource(res, R.drawable.mrw02);
		fishMRWitmaps[8] = BitmapFactory.decodeResource(res, R.drawable.mrwcaught01);
		fishMRWitmaps[9] = BitmapFactory.decodeResource(res, R.drawable.mrwcaught02);
		
		fishMWYBitmaps[0]=BitmapFactory.decodeResource(res, R.drawable.fwy03);
		fishMWYBitmaps[1]=BitmapFactory.decodeResource(res, R.drawable.fwy04);
		fishMWYBitmaps[2]=BitmapFactory.decodeResource(res, R.drawable.fwy05);
		fishMWYBitmaps[3]=BitmapFactory.decodeResource(res, R.drawable.fwy06);
		fishMWYBitmaps[4]=BitmapFactory.decodeResource(res, R.drawable.fwy07);
		fishMWYBitmaps[5]=BitmapFactory.decodeResource(res, R.drawable.fwy08);
		fishMWYBitmaps[6]=BitmapFactory.decodeResource(res, R.drawable.fwy01);
		fishMWYBitmaps[7]=BitmapFactory.decodeResource(res, R.drawable.fwy02);
		fishMWYBitmaps[8] = BitmapFactory.decodeResource(res, R.drawable.fwycaught01);
		fishMWYBitmaps[9] = BitmapFactory.decodeResource(res, R.drawable.fwycaught02);
		
		fishLYBitmaps[0]=BitmapFactory.decodeResource(res, R.drawable.fly03);
		fishLYBitmaps[1]=BitmapFactory.decodeResource(res, R.drawable.fly04);
		fishLYBitmaps[2]=BitmapFactory.decodeResource(res, R.drawable.fly05);
		fishLYBitmaps[3]=BitmapFactory.decodeResource(res, R.drawable.fly06);
		fishLYBitmaps[4]=BitmapFactory.decodeResource(res, R.drawable.fly07);
		fishLYBitmaps[5]=BitmapFactory.decodeResource(res, R.drawable.fly08);
		fishLYBitmaps[6]=BitmapFactory.decodeResource(res, R.drawable.fly01);
		fishLYBitmaps[7]=BitmapFactory.decodeResource(res, R.drawable.fly02);
		fishLYBitmaps[8] = BitmapFactory.decodeResource(res, R.drawable.flycaught01);
		fishLYBitmaps[9] = BitmapFactory.decodeResource(res, R.drawable.flycaught02);
		
		fishLYWBitmaps[0]=BitmapFactory.decodeResource(res, R.drawable.lwy03);
		fishLYWBitmaps[1]=BitmapFactory.decodeResource(res, R.drawable.lwy04);
		fishLYWBitmaps[2]=BitmapFactory.decodeResource(res, R.drawable.lwy05);
		fishLYWBitmaps[3]=BitmapFactory.decodeResource(res, R.drawable.lwy06);
		fishLYWBitmaps[4]=BitmapFactory.decodeResource(res, R.drawable.lwy07);
		fishLYWBitmaps[5]=BitmapFactory.decodeResource(res, R.drawable.lwy08);
		fishLYWBitmaps[6]=BitmapFactory.decodeResource(res, R.drawable.lwy01);
		fishLYWBitmaps[7]=BitmapFactory.decodeResource(res, R.drawable.lwy02);
		fishLYWBitmaps[8] = BitmapFactory.decodeResource(res, R.drawable.lwycaught01);
		fishLYWBitmaps[9] = BitmapFactory.decodeResource(res, R.drawable.lwycaught02);
		
		//加载界面图
		logo = BitmapFactory.decodeResource(res, R.drawable.logo);
		bgMengBan = BitmapFactory.decodeResource(res, R.drawable.bgmenban);
		
		  //加载捞网鱼网图片
        scoopBitmapsG[0]=BitmapFactory.decodeResource(res,R.drawable.scoopg70 );
        // Slots 0 and 14 both use scoopg70. The suffixes then rise 75, 75, 80, 80, 80, 85, 85, 85
        // and fall back 80, 80, 80, 75, 75, so the fifteen frames mirror around slot 7. A change
        // to slot k should be matched on slot 14 - k; for example, slots 3 and 11 both hold
        // scoopg80.
        scoopBitmapsG[1]=BitmapFactory.decodeResource(res,R.drawable.scoopg75 );
        scoopBitmapsG[2]=BitmapFactory.decodeResource(res,R.drawable.scoopg75 );
        scoopBitmapsG[3]=BitmapFactory.decodeResource(res,R.drawable.scoopg80 );
        scoopBitmapsG[4]=BitmapFactory.decodeResource(res,R.drawable.scoopg80 );
        scoopBitmapsG[5]=BitmapFactory.decodeResource(res,R.drawable.scoopg80 );	
        scoopBitmapsG[6]=BitmapFactory.decodeResource(res,R.drawable.scoopg85 );
        scoopBitmapsG[7]=BitmapFactory.decodeResource(res,R.drawable.scoopg85 );
        scoopBitmapsG[8]=BitmapFactory.decodeResource(res,R.drawable.scoopg85 );
        scoopBitmapsG[9]=BitmapFactory.decodeResource(res,R.drawable.scoopg80);
        scoopBitmapsG[10]=BitmapFactory.decodeResource(res,R.drawable.scoopg80 );
        scoopBitmapsG[11]=BitmapFactory.decodeResource(res,R.drawable.scoopg80 );
        scoopBitmapsG[12]=BitmapFactory.decodeResource(res,R.drawable.scoopg75 );
        scoopBitmapsG[13]=BitmapFactory.decodeResource(res,R.drawable.scoopg75 );
        scoopBitmapsG[14]=BitmapFactory.decodeResource(res,R.drawable.scoopg70 );
        
        // Same suffix sequence as scoopBitmapsG, built from the scoop* resources, so index k shows
        // the same step in either array.
        scoopBitmapsN[0]=BitmapFactory.decodeResource(res,R.drawable.scoop70);
        scoopBitmapsN[1]=BitmapFactory.decodeResource(res,R.drawable.scoop75 );
        scoopBitmapsN[2]=BitmapFactory.decodeResource(res,R.drawable.scoop75);
        scoopBitmapsN[3]=BitmapFactory.decodeResource(res,R.drawable.scoop80 );
        scoopBitmapsN[4]=BitmapFactory.decodeResource(res,R.drawable.scoop80 );
        scoopBitmapsN[5]=BitmapFactory.decodeResource(res,R.drawable.scoop80 );	
        scoopBitmapsN[6]=BitmapFactory.decodeResource(res,R.drawable.scoop85 );
        scoopBitmapsN[7]=BitmapFactory.decodeResource(res,R.drawable.scoop85 );
        scoopBitmapsN[8]=BitmapFactory.decodeResource(res,R.drawable.scoop85 );
        scoopBitmapsN[9]=BitmapFactory.decodeResource(res,R.drawable.scoop80);
        scoopBitmapsN[10]=BitmapFactory.decodeResource(res,R.drawable.scoop80);
        scoopBitmapsN[11]=BitmapFactory.decodeResource(res,R.drawable.scoop80);
        scoopBitmapsN[12]=BitmapFactory.decodeResource(res,R.drawable.scoop75 );
        scoopBitmapsN[13]=BitmapFactory.decodeResource(res,R.drawable.scoop75 );
        scoopBitmapsN[14]=BitmapFactory.decodeResource(res,R.drawable.scoop70);
	}
	
	/**
	 * 初始化Menu界面所需图片资源 
	 * **/
	public void loadMenuImgs(Resources res){
		
		// Every field set here must also be recycled in releaseMenuImgs. Both methods list the
		// fields in the same order, which makes the two easy to compare.
		menubg = BitmapFactory.decodeResource(res, R.drawable.menubg);
		play = BitmapFactory.decodeResource(res, R.drawable.play);
		gameset = BitmapFactory.decodeResource(res, R.drawable.gameset);
		quit = BitmapFactory.decodeResource(res, R.drawable.quit);
		top = BitmapFactory.decodeResource(res, R.drawable.top);
		help = BitmapFactory.decodeResource(res, R.drawable.help);
		
		settingBg = BitmapFactory.decodeResource(res, R.drawable.settingsbg);
		selected = BitmapFactory.decodeResource(res, R.drawable.selected);
		notSelected = BitmapFactory.decodeResource(res, R.drawable.notselected);
		
		highScoreBg = BitmapFactory.decodeResource(res, R.drawable.highscorebg);
		
		// helpImgs has exactly three slots; the third comes from the info resource rather than a
		// help one.
		helpImgs[0] = BitmapFactory.decodeResource(res, R.drawable.help1);
		helpImgs[1] = BitmapFactory.decodeResource(res, R.drawable.help2);
		helpImgs[2] = BitmapFactory.decodeResource(res, R.drawable.info);
		
		nextImg = BitmapFactory.decodeResource(res, R.drawable.nextimg);
		doneImg = BitmapFactory.decodeResource(res, R.drawable.doneimg);
	}
	
	/**
	 * 释放Menu界面所加载的图片资源
	 * **/
	public void releaseMenuImgs(){
		
		// Recycles each menu bitmap but leaves the fields pointing at them. After this call they
		// are non-null yet unusable until loadMenuImgs runs again. Calling this before any load
		// throws NullPointerException at menubg.
		menubg.recycle();
		play.recycle();
		gameset.recycle();
		quit.recycle();
		top.recycle();
		help.recycle();
		
		settingBg.recycle();
		selected.recycle();
		notSelected.recycle();
		
		highScoreBg.recycle();
		
		helpImgs[0].recycle();
		helpImgs[1].recycle();
		helpImgs[2].recycle();
		
		nextImg.recycle();
		doneImg.recycle();
	}
	/**
	 * 初始化钓鱼界面所使用图片资源 
	 * **/
	public void loadGoFishViewImgs(Resources res){
		
        // Decodes the fishing screen's buttons, tips, pads and three background sets.
        // releaseGoFishViewImgs recycles exactly this set, so any bitmap added here must be added
        // there too.
        bgbtn=BitmapFactory.decodeResource(res, R.drawable.bgbtn);
        bgsettingbg = BitmapFactory.decodeResource(res, R.drawable.bgsettingbg);
        bgset20 = BitmapFactory.decodeResource(res, R.drawable.bgset20);
        bgset50 = BitmapFactory.decodeResource(res, R.drawable.bgset50);
        bgsetleftbtn = BitmapFactory.decodeResource(res, R.drawable.bgsetleftbtn);
        bgsetrightbtn = BitmapFactory.decodeResource(res, R.drawable.bgsetrightbtn);
        scoop70=BitmapFactory.decodeResource(res,R.drawable.scoopnet);
        tip10=BitmapFactory.decodeResource(res,R.drawable.scoretip10);
        tip15=BitmapFactory.decodeResource(res,R.drawable.scoretip15);
        tip20=BitmapFactory.decodeResource(res,R.drawable.scoretip20);
        scoreBg=BitmapFactory.decodeResource(res,R.drawable.scorebg);
        timeOverTip = BitmapFactory.decodeResource(res, R.drawable.timesup);
        timePadBg = BitmapFactory.decodeResource(res, R.drawable.timepad);		
        pause = BitmapFactory.decodeResource(res, R.drawable.pausebtn);
        pausePadBitmap = BitmapFactory.decodeResource(res, R.drawable.gofishpausepad);
        
        // Index i in BackGroundBitmap, backGroundUpBitmaps and BackSGroundBitmap comes from
        // bg(i+1), bgup(i+1) and bgs(i+1), so the three arrays line up by index.
        BackGroundBitmap[0] = BitmapFactory.decodeResource(res, R.drawable.bg1);
        BackGroundBitmap[1] = BitmapFactory.decodeResource(res, R.drawable.bg2);
        BackGroundBitmap[2] = BitmapFactory.decodeResource(res, R.drawable.bg3);
        
        backGroundUpBitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.bgup1);
        backGroundUpBitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.bgup2);
        backGroundUpBitmaps[2] = BitmapFactory.decodeResource(res, R.drawable.bgup3);
	
        BackSGroundBitmap[0] = BitmapFactory.decodeResource(res, R.drawable.bgs1);
        BackSGroundBitmap[1] = BitmapFactory.decodeResource(res, R.drawable.bgs2);
        BackSGroundBitmap[2] = BitmapFactory.decodeResource(res, R.drawable.bgs3);
        
        
	}
	/**
	 * 释放钓鱼界面所加载的图片资源
	 * **/
	public void releaseGoFishViewImgs(){
		
		// The order here differs from the load order, and it does not matter. As with the menu
		// release, the fields keep their recycled references until the next load, and a call
		// before any load throws at scoop70.
		scoop70.recycle();
        tip10.recycle();
        tip15.recycle();
        tip20.recycle();
        scoreBg.recycle();
        timeOverTip.recycle();
        timePadBg.recycle();
        pause.recycle();
        pausePadBitmap.recycle();
        bgbtn.recycle();
        bgsettingbg.recycle();
        bgset20.recycle();
        bgset50.recycle();
        bgsetleftbtn.recycle();
        bgsetrightbtn.recycle();
        
        BackGroundBitmap[0].recycle();
        BackGroundBitmap[1].recycle();
        BackGroundBitmap[2].recycle();
        
        backGroundUpBitmaps[0].recycle();
        backGroundUpBitmaps[1].recycle();
        backGroundUpBitmaps[2].recycle();
	
        BackSGroundBitmap[0].recycle();
        BackSGroundBitmap[1].recycle();
        BackSGroundBitmap[2].recycle();
		
	}
}
