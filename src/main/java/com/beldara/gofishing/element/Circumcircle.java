/*
 * Wraps a fish in the circle through its bitmap corners and recomputes that circle's center from
 * the fish's position and rotation, so two fish can be tested for overlap by center distance.
 */
package com.beldara.gofishing.element;

public class Circumcircle {
	private float radius;
	private float centerX;
	private float centerY;
	private float relativeAngle;//与初始方向的角度
	private Fish fish;
	
	public Circumcircle(Fish fish) {
		this.fish = fish;
		// The radius is half the bitmap diagonal and relativeAngle is that diagonal's slope angle:
		// for a 60×20 bitmap, about 31.6 and 18.4°.
		radius = (float) Math.sqrt(fish.fishW * fish.fishW / 4 + fish.fishH * fish.fishH / 4);
		relativeAngle = (float) (Math.toDegrees(Math.atan(fish.fishH / fish.fishW)));
	}
	
	/**
	 * 判断两个最外接圆是否存在相交
	 */
	public boolean checkIntersect(Circumcircle m) {
		// Uses this circle's cached centerX/centerY, which only getCenterX/getCenterY refresh, so
		// call those on this circle first; circles that just touch count as intersecting.
		boolean isIntersect = false;
		float distance = (float) (Math.sqrt((m.getCenterX() - centerX) * (m.getCenterX() - centerX) + (m.getCenterY() - centerY) * (m.getCenterY() - centerY)));
		if (distance <= radius + m.radius) {
			isIntersect = true;//判断两个最外接圆相交
		}
		return isIntersect;
	}
	
	public float getCenterX() {
		// At rotate 0 the angle is 180, so for 60×20 the center comes out at curX+30, curY+10: the
		// middle of a bitmap whose top-left corner is at (curX, curY).
		float currentAngle = fish.rotateToAngle(fish.getRotate());
		//sin(angle),cos(angle),计算实际的象素位置,根据三角函数
		centerX = (float) (fish.curX - getRadius() * (Math.cos(Math.toRadians(currentAngle - relativeAngle))));
		return centerX;
	}
	
	public float getCenterY() {
		float currentAngle = fish.rotateToAngle(fish.getRotate());
		centerY = (float) (fish.curY + getRadius() * (Math.sin(Math.toRadians(currentAngle - relativeAngle))));
		return centerY;
	}

	public float getRadius() {
		return radius == 0 ? (float) Math.sqrt(fish.fishW * fish.fishW / 4 + fish.fishH * fish.fishH / 4) : radius;
	}

	public float getRelativeAngle() {
		return relativeAngle;
	}
}
