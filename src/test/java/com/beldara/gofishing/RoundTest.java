/*
 * Plays rounds through taps and the activity's fields. Running out of time shows a tip whose
 * buttons retry or end the round. The pause and background pads stop play and move the banner.
 * Recreation brings back the saved state. Scores reach the database only through
 * HighScoreRecorser's dialog, which submitName drives by its buttons.
 */
package com.beldara.gofishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** A round's end, pause, background and recreation on the default 320 x 470 screen at 160 dpi. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameSurface.class)
public class RoundTest {
	GoFishingActivity activity = Game.launchToMenu();

	@After
	public void tearDown() {
		GameSurface.destroyAll();
		activity.dbHelper.close();
	}

	/**
	 * The scene's own thread notices the zero clock and shows the tip, so the test waits for the
	 * tip rather than drawing it.
	 */
	private GoFishView timeUp(GoFishView scene) {
		activity.game_time = 0;
		Game.until(() -> scene.timeOverTip.drawFlag);
		return scene;
	}

	/**
	 * Waiting until the dialog has closed makes sure the button's click handler has run before the
	 * caller checks the database.
	 */
	private void submitName(String name, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.edtInput)).setText(name);
		dialog.getButton(button).performClick();
		Game.until(() -> !dialog.isShowing());
	}

	/**
	 * The names come back in stored order, highest score first, because getDataByDefficulty sorts
	 * them.
	 */
	private List<String> names(int difficulty) {
		List<String> names = new ArrayList<>();
		Cursor cursor = activity.dbHelper.getDataByDefficulty(difficulty);
		while (cursor.moveToNext()) {
			names.add(cursor.getString(cursor.getColumnIndex("name")));
		}
		cursor.close();
		return names;
	}

	@Test
	public void retryStartsAgainAndEndRecordsTheScoreThenAnotherGameStartsAfresh() {
		GoFishView scene = timeUp(Game.play(activity));
		activity.game_score = 30;
		// Retry clears score and clock and resumes play. The banner's left padding is the screen
		// width while playing and 0 while a pad is open.
		Game.tap(scene, 120, 256);
		assertEquals(0, activity.game_score);
		assertEquals(90, activity.game_time);
		assertEquals(1, activity.game_state);
		assertEquals(Game.WIDTH, activity.adViewAdmob.getPaddingLeft());

		timeUp(scene);
		activity.game_score = 45;
		// End goes back to the menu and opens the name dialog. 45 easily makes an empty normal top
		// ten, so OK opens the high-score pad showing Ann and 45.
		Game.tap(scene, 205, 256);
		Game.until(() -> activity.menuView != null);
		GameSurface.destroy(scene);
		MenuView menu = activity.menuView;
		GameSurface.create(menu, Game.WIDTH, Game.HEIGHT);
		submitName("Ann", DialogInterface.BUTTON_POSITIVE);
		assertTrue(menu.hsPad.drawFlag);
		Game.until(() -> GameSurface.texts(menu).contains("Ann"));
		assertTrue(GameSurface.texts(menu).contains("45"));

		Game.tap(menu, 99, 348);
		// The new round shows 01:30 and score 0 because scoreRecord reset both as the dialog
		// opened, before any button was pressed.
		GoFishView next = Game.play(activity);
		Game.until(() -> GameSurface.texts(next).contains("01:30"));
		assertEquals(0, activity.game_score);
	}

	@Test
	public void aScoreIsStoredOnlyWhenOkAndGoodEnoughForAFullTopTen() {
		// Ten normal scores from 20 to 110 fill the top ten.
		for (int i = 1; i <= 10; i++) {
			activity.dbHelper.insertData("p" + i, 10 + i * 10, 1);
		}
		activity.game_score = 60;
		activity.hsRecorder.scoreRecord();
		// Cancel stores nothing. 20 only equals the lowest score, so it does not enter a full top
		// ten.
		submitName("cancelled", DialogInterface.BUTTON_NEGATIVE);
		activity.game_score = 20;
		activity.hsRecorder.scoreRecord();
		submitName("equal", DialogInterface.BUTTON_POSITIVE);
		assertEquals(10, names(1).size());
		assertFalse(names(1).contains("cancelled") || names(1).contains("equal"));

		activity.game_score = 60;
		activity.game_difficulty = 2;
		// Hard has no rows yet, so 60 goes in there even though it would not count at normal.
		activity.hsRecorder.scoreRecord();
		submitName("hard", DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("hard"), names(2));

		activity.game_score = 65;
		activity.game_difficulty = 1;
		activity.hsRecorder.scoreRecord();
		submitName("Bo", DialogInterface.BUTTON_POSITIVE);
		// 65 falls between p6's 70 and p5's 60, so it sits at index 5. The list stays at ten, and
		// p1, the lowest at 20, is gone.
		List<String> normal = names(1);
		assertEquals(10, normal.size());
		assertEquals("Bo", normal.get(5));
		assertFalse(normal.contains("p1"));
	}

	@Test
	public void pauseShowsThePadAndBannerPlayResumesExitGoesToTheMenuWithAFreshRound() {
		GoFishView scene = Game.play(activity);
		// Pausing sets game_state 2 and moves the banner to padding 0. Play returns game_state to
		// 1 and the padding to the width.
		Game.tap(scene, 29, 443);
		assertTrue(scene.pausePad.drawFlag);
		assertEquals(2, activity.game_state);
		assertEquals(0, activity.adViewAdmob.getPaddingLeft());
		Game.tap(scene, 120, 235);
		assertFalse(scene.pausePad.drawFlag);
		assertEquals(1, activity.game_state);
		assertEquals(Game.WIDTH, activity.adViewAdmob.getPaddingLeft());

		// Back during play opens the pause pad, as its button does.
		Game.back(activity);
		assertTrue(scene.pausePad.drawFlag);
		assertEquals(2, activity.game_state);
		activity.game_score = 25;
		activity.game_time = 40;
		// Exit from the pause pad resets score to 0 and clock to 90, and goes to the menu in state
		// 0.
		Game.tap(scene, 200, 235);
		Game.until(() -> activity.menuView != null);
		assertEquals(0, activity.game_state);
		assertEquals(0, activity.game_score);
		assertEquals(90, activity.game_time);

		GameSurface.destroy(scene);
		GameSurface.create(activity.menuView, Game.WIDTH, Game.HEIGHT);
		Game.play(activity);
		// The first Back pauses. The second, with the pad open, goes to the menu rather than
		// ending the app.
		Game.back(activity);
		Game.back(activity);
		assertNotNull(activity.menuView);
		assertEquals(0, activity.game_state);
	}

	@Test
	public void theArrowsPickABackgroundWithinTheThreeAndTheMiddleAppliesIt() {
		GoFishView scene = Game.play(activity);
		// The background button pauses like the pause pad and opens the picker.
		Game.tap(scene, 291, 443);
		assertTrue(scene.sceneSetting.drawFlag);
		assertEquals(2, activity.game_state);
		assertEquals(0, activity.adViewAdmob.getPaddingLeft());
		// Three left taps stay at the first background and one right tap moves to index 1, so the
		// index stays within the three. The middle tap applies it, and frames then draw bg2.
		for (int i = 0; i < 3; i++) {
			Game.tap(scene, 18, 235);
		}
		Game.tap(scene, 300, 235);
		Game.tap(scene, 160, 232);
		assertFalse(scene.sceneSetting.drawFlag);
		assertEquals(1, activity.curBackBgIndex);
		assertEquals(1, activity.game_state);
		assertEquals(Game.WIDTH, activity.adViewAdmob.getPaddingLeft());
		Game.until(() -> GameSurface.frame(scene).contains("drawable/bg2"));

		Game.tap(scene, 291, 443);
		// With the picker open, Back closes it and resumes play instead of pausing.
		Game.back(activity);
		assertFalse(scene.sceneSetting.drawFlag);
		assertEquals(1, activity.game_state);
	}

	@Test
	public void recreationBringsBackTheStateAndReopensTheMenuOrTheGame() {
		activity.game_difficulty = 2;
		activity.soundOpenFlag = false;
		// Each surface is destroyed before recreate, as the device does on a restart. Difficulty
		// and sound survive from the menu. Score, clock, background and music survive from a game,
		// which reopens in state 1.
		GameSurface.destroy(activity.menuView);
		GoFishingActivity menuAgain = Game.controller.recreate().get();
		assertNotNull(menuAgain.menuView);
		assertEquals(0, menuAgain.game_state);
		assertEquals(2, menuAgain.game_difficulty);
		assertFalse(menuAgain.soundOpenFlag);

		GameSurface.create(menuAgain.menuView, Game.WIDTH, Game.HEIGHT);
		GoFishView scene = Game.play(menuAgain);
		menuAgain.game_score = 35;
		menuAgain.game_time = 50;
		menuAgain.curBackBgIndex = 2;
		menuAgain.musicOpenFlag = false;
		GameSurface.destroy(scene);
		GoFishingActivity gameAgain = Game.controller.recreate().get();
		assertNotNull(gameAgain.goFishView);
		assertEquals(1, gameAgain.game_state);
		assertEquals(35, gameAgain.game_score);
		assertEquals(50, gameAgain.game_time);
		assertEquals(2, gameAgain.curBackBgIndex);
		assertEquals(2, gameAgain.game_difficulty);
		assertFalse(gameAgain.soundOpenFlag);
		assertFalse(gameAgain.musicOpenFlag);
		// Both recreated activities opened their own database helper, and tearDown closes only the
		// first one's.
		menuAgain.dbHelper.close();
		gameAgain.dbHelper.close();
	}
}
