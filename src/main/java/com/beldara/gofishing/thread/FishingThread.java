/*
 * Resolves one drop of the scoop. The drop point is read from fishScoop in the constructor, so
 * later scoop movement does not affect it. run tests every fish with ifCaught. A hit fish is
 * marked beenCatched; a near miss inside affectRange gets status 2 and the drop point as its scare
 * point, which FishManagerThread steers it away from. Each catch adds a ScoreTip and a catch
 * effect, a drop with no catch adds one miss effect, and the fishing sound plays either way.
 */
package com.beldara.gofishing.thread;

import com.beldara.gofishing.GoFishView;
import com.beldara.gofishing.element.Circumcircle;
import com.beldara.gofishing.element.Fish;
import com.beldara.gofishing.element.FishingEffect;
import com.beldara.gofishing.element.ScoreTip;

public class FishingThread extends Thread {
    boolean flag = true;
    GoFishView goFishView;
    float fishingX;
    float fishingY;

    public FishingThread(GoFishView goFishView) {
        this.goFishView = goFishView;
        this.fishingX = goFishView.fishScoop.getLocX();
        this.fishingY = goFishView.fishScoop.getLocY();
    }

    @Override
    public void run() {
        boolean caught = false;
        for (Fish fish : goFishView.mFishes) {
            // Every caught fish adds a ScoreTip and a caught FishingEffect at the drop point. A drop
            // that catches nothing adds one miss effect.
            if (this.ifCaught(fish)) {
                caught = true;
                fish.Stop();
                goFishView.mScoreTips.add(new ScoreTip(goFishView, this.fishingX, this.fishingY, fish.getType()));
                goFishView.mFishingEffects.add(new FishingEffect(goFishView, (int) this.fishingX, (int) this.fishingY, true));
            }
        }
        if (!caught) {
            goFishView.mFishingEffects.add(new FishingEffect(goFishView, (int) this.fishingX, (int) this.fishingY, false));
        }
        goFishView.activity.soundHelper.playFishingSound();
    }

    public boolean ifCaught(Fish f) {// 进行渔网与鱼的碰撞检测
        // Already caught fish are skipped, so a later drop cannot score the same fish again before
        // it is recycled.
        if (f.beenCatched) {
            return false;
        }

        // 用于拖网精确模式的参数
        float fMidX;
        float fMidY;

        // 首先与鱼进行碰撞检测（可以应用精确，普通）是否可以成功捞鱼
        fMidX = f.getCircumcircle().getCenterX();
        fMidY = f.getCircumcircle().getCenterY();
        // The hit test uses the circumcircle centre, the same point the scare range is measured
        // from.
        if (this.inAccuracy(fMidX, fMidY, f.getType())) {
            f.beenCatched = true;// 捞到鱼，鱼逃不了。
            return true;
        }

        // 未捞到鱼,考虑对鱼的惊吓。
        if (isAroundScoop(f)) {
            f.setStatus(2);
            f.setScareX(this.fishingX);
            f.setScareY(this.fishingY);
            return false;
        } else {
            return false;
        }
    }

    // 判断是否命中，判断精确模式和普通模式
    private boolean inAccuracy(float x, float y, int type) {
        // 计算拖网中心与鱼的距离，有效命中范围与鱼的类型、屏幕密度和难易等级有关
        float distance = Math.abs(x - this.fishingX) + Math.abs(y - this.fishingY);
        // The allowed distance shrinks as game_difficulty rises and is wider when dpi is 240. Any
        // difficulty other than 0 or 1 takes the tightest value, and types outside 10 to 17 are
        // never caught. Every inner branch returns, so the outer cases never fall through.
        switch (type) {
            case 12:
            case 10:
            case 11:
            case 13:
                // 通过允许范围来判断各难易等级是否捞到鱼
                switch (goFishView.activity.dpi) {
                    case 240:
                        if (goFishView.activity.game_difficulty == 0)
                            return distance < 45;
                        else if (goFishView.activity.game_difficulty == 1)
                            return distance < 35;
                        else
                            return distance < 25;
                    default:
                        if (goFishView.activity.game_difficulty == 0)
                            return distance < 30;
                        else if (goFishView.activity.game_difficulty == 1)
                            return distance < 25;
                        else
                            return distance < 20;
                }
            case 14:
            case 15:
                // 通过允许范围来判断各难易等级是否捞到鱼
                switch (goFishView.activity.dpi) {
                    case 240:
                        if (goFishView.activity.game_difficulty == 0)
                            return distance < 35;
                        else if (goFishView.activity.game_difficulty == 1)
                            return distance < 25;
                        else
                            return distance < 20;
                    default:
                        if (goFishView.activity.game_difficulty == 0)
                            return distance < 25;
                        else if (goFishView.activity.game_difficulty == 1)
                            return distance < 20;
                        else
                            return distance < 15;
                }
            case 16:
            case 17:
                // 通过允许范围来判断各难易等级是否捞到鱼
                switch (goFishView.activity.dpi) {
                    case 240:
                        if (goFishView.activity.game_difficulty == 0)
                            return distance < 25;
                        else if (goFishView.activity.game_difficulty == 1)
                            return distance < 20;
                        else
                            return distance < 15;
                    default:
                        if (goFishView.activity.game_difficulty == 0)
                            return distance < 20;
                        else if (goFishView.activity.game_difficulty == 1)
                            return distance < 15;
                        else
                            return distance < 10;
                }
            default:
                return false;
        }
    }

    // 判断鱼是否在渔网的影响范围内
    private boolean isAroundScoop(Fish fish) {
        boolean isAroundScoop = false;
        // An already scared fish is not scared again, so it keeps the scare point from the drop
        // that first scared it.
        if (!fish.isScared()) {
            Circumcircle circumcircle = fish.getCircumcircle();
            // Unlike the hit test, this range uses Euclidean distance from the drop point.
            float dis = (float) Math.sqrt((circumcircle.getCenterX() - this.fishingX) * (circumcircle.getCenterX() - this.fishingX) + (circumcircle.getCenterY() - this.fishingY) * (circumcircle.getCenterY() - this.fishingY));
            if (dis < goFishView.fishScoop.getAffectRange()) {
                isAroundScoop = true;
            }
        }
        return isAroundScoop;
    }
}
