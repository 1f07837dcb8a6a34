/*
 * Robolectric tests that settings reach the running engine and change what its next frame draws.
 * The settings come either from the real settings activity or from direct commits to the
 * preferences. Each test shows the wallpaper, waits for the refresh, and compares the drawn texts
 * and their y positions. The @After hook closes the surface.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Wallpaper w;

	@After
	public void close() {
		w.close();
	}

	@Test
	public void settingsScreenReachesTheRunningEngine() throws Exception {
		w = new Wallpaper().show().awaitRefresh();
		// Robolectric builds and starts the real settings activity. Setting the list value
		// therefore writes through the activity's own preference storage into the file the engine
		// watches.
		GrasslandSettings screen = Robolectric.buildActivity(GrasslandSettings.class).setup().get();
		((ListPreference) screen.findPreference("units")).setValue("imperial");
		assertEquals("imperial", Wallpaper.settings().getString("units", null));
		// The test polls frames until the °F temperature appears, since the new units need not
		// show in the very next frame.
		List<String> texts = w.awaitText("39 °F");
		assertTrue(texts.toString(), texts.contains("S 11 mph"));
	}

	@Test
	public void textSettingsShapeTheFrame() throws Exception {
		w = new Wallpaper().show().awaitRefresh();
		int height = w.grassland().getHeight();
		// With the default top position the condition text sits at y 95. Middle puts it at half
		// the surface height less 10. Bottom, at font size 52, puts it at the height less 260.
		assertEquals(95, conditionY(w.frame()), 0);
		Wallpaper.settings().edit().putString("fontposition", "middle").commit();
		assertEquals(height / 2 - 10, conditionY(w.frame()), 0);
		Wallpaper.settings().edit().putString("fontposition", "bottom").putBoolean("showhumidity", false)
				.putString("clocktype", "12").putString("fontsize", "52").commit();
		Wallpaper.Frame frame = w.frame();
		assertEquals(height - 260, conditionY(frame), 0);
		// The fourth text drawn in this frame is expected to carry the chosen size of 52.
		assertEquals(52, frame.events.get(3).paint.getTextSize(), 0);
		List<String> texts = frame.texts();
		assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Humidity")));
		assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d (AM|PM)")));
	}

	/**
	 * Returns the y of the first "Showers" text, the condition expected for the default city. If
	 * there is none, it fails and lists every text drawn.
	 */
	private static float conditionY(Wallpaper.Frame frame) {
		for (ShadowCanvas.TextHistoryEvent event : frame.events) {
			if (event.text.equals("Showers")) return event.y;
		}
		throw new AssertionError(frame.texts().toString());
	}
}
