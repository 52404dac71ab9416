/*
 * Checks the launch path: the welcome view is the first child of the content frame, and once its
 * surface is created, the menu view takes its place without any input and game_state is 0.
 */
package com.beldara.gofishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameSurface.class)
public class StartTest {

	@Test
	public void opensOnTheWelcomeScreenThenGoesToTheMenuByItself() {
		GoFishingActivity activity = Game.launch();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(activity.welcomeView, content.getChildAt(0));

		GameSurface.create(activity.welcomeView, Game.WIDTH, Game.HEIGHT);
		Game.until(() -> activity.menuView != null);
		assertSame(activity.menuView, content.getChildAt(0));
		assertEquals(0, activity.game_state);
	}
}
