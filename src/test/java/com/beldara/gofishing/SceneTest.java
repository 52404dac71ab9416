/*
 * Drives the fishing scene through Robolectric, with GameSurface as a shadow, starting each test
 * at the menu and entering the scene with Game.play. The helpers filter the scene's fish list:
 * swimming keeps fish whose born place is not -1, onScreen picks the first uncaught one well
 * inside the screen, and castOnAFish aims the scoop at that fish. Tests then read the activity's
 * game_state, game_time and game_score, the scene's effect and tip lists, the text drawn on the
 * surface, and the sound pool and media player read by reflection. tearDown destroys every surface
 * and closes the database helper after each test.
 */
package com.beldara.gofishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.beldara.gofishing.element.Circumcircle;
import com.beldara.gofishing.element.Fish;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** What the fishing scene does on the default 320 x 470 screen at 160 dpi. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameSurface.class)
public class SceneTest {
	/**
	 * JUnit builds a new instance for each test, so each test gets its own activity that is
	 * already on the menu.
	 */
	GoFishingActivity activity = Game.launchToMenu();

	@After
	public void tearDown() {
		GameSurface.destroyAll();
		activity.dbHelper.close();
	}

	private static List<Fish> swimming(GoFishView scene) {
		List<Fish> fishes = new ArrayList<>();
		for (Fish fish : scene.mFishes) {
			// A fish whose born place is -1 is left out, and every other fish counts as swimming.
			if (fish.getBornPlace() != -1) {
				fishes.add(fish);
			}
		}
		return fishes;
	}

	private static Fish onScreen(GoFishView scene) {
		for (Fish fish : swimming(scene)) {
			Circumcircle c = fish.getCircumcircle();
			// The centre must lie strictly between 70 and Game.WIDTH - 70 across and between 70
			// and Game.HEIGHT - 100 down; on a 320 x 470 screen that is 70 to 250 and 70 to 370.
			if (!fish.beenCatched && c.getCenterX() > 70 && c.getCenterX() < Game.WIDTH - 70
					&& c.getCenterY() > 70 && c.getCenterY() < Game.HEIGHT - 100) {
				return fish;
			}
		}
		return null;
	}

	/** Drags the scoop onto a fish, then double-taps it; gives the fish the net caught. */
	private static List<Fish> castOnAFish(GoFishView scene, SoundPool pool) {
		Game.until(() -> onScreen(scene) != null);
		Game.touch(scene, MotionEvent.ACTION_DOWN, scene.fishScoop.getLocX(), scene.fishScoop.getLocY());
		Game.pause(850);
		Game.until(() -> onScreen(scene) != null);
		// The target is looked up again after the pause because fish keep moving, and its centre
		// is cast to int for the touch coordinates.
		Circumcircle target = onScreen(scene).getCircumcircle();
		int x = (int) target.getCenterX();
		int y = (int) target.getCenterY();
		Game.touch(scene, MotionEvent.ACTION_MOVE, x, y);
		Game.touch(scene, MotionEvent.ACTION_UP, x, y);
		Game.tap(scene, x, y);
		Game.tap(scene, x, y);
		// This returns only after the net sound has played, then lists each fish in play flagged
		// as caught; the list is empty when the net missed.
		Game.until(() -> shadowOf(pool).wasResourcePlayed(R.raw.sound));
		List<Fish> caught = new ArrayList<>();
		for (Fish fish : scene.mFishes) {
			if (fish.beenCatched && fish.getBornPlace() != -1) {
				caught.add(fish);
			}
		}
		return caught;
	}

	@Test
	public void fishEnterAtTheEdgesAndSwimWhilePlayingButNoneComeWhilePaused() {
		GoFishView scene = Game.play(activity);
		Game.until(() -> !swimming(scene).isEmpty());
		Fish fish = swimming(scene).get(0);
		float x = fish.getCurX();
		float y = fish.getCurY();
		assertTrue(Math.min(Math.min(Math.abs(x), Math.abs(Game.WIDTH - x)),
				Math.min(Math.abs(y), Math.abs(Game.HEIGHT - y))) < 40);
		Game.until(() -> fish.getCurX() != x || fish.getCurY() != y);

		// This tap must set game_state to 2, and over the next 1.6 s the count of swimming fish
		// may only stay the same or fall.
		Game.tap(scene, 29, 443);
		assertEquals(2, activity.game_state);
		int count = swimming(scene).size();
		Game.pause(1600);
		assertTrue(swimming(scene).size() <= count);
	}

	@Test
	public void aDoubleTapOnTheScoopCatchesTheFishUnderItAndPaysItsPrice() {
		GoFishView scene = Game.play(activity);
		// The sound pool is read from the sound helper by reflection so that the sounds it played
		// can be checked.
		SoundPool pool = ReflectionHelpers.getField(activity.soundHelper, "soundPool");
		List<Fish> caught = castOnAFish(scene, pool);
		// A cast can miss, so up to five casts are made, and the played sounds are cleared between
		// them so that each wait sees only its own net sound.
		for (int tries = 1; caught.isEmpty() && tries < 5; tries++) {
			shadowOf(pool).clearPlayed();
			caught = castOnAFish(scene, pool);
		}
		assertFalse(caught.isEmpty());
		assertFalse(scene.mScoreTips.isEmpty());
		assertFalse(scene.mFishingEffects.isEmpty());

		int price = 0;
		for (Fish fish : caught) {
			// Each caught fish is worth 10, 15 or 20, and the sum, for example 15 + 20 = 35, must
			// be drawn as text and equal game_score.
			assertTrue(fish.price == 10 || fish.price == 15 || fish.price == 20);
			price += fish.price;
		}
		String score = String.valueOf(price);
		Game.until(() -> GameSurface.texts(scene).contains(score));
		assertEquals(price, activity.game_score);
	}

