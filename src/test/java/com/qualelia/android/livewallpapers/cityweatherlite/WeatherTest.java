/*
 * Robolectric tests of what the wallpaper shows for the weather in the places data: texts and
 * units, sunrise and sunset, day or night art, background strips and particles, location handling,
 * unknown cities and having no network. Most tests show the engine, wait for the refresh and read
 * one frame. Direct checks of Grassland's day test and wind sectors use a bare Grassland. Day
 * state lives in static myValues fields shared by the engine and the particles, so tests that
 * depend on it either set it or read it after the refresh.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.qualelia.android.livewallpapers.cityweatherlite.movements.Birds001;
import com.qualelia.android.livewallpapers.cityweatherlite.movements.Fallout004;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	private Wallpaper w;

	@After
	public void close() {
		if (w != null) w.close();
	}

	@Test
	public void typedCityShowsItsWeatherInCelsius() throws Exception {
		// With no settings written, the default city and metric units give Harstad's showers in °C
		// and km/h.
		w = new Wallpaper().show().awaitRefresh();
		Wallpaper.Frame frame = w.frame();
		List<String> texts = frame.texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("Showers", "4 °C", "S 18 km/h", "Humidity: 87 %", "Harstad")));
		// The clock defaults to a two-digit, 24-hour hh:mm text.
		assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d")));
		assertEquals("9:05 am", myValues._Sunrise);
		assertEquals("2:40 pm", myValues._Sunset);
		// Day or night depends on the real time of the run, so the expected drawables follow
		// whatever myValues._isday the refresh left.
		String night = myValues._isday ? "" : "n_";
		assertTrue(frame.scene.contains("drawable/" + night + "overcast scaled"));
		assertTrue(frame.scene.contains("drawable/" + night + "rain0 scaled"));
		// The rain condition fills 150 fallout particles and one Birds001.
		assertEquals(150, ((List<?>) w.get("_balls")).size());
		assertTrue(((List<?>) w.get("_birds")).get(0) instanceof Birds001);
	}

	@Test
	public void dayArtAlwaysWithDayAndNightOff() throws Exception {
		Wallpaper.settings().edit().putBoolean("daynnight", false).commit();
		// _isday is forced false before showing, so day art can only come from daynnight being
		// off.
		myValues._isday = false;
		w = new Wallpaper().show().awaitRefresh();
		String scene = w.frame().scene;
		assertTrue(scene.contains("drawable/overcast scaled"));
		assertTrue(scene.contains("drawable/rain0 scaled"));
	}

	@Test
	public void stripAdvancesOnlyWithAnimwater() throws Exception {
		w = new Wallpaper().show().awaitRefresh();
		String strip = "drawable/" + (myValues._isday ? "" : "n_") + "rain0 scaled";
		// With animwater off, the strip stays on its rain0 frame across 300 ms. The first argument
		// of setAnimations turns water animation on, and within 300 ms the strip has moved past
		// rain0.
		assertTrue(w.frame().scene.contains(strip));
		Thread.sleep(300);
		assertTrue(w.frame().scene.contains(strip));
		w.grassland().setAnimations(true, false);
		Thread.sleep(300);
		assertFalse(w.frame().scene.contains(strip));
	}

	@Test
	public void deviceLocationShowsTheCityThereEvenWithTheCityFieldCleared() throws Exception {
		// Location is on and the city field is empty; the fix lies near Berlin. The geocoded
		// postcode and name are shown, not the field.
		Wallpaper.settings().edit().putBoolean("disablemylocation", false).putString("location", "").commit();
		Wallpaper.networkFix(52.49, 13.38);
		w = new Wallpaper().show().awaitRefresh();
		List<String> texts = w.frame().texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("10115 Berlin", "Cloudy", "9 °C", "NW 20 km/h")));
	}

	@Test
	public void deviceLocationWithoutAFixShowsTheTypedCity() throws Exception {
		// Location is on but no fix was set, so the typed city is used instead.
		Wallpaper.settings().edit().putBoolean("disablemylocation", false).putString("location", "New York").commit();
		w = new Wallpaper().show().awaitRefresh();
		List<String> texts = w.frame().texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("New York", "Partly Cloudy", "12 °C")));
	}

	@Test
	public void unknownCityShowsTheError() throws Exception {
		// A name not in the places data shows the error text, with the typed name in brackets.
		Wallpaper.settings().edit().putString("location", "Atlantis").commit();
		w = new Wallpaper().show().awaitRefresh();
		List<String> texts = w.frame().texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("Error getting Weatherdata", "(Atlantis)")));
	}

	@Test
	public void offlineShowsThePlaceholders() throws Exception {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the weather fields hold the words of an error message. The
		// temperature and humidity templates then show fragments of it, such as "getting °C".
		shadowOf(network).setActiveNetworkInfo(null);
		w = new Wallpaper().show().awaitRefresh();
		List<String> texts = w.frame().texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("Error", "getting °C", "Humidity: check your Internet Connection %")));
	}

	@Test
	public void emptyCityWithLocationOffSkipsTheRefresh() throws Exception {
		// With location off and an empty city no refresh runs; after 1.5 s _weather is still null.
		Wallpaper.settings().edit().putString("location", "").commit();
		w = new Wallpaper().show();
		Thread.sleep(1500);
		assertNull(w.get("_weather"));
	}

	@Test
	public void dayIsBetweenSunriseAndSunset() {
		Grassland grassland = new Grassland();
		// With sunrise 6:05 am and sunset 5:30 pm, exactly 6:05:00 is not yet day, and 6:6:00,
		// with unpadded minutes, is day. 5:29:00 pm is day and 5:30:00 pm is not. Each call also
		// sets myValues._isday. With _Sunrise null, isday returns true while _isday keeps its
		// earlier false.
		myValues._Sunrise = "6:05 am";
		myValues._Sunset = "5:30 pm";
		assertFalse(grassland.isday("6:05:00 am"));
		assertTrue(grassland.isday("6:6:00 am"));
		assertTrue(myValues._isday);
		assertTrue(grassland.isday("5:29:00 pm"));
		assertFalse(grassland.isday("5:30:00 pm"));
		assertFalse(myValues._isday);
		assertFalse(grassland.isday("11:00:00 pm"));
		myValues._Sunrise = null;
		assertTrue(grassland.isday("11:00:00 pm"));
		assertFalse(myValues._isday);
	}

	@Test
	public void windDirectionTakesEightSectors() {
		Grassland grassland = new Grassland();
		// Degrees fall into eight sectors: 30 is N and 31 NE, 75 NE and 76 E, 345 NW and 346 back
		// to N. A value that is not a number, such as calm, comes back unchanged.
		String[][] cases = {{"0", "N"}, {"30", "N"}, {"31", "NE"}, {"75", "NE"}, {"76", "E"}, {"120", "E"},
				{"165", "SE"}, {"210", "S"}, {"255", "SW"}, {"300", "W"}, {"345", "NW"}, {"346", "N"}, {"calm", "calm"}};
		for (String[] c : cases) {
			assertEquals(c[0], c[1], grassland.setWinddir(c[0]));
		}
	}

	@Test
	public void conditionCodePicksTheScene() throws Exception {
		w = new Wallpaper().show().awaitRefresh();
		Grassland grassland = w.grassland();
		// Forced to day, so the expected drawable names carry no n_ prefix.
		myValues._isday = true;
		String[][] cases = {{"Rain", "12", "overcast", "RainyBack001", "150 Fallout001"},
				{"Snow", "16", "snow", "SnowyBack001", "50 Fallout002"},
				{"Sunny", "32", "sunny", "ClearBack001", "0 "}};
		for (String[] c : cases) {
			// A made-up weather array split on $. The condition name is at index 1 and the code at
			// index 7, the index awaitRefresh checks; for example, Rain with code 12 gives
			// overcast, RainyBack001 and 150 Fallout001.
			ReflectionHelpers.setField(grassland, "_weather", ("null$" + c[0] + "$1$2$3$4$5$" + c[1] + "$km/h").split("\\$"));
			grassland.setBackgroundimage();
			grassland.addBalls();
			assertTrue(c[0], w.frame().scene.contains("drawable/" + c[2] + " scaled"));
			List<?> backs = w.get("_backs");
			assertEquals(c[3], backs.get(0).getClass().getSimpleName());
			List<?> balls = w.get("_balls");
			assertEquals(c[4], balls.size() + " " + (balls.isEmpty() ? "" : balls.get(0).getClass().getSimpleName()));
			assertTrue(((List<?>) w.get("_birds")).get(0) instanceof Birds001);
		}
		// Water off and leaves on: addBalls then adds 18 Fallout004 leaves, starting from the
		// empty list the sunny case left.
		grassland.setAnimations(false, true);
		grassland.addBalls();
		assertEquals(18, ((List<?>) w.get("_balls")).stream().filter(b -> b instanceof Fallout004).count());
	}
}
