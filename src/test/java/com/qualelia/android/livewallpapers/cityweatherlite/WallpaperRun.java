/*
 * A runnable demonstration with no assertions. It copies -D system properties into the wallpaper's
 * preferences and may give the device a network fix. It then shows the wallpaper and prints a
 * summary of a frame: texts with positions, the background drawable, each background strip's ten
 * frames, particle counts and the newest particle's position. It prints again after an optional
 * drag or double tap. Finally it destroys the surface and reports whether the render thread
 * stopped.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the wallpaper in its host, Robolectric, with the settings given as -D properties, and
 * prints what its frames draw:
 * mvn -q test -Dtest=WallpaperRun -Dlocation=Oslo -Dunits=imperial [-Ddisablemylocation=false
 * -Dfix=59.9,10.7] [-Ddrag=100,200] [-Ddoubletap=true]
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRun {

	/**
	 * Stored as strings. Only properties that were given are written, so the others keep their
	 * stored or default values.
	 */
	private static final String[] TEXT_SETTINGS = {"location", "units", "clocktype", "fontposition",
			"fontsize", "fonttype", "refreshrate"};
	/**
	 * Stored as booleans through Boolean.parseBoolean, so any value other than "true" in any case
	 * becomes false.
	 */
	private static final String[] SWITCHES = {"showcondition", "showwinddetails", "showhumidity",
			"showlocation", "showclock", "daynnight", "animwater", "animleaves", "doubletap", "disablemylocation"};

	@Test
	public void run() throws Exception {
		// The settings screen's part: the given settings go where the engine reads them.
		SharedPreferences.Editor settings = Wallpaper.settings().edit();
		for (String key : TEXT_SETTINGS) {
			if (System.getProperty(key) != null) settings.putString(key, System.getProperty(key));
		}
		for (String key : SWITCHES) {
			if (System.getProperty(key) != null) settings.putBoolean(key, Boolean.parseBoolean(System.getProperty(key)));
		}
		settings.commit();
		// A missing property splits into one empty part and is skipped. "59.9,10.7" splits into
		// latitude 59.9 and longitude 10.7.
		String[] fix = System.getProperty("fix", "").split(",");
		if (fix.length == 2) {
			Wallpaper.networkFix(Double.parseDouble(fix[0]), Double.parseDouble(fix[1]));
		}

		Wallpaper w = new Wallpaper().show();
		try {
			w.awaitRefresh();
		} catch (AssertionError noRefresh) {
			// With the device location off and no typed city the wallpaper skips the refresh.
			System.out.println("No refresh came: the frame shows what the wallpaper draws without weather");
		}
		print("Frame", w);
		String[] drag = System.getProperty("drag", "").split(",");
		if (drag.length == 2) {
			w.drag(Float.parseFloat(drag[0]), Float.parseFloat(drag[1]));
			print("Frame after a drag to " + drag[0] + "," + drag[1], w);
		}
		// Boolean.parseBoolean(null) is false, so the double tap runs only with -Ddoubletap=true.
		if (Boolean.parseBoolean(System.getProperty("doubletap"))) {
			w.doubleTap(100, 200);
			print("Frame after a double tap", w);
		}
		// The thread is taken before close, because close is what should end it.
		Thread render = w.get("_weatherThread");
		w.close();
		render.join(2000);
		System.out.println("Surface destroyed: render thread " + (render.isAlive() ? "still running" : "stopped"));
	}

	private static void print(String title, Wallpaper w) {
		Wallpaper.Frame frame = w.frame();
		System.out.println("== " + title);
		// LinkedHashMap keeps the draw order. The same text drawn at the same rounded position
		// collapses into one line with a count.
		Map<String, Integer> texts = new LinkedHashMap<String, Integer>();
		for (ShadowCanvas.TextHistoryEvent text : frame.events) {
			texts.merge("text \"" + text.text + "\" at (" + (int) text.x + "," + (int) text.y + ")", 1, Integer::sum);
		}
		texts.forEach((text, times) -> System.out.println(text + ", drawn " + times + " times"));
		// Takes the first drawable drawn scaled in the canvas description as the background.
		Matcher background = Pattern.compile("drawable/(\\w+) scaled to \\d+ x \\d+ with").matcher(frame.scene);
		System.out.println("background: " + (background.find() ? background.group(1) : "none"));
		List<?> backs = w.get("_backs");
		for (Object back : backs) {
			StringBuilder frames = new StringBuilder();
			// Each strip object is read as having fields _bitmap1 to _bitmap10. Each holds a
			// BackgroundSprite whose bitmap description names its drawable.
			for (int i = 1; i <= 10; i++) {
				BackgroundSprite sprite = ReflectionHelpers.getField(back, "_bitmap" + i);
				frames.append(' ').append(drawable(shadowOf((android.graphics.Bitmap) ReflectionHelpers.getField(sprite, "_frame")).getDescription()));
			}
			System.out.println("strip " + back.getClass().getSimpleName() + ":" + frames);
		}
		// TreeMap sorts by class name. Fallout and bird particles from both lists are counted
		// together.
		Map<String, Integer> particles = new TreeMap<String, Integer>();
		for (String layer : new String[] {"_balls", "_birds"}) {
			for (Object particle : (List<?>) w.get(layer)) {
				particles.merge(particle.getClass().getSimpleName(), 1, Integer::sum);
			}
		}
		System.out.println("particles: " + particles);
		List<?> balls = w.get("_balls");
		if (!balls.isEmpty()) {
			// The newest particle is the last entry of _balls, where a drag puts the particle it
			// adds.
			FalloutSprite newest = ReflectionHelpers.getField(balls.get(balls.size() - 1), "_rightSprite");
			System.out.println("newest particle at (" + newest.getXPos() + "," + newest.getYPos() + ")");
		}
	}

	/**
	 * Returns the resource name that follows drawable/ in a bitmap description, or "?" when there
	 * is none.
	 */
	private static String drawable(String description) {
		Matcher m = Pattern.compile("drawable/(\\w+)").matcher(description);
		return m.find() ? m.group(1) : "?";
	}
}
