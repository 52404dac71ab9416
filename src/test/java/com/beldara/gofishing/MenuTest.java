/*
 * Drives the menu with taps that the activity routes, and reads what its frames drew. Each button
 * opens its pad. While a pad is open, taps on the menu's other buttons do nothing. tearDown
 * destroys the surfaces, closes the database and restores the static speeds, which the next test
 * would otherwise inherit.
 */
package com.beldara.gofishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.beldara.gofishing.constant.ConstantUtil;
import com.beldara.gofishing.element.Fish;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** What the menu does on the default 320 x 470 screen at 160 dpi. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameSurface.class)
public class MenuTest {
	GoFishingActivity activity = Game.launchToMenu();
	MenuView menu = activity.menuView;

	@After
	public void tearDown() {
		GameSurface.destroyAll();
		activity.dbHelper.close();
		Game.resetSpeeds();
	}

	/**
	 * Frames are drawn on the view's own thread, so a resource name appears in the last posted
	 * frame only after some delay.
	 */
	private void untilDrawn(String what) {
		Game.until(() -> GameSurface.frame(menu).contains(what));
	}

	@Test
	public void menuShowsItsButtonsAndEachOneActs() {
		// Frame descriptions name bitmaps by resource, so every button image has to show up.
		for (String image : new String[] {"menubg", "play", "gameset", "quit", "top", "help"}) {
			untilDrawn("drawable/" + image);
		}

		Game.tap(menu, 68, 416);
		assertTrue(menu.settingPad.drawFlag);
		// With settings open, the taps on Play and Top change nothing. Only Done closes the pad,
		// and the high-score pad stays shut.
		Game.tap(menu, 169, 272);
		Game.tap(menu, 209, 205);
		Game.tap(menu, 162, 331);
		assertFalse(menu.settingPad.drawFlag);
		assertFalse(menu.hsPad.drawFlag);

		Game.tap(menu, 209, 205);
		assertTrue(menu.hsPad.drawFlag);
		Game.tap(menu, 99, 348);
		assertFalse(menu.hsPad.drawFlag);

		Game.tap(menu, 136, 418);
		assertTrue(menu.helpPad.drawFlag);
		Game.tap(menu, 169, 272);
		// A condition that holds at once just delivers the pending messages. If Play had started a
		// game, goFishView would be set by now.
		Game.until(() -> true);
		assertNull(activity.goFishView);

		// Clearing the help flag by hand lets the next Play tap reach the menu.
		menu.helpPad.drawFlag = false;
		Game.tap(menu, 169, 272);
		Game.until(() -> activity.goFishView != null);
		assertEquals(1, activity.game_state);
		GameSurface.destroy(menu);
		// Destroying the menu's surface after Play recycles its background bitmap.
		assertTrue(activity.imgResource.menubg.isRecycled());
	}

	@Test
	public void settingsFlipSoundAndMusicAndDoneSetsTheSpeedsOfTheDifficulty() {
		Game.tap(menu, 68, 416);
		// The first two taps flip sound and music from on to off. The three difficulty taps then
		// set 0, 1 and 2 in turn.
		Game.tap(menu, 176, 196);
		Game.tap(menu, 176, 232);
		assertFalse(activity.soundOpenFlag);
		assertFalse(activity.musicOpenFlag);
		Game.tap(menu, 176, 268);
		assertEquals(0, activity.game_difficulty);
		Game.tap(menu, 217, 268);
		assertEquals(1, activity.game_difficulty);
		Game.tap(menu, 257, 268);
		assertEquals(2, activity.game_difficulty);

		// Done applies the last choice, hard, to the static speeds. These differ from
		// ConstantUtil's starting normal values.
		Game.tap(menu, 162, 331);
		assertFalse(menu.settingPad.drawFlag);
		assertEquals(1, ConstantUtil.SPEED_ZERO);
		assertEquals(7, ConstantUtil.SPEED_SLOW);
		assertEquals(10, ConstantUtil.SPEED_MID);
		assertEquals(12, ConstantUtil.SPEED_FAST);
		assertEquals(16, ConstantUtil.SPEED_LIMIT_MAX);

		// At hard, every fish's escape threshold is 75 for types under 14, 85 for types 14 and 15,
		// and 95 above.
		for (Fish fish : Game.play(activity).mFishes) {
			int expected = fish.getType() < 14 ? 75 : fish.getType() < 16 ? 85 : 95;
			assertEquals(expected, fish.getThreshold());
		}
	}

	@Test
	public void highScoresShowTheTopTenOfEachDifficultyBestFirstAndResetEmptiesThem() {
		// Eleven normal scores, from 10 to 110, plus one easy score. Only ten rows show, so n1
		// with 10 drops out.
		for (int i = 1; i <= 11; i++) {
			activity.dbHelper.insertData("n" + i, i * 10, 1);
		}
		activity.dbHelper.insertData("easy", 5, 0);

		Game.tap(menu, 209, 205);
		Game.until(() -> GameSurface.texts(menu).contains("Normal"));
		List<String> texts = GameSurface.texts(menu);
		int first = texts.indexOf("n11");
		// Each name is drawn right before its score, best first.
		assertEquals(List.of("n11", "110", "n10", "100", "n9", "90"), texts.subList(first, first + 6));
		assertTrue(texts.contains("n2"));
		assertFalse(texts.contains("n1"));

		// The left arrow steps from Normal to Easy and then wraps to Hard. The right arrow goes
		// from Hard back to Easy.
		Game.tap(menu, 90, 140);
		Game.until(() -> GameSurface.texts(menu).contains("Easy"));
		assertTrue(GameSurface.texts(menu).contains("easy"));
		Game.tap(menu, 90, 140);
		Game.until(() -> GameSurface.texts(menu).contains("Hard"));
		assertFalse(GameSurface.texts(menu).contains("easy"));
		Game.tap(menu, 230, 140);
		Game.until(() -> GameSurface.texts(menu).contains("Easy"));

		// Reset empties all difficulties, so the easy row disappears and normal has no rows left.
		Game.tap(menu, 221, 348);
		Game.until(() -> !GameSurface.texts(menu).contains("easy"));
		Cursor normal = activity.dbHelper.getDataByDefficulty(1);
		assertEquals(0, normal.getCount());
		normal.close();
	}

	@Test
	public void helpTurnsThreePagesThenDoneClosesIt() {
		Game.tap(menu, 136, 418);
		untilDrawn("drawable/help1");
		// Each tap at the same point turns a page. The third page shows info with the Done image,
		// and one more tap closes help.
		Game.tap(menu, 160, 336);
		untilDrawn("drawable/help2");
		Game.tap(menu, 160, 336);
		untilDrawn("drawable/info");
		untilDrawn("drawable/doneimg");
		Game.tap(menu, 160, 336);
		assertFalse(menu.helpPad.drawFlag);

		// Reopening help starts again at its first page.
		Game.tap(menu, 136, 418);
		untilDrawn("drawable/help1");
	}

	@Test
	public void exitClosesTheDatabaseAndEndsTheApp() {
		// Exit closes the database, so the later query throws, and ends the process with status 0.
		// until(false) keeps delivering messages until the exit stops it.
		assertEquals(0, Game.exitStatus(() -> {
			Game.tap(menu, 252, 419);
			Game.until(() -> false);
		}));
		assertThrows(IllegalStateException.class, () -> activity.dbHelper.getDataByDefficulty(0));

		// Back on the menu ends the process the same way.
		assertEquals(0, Game.exitStatus(() -> Game.back(activity)));
	}
}
