/*
 * Runs a live wallpaper whose engine reads display and weather settings from shared preferences,
 * passes them to a Grassland object, and forwards touch, visibility and surface events to it. The
 * engine constructor loads the settings, may start network location updates, checks connectivity,
 * calls initialize once and then schedules a Timer that repeats initialize. A preference change
 * re-reads every setting, applies them and calls render and initialize again, while each location
 * fix updates the coordinates. The settings and the online flag live in fields of the outer
 * service and are shared by the engine methods. onDestroy stops the timer, the Grassland refresh,
 * the location updates and the preference listener.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("WorldWriteableFiles")
public class GrasslandWallpaperService extends WallpaperService {
	/**
	 * Set only in onSharedPreferenceChanged, so Grassland gets a background type only after the
	 * first preference change.
	 */
	private int _Backgroundtype = 0;
	/**
	 * Refresh period in ms, parsed from the string preference "refreshrate".
	 */
	private int _weatherdatadelay = 0;
	public static final String strSharedPrefs = "soccersettings";
	private String _fonttype, _fontsize, _fontposition, _units, _clocktype;
	/**
	 * Boxed Booleans stay null until the engine constructor or isOnline assigns them.
	 */
	private Boolean _showcondition, _showwinddetails, _showhumidity,
			_showlocation, _showclock, _daynnight, _mylocationdisabled, _doubletap, _isonline, _animwater, _animleaves;
	private String _citysetted;

	@Override
	public Engine onCreateEngine() {
		return new StadiumWallpaperEngine();
	}

	/**
	 * A network that is still connecting counts as online, and no active network gives false. If
	 * an exception is thrown, _isonline keeps its previous value.
	 */
	public void isOnline() {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnectedOrConnecting()) {
				_isonline = true;
			} else {
				_isonline = false;
			}
		} catch (Exception e) {
		}
	}

	class StadiumWallpaperEngine extends Engine implements
			OnSharedPreferenceChangeListener, LocationListener {

		private Grassland _grassland;
		private SharedPreferences mPrefs;
		/**
		 * -1 means no touch yet, and drawBall ignores negative coordinates.
		 */
		private int mTouchX = -1, mTouchY = -1;
		GestureDetector gestureDetector;

		private LocationManager mlocManager;
		private LocationListener mlocListener;
		private Location _location;
		private Timer myTimer;

		/**
		 * Every step sits in one try, so a failure skips the rest. For example, a non-numeric
		 * "refreshrate" makes parseInt throw, so no settings are applied and no timer is
		 * scheduled.
		 */
		public StadiumWallpaperEngine() {
			try {
				_grassland = new Grassland();
				mPrefs = getSharedPreferences(strSharedPrefs, Context.MODE_PRIVATE);
				mPrefs.registerOnSharedPreferenceChangeListener(this);

				_weatherdatadelay = Integer.parseInt(mPrefs.getString("refreshrate", "300000"));
				_showcondition = mPrefs.getBoolean("showcondition", true);
				_showwinddetails = mPrefs.getBoolean("showwinddetails", true);
				_showhumidity = mPrefs.getBoolean("showhumidity", true);
				_showlocation = mPrefs.getBoolean("showlocation", true);
				_showclock = mPrefs.getBoolean("showclock", true);
				_doubletap = mPrefs.getBoolean("doubletap", true);
				_daynnight = mPrefs.getBoolean("daynnight", true);
				_fonttype = mPrefs.getString("fonttype", "CabinSketch.ttf");
				_fontsize = mPrefs.getString("fontsize", "42");
				_fontposition = mPrefs.getString("fontposition", "top");
				_units = mPrefs.getString("units", "metric");
				_clocktype = mPrefs.getString("clocktype", "24");
				_mylocationdisabled = mPrefs.getBoolean("disablemylocation",true);
				_citysetted = mPrefs.getString("location", "Harstad");
				// Copies the city and the day/night flag into myValues, where other code can read
				// them without this engine.
				myValues._settedcity = _citysetted;
				myValues._daynnight = _daynnight;
				_animwater = mPrefs.getBoolean("animwater", false);
				_animleaves = mPrefs.getBoolean("animleaves", false);
				
				gestureDetector = new GestureDetector(getBaseContext(), new GestureListener());
				
				// The default of "disablemylocation" is true, so no location is requested unless
				// the user turns it off.
				if(!_mylocationdisabled){
				mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				// Without the location permission the wallpaper goes on as with no fix.
				try{
				if (mlocManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					if (!_mylocationdisabled){
					mlocManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, 10000, 1, this);
					}
					// Seeds the coordinates before the first update arrives, and the result may be
					// null.
					_location = mlocManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
				}catch(SecurityException e){
				}
				}

				_grassland.setSettings(_weatherdatadelay,
						_showcondition, _showwinddetails, _showhumidity,
						_showlocation, _showclock, _fonttype, _fontsize,
						_fontposition, _units, _clocktype, _mylocationdisabled, _citysetted);
				_grassland.setWeatherdatadelay(_weatherdatadelay);
				_grassland.setAnimations(_animwater, _animleaves);
				isOnline();
				_grassland.setIsOnline(_isonline);
				// With no fix, the coordinates 0, 0 are passed.
				if (_location != null) {
					_grassland.setLocation(_location.getLatitude(),
							_location.getLongitude());
				} else {
					_grassland.setLocation(0, 0);
				}
							
			
				_grassland.initialize(getBaseContext(), getSurfaceHolder());
				
				// periodically reload the weather data
				myTimer = new Timer();
				 // The task runs on the Timer's own thread. An uncaught exception there would end
				 // that thread and cancel the timer, so every failure is caught.
				 TimerTask myTimerTask = new TimerTask() {
				  @Override
				  public void run() {				  
				   try{
					   _grassland.initialize(getBaseContext(), getSurfaceHolder());				   
				   }catch(Exception e){
				   } 
				  }
				 };
				 // First runs one period from now, as initialize has just run above, then every
				 // _weatherdatadelay ms, using the value read here.
				 // Later preference changes do not reschedule it. The default "300000" gives one
				 // reload per 300000 ms, which is 5 minutes. A period of 0 or less makes schedule
				 // throw, and the catch below swallows that, so no periodic reload runs.
				 myTimer.schedule(myTimerTask, _weatherdatadelay, _weatherdatadelay);
				 
			} catch (Exception e) {
				e.toString();
			}
		}

	
		
	/**
	 * A drag adds a ball at each move position. When enabled, a double tap re-checks connectivity,
	 * renders and restarts Grassland, and the myValues flags are cleared so each gesture is acted
	 * on once.
	 */
	@Override
	public void onTouchEvent(MotionEvent event)  {
			
	  try{
		  // Only ACTION_MOVE adds balls, so a tap without dragging adds none.
		  if (event.getAction() == MotionEvent.ACTION_MOVE) { 
			mTouchX = (int) event.getX();
			mTouchY = (int) event.getY();
			drawBall();
		}
		// With double tap turned off, the gesture detector never sees any event.
		if(_doubletap){
		if (gestureDetector.onTouchEvent(event)) {
			if (myValues._doubletapped) {
				myValues._doubletapped = false;
				isOnline();
				_grassland.setIsOnline(_isonline);
				_grassland.render();
				_grassland.restart(getBaseContext(), getSurfaceHolder());
			}
			if (myValues._gestured) {
			    
				myValues._gestured = false;
							
				
			}
		}
		}
	  }catch(Exception e){
	  }
	}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Renders on becoming visible, and nothing is done on hiding.
			if (visible) {
				_grassland.render();
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
						
			super.onSurfaceCreated(holder);
			
			DisplayMetrics metrics = new DisplayMetrics();
			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
					.getDefaultDisplay();
			display.getMetrics(metrics);
			// Stores the screen height and width in myValues, then passes the same metrics to
			// start.
			myValues._height = metrics.heightPixels;
			myValues._displaywidth = metrics.widthPixels;
			
			_grassland.start(metrics);
		}

		/**
		 * Ends what the engine started: both periodic refreshes, the location updates and the
		 * settings listener.
		 */
		@Override
		public void onDestroy() {
			super.onDestroy();
			if (myTimer != null) {
				myTimer.cancel();
			}
			_grassland.stopRefresh();
			// mlocManager stays null if location was disabled when the engine was created and was
			// never enabled later.
			if (mlocManager != null) {
				mlocManager.removeUpdates(this);
			}
			mPrefs.unregisterOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Stops Grassland with the surface, and a new surface calls start again through
			// onSurfaceCreated.
			_grassland.stop();
		}

		public void drawBall() {
			DisplayMetrics metrics = new DisplayMetrics();
			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
					.getDefaultDisplay();
			display.getMetrics(metrics);
			
			
			// The upper bounds are exclusive. On a 1080x1920 display, a touch at x 1080 is
			// rejected and a touch at x 1079 is accepted.
			if (mTouchX >= 0 && mTouchY >= 0 && mTouchX < display.getWidth() && mTouchY < display.getHeight() ) {
				_grassland.addBall(mTouchX, mTouchY);
			}
		}

	
		/**
		 * The changed key is ignored and every setting is re-read, so a change to any key applies
		 * all of them again.
		 */
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
				String key) {
			try{
			// The default here is "1". A non-numeric value throws and skips the whole update
			// through the catch below.
			_Backgroundtype = Integer.parseInt(mPrefs.getString(
					"Backgroundtype", "1"));
			_weatherdatadelay = Integer.parseInt(mPrefs.getString("refreshrate", "300000"));
			_showcondition = mPrefs.getBoolean("showcondition", true);
			_showwinddetails = mPrefs.getBoolean("showwinddetails", true);
			_showhumidity = mPrefs.getBoolean("showhumidity", true);
			_showlocation = mPrefs.getBoolean("showlocation", true);
			_showclock = mPrefs.getBoolean("showclock", true);
			_daynnight = mPrefs.getBoolean("daynnight", true);
			_fonttype = mPrefs.getString("fonttype", "CabinSketch.ttf");
			_doubletap = mPrefs.getBoolean("doubletap", true);
			_fontsize = mPrefs.getString("fontsize", "42");
			_fontposition = mPrefs.getString("fontposition", "top");
			_units = mPrefs.getString("units", "metric");
			_clocktype = mPrefs.getString("clocktype", "24");
			_mylocationdisabled = mPrefs.getBoolean("disablemylocation",true);
			_citysetted = mPrefs.getString("location", "Harstad");
			myValues._settedcity = _citysetted;
			myValues._daynnight = _daynnight;
			_animwater = mPrefs.getBoolean("animwater", false);
			_animleaves = mPrefs.getBoolean("animleaves", false);
			
			
			// Asks the network provider for updates at most every 10000 ms (10 s) or 1 m of
			// movement. This runs again on every preference change. Turned off, the updates end;
			// without the location permission the settings are still applied, as with no fix.
			if(!_mylocationdisabled){
			mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			try{
			if (mlocManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				if (!_mylocationdisabled){
				mlocManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 10000, 1, this);
				}
				_location = mlocManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			}catch(SecurityException e){
			}
			}else if (mlocManager != null){
				// Stops updates that were started earlier, either here or in the constructor.
				mlocManager.removeUpdates(this);
			}
			// The new settings are applied before render and initialize, so both run with the
			// changed values.
			_grassland.setBackgroundtype(_Backgroundtype);
			_grassland.setWeatherdatadelay(_weatherdatadelay);
			_grassland.setSettings(_weatherdatadelay, _showcondition,
					_showwinddetails, _showhumidity, _showlocation,
					_showclock, _fonttype, _fontsize, _fontposition, _units,
					_clocktype,_mylocationdisabled,_citysetted);
			
			isOnline();
			_grassland.setIsOnline(_isonline);
			_grassland.setAnimations(_animwater, _animleaves);
			_grassland.render();
			// Reruns the same initialize the timer repeats, so a settings change takes effect
			// without waiting a full period.
			_grassland.initialize(getBaseContext(), getSurfaceHolder());
			
			}catch(Exception e){
			}
	
		}

		@Override
		public void onLocationChanged(Location location) {
			// Each fix replaces the stored coordinates in Grassland.
			_location = location;
			_grassland.setLocation(_location.getLatitude(),
					_location.getLongitude());
		}

		/**
		 * Provider and status changes are ignored, so a disabled provider leaves the last
		 * coordinates in place.
		 */
		@Override
		public void onProviderDisabled(String provider) {
			
			
		}

		@Override
		public void onProviderEnabled(String provider) {
			
			
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			
			
		}
	}
}
