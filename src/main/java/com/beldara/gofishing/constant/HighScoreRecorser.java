package com.beldara.gofishing.constant;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.beldara.gofishing.GoFishingActivity;
import com.beldara.gofishing.R;
import com.beldara.gofishing.element.NameSubmitDlg;

/**
 * 记录分数: asks for the player's name after a finished round and stores the score when it makes
 * that difficulty's top ten.
 */
public class HighScoreRecorser {

	GoFishingActivity activity;

	public HighScoreRecorser(GoFishingActivity activity){
		this.activity = activity;
	}

	/**
	 * Takes the finished round's score and difficulty, then resets score and clock as the pause
	 * pad's Exit does, so the next game starts afresh.
	 */
	public void scoreRecord(){
		final int score = activity.game_score;
		final int difficulty = activity.game_difficulty;
		activity.game_score = 0;
		activity.game_time = 90;

		NameSubmitDlg.Builder builder = new NameSubmitDlg.Builder(activity, R.style.alertDialog);
		builder.setView_2(R.layout.namesubmitdlg);
		builder.setTitle("Score " + score + ": your name");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				EditText edtInput = ((Dialog) dialog).findViewById(R.id.edtInput);
				if (activity.menuView.hsPad.scoreCaculator(score, difficulty)) {
					activity.dbHelper.insertData(edtInput.getText().toString(), score, difficulty);
					activity.menuView.hsPad.drawFlag = true;
				}
			}
		});
		builder.setNegativeButton("Cancel", null);
		builder.show();
	}
}
