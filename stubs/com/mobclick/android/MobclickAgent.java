/*
 * Stand-in for the analytics agent, so that the game builds and runs without the analytics SDK.
 * It sends nothing: it writes the session starts, ends and uncaught errors to the log.
 */
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	/** Logs uncaught errors, then hands them to the handler that was there before. */
	public static void onError(Context context) {
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable error) {
				Log.e(TAG, "uncaught error in " + thread.getName(), error);
				if (previous != null) {
					previous.uncaughtException(thread, error);
				}
			}
		});
	}

	public static void onResume(Context context) {
		Log.i(TAG, "session start: " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "session end: " + context.getClass().getName());
	}
}
