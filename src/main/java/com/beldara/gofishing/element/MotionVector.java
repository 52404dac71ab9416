/*
 * A velocity in polar form: a speed and an angle in degrees. Both addMotionVector overloads split
 * the two vectors into x and y parts, add them either equally or weighted by flexible, and rebuild
 * the speed and an angle in [0,360). Each call returns a new object and leaves both operands
 * unchanged. A receiver whose speed and angle are both exactly 0 simply returns a copy of the
 * argument.
 */
package com.beldara.gofishing.element;

/**
 * 运动向量
 * 
 */
public class MotionVector {
        /**
         * Degrees, applied through cos and sin, so 0 points along +x and 90 along +y.
         */
        private float angle; 
   	private float speed; //速度  	
   	
   	/**
	 * 无参数构造方法
	 */
   	public MotionVector(){

   	}
   	
   	

	/**
	 * 带参数构造方法  	
   	 * @param angle 角度
   	 * @param speed 速度
	 */
   	public MotionVector(float angle,float speed){
   		this.angle =  angle;
   		this.speed = speed;
   	}
   	
   	
   	/**
   	 * 两个运动向量[V1和V2]合成 V1和V2平均分配权重
   	 * @param motionVector 运动向量V2
   	 * @return 返回V1和V2合成后的运动向量
   	 */
   	public MotionVector addMotionVector(MotionVector motionVector){
   		// The result starts at angle 0 and speed 0, and keeps angle 0 if the parts cancel out.
   		MotionVector sumMotionVector = new MotionVector();  	
   		//当第一个向量为0时候,直接返回第二个向量
   		if (this.speed == 0f && this.angle == 0f) {
			sumMotionVector.setAngle(motionVector.getAngle());
			sumMotionVector.setSpeed(motionVector.getSpeed());
   		}
   		else {
   			//分速度 X轴方向
   	        double newSpeedX = this.speed*Math.cos(Math.toRadians(angle)) + motionVector.getSpeed()*Math.cos(Math.toRadians(motionVector.getAngle()));
   	        //分速度 Y轴方向
   	        double newSpeedY = this.speed*Math.sin(Math.toRadians(angle)) + motionVector.getSpeed()*Math.sin(Math.toRadians(motionVector.getAngle()));   	              	        
   	        //处理浮点型数据丢失精度的问题
   	        if(Math.abs(newSpeedX) < 0.0000001 )
   	        	newSpeedX = 0;
   	        // Parts smaller than 1e-7 are snapped to 0, so that rounding noise does not tip the
   	        // sign test below into the wrong half-plane.
   	        if(Math.abs(newSpeedY) < 0.0000001)
   	        	newSpeedY = 0;   	     

   	        //分速度 合成为 和速度
   	        double speed = Math.sqrt(newSpeedX*newSpeedX+newSpeedY*newSpeedY);
   	        
   	        //计算角度 避免分母除0异常
   	        if(speed != 0) {   	        	
   	        	// acos gives 0 to 180 degrees, and the sign of y picks the half. For example,
   	        	// (speed 2, angle 0) plus (2, 90) gives parts (2, 2), a speed of about 2.83 and an
   	        	// angle of 45; parts (0, -3) give acos(0) = 90, and since y < 0 the angle becomes
   	        	// 270.
   	        	double tempAngle = Math.toDegrees(Math.acos(newSpeedX/speed));  	        	 	     	 	       	    
   	        	if (newSpeedY > 0) {
					sumMotionVector.setAngle((float) (tempAngle));
				} else if (newSpeedY < 0) {
					sumMotionVector.setAngle((float) (360.0 - tempAngle));
				} else {
	   	        	sumMotionVector.setAngle((float)tempAngle);
				}
   	        }   	      
   	        
   	        // When the parts cancel, the speed is 0 and the angle stays 0, so the result counts as
   	        // zero for the shortcut above.
   	        sumMotionVector.setSpeed((float)speed);
   		}
		return sumMotionVector;
   	}
   	
   	
   	/**
   	 * 两个运动向量[V1和V2]合成
   	 * @param motionVector 运动向量V2
   	 * @param flexible 单个运动向量V1对合成后运动向量的 影响程度
   	 * flexible指定的为V1对应的权重 则V2(motionVector)对应的权重为(1-flexible)
   	 * 当flexible=0.5时表示V1和V2 权重均等
   	 * @return 返回V1和V2合成后的运动向量
   	 */
   	public MotionVector addMotionVector(MotionVector motionVector,float flexible){
   		// The receiver is scaled by flexible and the argument by 1-flexible. A weight of 0.5 keeps
   		// the direction of the unweighted sum at half its speed, 1 keeps only the receiver and 0
   		// keeps only the argument.
   		MotionVector sumMotionVector = new MotionVector();  	
   		//当第一个向量为0时候,直接返回第二个向量
   		if (this.speed == 0f && this.angle == 0f) {
			sumMotionVector.setAngle(motionVector.getAngle());
			sumMotionVector.setSpeed(motionVector.getSpeed());
   		}
   		else {
   			//分速度 X轴方向
   	        double newSpeedX = this.speed*flexible*Math.cos(Math.toRadians(angle)) + (1-flexible)*motionVector.getSpeed()*Math.cos(Math.toRadians(motionVector.getAngle()));
   	        //分速度 Y轴方向
   	        double newSpeedY = this.speed*flexible*Math.sin(Math.toRadians(angle)) + (1-flexible)*motionVector.getSpeed()*Math.sin(Math.toRadians(motionVector.getAngle()));   	              	        
   	        //处理浮点型数据丢失精度的问题
   	        if(Math.abs(newSpeedX) < 0.0000001 )
   	        	newSpeedX = 0;
   	        if(Math.abs(newSpeedY) < 0.0000001)
   	        	newSpeedY = 0;   	     

   	        //分速度 合成为 和速度
   	        double speed = Math.sqrt(newSpeedX*newSpeedX+newSpeedY*newSpeedY);
   	        
   	        //计算角度 避免分母除0异常
   	        if(speed != 0) {   	        	
   	        	// Same angle rule as the unweighted overload: the acos result, or 360 minus it
   	        	// when y is negative.
   	        	double tempAngle = Math.toDegrees(Math.acos(newSpeedX/speed));  	        	 	     	 	       	    
   	        	if (newSpeedY > 0) {
					sumMotionVector.setAngle((float) (tempAngle));
				} else if (newSpeedY < 0) {
					sumMotionVector.setAngle((float) (360.0 - tempAngle));
				} else {
	   	        	sumMotionVector.setAngle((float)tempAngle);
				}
   	        }   	      
   	        
   	        sumMotionVector.setSpeed((float)speed);
   		}
		return sumMotionVector;
   	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}
}