	@Test
	public void aSlowDoubleTapCastsNothingAndWithSoundOffTheNetIsSilent() {
		Game.tap(activity.menuView, 68, 416);
		Game.tap(activity.menuView, 176, 196);
		Game.tap(activity.menuView, 162, 331);
		GoFishView scene = Game.play(activity);
		SoundPool pool = ReflectionHelpers.getField(activity.soundHelper, "soundPool");

		// Two taps 750 ms apart must leave mFishingEffects empty, while two taps back to back must
		// add an effect without playing the net sound.
		Game.tap(scene, 160, 235);
		Game.pause(750);
		Game.tap(scene, 160, 235);
		Game.pause(200);
		assertTrue(scene.mFishingEffects.isEmpty());

		Game.tap(scene, 160, 235);
		Game.tap(scene, 160, 235);
		Game.until(() -> !scene.mFishingEffects.isEmpty());
		Game.pause(100);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.sound));
	}

	@Test
	public void theClockCountsDownWhilePlayingAndAtZeroShowsTimesUpAndTheBanner() {
		GoFishView scene = Game.play(activity);
		Game.until(() -> GameSurface.texts(scene).contains("01:30"));
		Game.until(() -> GameSurface.texts(scene).contains("01:29"));

		// While game_state is 2, game_time must not change over 1.2 s, and the tap at (120, 235)
		// must set game_state back to 1.
		Game.tap(scene, 29, 443);
		int time = activity.game_time;
		Game.pause(1200);
		assertEquals(time, activity.game_time);
		Game.tap(scene, 120, 235);
		assertEquals(1, activity.game_state);

		// With one second left, the state must reach 3, the time-over tip must be drawn, the
		// banner's left padding must drop to 0, and 00:00 must be shown.
		activity.game_time = 1;
		Game.until(() -> activity.game_state == 3);
		assertTrue(scene.timeOverTip.drawFlag);
		Game.until(() -> activity.adViewAdmob.getPaddingLeft() == 0);
		Game.until(() -> GameSurface.texts(scene).contains("00:00"));
	}

	@Test
	public void musicPlaysWithTheSceneWhenOnAndPausesWhenItGoes() {
		MediaPlayer music = ReflectionHelpers.getField(activity.soundHelper, "mediaPlayer");
		GoFishView scene = Game.play(activity);
		// The music follows the scene's surface: it stops when the surface is destroyed and plays
		// again when the surface is created.
		assertTrue(music.isPlaying());
		GameSurface.destroy(scene);
		assertFalse(music.isPlaying());
		GameSurface.create(scene, Game.WIDTH, Game.HEIGHT);
		assertTrue(music.isPlaying());

		Game.back(activity);
		GameSurface.destroy(scene);
		assertFalse(music.isPlaying());
		GameSurface.create(activity.menuView, Game.WIDTH, Game.HEIGHT);
		// After these three menu taps, a new game must start with the music not playing.
		Game.tap(activity.menuView, 68, 416);
		Game.tap(activity.menuView, 176, 232);
		Game.tap(activity.menuView, 162, 331);
		Game.play(activity);
		assertFalse(music.isPlaying());
	}

	@Test
	public void theBannerAndTheAnalyticsReachTheirStandIns() {
		// By launch, the analytics agent must have installed its handler as the default and logged
		// a session start.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName()
				.startsWith("com.mobclick.android.MobclickAgent"));
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(0).msg.startsWith("session start"));

		GoFishView scene = Game.play(activity);
		assertSame(scene, activity.m_rootViewGroup.findViewById(889));
		assertSame(activity.adViewAdmob, activity.m_rootViewGroup.findViewById(891));
		assertEquals("loadAd", ShadowLog.getLogsForTag("AdView").get(0).msg);
		// showAds puts the banner's left padding at 0, and removeAds sets it to the screen width.
		activity.showAds();
		assertEquals(0, activity.adViewAdmob.getPaddingLeft());
		activity.removeAds();
		assertEquals(Game.WIDTH, activity.adViewAdmob.getPaddingLeft());

		Game.back(activity);
		// Two back presses must detach both the scene and the banner from their parents.
		Game.back(activity);
		assertNull(scene.getParent());
		assertNull(activity.adViewAdmob.getParent());

		// Pausing the controller must log a session end, and stopping and then destroying it must
		// log stopLoading on the banner.
		Game.controller.pause();
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(1).msg.startsWith("session end"));
		Game.controller.stop().destroy();
		assertEquals("stopLoading", ShadowLog.getLogsForTag("AdView").get(1).msg);
	}
}
