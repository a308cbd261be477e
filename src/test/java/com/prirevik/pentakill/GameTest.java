/*
 * Drives the app under Robolectric as a user would: it launches the start screen, follows its
 * buttons, drags the map, clicks champions and times the victory sequence. Each test builds a
 * fresh activity. Sounds are read through the shadow of the map's own SoundPool, and delayed
 * events are released by advancing the main looper's clock.
 */
package com.prirevik.pentakill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Champions in kill order: index i pairs with the streak sound KILLS[i] and with rows 2i and
	 * 2i+1 of the map's places.
	 */
	private static final int[] CHAMPS = {R.id.nasus, R.id.orianna, R.id.garen, R.id.vayne, R.id.sona};
	private static final int[] KILLS = {R.drawable.first, R.drawable.doublekill, R.drawable.tripplekill,
			R.drawable.quadrakill, R.drawable.pentakill};

	@Test
	public void startShowsTheGreetingAndTwoButtons() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.prirevik.pentakill");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		TextView greet = (TextView) main.findViewById(R.id.greet);
		assertEquals(main.getString(R.string.greet), greet.getText().toString());
		assertTrue(greet.isShown());
		// The greeting and the two buttons share one parent, and tap depends on this order: child
		// 1 opens the map and child 2 opens the info screen.
		assertEquals(3, ((ViewGroup) greet.getParent()).getChildCount());
	}

	@Test
	public void infoShowsHowToPlayAndBackReturns() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		InfoActivity info = tap(main, 2, InfoActivity.class);
		TextView text = (TextView) info.findViewById(R.id.info);
		assertTrue(text.isShown());
		assertTrue(text.getText().toString().startsWith("How to play"));
		// Back finishes only the info screen and leaves the start screen alive.
		info.onBackPressed();
		assertTrue(info.isFinishing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void playStartsTheMapWithChampionsInPlaceAndWelcomes() {
		MapActivity map = tap(Robolectric.buildActivity(MainActivity.class).setup().get(), 1, MapActivity.class);
		assertTrue(map.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		for (int i = 0; i < 5; i++) {
			// Each champion must sit near one of five candidate spots; places holds x values in
			// even rows and y values in odd rows, one column per spot.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) map.findViewById(CHAMPS[i]).getLayoutParams();
			boolean placed = false;
			for (int c = 0; c < 5; c++) {
				// At mdpi the scaled places lie within 10 px of the listed ones.
				placed |= Math.abs(params.leftMargin - map.places[i * 2][c]) <= 10
						&& Math.abs(params.topMargin - map.places[i * 2 + 1][c]) <= 10;
			}
			assertTrue("champion " + i, placed);
		}
		View con = map.findViewById(R.id.Container);
		assertEquals(0, con.getScrollX());
		// The map opens at its bottom-left, so scrollY starts at 2000 minus the screen height.
		assertEquals(2000 - screen(map).y, con.getScrollY());

		ShadowSoundPool sounds = sounds(map);
		// Loading only the first-kill sound plays nothing; the welcome sound plays once its own
		// load is reported.
		sounds.notifyResourceLoaded(R.drawable.first, true);
		assertFalse(sounds.wasResourcePlayed(R.drawable.first) || sounds.wasResourcePlayed(R.drawable.welcome));
		sounds.notifyResourceLoaded(R.drawable.welcome, true);
		assertTrue(sounds.wasResourcePlayed(R.drawable.welcome));
	}

	@Test
	public void dragMovesTheMapAndStopsAtEachEdge() {
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		View con = map.findViewById(R.id.Container);
		int bottom = con.getScrollY();
		// Scrolling runs opposite to the finger: moving x from 100 to 70 raises scrollX by 30, and
		// lifting y by 40 cannot scroll past the bottom, so scrollY stays put.
		touch(con, MotionEvent.ACTION_DOWN, 100, 100);
		touch(con, MotionEvent.ACTION_MOVE, 70, 60);
		assertEquals(30, con.getScrollX());
		assertEquals(bottom, con.getScrollY());
		// Past the left edge in 40 px steps, then past the right and top edges, then the bottom.
		touch(con, MotionEvent.ACTION_MOVE, 110, 60);
		touch(con, MotionEvent.ACTION_MOVE, 150, 60);
		assertEquals(0, con.getScrollX());
		// This jump is 5150 px left and 4940 px down, which overshoots both limits: scrollX clamps
		// at 2500 minus the screen width and scrollY at 0.
		touch(con, MotionEvent.ACTION_MOVE, -5000, 5000);
		assertEquals(2500 - screen(map).x, con.getScrollX());
		assertEquals(0, con.getScrollY());
		// Moving up 5000 px clamps scrollY back at its starting bottom value.
		touch(con, MotionEvent.ACTION_MOVE, -5000, 0);
		assertEquals(bottom, con.getScrollY());
	}

	@Test
	public void eachKillHidesTheChampionAndPlaysTheNextStreak() {
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		ShadowSoundPool sounds = sounds(map);
		for (int i = 0; i < 5; i++) {
			// Cleared each round so the check sees only this click's sound.
			sounds.clearPlayed();
			View champ = map.findViewById(CHAMPS[i]);
			champ.performClick();
			assertEquals(View.GONE, champ.getVisibility());
			assertTrue("kill " + (i + 1), sounds.wasResourcePlayed(KILLS[i]));
		}
	}

	@Test
	public void fifthKillBringsAceThenVictoryAndLocksTheMap() {
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		ShadowSoundPool sounds = sounds(map);
		for (int champ : CHAMPS) {
			map.findViewById(champ).performClick();
		}
		// Ace is due 2000 ms after the fifth kill and victory 2000 ms after that; stepping 1999 ms
		// and then 1 ms pins each delay exactly.
		idle(1999);
		assertFalse(sounds.wasResourcePlayed(R.drawable.aced));
		idle(1);
		assertTrue(sounds.wasResourcePlayed(R.drawable.aced));
		idle(1999);
		assertFalse(sounds.wasResourcePlayed(R.drawable.win));
		idle(1);
		assertTrue(sounds.wasResourcePlayed(R.drawable.win));

		View win = map.findViewById(R.id.win);
		View con = map.findViewById(R.id.Container);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) win.getLayoutParams();
		assertTrue(win.isShown());
		// The view jumps to the win image: scrollX is near 1930, 30 px left of its leftMargin, and
		// scrollY equals its topMargin.
		assertEquals(1930, con.getScrollX(), 5);
		assertEquals(params.leftMargin - 30, con.getScrollX());
		assertEquals(params.topMargin, con.getScrollY());
		// A later drag must change neither scroll value, because the map is locked.
		touch(con, MotionEvent.ACTION_DOWN, 100, 100);
		touch(con, MotionEvent.ACTION_MOVE, 0, 0);
		assertEquals(params.topMargin, con.getScrollY());
		assertEquals(params.leftMargin - 30, con.getScrollX());
	}

	@Test
	public void tappingVictoryGoesBackToTheStart() {
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		// The click alone, with no kills made, starts MainActivity and finishes the map.
		map.findViewById(R.id.win).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
		assertTrue(map.isFinishing());
	}

	/**
	 * Clicks the given child, reads the intent Robolectric recorded instead of launching it,
	 * checks its target, then builds that activity from the same intent.
	 */
	private static <T extends Activity> T tap(MainActivity main, int button, Class<T> screen) {
		((ViewGroup) main.findViewById(R.id.greet).getParent()).getChildAt(button).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	private static ShadowSoundPool sounds(MapActivity map) {
		// Reads the private field soundPool by name, so renaming that field breaks every sound
		// check.
		return shadowOf((SoundPool) ReflectionHelpers.getField(map, "soundPool"));
	}

	private static Point screen(MapActivity map) {
		Point size = new Point();
		map.getWindowManager().getDefaultDisplay().getSize(size);
		return size;
	}

	private static void touch(View view, int action, float x, float y) {
		// Sends a single-pointer event with down time 0 and no meta state straight to the view.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	private static void idle(long millis) {
		// Advances the main looper's clock, running each task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
