package com.beldara.gofishing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.beldara.gofishing.constant.ConstantUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.security.Permission;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user and the device do: launches it, creates and destroys the views'
 * surfaces, touches them and delivers the handler's messages.
 */
public class Game {
	public static final int WIDTH = 320;
	public static final int HEIGHT = 470;

	public static ActivityController<GoFishingActivity> controller;

	/** Launches the app, as its launcher does, on the welcome screen. */
	public static GoFishingActivity launch() {
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		controller = Robolectric.buildActivity(GoFishingActivity.class).setup();
		return controller.get();
	}

	/** Launches the app and waits, as a user does, until the welcome screen has gone to the menu. */
	public static GoFishingActivity launchToMenu() {
		GoFishingActivity activity = launch();
		GameSurface.create(activity.welcomeView, activity.screen_width, activity.screen_height);
		WelcomeView welcome = activity.welcomeView;
		until(() -> activity.menuView != null);
		GameSurface.destroy(welcome);
		GameSurface.create(activity.menuView, activity.screen_width, activity.screen_height);
		return activity;
	}

	/** Taps Play on the menu and gives the fishing scene its surface. */
	public static GoFishView play(GoFishingActivity activity) {
		MenuView menu = activity.menuView;
		tap(menu, 169, 272);
		until(() -> activity.goFishView != null);
		GameSurface.destroy(menu);
		GameSurface.create(activity.goFishView, activity.screen_width, activity.screen_height);
		return activity.goFishView;
	}

	/** Presses and releases Back, as the window hands the keys to the activity. */
	public static void back(GoFishingActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Runs the action and returns the status it ends the process with, or -1 if it does not. */
	@SuppressWarnings("removal")
	public static int exitStatus(Runnable action) {
		int[] status = {-1};
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int exitStatus) {
				status[0] = exitStatus;
				throw new SecurityException("exit " + exitStatus);
			}
		});
		try {
			action.run();
		} catch (RuntimeException e) {
			if (status[0] == -1) {
				throw e;
			}
		} finally {
			System.setSecurityManager(old);
		}
		return status[0];
	}

	/** Puts back the fish speeds that a test changed: they are static and outlive its activity. */
	public static void resetSpeeds() {
		ConstantUtil.SPEED_ZERO = -1;
		ConstantUtil.SPEED_SLOW = 5;
		ConstantUtil.SPEED_MID = 8;
		ConstantUtil.SPEED_FAST = 10;
		ConstantUtil.SPEED_LIMIT_MAX = 14;
	}

	public static void tap(View view, int x, int y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	/** Hands the touch to the view's activity, whose window routes it as Android does. */
	public static void touch(View view, int action, int x, int y) {
		shadowOf(Looper.getMainLooper()).idle();
		long now = SystemClock.uptimeMillis();
		((Activity) view.getContext()).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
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
