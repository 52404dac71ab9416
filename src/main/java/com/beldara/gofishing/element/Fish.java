/*
 * Models one fish: a type code picks its frames, size, price and reaction settings. doSwim moves
 * it each tick, nextFrame advances its sprite and drawCurFrame paints it. bornPlaceNo doubles as
 * the live flag: at -1 doSwim and nextFrame skip and drawCurFrame only resets counters. Leaving
 * the swim area or finishing the caught animation sets it back to -1. Most other accessors just
 * hold steering state (turning, scare, swing, vision) that outside code reads and writes between
 * ticks.
 */
package com.beldara.gofishing.element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.beldara.gofishing.GoFishView;
import com.beldara.gofishing.constant.ConstantUtil;
import com.beldara.gofishing.constant.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class Fish {
	GoFishView goFishView;
	Bitmap bitmapToDraw;//存放鱼的位图
	Bitmap[] bitmaps;//存放了n帧画面的列表
	int type;
	/**
	 * curSpeed is the commanded level stepped by speedUp/slowDown; currentSpeed is what doSwim
	 * moves per tick, changed only by setSpeed, Stop, decelerate and setCurrentSpeed.
	 */
	int curSpeed;//当前鱼控制的速度
	private float currentSpeed;//鱼当前的实际速度
	int curDir = 0;
	float curX;
	float curY;
	public float fishH;
	public float fishW;
	/**
	 * desX/desY hold the position computed for this tick; doSwim then copies them into curX/curY.
	 */
	float desX;
	float desY;
	String desXstr;
	String desYstr;
	Rect curRect;
	public int price = 0;//该鱼的基本价格
	boolean resetMatrix = true;// 重置矩阵标志
	int curFrame = 0;// 当前的帧数
	/**
	 * rotate is in degrees as passed to Matrix.postRotate, 0 meaning the bitmap's own orientation;
	 * rotateToAngle turns it into the math angle used for motion.
	 */
	float rotate;// 绕Z轴旋转的角度
	int ifTurn = 0;
	
	private final int AHEAD = 0;//鱼向前游
	private final int LEFT = 1;//鱼向左转
	private final int RIGHT = 2;//鱼向右转
	
	int newDir;//鱼准备转入的角度
	
	private float decreaseSpeed = 0.08f;//鱼的减速度
	public int swingFrequency = 1;

	private MotionVector motionVector;//鱼的运动矢量
	private Circumcircle circumcircle;//鱼的外接圆
	private boolean isTurning = false;//鱼是否在转向
	private int periodCount;//摇摆周期计数，用于控制摇摆节奏
	private float currentAngle;//当前鱼游动角度
	private float startRotate = -1;//上次成员变量rotate的值
	private float turnCenterX;//圆心当前的横坐标（即中点）
	private float turnCenterY;//圆心当前的纵坐标
	private float turnAngle;//当前鱼转向角
	private int frameCount;//当前游动帧计数
	private float sumReciprocalDistance;
	private int status;//鱼的状态
	private int threshold;//鱼在受到惊吓时调整尾鳍幅度的阀值
	private boolean isScared;//鱼是否处于惊吓状态
	private int swingFrequencyCount;//摇摆频率计数，用于控制摇摆频率
	private boolean swingFlag; //重新设置摆尾频率标识
	private boolean swingSpeedFlag;
	private float scareX;//惊吓横坐标
	private float scareY;//惊吓纵坐标
	private boolean isTurningScared;
	/**
	 * Handed out by getVisualFishMap for outside code to fill; nothing in this class reads it.
	 */
	private Map<Fish, Float> visualFishMap = new HashMap<Fish, Float>();//可视范围内的鱼群距离
	private float flexible;//魚的灵活性

	private float visionRadius;//鱼的视野圆半径
	
	Matrix swimMatrix;
	Paint paint;
	int drawTimes;//绘制的次数
	int bornPlaceNo;//鱼的出生点地号
	public boolean beenCatched;
	TextUtil mTextUtil;
	Bitmap curBitmap;
	int mapsListLength;
	String speedStr = "";
	String xSpeedStr = "";
	String ySpeedStr = "";
	String curFrameStr = "";
	private int awareSpan;//觉察间隔
	private int awareSpanCount;//觉察范围计数
	
	/**
	 * Starts at direction 0 (rotate 0, motion angle 180, so moving left) at SPEED_MID, with
	 * bornPlaceNo -1 so the fish stays inactive until setBornPlace.
	 */
	public Fish(GoFishView goFishView, int type){
		this.goFishView = goFishView;
		this.type = type;
		initFish(type);
		setDir(0);
		setSpeed(ConstantUtil.SPEED_MID);
		paint = new Paint();
		paint.setAntiAlias(true);
		ifTurn = AHEAD;	
	    swimMatrix = new Matrix();
	    bornPlaceNo = -1;
	    beenCatched = false;
	    drawTimes = 0;
	}
	
	/**
	 * Types 10–17 copy ten frames from the shared image resources, take width and height from
	 * frame 0 and set the vision radius to 1.4 widths. Price and awareSpan rise in steps of 10/2,
	 * 15/3 and 20/4. Any other type leaves bitmaps null and sizes 0.
	 */
	private void initFish(int type){
		switch(type){
		case 10:
			awareSpan = 2;
			price = 10;
			mapsListLength = 10;//图片数
			bitmaps = new Bitmap[mapsListLength];
			flexible = 0.2f;
			System.arraycopy(goFishView.activity.imgResource.FishSRBitmaps, 0, bitmaps, 0, mapsListLength);//复制数组
			curBitmap = bitmaps[0];
			fishW = curBitmap.getWidth();
			fishH = curBitmap.getHeight();
			visionRadius = fishW*1.4f;//视线圆半径 1.4f
			break;
		case 11:
			awareSpan = 2;
			price = 10;
			mapsListLength = 10;//图片数
			bitmaps = new Bitmap[mapsListLength];
			flexible = 0.2f;
			System.arraycopy(goFishView.activity.imgResource.fishSRWBitmaps, 0, bitmaps, 0, mapsListLength);//复制数组
			curBitmap = bitmaps[0];
			fishW = curBitmap.getWidth();
			fishH = curBitmap.getHeight();
			visionRadius = fishW*1.4f;//视线圆半径 1.4f
			break;
		case 12:
			awareSpan = 2;
			price = 10;
			mapsListLength = 10;//图片数
			bitmaps = new Bitmap[mapsListLength];
			flexible = 0.3f;
			System.arraycopy(goFishView.activity.imgResource.fishSBRBitmaps, 0, bitmaps, 0, mapsListLength);//复制数组
			curBitmap = bitmaps[0];
			fishW = curBitmap.getWidth();
			fishH = curBitmap.getHeight();
			visionRadius = fishW*1.4f;//视线圆半径 1.4f
			break;
		case 13:
			awareSpan = 2;
			price = 10;
			mapsListLength = 10;//图片数
			bitmaps = new Bitmap[mapsListLength];
			flexible = 0.3f;
			System.arraycopy(goFishView.activity.imgResource.fishSWBitmaps, 0, bitmaps, 0, mapsListLength);//复制数组
			curBitmap = bitmaps[0];
			fishW = curBitmap.getWidth();
			fishH = curBitmap.getHeight();
			visionRadius = fishW*1.4f;//视线圆半径 1.4f
			break;
		case 14:
			awareSpan = 3;
			price = 15;
			mapsListLength = 10;//图片数
			bitmaps = new Bitmap[mapsListLength];
			flexible = 0.4f;
			System.arraycopy(goFishView.activity.imgResource.fishMRWitmaps, 0, bitmaps, 0, mapsListLength);//复制数组
			curBitmap = bitmaps[0];
			fishW = curBitmap.getWidth();
			fishH = curBitmap.getHeight();
			visionRadius = fishW*1.4f;//视线圆半径 1.4f
			break;
		case 15:
			awareSpan = 3;
			price = 15;
			mapsListLength = 10;//图片数
			bitmaps = new Bitmap[mapsListLength];
			flexible = 0.4f;
			System.arraycopy(goFishView.activity.imgResource.fishMWYBitmaps, 0, bitmaps, 0, mapsListLength);//复制数组
			curBitmap = bitmaps[0];
			fishW = curBitmap.getWidth();
			fishH = curBitmap.getHeight();
			visionRadius = fishW*1.4f;//视线圆半径 1.4f
			break;	
		case 16:
			awareSpan = 4;
			price = 20;
			mapsListLength = 10;//图片数
			bitmaps = new Bitmap[mapsListLength];
			flexible = 0.6f;
			System.arraycopy(goFishView.activity.imgResource.fishLYBitmaps, 0, bitmaps, 0, mapsListLength);//复制数组
			curBitmap = bitmaps[0];
			fishW = curBitmap.getWidth();
			fishH = curBitmap.getHeight();
			visionRadius = fishW*1.4f;//视线圆半径 1.4f
			break;
		case 17:
			awareSpan = 4;
			price = 20;
			mapsListLength = 10;//图片数
			bitmaps = new Bitmap[mapsListLength];
			flexible = 0.6f;
			System.arraycopy(goFishView.activity.imgResource.fishLYWBitmaps, 0, bitmaps, 0, mapsListLength);//复制数组
			curBitmap = bitmaps[0];
			fishW = curBitmap.getWidth();
			fishH = curBitmap.getHeight();
			visionRadius = fishW*1.4f;//视线圆半径 1.4f
			break;	
		}
	}
	public void loadBitmap(Bitmap[] newBitmap){
		bitmaps = newBitmap;
	}
	
	/**
	 * Also setting desX/desY means a caught fish, whose doSwim skips recomputing them, stays at
	 * this spot instead of jumping to an old target.
	 */
	public void initLoc(float newX, float newY){
		curX = newX;
		curY = newY;
		desX = newX;
		desY = newY;
	}
	
	public void setBornPlace(int bPN){
		bornPlaceNo = bPN;
	}
	
	public int getBornPlace(){
		return bornPlaceNo;
	}
	
	/**
	 * Direction d means rotate d×45: d=2 gives rotate 90 and motion angle 90, which doSwim turns
	 * into straight up the screen.
	 */
	public void setDir(int newDir){
		curDir = newDir;
		this.newDir = newDir;
		rotate = newDir*45;
		//初始角度
		currentAngle = rotateToAngle(rotate);
		dirStr = "Dir:"+String.valueOf(newDir);
	}
	
	public int getDir(){
		return curDir;
	}
	
	public float getCurX(){
		return curX;
	}
	
	public float getCurY(){
		return curY;
	}
	
	public int getType(){
		return type;
	}

	public void setSpeed(int speed){
		curSpeed = speed;
		currentSpeed = curSpeed;
	}
	
	/**
	 * Only the commanded speed moves, one step up to SPEED_FAST, returning false once there;
	 * slowDown mirrors this down to SPEED_ZERO. doSwim keeps using currentSpeed.
	 */
	public boolean speedUp(){
		boolean ret = true;
		if( curSpeed == ConstantUtil.SPEED_FAST){
			ret = false;
		}else{
			curSpeed++;
		}
		return ret;
	}
	
	public boolean slowDown(){
		boolean ret = true;
		if( curSpeed == ConstantUtil.SPEED_ZERO){
			ret = false;
		}else{
			curSpeed--;
		}
		return ret;
	}
	
	public void Stop(){
		curSpeed = ConstantUtil.SPEED_ZERO;
		currentSpeed = ConstantUtil.SPEED_ZERO;
	}
	
	/**
	 * Steps the direction index down with wraparound, so 0 becomes 7 (rotate 315); turnRight steps
	 * up, with 7 becoming 0. Neither updates currentAngle.
	 */
	public void turnLeft(){
		if(0 == curDir){
			newDir = 7;
		}else{
			newDir = curDir -1;
		}
		curDir = newDir;
		ifTurn = 2;
		
		rotate = newDir*45;
		rotateAngleStr = "RA:"+String.valueOf(rotate);
		dirStr = "Dir:"+String.valueOf(newDir);
	}
	
	public void turnRight(){
		newDir = (curDir+1)%8;//对8求余数，但是始终要求一个正余数
		curDir = newDir;
		ifTurn = 1;
		
		rotate = newDir*45;
		rotateAngleStr = "RA:"+String.valueOf(rotate);
		dirStr = "Dir:"+String.valueOf(newDir);
	}
	
	public void doSwim(){//鱼游动的逻辑描述			
		if (bornPlaceNo != -1) {
			if (!beenCatched) {//如果没有被吃
				// Straight swimming moves currentSpeed along the heading. y is subtracted because
				// screen y grows downward, so angle 90 moves up.
				if (isTurning == false) {
					desX = (float) (curX + currentSpeed * (Math.cos(Math.toRadians(rotateToAngle(rotate)))));
					desY = (float) (curY - currentSpeed * (Math.sin(Math.toRadians(rotateToAngle(rotate)))));//不转弯，具体到每一个像素移动
				} else {
					// While turning, the corner (curX, curY) is put back on the circumcircle
					// around the frozen turn center, inverting Circumcircle.getCenterX/Y. As
					// rotate changes, the fish therefore pivots about its own middle, which needs
					// initialTurnCenterX/Y to run before turning starts.
					float aRelativeAngle = getCircumcircle().getRelativeAngle();
					desX = (float) (turnCenterX + getCircumcircle().getRadius() * (Math.cos(Math.toRadians(rotateToAngle(rotate) - aRelativeAngle))));
					desY = (float) (turnCenterY - getCircumcircle().getRadius() * (Math.sin(Math.toRadians(rotateToAngle(rotate) - aRelativeAngle))));//转弯，圆周运动
				}
			}
			// A caught fish keeps its last desX/desY, so it stays where it was.
			ifTurn = AHEAD;
			curX = desX;
			curY = desY;
			// Leaving swimAreaRect deactivates the fish without paying its price.
			if (!goFishView.swimAreaRect.contains((int) curX, (int) curY)) {//检测鱼是否游出水面
				bornPlaceNo = -1;
			}
	    }
	}
	
	String dirStr ="";
	String rotateAngleStr = "";
	
	public void nextFrame(){//鱼游动动画的逻辑描述
		if (bornPlaceNo != -1) {
			// With ten frames, 0–7 loop while swimming and 8–9 loop once caught; a fresh catch
			// jumps straight to frame 8.
			if (beenCatched) {
				if (curFrame < mapsListLength-2) {//the first mapsListLength-2 frames belong to the swimming fish
					curFrame = mapsListLength-2;
				}
				//the fish's dying state if it has been eaten
				if (curFrame < mapsListLength) {
					curBitmap = bitmaps[curFrame];
					curFrame++;
				} else {
					curFrame = mapsListLength-2;
					curBitmap = bitmaps[curFrame];
				}
			} else {//if the fish has not been eaten,we give it a swimming state
				if (curFrame < mapsListLength-2) {
					curBitmap = bitmaps[curFrame];
					curFrame++;
				} else {
					curFrame = 0;
					curBitmap = bitmaps[curFrame];
				}
				frameCount = curFrame;//record the current frame count
			}
		}
	}
	
	public void drawCurFrame(Canvas canvas){//动画的渲染
		if (bornPlaceNo == -1) {
			curFrame = 0;//when bornPlaceNo is set, we need to draw the fishes's first frame
			drawTimes = 0;
		} else {
			// Every draw of a caught fish counts up; the 15th pays price through addMoney and
			// deactivates the fish, though that frame is still drawn.
			if (beenCatched) {
				drawTimes++;
			}
			if (drawTimes > 14) {//被吃后绘制足够次数，加钱并移除该鱼
				goFishView.addMoney(price);
				bornPlaceNo = -1;
			}
			// Translating and then rotating about (curX, curY) puts the bitmap's top-left corner
			// at (curX, curY) and turns the bitmap about that corner.
			swimMatrix.postTranslate(curX, curY);//Post-concatenate the specified translation.后乘平移，就是设置鱼的坐标而已
			swimMatrix.postRotate(rotate, curX, curY);//Post-concatenate the specified rotation.后乘旋转
			resetMatrix = false;
			canvas.drawBitmap(curBitmap, swimMatrix, paint);
			swimMatrix.reset();//Set the matrix to identity 这样重绘的时候才不会把原来来的矩阵保留下来
		}
	}
	
	/**
	 * 减速
	 */
	public boolean decelerate(){
		// Takes 0.08 off per call while above SPEED_SLOW, so the speed can end up to 0.08 below
		// it; returns whether a step was taken.
		boolean isDecelerate = false;
		if (currentSpeed > ConstantUtil.SPEED_SLOW) {//若鱼为正常速度
			currentSpeed = currentSpeed - decreaseSpeed;//鱼减速
			isDecelerate = true;
		}
		return isDecelerate;
	}
	
	public int getSwingFrequency() {
		return swingFrequency;
	}
	
	public float getDecreaseSpeed() {
		return decreaseSpeed;
	}
	
	public int getSwingFrequencyCount() {
		return swingFrequencyCount;
	}
	
	public void setSwingFrequencyCount(int swingFrequencyCount) {
		this.swingFrequencyCount = swingFrequencyCount;
	}
	
	public void setCurrentSpeed(float currentSpeed) {
		this.currentSpeed = currentSpeed;
	}
	
	public int getFrameCount() {
		return frameCount;
	}
	
	public void setFrameCount(int frameCount) {
		this.frameCount = frameCount;
	}
	
	public float getCurrentAngle() {
		return currentAngle;
	}
	
	public void setCurrentAngle(float currentAngle) {
		this.currentAngle = currentAngle;
	}
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public float getVisionRadius() {
		return visionRadius;
	}

	public MotionVector getMotionVector() {
		// A single vector is built and reused: each call overwrites its angle and speed with
		// currentAngle and currentSpeed, so any reference returned earlier changes as well.
		if (motionVector == null) {
			motionVector = new MotionVector(this.getCurrentAngle(), currentSpeed);
			return motionVector;
		}
		motionVector.setAngle(currentAngle);
		motionVector.setSpeed(currentSpeed);
		return motionVector;
	}
	
	public Circumcircle getCircumcircle() {
		// One circle per fish, made on first use; its radius is fixed then, while its center
		// follows the fish's position and rotate on each read.
		if (circumcircle == null) {
			circumcircle = new Circumcircle(this);
			return circumcircle;
		} else {
			return circumcircle;
		}
	}
	
	public float getSumReciprocalDistance() {
		return sumReciprocalDistance;
	}
	
	public void setSumReciprocalDistance(float sumReciprocalDistance) {
		this.sumReciprocalDistance = sumReciprocalDistance;
	}
	
	public boolean isTurning() {
		return isTurning;
	}
	
	public void setTurning(boolean isTurning) {
		this.isTurning = isTurning;
	}
	
	public float getTurnAngle() {
		return turnAngle;
	}
	
	public void setTurnAngle(float turnAngle) {
		this.turnAngle = turnAngle;
	}
	
	public int getPeriodCount() {
		return periodCount;
	}
	
	public void setPeriodCount(int periodCount) {
		this.periodCount = periodCount;
	}
	
	public float getRotate() {
		return rotate;
	}
	
	public void setRotate(float aRotate) {
		// Wraps by one turn into [0, 360): 370 becomes 10 and −30 becomes 330; inputs more than
		// one turn out stay out of range.
		if (aRotate >= 360) {
			aRotate -= 360;
		}
		this.rotate = aRotate < 0 ? aRotate + 360 : aRotate;
	}
	
	public float getDesX() {
		return desX;
	}
	
	public void setDesX(float desX) {
		this.desX = desX;
	}
	
	public float getDesY() {
		return desY;
	}
	
	public void setDesY(float desY) {
		this.desY = desY;
	}
	
	public float getStartRotate() {
		return startRotate;
	}

	public void setStartRotate(float startAngle) {
		this.startRotate = startAngle;
	}
	
	public Bitmap getCurBitmap() {
		return curBitmap;
	}

	/**
	 * 把位图中正x轴的旋转角度转换为实际角度
	 */
	public float rotateToAngle(float aRotate) {
		// Flips the clockwise bitmap rotation into a counterclockwise angle where 0 points right:
		// 0→180, 45→135, 90→90, 270→270, 315→225.
		float tempAngle = 0;
		if (aRotate <= 180) {
			tempAngle = 180 - aRotate;
		} else {
			tempAngle = 360 - aRotate + 180;
		}
		return tempAngle;
	}
	
	public void initialTurnCenterX() {
		// Freezes the current circumcircle center as the pivot that doSwim circles around while
		// isTurning is true.
		turnCenterX = getCircumcircle().getCenterX();//getter进来赋值
	}
	
	public void initialTurnCenterY() {
		turnCenterY = getCircumcircle().getCenterY();//getter进来赋值
	}
	
	public boolean isSwingFlag() {
		return swingFlag;
	}
	
	public void setSwingFlag(boolean swingFlag) {
		this.swingFlag = swingFlag;
	}
	
	public int getThreshold() {
		return threshold;
	}
	
	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}
	
	public boolean isScared() {
		return isScared;
	}

	public void setScared(boolean isScared) {
		this.isScared = isScared;
	}

	public boolean isSwingSpeedFlag() {
		return swingSpeedFlag;
	}

	public void setSwingSpeedFlag(boolean swingSpeedFlag) {
		this.swingSpeedFlag = swingSpeedFlag;
	}

	public float getHeadX() {
		// The head is one radius from the circle center along the motion angle, the front point of
		// the circumcircle; calling getCircumcircle first makes sure the field used next is set.
		float aCenterX = getCircumcircle().getCenterX();//getter来赋值
		float headX = (float) (aCenterX + circumcircle.getRadius() * Math.cos(Math.toRadians(rotateToAngle(rotate))));
		return headX;
	}

	public float getHeadY() {
		float aCenterY = getCircumcircle().getCenterY();
		float headY = (float) (aCenterY - circumcircle.getRadius() * Math.sin(Math.toRadians(rotateToAngle(rotate))));
		return headY;
	}

	public void resetCurFrame() {//reset the current frame to 0
		// Needs bitmaps to be set, so a fish of an unlisted type cannot be reset this way.
		curFrame = 0;
		frameCount = 0;
		curBitmap = bitmaps[curFrame];
	}

	public Map<Fish, Float> getVisualFishMap() {
		return visualFishMap;
	}
	
	public float getFlexible() {
		return flexible;
	}

	public float getScareX() {
		return scareX;
	}

	public void setScareX(float scareX) {
		this.scareX = scareX;
	}

	public float getScareY() {
		return scareY;
	}

	public void setScareY(float scareY) {
		this.scareY = scareY;
	}
	public boolean isTurningScared() {
		return isTurningScared;
	}
	
	public void setTurningScared(boolean isTurningForScare) {
		this.isTurningScared = isTurningForScare;
	}
	
	public void setCurFrame(int curFrame) {
		this.curFrame = curFrame;
	}
	
	public int getAwareSpan() {
		return awareSpan;
	}
	
	public int getAwareSpanCount() {
		return awareSpanCount;
	}
	
	public void setAwareSpanCount(int awareSpanCount) {
		this.awareSpanCount = awareSpanCount;
	}
}
