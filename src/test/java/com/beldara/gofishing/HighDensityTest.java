/*
 * Checks the 240 dpi branches. The menu's buttons sit at scaled positions there, hard gives faster
 * fish than it does at 160 dpi, and the net reaches further.
 */
package com.beldara.gofishing;

import static org.junit.Assert.assertEquals;

import com.beldara.gofishing.constant.ConstantUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 240 dpi branches: a 480 x 705 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi", shadows = GameSurface.class)
public class HighDensityTest {
	/**
	 * JUnit builds a new instance for each test, so each test starts with a fresh activity already
	 * on the menu.
	 */
	GoFishingActivity activity = Game.launchToMenu();

	@After
	public void tearDown() {
		GameSurface.destroyAll();
		activity.dbHelper.close();
		Game.resetSpeeds();
	}

	@Test
	public void theButtonsSitElsewhereFishAreFasterAndTheNetReachesFurther() {
		assertEquals(240, activity.dpi);
		assertEquals(705, activity.screen_height);
		MenuView menu = activity.menuView;
		Game.tap(menu, 96, 609);
		Game.tap(menu, 375, 388);
		Game.tap(menu, 240, 493);
		// The three taps open settings, pick hard and press Done. Each speed below is one higher
		// than MenuTest's hard values at 160 dpi, which are 1, 7, 10, 12 and 16.
		assertEquals(2, activity.game_difficulty);
		assertEquals(2, ConstantUtil.SPEED_ZERO);
		assertEquals(8, ConstantUtil.SPEED_SLOW);
		assertEquals(11, ConstantUtil.SPEED_MID);
		assertEquals(13, ConstantUtil.SPEED_FAST);
		assertEquals(17, ConstantUtil.SPEED_LIMIT_MAX);

		// The menu's surface goes away first, as it does when Play leaves the menu. The scene is
		// then built without threads.
		GameSurface.destroy(menu);
		RulesTest.assertCatchRanges(RulesTest.scene(activity),
				new int[][] {{45, 35, 25}, {35, 25, 20}, {25, 20, 15}});
	}
}
