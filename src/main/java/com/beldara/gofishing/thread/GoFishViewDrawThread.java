/*
 * Redraws the view in a loop: it locks the surface canvas, calls doDraw while holding the
 * surfaceHolder monitor, and posts the result. Every 50th frame it also drives the game clock. At
 * game_time 0 it sets game_state to 3, first sending message 7 and setting timeOverTip.drawFlag
 * when the state was 1. Otherwise it sleeps timeSpan milliseconds and counts game_time down while
 * game_state is 1.
 */
package com.beldara.gofishing.thread;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.beldara.gofishing.GoFishView;

public class GoFishViewDrawThread extends Thread {

    private volatile boolean flag = false;
    SurfaceHolder surfaceHolder;
    GoFishView goFishView;
    private int timeSpan = 20;
    private int spanCnt = 0;

    public GoFishViewDrawThread(SurfaceHolder surfaceHolder, GoFishView goFishView) {
        this.goFishView = goFishView;
        this.surfaceHolder = surfaceHolder;
        setFlag(true);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }


    @Override
    public void run() {
        while (flag) {
            Canvas c = null;
            this.spanCnt++;
            try {
                c = this.surfaceHolder.lockCanvas(null);
                synchronized (this.surfaceHolder) {
                    goFishView.doDraw(c);
                }
            } finally {
                if (c != null) {
                    this.surfaceHolder.unlockCanvasAndPost(c);
                }
            }
            if (spanCnt == 50) {
                spanCnt = 0;
                if (this.goFishView.activity.game_time == 0) {
                    if (this.goFishView.activity.game_state == 1) {
                        goFishView.activity.myHandler.sendEmptyMessage(7);
                        goFishView.timeOverTip.drawFlag = true;
                    }
                    goFishView.activity.game_state = 3;
                } else {
                    try {
                        Thread.sleep(timeSpan);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (goFishView.activity.game_state == 1)
                        goFishView.activity.game_time--;
                }
            }
        }
    }


}
