/*
 * Robolectric tests of the engine's life cycle, its settings listener and its touch handling,
 * driven through the Wallpaper helper. A test shows the engine on a surface and usually waits for
 * the first weather refresh. It then acts as the host would: it commits settings, drags, double
 * taps or destroys the surface, and reads the Grassland's private fields by reflection. The
 * settings are written to the same preferences the engine listens to. The assertions straight
 * after a commit show that a change reaches the running engine at once. The @After hook destroys
 * the surface, so the render thread ends between tests.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.qualelia.android.livewallpapers.cityweatherlite.movements.Fallout001;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	private Wallpaper w;

	@After
	public void close() {
		if (w != null) w.close();
	}

	@Test
	public void engineFromSavedSettingsDrawsTheWeather() throws Exception {
		// The city comes back as typed, in lower case. The imperial setting turns the reading into
		// °F and mph.
		Wallpaper.settings().edit().putString("location", "madrid").putString("units", "imperial").commit();
		w = new Wallpaper().show().awaitRefresh();
		List<String> texts = w.frame().texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("Sunny", "70 °F", "W 6 mph", "Humidity: 35 %", "madrid")));
	}

	@Test
	public void dragSwapsTheOldestParticle() throws Exception {
		w = new Wallpaper().show().awaitRefresh();
		// The surface is destroyed first, so the render thread stops using _balls while the test
		// reads and changes it. Touches still reach the engine after this.
		w.close();
		List<Object> balls = w.get("_balls");
		Object oldest = balls.get(0);
		// A drag that ends at (100, 200) keeps the list at 150 entries. The oldest entry is gone,
		// and a new Fallout001 is last, with its right sprite at the drag point.
		w.drag(100, 200);
		assertEquals(150, balls.size());
		assertFalse(balls.contains(oldest));
		Object added = balls.get(149);
		assertTrue(added instanceof Fallout001);
		FalloutSprite sprite = ReflectionHelpers.getField(added, "_rightSprite");
		assertEquals(100, sprite.getXPos());
		assertEquals(200, sprite.getYPos());
	}

	@Test
	public void doubleTapRefreshesAtOnce() throws Exception {
		w = new Wallpaper().show().awaitRefresh();
		Object birds = w.get("_birds");
		// A double tap runs a refresh at once. _birds is replaced by a new list that holds one
		// bird, rather than refilled in place.
		w.doubleTap(100, 200);
		assertNotSame(birds, w.get("_birds"));
		assertEquals(1, ((List<?>) w.get("_birds")).size());
	}

	@Test
	public void doubleTapOffDoesNothing() throws Exception {
		// With the doubletap setting off, the same _birds list survives, so no refresh ran.
		Wallpaper.settings().edit().putBoolean("doubletap", false).commit();
		w = new Wallpaper().show().awaitRefresh();
		Object birds = w.get("_birds");
		w.doubleTap(100, 200);
		assertSame(birds, w.get("_birds"));
	}

	@Test
	public void surfaceDestroyedEndsTheRenderThread() throws Exception {
		w = new Wallpaper().show();
		Thread render = w.get("_weatherThread");
		assertTrue(render.isAlive());
		// A changed setting reapplies every setting but keeps the thread that renders.
		Wallpaper.settings().edit().putBoolean("showclock", false).commit();
		w.close();
		// join waits up to 2 s for the thread to notice the destroyed surface and end.
		render.join(2000);
		assertFalse(render.isAlive());
	}

	@Test
	public void visibleWhileTheSurfaceCannotBeDrawnOn() throws Exception {
		w = new Wallpaper().show();
		w.close();
		// The flag is cleared as the host clears it when the surface can't be drawn on. Becoming
		// visible must then not throw, which is all this test checks.
		ReflectionHelpers.setField(WallpaperService.Engine.class, w.engine, "mDrawingAllowed", false);
		w.engine.onVisibilityChanged(true);
	}

	@Test
	public void flingCountsAFastStraightUpwardSwipe() {
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 700, 0);
		// _gestured is static, so it is reset before each fling. The first swipe goes from (300,
		// 700) to (310, 300) in 100 ms at velocity (100, -4000): fast, nearly vertical and upward,
		// so it counts. The second also moves 400 px sideways at velocity (4000, -4000), so it is
		// refused.
		myValues._gestured = false;
		assertTrue(new GestureListener().onFling(down, MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 310, 300, 0), 100, -4000));
		assertTrue(myValues._gestured);
		myValues._gestured = false;
		assertFalse(new GestureListener().onFling(down, MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 700, 300, 0), 4000, -4000));
		assertFalse(myValues._gestured);
	}

	@Test
	public void refreshesAndLocationUpdatesEndWhenTurnedOffOrDestroyed() throws Exception {
		Wallpaper.settings().edit().putBoolean("disablemylocation", false).commit();
		Wallpaper.networkFix(52.49, 13.38);
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// A negative expectation makes timers return the current count at once. That count is the
		// baseline of Timer threads before the engine exists.
		int timers = timers(-1);
		w = new Wallpaper().show();
		// Showing with location on registers exactly one listener, and turning location off
		// removes it straight away.
		assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
		Wallpaper.settings().edit().putBoolean("disablemylocation", true).commit();
		assertEquals(0, shadowOf(locations).getLocationUpdateListeners().size());
		// Each changed setting sets the refresh up anew and ends the one before.
		Wallpaper.settings().edit().putBoolean("disablemylocation", false).commit();
		assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
		assertEquals(timers + 2, timers(timers + 2));
		w.close();
		// onDestroy after the surface is gone must drop the location listener and end every Timer
		// thread this engine started, so the count falls back to the baseline.
		w.engine.onDestroy();
		assertEquals(0, shadowOf(locations).getLocationUpdateListeners().size());
		assertEquals(timers, timers(timers));
	}

	/** The live timer threads, once they are as many as expected or after 5 s. */
	private static int timers(int expected) throws InterruptedException {
		int count = 0;
		for (int i = 0; i < 100; i++) {
			count = (int) Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
			// A negative expectation stops after the first count. Otherwise it polls every 50 ms
			// for up to 100 rounds. It returns the last count even when that never matched, so the
			// caller's assertEquals shows the real number.
			if (count == expected || expected < 0) break;
			Thread.sleep(50);
		}
		return count;
	}
}
