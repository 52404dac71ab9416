/*
 * Runs the fish simulation on its own thread. Each tick it may launch a free fish from the shared
 * goFishview.mFishes pool at one of eight born places, steers fleeing fish and fish that sense
 * neighbours, and steps turns, speed changes and animation frames. It then calls doSwim on every
 * fish and sleeps timeSpan milliseconds. FishingThread shares these fish: it marks caught fish and
 * sets status 2 and a scare point, which adjustMotion case 2 reads. Within a tick the order is
 * spawn, flee steering, periodic awareness, per-fish stepping, then movement.
 */
package com.beldara.gofishing.thread;

import com.beldara.gofishing.GoFishView;
import com.beldara.gofishing.constant.ConstantUtil;
import com.beldara.gofishing.element.BornPlace;
import com.beldara.gofishing.element.Circumcircle;
import com.beldara.gofishing.element.Fish;
import com.beldara.gofishing.element.FishScoop;
import com.beldara.gofishing.element.MotionVector;

import java.util.Random;

public class FishManagerThread extends Thread {

    /**
     * Loop condition for run; volatile so a setFlag(false) from another thread ends the loop after
     * the current tick.
     */
    private volatile boolean flag;
    GoFishView goFishview;
    BornPlace bornPlace;
    private int timeSpan = 70;
    Random random = new Random(System.currentTimeMillis());


    public FishManagerThread(GoFishView goFishview) {
        flag = false;
        this.goFishview = goFishview;
        // Born positions come from the view's screen size, so the view must know its width and
        // height before this thread is built.
        bornPlace = new BornPlace(goFishview.screenWidth,goFishview.screenHeight);
        setFlag(true);
    }

    public void setFlag(boolean b) {
        flag = b;
    }

    /**
     * Returns the first free fish in the pool. A born place of -1 marks a free slot. Returns null
     * when every fish is swimming.
     */
    private Fish getFreeFish() {
        Fish freeFish = null;
        for (Fish fish : this.goFishview.mFishes) {
            if (fish.getBornPlace() == -1) {
                freeFish = fish;
                break;
            }
        }
        return freeFish;
    }

    /**
     * Recycles a pooled fish and does nothing when getFreeFish returns null. The resets below
     * clear every turn, scare, swing and counter field, so nothing from the fish's previous swim
     * carries over.
     */
    private void addFish() {
        Fish freeFish = this.getFreeFish();
        if (freeFish != null) {
            int bornP = random.nextInt(8);
            int dir = this.bornPlace.getRandomDir(bornP);
            float x = this.bornPlace.getBornX(bornP);
            float y = this.bornPlace.getBornY(bornP);

            freeFish.initLoc(x, y);
            freeFish.setDir(dir);
            freeFish.setBornPlace(bornP);// 记录鱼群的出生地
            freeFish.beenCatched = false;// 当前鱼群还没被捞到
            freeFish.setSpeed(ConstantUtil.SPEED_MID);
            // Status 0 is neither the neighbour-steering state 1 nor the flee state 2 that
            // adjustMotion handles.
            freeFish.setStatus(0);
            freeFish.resetCurFrame();
            freeFish.setTurnAngle(0);
            freeFish.setTurning(false);
            freeFish.setScared(false);
            freeFish.setSwingFlag(false);
            freeFish.setSwingSpeedFlag(false);
            freeFish.setPeriodCount(0);
            freeFish.setTurningScared(false);
        }
    }


