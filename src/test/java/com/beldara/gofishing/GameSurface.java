package com.beldara.gofishing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test-only stand-in for the device's surface: Robolectric never creates one and its holder gives
 * no canvas. Here the test creates and destroys the surface; while it exists, lockCanvas waits a
 * few milliseconds, as a device waits for the next frame, and hands out a canvas over a fresh
 * bitmap, and the last posted frame can be read back.
 */
@Implements(SurfaceView.class)
public class GameSurface extends ShadowSurfaceView {
	private static final List<SurfaceView> live = new CopyOnWriteArrayList<>();
	private final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public static void create(SurfaceView view, int width, int height) {
		Holder holder = ((GameSurface) Shadow.extract(view)).holder;
		holder.width = width;
		holder.height = height;
		holder.created = true;
		live.add(view);
		for (SurfaceHolder.Callback callback : holder.callbacks) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		}
	}

	public static void destroy(SurfaceView view) {
		Holder holder = ((GameSurface) Shadow.extract(view)).holder;
		for (SurfaceHolder.Callback callback : holder.callbacks) {
			callback.surfaceDestroyed(holder);
		}
		holder.created = false;
		live.remove(view);
	}

	/** Destroys every surface still there, so that no view's thread outlives its test. */
	public static void destroyAll() {
		for (SurfaceView view : live) {
			destroy(view);
		}
	}

	/** The texts drawn in the last posted frame, in drawing order. */
	public static List<String> texts(SurfaceView view) {
		List<String> texts = new ArrayList<>();
		Canvas frame = ((GameSurface) Shadow.extract(view)).holder.lastFrame;
		if (frame != null) {
			ShadowLegacyCanvas canvas = Shadow.extract(frame);
			for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
				texts.add(canvas.getDrawnTextEvent(i).text);
			}
		}
		return texts;
	}

	/** What the last posted frame drew, bitmaps named by their resources. */
	public static String frame(SurfaceView view) {
		Canvas frame = ((GameSurface) Shadow.extract(view)).holder.lastFrame;
		return frame == null ? "" : ((ShadowLegacyCanvas) Shadow.extract(frame)).getDescription();
	}

	static class Holder implements SurfaceHolder {
		final List<Callback> callbacks = new CopyOnWriteArrayList<>();
		volatile boolean created;
		volatile Canvas lastFrame;
		int width;
		int height;

		@Override
		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		@Override
		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void setType(int type) {
		}

		@Override
		public void setFixedSize(int width, int height) {
		}

		@Override
		public void setSizeFromLayout() {
		}

		@Override
		public void setFormat(int format) {
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}

		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return created ? new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) : null;
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			lastFrame = canvas;
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, width, height);
		}

		@Override
		public Surface getSurface() {
			return null;
		}
	}
}
