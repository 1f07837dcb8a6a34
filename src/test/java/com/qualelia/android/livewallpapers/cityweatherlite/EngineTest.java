package com.qualelia.android.livewallpapers.cityweatherlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.qualelia.android.livewallpapers.cityweatherlite.movements.Fallout001;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	private Wallpaper w;

	@After
	public void close() {
		w.close();
	}

	@Test
	public void engineFromSavedSettingsDrawsTheWeather() throws Exception {
		Wallpaper.settings().edit().putString("location", "madrid").putString("units", "imperial").commit();
		w = new Wallpaper().show().awaitRefresh();
		List<String> texts = w.frame().texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("Sunny", "70 °F", "W 6 mph", "Humidity: 35 %", "madrid")));
	}

	@Test
	public void dragSwapsTheOldestParticle() throws Exception {
		w = new Wallpaper().show().awaitRefresh();
		w.close();
		List<Object> balls = w.get("_balls");
		Object oldest = balls.get(0);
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
		w.doubleTap(100, 200);
		assertNotSame(birds, w.get("_birds"));
		assertEquals(1, ((List<?>) w.get("_birds")).size());
	}

	@Test
	public void doubleTapOffDoesNothing() throws Exception {
		Wallpaper.settings().edit().putBoolean("doubletap", false).commit();
		w = new Wallpaper().show().awaitRefresh();
		Object birds = w.get("_birds");
		w.doubleTap(100, 200);
		assertSame(birds, w.get("_birds"));
	}

	@Test
	public void surfaceDestroyedEndsTheRenderThread() throws Exception {
		w = new Wallpaper().show();
		Thread render = w.get("_soccerThread");
		assertTrue(render.isAlive());
		// A changed setting reapplies every setting but keeps the thread that renders.
		Wallpaper.settings().edit().putBoolean("showclock", false).commit();
		w.close();
		render.join(2000);
		assertFalse(render.isAlive());
	}
}
