/*
 * Checks the fishing rules directly on the scene's objects: motion vectors, birth places, turning,
 * frames and scoring, scaring, catch ranges, thresholds and the timer text. scene runs the setup
 * steps without a surface, so no thread moves anything. FishingThread and FishManagerThread are
 * built only to call their methods, except one test that runs a manager briefly. HighDensityTest
 * reuses the static helpers.
 */
package com.beldara.gofishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.beldara.gofishing.element.BornPlace;
import com.beldara.gofishing.element.Fish;
import com.beldara.gofishing.element.MotionVector;
import com.beldara.gofishing.thread.FishManagerThread;
import com.beldara.gofishing.thread.FishingThread;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.HashSet;
import java.util.Set;

/**
 * The rules the fishing scene rests on, run on a scene set up as surfaceCreated sets it up, but
 * without its threads, so nothing moves unless the test moves it.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	GoFishingActivity activity = Game.launch();
	GoFishView scene = scene(activity);

	/** mFishes holds kinds 12, 10, 11, 15, 14, 13, 16, 17, 15, 12 in that order. */
	static final int SMALL = 1, MIDDLE = 3, LARGE = 6;

	static GoFishView scene(GoFishingActivity activity) {
		// Images are loaded before initGame so the fishes and scoop it sets up have their bitmaps.
		GoFishView view = new GoFishView(activity);
		activity.imgResource.loadGoFishViewImgs(activity.getResources());
		view.initGame();
		return view;
	}

	/** Puts the fish, heading left, with its centre the given distance right of the scoop. */
	static void placeRightOfScoop(GoFishView scene, Fish fish, float distance) {
		// Clearing the caught flag stops an earlier catch from carrying over. Direction 0 and born
		// place 0 fix the heading.
		fish.beenCatched = false;
		fish.setDir(0);
		fish.setBornPlace(0);
		// initLoc takes the top-left corner, so half the fish's size is subtracted to put its
		// centre at the wanted point.
		fish.initLoc(scene.fishScoop.getLocX() + distance - fish.fishW / 2,
				scene.fishScoop.getLocY() - fish.fishH / 2);
	}

	/** ranges[kind][difficulty] for the small, middle and large kinds at easy, normal and hard. */
	static void assertCatchRanges(GoFishView scene, int[][] ranges) {
		int[] kinds = {SMALL, MIDDLE, LARGE};
		for (int k = 0; k < 3; k++) {
			Fish fish = scene.mFishes.get(kinds[k]);
			for (int difficulty = 0; difficulty < 3; difficulty++) {
				scene.activity.game_difficulty = difficulty;
				// Half a pixel inside the range catches and half outside does not. For example, at
				// range 30 a fish at 29.5 is caught and one at 30.5 is not. A second ifCaught on
				// an already caught fish fails.
				placeRightOfScoop(scene, fish, ranges[k][difficulty] - 0.5f);
				assertTrue(new FishingThread(scene).ifCaught(fish));
				assertFalse(new FishingThread(scene).ifCaught(fish));
				placeRightOfScoop(scene, fish, ranges[k][difficulty] + 0.5f);
				assertFalse(new FishingThread(scene).ifCaught(fish));
			}
		}
	}

	@After
	public void tearDown() {
		activity.dbHelper.close();
	}

	@Test
	public void motionVectorsAddByTheirComponents() {
		// Vectors add by components. 2 at 0° plus 2 at 90° gives (2, 2), which is 45° and 2√2 ≈
		// 2.828. Equal opposite vectors cancel to speed 0.
		MotionVector sum = new MotionVector(0, 2).addMotionVector(new MotionVector(90, 2));
		assertEquals(45, sum.getAngle(), 1e-3);
		assertEquals(2.828, sum.getSpeed(), 1e-3);
		assertEquals(225, new MotionVector(180, 1).addMotionVector(new MotionVector(270, 1)).getAngle(), 1e-3);
		assertEquals(0, new MotionVector(90, 3).addMotionVector(new MotionVector(270, 3)).getSpeed(), 0);

		// An empty vector adds as zero, so the sum is the other vector unchanged.
		MotionVector fromNothing = new MotionVector().addMotionVector(new MotionVector(30, 4));
		assertEquals(30, fromNothing.getAngle(), 0);
		assertEquals(4, fromNothing.getSpeed(), 0);

		// The weight 0.5 halves the summed speed, 2.828 to 1.414, and keeps its 45° angle.
		MotionVector weighted = new MotionVector(0, 2).addMotionVector(new MotionVector(90, 2), 0.5f);
		assertEquals(45, weighted.getAngle(), 1e-3);
		assertEquals(1.414, weighted.getSpeed(), 1e-3);
	}

	@Test
	public void fishAreBornAtThirdsOfTheEdgesAndFirstSwimIntoTheScreen() {
		// The eight places run clockwise from the top edge at thirds, truncated. 320/3 = 106.7
		// gives 106 and 470/3 = 156.7 gives 156.
		BornPlace place = new BornPlace(Game.WIDTH, Game.HEIGHT);
		int[][] directions = {{5, 6, 7}, {5, 6, 7}, {0, 1, 7}, {0, 1, 7}, {1, 2, 3}, {1, 2, 3}, {3, 4, 5}, {3, 4, 5}};
		float[][] points = {{106, 0}, {213, 0}, {320, 156}, {320, 313}, {213, 470}, {106, 470}, {0, 313}, {0, 156}};
		Fish fish = scene.mFishes.get(SMALL);
		for (int p = 0; p < 8; p++) {
			float x = place.getBornX(p);
			float y = place.getBornY(p);
			assertEquals(points[p][0], x, 0);
			assertEquals(points[p][1], y, 0);
			Set<Integer> expected = new HashSet<>();
			for (int dir : directions[p]) {
				expected.add(dir);
			}
			Set<Integer> seen = new HashSet<>();
			// Draws up to 1000 directions until all three allowed ones are seen. Each draw must
			// come from its place's set and move the fish inward on its first swim step.
			for (int i = 0; i < 1000 && seen.size() < 3; i++) {
				int dir = place.getRandomDir(p);
				assertTrue(expected.contains(dir));
				seen.add(dir);
				fish.initLoc(x, y);
				fish.setDir(dir);
				fish.setBornPlace(p);
				fish.doSwim();
				float inward = p < 2 ? fish.getCurY() - y : p < 4 ? x - fish.getCurX()
						: p < 6 ? y - fish.getCurY() : fish.getCurX() - x;
				assertTrue(inward > 0);
				Game.pause(1);
			}
			assertEquals(expected, seen);
		}
	}

	@Test
	public void fishTurnInWholeStepsAndTheirRotationWraps() {
		Fish fish = scene.mFishes.get(SMALL);
		fish.setDir(0);
		// Directions run 0 to 7 in 45° steps and wrap, so turning left from 0 gives 7 and rotation
		// 315.
		fish.turnLeft();
		assertEquals(7, fish.getDir());
		assertEquals(315, fish.getRotate(), 0);
		fish.turnRight();
		assertEquals(0, fish.getDir());
		assertEquals(0, fish.getRotate(), 0);

		// setRotate keeps values within 0 to 360, so 370 becomes 10 and -30 becomes 330.
		fish.setRotate(370);
		assertEquals(10, fish.getRotate(), 0);
		fish.setRotate(-30);
		assertEquals(330, fish.getRotate(), 0);
		assertEquals(180, fish.rotateToAngle(0), 0);
		assertEquals(270, fish.rotateToAngle(270), 0);
		assertEquals(270, new FishManagerThread(scene).angleToRotate(270), 0);
	}

	@Test
	public void aSwimmingFishCyclesItsFramesAndACaughtOneShowsItsLastTwoThenPaysItsPrice() {
		Fish fish = scene.mFishes.get(SMALL);
		Bitmap[] frames = activity.imgResource.FishSRBitmaps;
		fish.setBornPlace(0);
		fish.resetCurFrame();
		// Swimming cycles frames 0 to 7, then shows 0 twice before 1. A caught fish alternates
		// frames 8 and 9, repeating 8 once in the same way.
		for (int frame : new int[] {0, 1, 2, 3, 4, 5, 6, 7, 0, 0, 1}) {
			fish.nextFrame();
			assertSame(frames[frame], fish.getCurBitmap());
		}
		fish.beenCatched = true;
		for (int frame : new int[] {8, 9, 8, 8, 9}) {
			fish.nextFrame();
			assertSame(frames[frame], fish.getCurBitmap());
		}

		Canvas canvas = new Canvas(Bitmap.createBitmap(Game.WIDTH, Game.HEIGHT, Bitmap.Config.ARGB_8888));
		// A caught fish draws fourteen times with no score. The fifteenth draw adds 10 for this
		// small kind and sets its born place to -1.
		for (int i = 0; i < 14; i++) {
			fish.drawCurFrame(canvas);
		}
		assertEquals(0, activity.game_score);
		fish.drawCurFrame(canvas);
		assertEquals(10, activity.game_score);
		assertEquals(-1, fish.getBornPlace());
	}

	@Test
	public void aScaredFishTurnsAwayFromTheNetAndCalmsDownOutsideItsReach() {
		Fish fish = scene.mFishes.get(SMALL);
		FishManagerThread manager = new FishManagerThread(scene);
		// At 40 the fish is too far to catch, but ifCaught marks it with status 2. adjustMotion
		// then scares it, turns it 180° and gives it speed 14, the starting SPEED_LIMIT_MAX.
		placeRightOfScoop(scene, fish, 40);
		assertFalse(new FishingThread(scene).ifCaught(fish));
		assertEquals(2, fish.getStatus());
		manager.adjustMotion(fish, 2);
		assertTrue(fish.isScared());
		assertTrue(fish.isTurning());
		assertEquals(180, Math.abs(fish.getTurnAngle()), 1e-3);
		assertEquals(14, fish.getMotionVector().getSpeed(), 0);

		// Moving it on by the scoop's affect range puts it out of reach, so adjustMotion sets
		// status 0 and it calms down.
		fish.initLoc(fish.getCurX() + scene.fishScoop.getAffectRange(), fish.getCurY());
		manager.adjustMotion(fish, 2);
		assertEquals(0, fish.getStatus());
		assertFalse(fish.isScared());
	}

	@Test
	public void aFishScaredMidTurnStillTurnsAllTheWayAwayFromTheNet() throws Exception {
		Fish fish = scene.mFishes.get(SMALL);
		placeRightOfScoop(scene, fish, 40);
		fish.initialTurnCenterX();
		fish.initialTurnCenterY();
		// The fish starts mid-turn: centre set, 90° to turn, period count 6.
		fish.setTurnAngle(90);
		fish.setTurning(true);
		fish.setPeriodCount(6);
		assertFalse(new FishingThread(scene).ifCaught(fish));

		FishManagerThread manager = new FishManagerThread(scene);
		// A real manager runs until the turn ends, then setFlag(false) and join stop it before the
		// assertions. The fish ends at rotation 180, the reverse of its starting heading.
		manager.start();
		try {
			Game.until(() -> !fish.isTurning());
		} finally {
			manager.setFlag(false);
			manager.join();
		}
		assertEquals(180, fish.getRotate(), 1e-3);
	}

	@Test
	public void theNetCatchesWithinARangeSetByKindAndDifficulty() {
		// The ranges drop by 5 from each difficulty to the next and from each kind to the larger
		// one. Small at easy is 30 and large at hard is 10.
		assertCatchRanges(scene, new int[][] {{30, 25, 20}, {25, 20, 15}, {20, 15, 10}});
	}

	@Test
	public void easyAndNormalGiveTheKindsTheirEscapeThresholds() {
		// Each new GoFishView builds its fish with the current difficulty, so every loop gets
		// fresh thresholds. Hard's thresholds are checked in MenuTest.
		int[][] thresholds = {{30, 45, 60}, {55, 70, 80}};
		for (int difficulty = 0; difficulty < 2; difficulty++) {
			activity.game_difficulty = difficulty;
			for (Fish fish : new GoFishView(activity).mFishes) {
				int kind = fish.getType() < 14 ? 0 : fish.getType() < 16 ? 1 : 2;
				assertEquals(thresholds[difficulty][kind], fish.getThreshold());
			}
		}
	}

	@Test
	public void theTimerShowsMinutesAndSeconds() {
		// The seconds split into two-digit minutes and seconds, so 69 shows as 01:09 and 9 as
		// 00:09. The first text drawn is the timer.
		int[] times = {90, 70, 69, 60, 59, 10, 9, 0};
		String[] shown = {"01:30", "01:10", "01:09", "01:00", "00:59", "00:10", "00:09", "00:00"};
		for (int i = 0; i < times.length; i++) {
			activity.game_time = times[i];
			Canvas canvas = new Canvas(Bitmap.createBitmap(Game.WIDTH, Game.HEIGHT, Bitmap.Config.ARGB_8888));
			scene.timerPad.doDraw(canvas);
			assertEquals(shown[i], ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDrawnTextEvent(0).text);
		}
	}
}
