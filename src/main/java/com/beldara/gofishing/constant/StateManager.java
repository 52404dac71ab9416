/*
 * Copies seven GoFishingActivity fields into a Bundle and back, so saveState and restoreState must
 * use identical keys.
 */
package com.beldara.gofishing.constant;

import android.os.Bundle;

import com.beldara.gofishing.GoFishingActivity;

public class StateManager {
	
	GoFishingActivity activity;
	
	 public StateManager(GoFishingActivity activity){
		 this.activity = activity;
	 }
	
	 /**
	  * 存储Activity中重要成员变量
	  * **/
	 public Bundle saveState() {
	        // A key renamed here but not in restoreState silently loses that value.
	        Bundle map = new Bundle();
	        map.putInt("game_state", activity.game_state);
	        map.putInt("game_score", activity.game_score);
	        map.putInt("game_time", activity.game_time);
	        map.putInt("curBackBgIndex", activity.curBackBgIndex);
	        map.putInt("game_difficulty", activity.game_difficulty);
	        map.putBoolean("soundOpenFlag", activity.soundOpenFlag);
	        map.putBoolean("musicOpenFlag",activity.musicOpenFlag);
	        return map;
	 }
		 
	 /**
	  * 加载Activity中重要成员变量
	  * */
	 public void restoreState(Bundle map) {

		    // Missing keys read as 0 or false, so a Bundle not made by saveState resets these
		    // fields instead of failing.
		    activity.game_state =  map.getInt("game_state");
		    activity.game_score =   map.getInt("game_score");
		    activity.game_time =  map.getInt("game_time");
		    activity.curBackBgIndex =  map.getInt("curBackBgIndex");
		    activity.game_difficulty =  map.getInt("game_difficulty");
		    activity.soundOpenFlag =   map.getBoolean("soundOpenFlag");
		    activity.musicOpenFlag =  map.getBoolean("musicOpenFlag");
	 }
}
