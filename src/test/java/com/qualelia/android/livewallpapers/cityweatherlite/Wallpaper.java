/*
 * Drives the real GrasslandWallpaperService engine inside Robolectric. The constructor starts
 * PlacesServer, creates the engine and prepares its surface holder. show() creates the surface and
 * makes it visible, which starts rendering; close() destroys the surface but never calls
 * onDestroy. Tests read the engine's current Grassland and its private fields by reflection and
 * wait on them in polling loops. To capture a frame, the helper draws it on the calling thread
 * while holding the surface lock, which keeps the render thread from drawing in between.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import places.PlacesServer;

/**
 * The wallpaper host's part, for the tests and the start example: creates the service and its
 * engine, attaches the surface, delivers touches and reads what one frame draws.
 */
class Wallpaper {

	final WallpaperService.Engine engine;
	final SurfaceHolder holder;

	/**
	 * The same preferences file the settings screen writes and the engine reads. A commit here
	 * reaches a running engine as a settings change would.
	 */
	static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				GrasslandWallpaperService.strSharedPrefs, Context.MODE_PRIVATE);
	}

	/** The device's network location: a last known fix there, as the engine asks for it. */
	static void networkFix(double latitude, double longitude) {
		// Grants coarse location so the engine may use the network provider. It then enables that
		// provider and gives it a last known fix.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
	}

	Wallpaper() throws Exception {
		PlacesServer.start();
		engine = Robolectric.setupService(GrasslandWallpaperService.class).onCreateEngine();
		holder = engine.getSurfaceHolder();
		// A device paces the render thread's frames and Robolectric's surface does not: a fair
		// surface lock lets the main thread's draws in between them.
		ReflectionHelpers.setField(holder, "mSurfaceLock", new ReentrantLock(true));
		// The host allows drawing once it has attached the surface.
		ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mDrawingAllowed", true);
	}

	/** The host has created the surface and shows the wallpaper. */
	Wallpaper show() {
		// The surface is created before the engine becomes visible, so a surface exists when
		// drawing starts.
		engine.onSurfaceCreated(holder);
		engine.onVisibilityChanged(true);
		return this;
	}

	void close() {
		engine.onSurfaceDestroyed(holder);
	}

	Grassland grassland() {
		return ReflectionHelpers.getField(engine, "_grassland");
	}

	<T> T get(String field) {
		// Looks up the Grassland anew on each call, so a Grassland the engine has replaced is
		// still seen.
		return ReflectionHelpers.getField(grassland(), field);
	}

	/** Waits for the refresh: the weather text and, where it has a condition code, the bird. */
	Wallpaper awaitRefresh() throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			String[] weather = get("_weatherlocal");
			List<?> birds = get("_birds");
			// Polls every 50 ms for up to 20 s. The refresh counts as done once _weatherlocal is
			// set and one of three things holds: it has fewer than 8 entries, its eighth entry is
			// not a number, or _birds has been filled. An error reply, for example, has no numeric
			// condition code, so it needs no bird.
			if (weather != null && (weather.length < 8 || !weather[7].matches("\\d+") || !birds.isEmpty())) {
				return this;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no refresh");
	}

	/** Waits for a frame with a text that holds the part, and gives back the frame's texts. */
	List<String> awaitText(String part) throws InterruptedException {
		// Polls every 50 ms for up to 20 s, drawing a fresh frame each time.
		for (int i = 0; i < 400; i++) {
			List<String> texts = frame().texts();
			for (String text : texts) {
				if (text.contains(part)) return texts;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + part + " in " + frame().texts());
	}

	/** What one frame drew: its texts, and its bitmaps as Robolectric describes them. */
	static class Frame {
		/**
		 * The text draws recorded by the canvas shadow, in the order they were drawn.
		 */
		final List<ShadowCanvas.TextHistoryEvent> events = new ArrayList<ShadowCanvas.TextHistoryEvent>();
		String scene;

		List<String> texts() {
			List<String> texts = new ArrayList<String>();
			for (ShadowCanvas.TextHistoryEvent event : events) {
				texts.add(event.text);
			}
			return texts;
		}
	}

	/** Draws one frame as onVisibilityChanged(true) does and reads it. */
	Frame frame() {
		// One empty lock and post only gets hold of the surface's canvas and its Robolectric
		// shadow, whose history is cleared and read below.
		Canvas canvas = holder.lockCanvas();
		holder.unlockCanvasAndPost(canvas);
		ShadowCanvas shadow = shadowOf(canvas);
		// The surface lock keeps the render thread out until the frame is read.
		ReentrantLock surfaceLock = ReflectionHelpers.getField(holder, "mSurfaceLock");
		surfaceLock.lock();
		try {
			// Clearing the history first leaves only what this draw records.
			shadow.resetCanvasHistory();
			// The engine draws a frame on this thread. The surface lock is a ReentrantLock already
			// held here, so the engine's own lock of the surface succeeds, while the render thread
			// waits.
			engine.onVisibilityChanged(true);
			Frame frame = new Frame();
			for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
				frame.events.add(shadow.getDrawnTextEvent(i));
			}
			// The description lists each bitmap drawn, for example "drawable/overcast scaled to
			// ...", which tests match on.
			frame.scene = shadow.getDescription();
			return frame;
		} finally {
			surfaceLock.unlock();
		}
	}

	void touch(int action, float x, float y, long time) {
		// The down time and the event time are both the given time; the pointer is at (x, y) with
		// no meta state. The event is recycled once the engine has handled it.
		MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
		engine.onTouchEvent(event);
		event.recycle();
	}

	void drag(float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Starts 40 px up and left of the target and reaches it within 40 ms, so the gesture ends
		// exactly at (x, y).
		touch(MotionEvent.ACTION_DOWN, x - 40, y - 40, now);
		touch(MotionEvent.ACTION_MOVE, x, y, now + 20);
		touch(MotionEvent.ACTION_UP, x, y, now + 40);
	}

	void doubleTap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Two 50 ms taps at one point, their downs 150 ms apart, close enough together to be read
		// as a double tap.
		touch(MotionEvent.ACTION_DOWN, x, y, now);
		touch(MotionEvent.ACTION_UP, x, y, now + 50);
		touch(MotionEvent.ACTION_DOWN, x, y, now + 150);
		touch(MotionEvent.ACTION_UP, x, y, now + 200);
	}
}
