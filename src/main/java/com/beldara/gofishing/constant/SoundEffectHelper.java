/*
 * Plays looping background music through a MediaPlayer and one short effect through a SoundPool,
 * both created in the constructor from raw resources. The effect is played only while the
 * activity's soundOpenFlag is set. Play and pause check isPlaying first, so repeating either call
 * does nothing.
 */
package com.beldara.gofishing.constant;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.beldara.gofishing.GoFishingActivity;
import com.beldara.gofishing.R;

import java.util.HashMap;

/**
 * 声音管理类
 * **/
public class SoundEffectHelper {
	
	GoFishingActivity activity;
	MediaPlayer mediaPlayer;	
	//用来播放音效的
	SoundPool soundPool;
	/**
	 * Maps this class's own key 1 to the sample id that SoundPool.load returned.
	 */
	HashMap<Integer, Integer> soundPoolMap; 
	
	
	public SoundEffectHelper(GoFishingActivity activity){
		this.activity = activity;
		initsounds();
	}
	/**
	 * 初始化背景音乐和音效
	 * */
    private void initsounds() {
    	mediaPlayer  = MediaPlayer.create(activity, R.raw.backmusic); 
		mediaPlayer.setLooping(true);
        // At most four effects play at once, on the music stream.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        soundPoolMap = new HashMap<Integer, Integer>(); 
        soundPoolMap.put(1, soundPool.load(activity, R.raw.sound, 1));
    }
    
    /**
     * 播放钓鱼是的音效
     * **/
    public void playFishingSound() {
        if (activity.soundOpenFlag) {
        	float volume;
            AudioManager mgr = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);    
            float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);    
            float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);    
            // Scales playback to the device's music volume as a fraction from 0 to 1. For example,
            // current 9 of max 15 gives 0.6 for both channels.
            volume = streamVolumeCurrent / streamVolumeMax;
            soundPool.play(soundPoolMap.get(1), volume, volume, 1, 0, 1f);
            
        }
    }
    /**
     * 播放背景音乐
     * */
    public void playBgMusic(){
    	if(!mediaPlayer.isPlaying())mediaPlayer.start();
    }
    
    /**
     * 暂停音乐
     * **/
    public void pauseBgMusic(){
    	if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause(); // 暂停播放
		}
    }
}
