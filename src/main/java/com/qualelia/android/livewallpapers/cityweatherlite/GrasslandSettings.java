/*
 * Shows the preference screen built from R.xml.soccersettings. The preferences name is set before
 * the screen is loaded, so its values go to the file named by
 * GrasslandWallpaperService.strSharedPrefs and not to the default one.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings screen. It stores into the preferences that the engine reads and
 * listens to.
 */
public class GrasslandSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getPreferenceManager().setSharedPreferencesName(GrasslandWallpaperService.strSharedPrefs);
		addPreferencesFromResource(R.xml.soccersettings);
	}
}