    @Override
    public void run() {
        int addFishSpanCnt = 0;
        int awareCount = 0;
        int scareCount = 0;
        while (flag) {
            addFishSpanCnt++;
            // A spawn check runs on the first tick after the counter passes 10 while game_state is
            // 1. The counter is reset only inside this branch, so in any other state it keeps
            // growing and a check follows on the first tick back in state 1. Each check launches
            // at most one fish, and none while 10 or more are swimming.
            if (this.goFishview.activity.game_state == 1 && addFishSpanCnt > 10) {
                int fishSwimingCnt = 0;
                for (Fish fish : this.goFishview.mFishes) {
                    if (fish.getBornPlace() != -1)
                        fishSwimingCnt++;
                }
                if (fishSwimingCnt < 10) {
                    addFish();
                }
                addFishSpanCnt = 0;
            }
            awareCount++;
            scareCount++;
            // Fleeing fish (status 2) are re-steered every tick; the awareness pass below runs
            // only every eighth tick.
            for (Fish fish : goFishview.mFishes) {
                if ((fish.getBornPlace() != -1) && (!fish.beenCatched) && (fish.getStatus() == 2)) {
                    this.adjustMotion(fish, 2);
                }
            }
            // awareCount must reach 8, so this block runs every eighth tick. Each fish also counts
            // its own awareSpan, so with awareSpan 3 a fish senses on every fourth pass, which is
            // every 32 ticks.
            if (awareCount > 7) {
                for (Fish fish : this.goFishview.mFishes) {
                    fish.setAwareSpanCount(fish.getAwareSpanCount() + 1);
                    if (fish.getAwareSpanCount() > fish.getAwareSpan()) {
                        fish.setAwareSpanCount(0);
                        // awareFishes may switch the fish to status 2 and leave its neighbour map
                        // empty, in which case adjustMotion runs the flee branch at once.
                        if (((fish.getBornPlace() != -1) && (!fish.beenCatched) && (!fish.isTurning()) && (fish.getStatus() != 2))) {
                            // 感知由自己进入拖网范围的鱼群
                            awareFishes(fish);

                            // An empty map leaves the status unchanged, and case 1 of adjustMotion
                            // then drops a status-1 fish back to 0.
                            if (!fish.getVisualFishMap().isEmpty()) {
                                fish.setStatus(1);
                            }
                            this.adjustMotion(fish, fish.getStatus());
                        }
                    }
                }
                awareCount = 0;
            }
            for (Fish fish : this.goFishview.mFishes) {
                if ((!fish.beenCatched) && (fish.getBornPlace() != -1)) {
                    if (!fish.isTurning()) {
                        // swingFlag is set when a turn ends. The fish slows through decelerate,
                        // falls back to SPEED_SLOW + 2 once decelerate returns false, and stops
                        // swinging when the frame counter wraps to 0.
                        if (fish.isSwingFlag()) {
                            if (!fish.decelerate()) {
                                fish.setCurrentSpeed(ConstantUtil.SPEED_SLOW + 2);
                            }
                            fish.nextFrame();
                            if (fish.getFrameCount() == 0) {
                                fish.setSwingFlag(false);
                            }
                        } else {
                            // While decelerate returns true, a frame advances only when
                            // swingFrequencyCount equals swingFrequency. With swingFrequency 3 the
                            // count goes 3 (frame) to 4, is then reset to 0 and incremented to 1,
                            // then goes to 2 and 3 (frame), so a frame comes every fourth tick.
                            // When decelerate returns false the fish goes back to SPEED_MID and
                            // sets swingSpeedFlag.
                            if (fish.decelerate()) {
                                if (fish.isSwingSpeedFlag()) {
                                    if (fish.getSwingFrequencyCount() == fish.getSwingFrequency()) {
                                        fish.nextFrame();
                                        if (fish.getFrameCount() == 0) {
                                            fish.setSwingSpeedFlag(false);
                                        }
                                    } else if (fish.getSwingFrequencyCount() > fish.getSwingFrequency()) {
                                        fish.setSwingFrequencyCount(0);
                                    }
                                    fish.setSwingFrequencyCount(fish.getSwingFrequencyCount() + 1);
                                }
                            } else {
                                fish.setSwingSpeedFlag(true);
                                fish.setCurrentSpeed(ConstantUtil.SPEED_MID);
                                fish.nextFrame();
                            }
                        }
                    } else {
                        if (fish.isScared()) {
                            // A scare arrived during a turn: the animation and the step count
                            // restart from 0 before the new scared turn is stepped.
                            if (fish.isTurningScared()) {
                                fish.setCurFrame(0);
                                fish.setPeriodCount(0);
                                fish.setTurningScared(false);
                            } else {
                                // A scared turn is split into five equal steps, so turnAngle 60
                                // adds 12 degrees per step. Steps one to four advance two frames
                                // and the fifth advances one, nine frames in all. The tick after
                                // the fifth step ends the turn and starts the swing.
                                float onceAngle = fish.getTurnAngle() / 5;
                                if (fish.getPeriodCount() < 5) {
                                    fish.setRotate(fish.getRotate() + onceAngle);
                                    fish.setCurrentAngle(fish.rotateToAngle(fish
                                            .getRotate()));
                                    fish.setPeriodCount(fish.getPeriodCount() + 1);
                                    if (fish.getPeriodCount() == 5)
                                        fish.nextFrame();
                                    else {
                                        fish.nextFrame();
                                        fish.nextFrame();
                                    }
                                } else {
                                    fish.setTurning(false);
                                    fish.setPeriodCount(0);
                                    fish.setSwingFlag(true);
                                    fish.setTurnAngle(0);
                                }
                            }
                        } else {
                            // A calm turn records the start rotation and turn centre on its first
                            // step, then adds turnAngle / 9 per tick with one frame each. The
                            // tenth tick ends the turn.
                            if (fish.getPeriodCount() == 0) {
                                fish.setStartRotate(fish.getRotate());
                                fish.initialTurnCenterX();
                                fish.initialTurnCenterY();
                            }
                            float onceAngle = fish.getTurnAngle() / 9;
                            if (fish.getPeriodCount() < 9) {
                                fish.setRotate(fish.getRotate() + onceAngle);
                                fish.setCurrentAngle(fish.rotateToAngle(fish
                                        .getRotate()));
                                fish.setPeriodCount(fish.getPeriodCount() + 1);
                                fish.nextFrame();
                            } else {
                                fish.setTurning(false);
                                fish.setPeriodCount(0);
                                fish.setSwingFlag(true);
                                fish.setTurnAngle(0);
                            }
                        }
                    }
                } else
                    fish.nextFrame();
            }
            // The whole loop sits inside the try, so an exception from one fish's doSwim skips the
            // remaining fish for that tick.
            try {
                for (Fish fish : this.goFishview.mFishes)
                    fish.doSwim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Thread.sleep(timeSpan);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Converts a motion-vector angle to a rotate value: angle 270 gives 180 - 270 = -90, which is
     * wrapped to 270, and angle 90 gives 90.
     */
    public float angleToRotate(float angle) {
        float rotate = 180 - angle;
        if (rotate < 0)
            rotate = rotate + 360;
        return rotate;
    }

    // 感知鱼群, 计算视野内鱼群及距离倒数之和sumReciprocalDistance
    public void awareFishes(Fish fish) {
        // 先清空计算权值时用于加权时用于分母部分的和值，设定视野感知鱼类列表为空
        fish.setSumReciprocalDistance(0);
        fish.getVisualFishMap().clear();
        float sumReciprocalDistance = 0;
        Circumcircle fishCircumcircle = fish.getCircumcircle();

        // 先判断渔网距离此鱼群的距离
        FishScoop fishScoop = this.goFishview.fishScoop;
        float disX = Math.abs(fishScoop.getLocX() - fishCircumcircle.getCenterX());
        float disY = Math.abs(fishScoop.getLocY() - fishCircumcircle.getCenterY());
        double distance = Math.sqrt(disX * disX + disY * disY);


        // The scoop distance is measured to the circumcircle centre. nextInt(100) returns 0 to 99,
        // so a threshold of 49 gives a 50 percent chance per check of switching to status 2, and a
        // threshold of 99 or more always switches.
        if (distance < fish.getVisionRadius() && (new Random().nextInt(100) <= fish.getThreshold())) {
            fish.setStatus(2);
        }

        if (fish.getStatus() != 2) {//未进入渔网范围，感知范围内前行鱼类
            for (Fish visualFish : this.goFishview.mFishes) {
                if ((!fish.equals(visualFish)) && (visualFish.getBornPlace() != -1) && (!visualFish.isTurning()) && (!visualFish.beenCatched)) {
                    Circumcircle fCircumcircle = visualFish.getCircumcircle();
                    float aDisX = Math.abs(fCircumcircle.getCenterX() - fishCircumcircle.getCenterX());
                    float aDisY = Math.abs(fCircumcircle.getCenterY() - fishCircumcircle.getCenterY());
                    double aDis = Math.sqrt(aDisX * aDisX + aDisY * aDisY);
                    // A neighbour within 20 is recorded at distance 20 and adds 1/20 = 0.05, which
                    // keeps each reciprocal term bounded even when two fish overlap at distance 0.
                    if (aDis <= 20) {
                        fish.getVisualFishMap().put(visualFish, 20f);
                        sumReciprocalDistance += 0.05F;
                    } else {
                        if (aDis < fish.getVisionRadius()) {
                            // 记录下视野鱼群以及到自己的距离
                            fish.getVisualFishMap().put(visualFish, (float) aDis);
                            // 更新加权系数中用于分母部分的和值
                            sumReciprocalDistance += 1 / aDis;
                        }
                    }
                }
            }

            if (sumReciprocalDistance != 0) {
                fish.setSumReciprocalDistance(sumReciprocalDistance);
            }
        }
    }

    // 根据鱼的状态调整其运动
    public void adjustMotion(Fish f1,int status) {

        switch (status) {
            case 1:
                if (f1.getVisualFishMap().isEmpty()) {
                    f1.setTurnAngle(0);
                    f1.setTurning(false);
                    f1.setStatus(0);
                } else {
                    MotionVector motionVector = new MotionVector();
                    // Each neighbour's speed is divided by its distance times the sum of
                    // reciprocal distances, giving weights (1/d)/Σ(1/d) that add up to 1. For
                    // neighbours at 20 and 40 the sum is 0.075, so their speeds are scaled by
                    // about 0.667 and 0.333.
                    for (Fish awaredFish : f1.getVisualFishMap().keySet()) {
                        // 新建一个加权过的的速度矢量，并且为其赋予鱼类已知的角度
                        MotionVector weightedMotionVector = new MotionVector();
                        weightedMotionVector.setAngle(awaredFish.getMotionVector().getAngle());
                        // 计算权重，速度/(距离*距离倒数之和)
                        weightedMotionVector.setSpeed(awaredFish.getMotionVector().getSpeed() / (f1.getVisualFishMap().get(awaredFish) * f1.getSumReciprocalDistance()));

                        // 将加权处理过的速度矢量加上Motionvector之和
                        motionVector = motionVector.addMotionVector(weightedMotionVector);
                    }
                    // 将感性测得的受影响速度矢量同原有矢量相加；但是会有灵敏度
                    MotionVector sumMotionVector = f1.getMotionVector().addMotionVector(motionVector, f1.getFlexible());
                    // The blended speed is capped at SPEED_LIMIT_MAX; a zero result leaves heading
                    // and speed unchanged.
                    if (sumMotionVector.getSpeed() > ConstantUtil.SPEED_LIMIT_MAX) {
                        sumMotionVector.setSpeed(ConstantUtil.SPEED_LIMIT_MAX);
                    }
                    if (sumMotionVector.getSpeed() != 0) {
                        if (f1.getMotionVector().getAngle() != sumMotionVector.getAngle()) {
                            f1.setTurning(true);
                            // The rotation difference is wrapped to the shorter direction. A
                            // target rotate of 350 from a current 10 gives 340, which becomes -20.
                            // run then spreads turnAngle over the turn steps.
                            float temprotate = this.angleToRotate(sumMotionVector.getAngle()) - f1.getRotate();
                            if (temprotate < -180)
                                f1.setTurnAngle(360 + temprotate);
                            else if (temprotate > 180)
                                f1.setTurnAngle(temprotate - 360);
                            else
                                f1.setTurnAngle(temprotate);
                        }
                        // 设置速度
                        f1.setCurrentSpeed(sumMotionVector.getSpeed());
                    }
                }
                break;
            case 2:
                MotionVector motionVector = new MotionVector();
                Circumcircle circumcircle = f1.getCircumcircle();
                // 存储向量
                float fx1 = circumcircle.getCenterX() - goFishview.fishScoop.getLocX();
                float fy1 = circumcircle.getCenterY() - goFishview.fishScoop.getLocY();
                float fx2 = f1.getHeadX() - goFishview.fishScoop.getLocX();
                float fy2 = f1.getHeadY() - goFishview.fishScoop.getLocY();
                double dis;
                float disX;
                float disY;
                if ((fx1 * fx2 + fy1 * fy2) < 0) {
                    disX = f1.getHeadX() - goFishview.fishScoop.getLocX();
                    disY = f1.getHeadY() - goFishview.fishScoop.getLocY();
                } else {
                    disX = circumcircle.getCenterX() - goFishview.fishScoop.getLocX();
                    disY = circumcircle.getCenterY() - goFishview.fishScoop.getLocY();
                }
                // The fish keeps fleeing only while its body centre is within the scoop's
                // affectRange of the scare point set by FishingThread. Beyond that it returns to
                // status 0 and clears scared.
                double scareDis = Math.sqrt((circumcircle.getCenterX() - f1.getScareX()) * (circumcircle.getCenterX() - f1.getScareX()) + (circumcircle.getCenterY() - f1.getScareY()) * (circumcircle.getCenterY() - f1.getScareY()));
                if (scareDis > goFishview.fishScoop.getAffectRange()) {
                    f1.setStatus(0);
                    if (f1.isScared()) {
                        f1.setScared(false);
                    }
                    break;
                }
                dis = Math.sqrt(disX * disX + disY * disY);
                // The flee heading is computed once per scare; while scared stays true, later
                // ticks only recheck the range above.
                if (!f1.isScared()) {
                    if (f1.getPeriodCount() == 0) {
                        f1.setStartRotate(f1.getRotate());
                        f1.initialTurnCenterX();
                        f1.initialTurnCenterY();
                    }
                    f1.setScared(true);
                    // acos gives 0 to 180 degrees, so the sign of disY picks the half circle. disX
                    // 0 and disY 10 give acos(0) = 90, then 360 - 90 = 270.
                    float angle = (float) Math.toDegrees(Math.acos(disX / dis));
                    if (dis != 0) {
                        if (disY < 0)
                            motionVector.setAngle(angle);
                        else if (disY > 0)
                            motionVector.setAngle(360 - angle);
                        else
                            motionVector.setAngle(angle);
                    } else
                        // 距离为0时保持原来的方向
                        motionVector.setAngle(f1.getMotionVector().getAngle());
                    motionVector.setSpeed(ConstantUtil.SPEED_FAST);

                    MotionVector sum = f1.getMotionVector().addMotionVector(motionVector);
                    // The flee speed is twice the fish's current speed, clamped between SPEED_FAST
                    // and SPEED_LIMIT_MAX.
                    sum.setSpeed(f1.getMotionVector().getSpeed() * 2);
                    if (sum.getSpeed() > ConstantUtil.SPEED_LIMIT_MAX)
                        sum.setSpeed(ConstantUtil.SPEED_LIMIT_MAX);
                    if (sum.getSpeed() < ConstantUtil.SPEED_FAST)
                        sum.setSpeed(ConstantUtil.SPEED_FAST);
                    if (sum.getAngle() != f1.getMotionVector().getAngle()) {
                        // A scare during a turn sets turningScared, which makes run restart the
                        // turn from frame 0 with the new angle.
                        if (f1.isTurning()) {
                            f1.setTurningScared(true);
                        }
                        f1.setTurning(true);
                        // The same shortest-direction wrap is used as in case 1, but any turn
                        // under 30 degrees either way is widened to 30, so a difference of 10
                        // becomes 30.
                        float temprotate = this.angleToRotate(sum.getAngle()) - f1.getRotate();
                        if (temprotate < -180)
                            f1.setTurnAngle(360 + temprotate);
                        else if (temprotate > 180)
                            f1.setTurnAngle(temprotate - 360);
                        else if (temprotate < 30 && temprotate > 0)
                            f1.setTurnAngle(30);
                        else if (temprotate < 0 && temprotate > -30)
                            f1.setTurnAngle(-30);
                        else
                            f1.setTurnAngle(temprotate);
                    }
                    if (sum.getSpeed() == 0) {
                        sum.setAngle(f1.getMotionVector().getAngle() + 90);
                        sum.setSpeed(ConstantUtil.SPEED_MID);
                    }
                    f1.setCurrentSpeed(sum.getSpeed());
                }
                break;
        }
    }
}
