package com.beldara.gofishing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user and the device do: launches it, creates and destroys the views'
 * surfaces, touches them and delivers the handler's messages.
 */
public class Game {
	public static final int WIDTH = 320;
	public static final int HEIGHT = 470;

	/** Launches the app, as its launcher does, on the welcome screen. */
	public static GoFishingActivity launch() {
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		return Robolectric.buildActivity(GoFishingActivity.class).setup().get();
	}

	/** Launches the app and waits, as a user does, until the welcome screen has gone to the menu. */
	public static GoFishingActivity launchToMenu() {
		GoFishingActivity activity = launch();
		GameSurface.create(activity.welcomeView, WIDTH, HEIGHT);
		WelcomeView welcome = activity.welcomeView;
		until(() -> activity.menuView != null);
		GameSurface.destroy(welcome);
		GameSurface.create(activity.menuView, WIDTH, HEIGHT);
		return activity;
	}

	/** Taps Play on the menu and gives the fishing scene its surface. */
	public static GoFishView play(GoFishingActivity activity) {
		MenuView menu = activity.menuView;
		tap(menu, 169, 272);
		until(() -> activity.goFishView != null);
		GameSurface.destroy(menu);
		GameSurface.create(activity.goFishView, WIDTH, HEIGHT);
		return activity.goFishView;
	}

	public static void tap(View view, int x, int y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	public static void touch(View view, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Delivers the handler's messages until the condition holds; fails after ten seconds. */
	public static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not reached in 10 s");
			}
			pause(5);
		}
	}

	public static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
