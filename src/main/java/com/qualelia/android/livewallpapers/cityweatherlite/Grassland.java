/*
 * Drives a weather live-wallpaper scene: a timer task resolves the city, fetches weather through
 * ParsingXML, picks a day or night sky and rebuilds lists of animated back layers, particles and
 * birds, while render draws those lists, the sky and a text overlay onto the surface. Settings
 * must come in through setSettings before initialize, which builds the lists and typeface and
 * schedules the repeating refresh. start stores the display metrics and switches on a
 * WeatherThread that was given this object, and stop waits for that thread to end. The refresh
 * writes _weather, _weatherlocal, the lists and the sky bitmap, which each frame reads, and it
 * shares sunrise, sunset, day and water-height values through static fields of myValues.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;

import com.belmemex.xml.parsing.ParsingXML;
import com.qualelia.android.livewallpapers.cityweatherlite.movements.Birds001;
import com.qualelia.android.livewallpapers.cityweatherlite.movements.ClearBack001;
import com.qualelia.android.livewallpapers.cityweatherlite.movements.CloudyBack001;
import com.qualelia.android.livewallpapers.cityweatherlite.movements.Fallout001;
import com.qualelia.android.livewallpapers.cityweatherlite.movements.Fallout002;
import com.qualelia.android.livewallpapers.cityweatherlite.movements.Fallout004;
import com.qualelia.android.livewallpapers.cityweatherlite.movements.MostlyCloudyBack001;
import com.qualelia.android.livewallpapers.cityweatherlite.movements.Overcast001;
import com.qualelia.android.livewallpapers.cityweatherlite.movements.RainyBack001;
import com.qualelia.android.livewallpapers.cityweatherlite.movements.SnowyBack001;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Grassland {
	
	/**
	 * Copied into myValues._animwater by setAnimations; nothing else in this class reads it.
	 */
	public Boolean _animwater;
	
	/**
	 * Gates leaf creation in addBalls and in addBall; when false, the leafy condition codes get
	 * only their back layer and no falling leaves.
	 */
	public Boolean _animleaves;

	private String _fonttype;

	/**
	 * Kept as text and parsed on every drawText call; the shadowed detail lines use this size
	 * minus 20, so "40" gives 20-pixel details under 40-pixel headline text.
	 */
	private String _fontsize;

	/**
	 * The typed city; with location disabled and this empty, the timer task and restart skip
	 * fetching entirely.
	 */
	private String _citysetted;

	private Boolean _mylocationdisabled;

	private Boolean _showlocation;

	private Boolean _showwinddetails;

	private Boolean _showhumidity;

	/**
	 * "metric" selects Celsius fetching and display; any other value selects Fahrenheit.
	 */
	private String _units;

	private Typeface _typeface;

	/**
	 * "24" gives a 24-hour clock; any other value gives a 12-hour clock with an AM/PM suffix.
	 */
	private String _clocktype;

	/**
	 * Refresh period in milliseconds for the Timer in initialize; it must be positive by then,
	 * since Timer.schedule rejects a period of zero or less and the outer catch would swallow
	 * that.
	 */
	private Integer _weatherdatadelay = 0;

	/**
	 * "top" puts the text block at y 105, "middle" at half the screen height, and anything else
	 * 250 pixels above the bottom.
	 */
	private String _fontposition;

	/**
	 * Display fields split on '$': drawText reads slot 1 as condition text, 2 and 6 as Celsius and
	 * Fahrenheit temperatures, 3 as humidity, 4 as wind degrees, 5 as wind speed and 8 as wind
	 * unit.
	 */
	private String[] _weatherlocal;

	/**
	 * Sky picture scaled to the full width and the top 76% of the height; each frame draws it over
	 * the back layer.
	 */
	private Bitmap _backgroundImage;

	private DisplayMetrics _displaymetrics;
	
	/**
	 * Untranslated weather fields; slot 1 is the English condition text and slot 7 the numeric
	 * condition code that picks backgrounds and particles.
	 */
	private String[] _weather;

	/**
	 * Falling particles (rain, snow or leaves), rebuilt by addBalls and recycled one at a time by
	 * addBall.
	 */
	private ArrayList<Renderable> _balls;
	
	/**
	 * Holds the single ground-layer animation that addBalls picks for the condition code, placed
	 * at y heightscale just below the sky picture.
	 */
	private ArrayList<Renderable> _backs;

	private ArrayList<Renderable> _birds;

	private SurfaceHolder _surfaceHolder;

	private ParsingXML _parsingXML;

	private Integer _canvaswidth;

	private Integer _canvasheight;

	private Context _context;

	private WeatherThread _weatherThread;

	private Timer _timer;

	public Boolean _IsOnline;
	
	/**
	 * Draws one frame while holding the surface holder's monitor, so other code synchronized on
	 * the holder waits until onDraw finishes.
	 */
	public void render() {
		Canvas canvas = null;
		try {
			// lockCanvas may return null when the surface is not ready, and then nothing is drawn.
			// The finally posts only a canvas that was actually locked, so a frame never leaves the
			// surface locked.
			canvas = _surfaceHolder.lockCanvas();
			if (canvas != null) {
			canvas.setDensity(_displaymetrics.densityDpi);
			synchronized (_surfaceHolder) {
				onDraw(canvas);
			}
			}
		} finally {
			if (canvas != null) {
				_surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * Paints back to front: the back animation, then the sky bitmap, then particles and birds,
	 * then text. The particle and bird loops share one try, so a failing particle also skips the
	 * birds, while the text still draws.
	 */
	protected void onDraw(Canvas canvas) {
		try{
		for (Renderable re : _backs) {
			re.render(canvas);
		}
		}catch(Exception e){
			;;
		}
		renderBackGround(canvas);
		try{
		for (Renderable rb : _balls) {
			rb.render(canvas);
		}
		for (Renderable rb : _birds) {
			rb.render(canvas);
		}
		}catch(Exception e){
			;;
		}
		drawText(canvas);
	}
	
	/**
	 * Builds two paints per frame: black detail text with a white shadow at size minus 20, and
	 * white headline text with a black shadow at full size. Any exception, such as a non-numeric
	 * font size or an unset field, drops all remaining text for that frame.
	 */
	private void drawText(Canvas canvas) {
		try{
			int fontsize = Integer.parseInt(_fontsize);
		Paint paint = new Paint();
		Paint paint1 = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(fontsize-20);
		paint.setTypeface(_typeface);
		paint.setAntiAlias(true);
		paint1.setAntiAlias(true);
		paint1.setColor(Color.WHITE);
		paint1.setTextSize(fontsize);
		paint1.setTypeface(_typeface);
		paint.setShadowLayer(2.0F, 2.0F, 2.0F, Color.WHITE);
		paint1.setShadowLayer(2.0F, 2.0F, 2.0F, Color.BLACK);
		paint1.setAntiAlias(true);
		String hour;
		String minute;
		Calendar c = Calendar.getInstance();
		String ampm;
		if(c.get(Calendar.AM_PM)==Calendar.AM){
			ampm = "AM";
		}else{
			ampm ="PM";
		}
		
		if(_clocktype.equals("24")){
			 hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
			 minute = String.valueOf(c.get(Calendar.MINUTE));
		}else{
			 // Calendar.HOUR runs 0 to 11, and 0 shows as 12. In 12-hour mode the AM/PM suffix is
			 // appended here, so the two-digit check below never applies to the minutes. For
			 // example, 3:07 PM shows "03:07 PM", and in 24-hour mode 9:05 shows "09:05".
			 hour = String.valueOf(c.get(Calendar.HOUR) == 0 ? 12 : c.get(Calendar.HOUR));
			 minute = String.valueOf(c.get(Calendar.MINUTE));
			if(minute.length()==1){
			minute = "0"+minute+" "+ampm;
		}else{
			minute = minute+" "+ampm;
		}
		}
		// Pads the hour in both modes, so 7 becomes 07.
		if(hour.length()==1){
			hour = "0"+hour;
		}
		if(minute.length()==1){
			minute = "0"+minute;
		}

		// With a 1920-pixel-high screen, middle gives 960 and bottom gives 1670.
		int position;
		
		if(_fontposition.equals("top")){
			position = 105;
		}else if(_fontposition.equals("middle")){
			position = _displaymetrics.heightPixels/2;
		}
		else{
			position = _displaymetrics.heightPixels-250;
		}
		
		// The literal text "null" in the condition slot is read as a failed fetch, and only the
		// error message and city are drawn.
		if(_weatherlocal[1].equals("null")){
		for (int i=0;i<4;i++){
		Paint paint3 = new Paint();
		paint3.setColor(Color.RED);
		paint3.setTextSize(fontsize-20);
		paint3.setAntiAlias(true);

			canvas.drawText("Error getting Weatherdata",10,75,paint3);
			canvas.drawText("("+_city.replace("%20", " ")+")", 10, 95, paint3);
		}
		}else{
		// Each of the four passes paints the same strings at the same spots. With position 105,
		// font size 40 and all lines on: condition at y 95, wind at 150, humidity at 170, location
		// and temperature both at 210, clock at 250.
		for(int i=0;i<4;i++){
			int currentposition = 0;
		if(_showwinddetails){
			String Winddir = setWinddir(_weatherlocal[4]);
			String Windspeed = _weatherlocal[5];
			String Windunit = _weatherlocal[8];
			canvas.drawText(Winddir+" "+Windspeed+" "+Windunit, 10, position+20+25, paint);
			currentposition+=25;
		}
		if(_showhumidity){
			canvas.drawText("Humidity: "+ _weatherlocal[3]+" %", 10, position+currentposition+fontsize , paint);
			currentposition+=fontsize;
		}
		if(_showlocation){
			canvas.drawText(_city.replace("%20", " "), 10, position+currentposition+fontsize, paint);
		}
		if(_showcondition){
			if(_units.equals("metric")){
			canvas.drawText(_weatherlocal[1], 10, position-10, paint1);
			// The temperature's x is the width minus 80 minus the font size, so a 1080-pixel width
			// with size 40 starts it at 960.
			canvas.drawText(_weatherlocal[2]+" °C", _displaymetrics.widthPixels-80-fontsize, position+currentposition+fontsize, paint1);
			}else{
			canvas.drawText(_weatherlocal[1], 10, position-10, paint1);
			canvas.drawText(_weatherlocal[6]+" °F", _displaymetrics.widthPixels-80-fontsize, position+currentposition+fontsize, paint1);	
			}
		}
		if (_showclock){
		canvas.drawText(hour+":"+minute, 10, position+currentposition+fontsize+fontsize, paint);
		}
		}
		}
		}catch(Exception e){
			;;
		}
	}

	/**
	 * Stores the metrics that sizing, layout and particle placement read, then switches on the
	 * thread; calls that read _displaymetrics before this throw, and their catch blocks absorb the
	 * failure.
	 */
	public void start(DisplayMetrics dm) {
		_displaymetrics = dm;
		_weatherThread.switchOn();
	}

	/**
	 * Switches the thread off and waits for it to end, retrying the join after each interruption.
	 * The refresh timer keeps running; stopRefresh ends it separately.
	 */
	public void stop() {
		boolean retry = true;
		_weatherThread.switchOff();
		while (retry) {
			try {
				_weatherThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * The left bound is fixed at 30; the call also caches the current width in _canvaswidth.
	 */
	public int getLeft() {
			_canvaswidth = _displaymetrics.widthPixels;
		return 30;
	}

	/**
	 * The right bound is 35 pixels in from the width, so 1080 gives 1045.
	 */
	public int getRight() {
		_canvaswidth = _displaymetrics.widthPixels;
		return _canvaswidth - 35;
	}

	/**
	 * Returns the full screen height and caches it in _canvasheight.
	 */
	public int getHeight() {
		_canvasheight = _displaymetrics.heightPixels;
		return _canvasheight;
	}

	/**
	 * Needs setSettings first, as it reads _fonttype and _weatherdatadelay. Builds fresh lists and
	 * the typeface from the assets fonts folder, then schedules the refresh task to run at once
	 * and every _weatherdatadelay milliseconds after.
	 */
	public void initialize(Context context, SurfaceHolder surfaceHolder) {
		try{
		// A running render thread is kept, so that stop still ends the one that start began.
		if (_weatherThread == null || !_weatherThread.isAlive()) {
		_weatherThread = new WeatherThread(this);
		}
		_parsingXML = new ParsingXML();
		_surfaceHolder = surfaceHolder;
		_birds = new ArrayList<Renderable>();
		_balls = new ArrayList<Renderable>();
		_backs = new ArrayList<Renderable>();
		_context = context;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		_typeface = Typeface.createFromAsset(_context.getAssets(),"fonts/"+_fonttype);
		// The new refresh replaces the one that an earlier initialize scheduled.
		stopRefresh();
		_timer = new Timer();
		TimerTask myTimerTask;

		// Each run refetches location and weather, rebuilds the sky and the particle lists, so the
		// scene follows the latest conditions.
		myTimerTask=new TimerTask() {
			public void run() {
				try {
				// With no located city and no typed city there is nothing to look up, so the run
				// does nothing.
				if (_mylocationdisabled && _citysetted.equals("")){
				//do nothing
				}else{
				PostLocation();
				getWeather();
				if(myValues._daynnight){
				Calendar c = Calendar.getInstance(); 
			    int ihour = c.get(Calendar.HOUR);
				int iminute = c.get(Calendar.MINUTE);
				int iAMPM = c.get(Calendar.AM_PM);
				String AMPM;
				if(iAMPM==Calendar.AM){
					AMPM="am";
				}else{
					AMPM="pm";
				}
				// The time is built without padding, so 3:07 PM becomes "3:7:00 pm"; isday pads
				// only sunrise and sunset.
				String mytime = String.valueOf(ihour)+":"+iminute+":00 "+AMPM;
				Boolean isday = Grassland.this.isday(mytime);
				if(isday){
					setBackgroundimage();
				}else{
					setBackgroundimagenight();
				}
				}else{
				setBackgroundimage();
				}
				addBalls();
				}
				}catch (Exception e) {
					;;
			}
			}
		};

		_timer.schedule(myTimerTask, 0, _weatherdatadelay);
		}catch(Exception e){
			;;
		}
	}

	/** Ends the periodic refresh that initialize scheduled. */
	public void stopRefresh() {
		if (_timer != null) {
			_timer.cancel();
		}
	}
	
	/**
	 * Rebuilds the myValues sunrise and sunset strings into hh:mm:ss a form, so "6:5 am" becomes
	 * "06:05:00 am", parses them with the given time, and reports day when the time lies between
	 * them. Only time fields are parsed, so all three dates fall on the same day. The result is
	 * also stored in myValues._isday; on any parse or format failure it returns true and leaves
	 * _isday unchanged.
	 */
	protected Boolean isday(String mytime) {
		Boolean returnwert = true;
    	String Sunrise = myValues._Sunrise;
    	String Sunset = myValues._Sunset;
    	try{
    		String Sunriseampm = (Sunrise.substring(Sunrise.indexOf(" ")+1));
    	    String Sunsetampm = (Sunset.substring(Sunset.indexOf(" ")+1));
    	    String Sunrisemin = (Sunrise.substring(Sunrise.indexOf(":")+1));
    		String Sunrisehour = (Sunrise.substring(0,Sunrise.indexOf(":")));
    		Sunrisemin = Sunrisemin.replace(" "+Sunriseampm, "");
    		String Sunsetmin = Sunset.substring(Sunset.indexOf(":")+1);
    		String Sunsethour = Sunset.substring(0,Sunset.indexOf(":"));
    		Sunsetmin = Sunsetmin.replace(" "+Sunsetampm, "");
    		
    		if(Sunrisemin.length()==1){
	    		Sunrisemin = "0" + Sunrisemin;
	    	}
    		if(Sunrisehour.length()==1){
	    		Sunrisehour = "0" + Sunrisehour;
	    	}
	    	if(Sunsetmin.length()==1){
	    		Sunsetmin = "0" + Sunsetmin;
	    	}
	    	if(Sunsethour.length()==1){
	    		Sunsethour = "0" + Sunsethour;
	    	}
	    	
	    	 Sunrise = Sunrisehour+":"+Sunrisemin+":"+"00 "+Sunriseampm;
	    	 Sunset = Sunsethour+":"+Sunsetmin+":"+"00 "+Sunsetampm;
	    	 
	    	 SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss a");
	    	 Date zeit = sdf.parse(mytime);
	    	 Date Sunsetd = sdf.parse(Sunset);
	    	 Date Sunrised = sdf.parse(Sunrise);
	    	 // Both tests are strict, so a time equal to sunrise or sunset counts as night.
	    	 if(zeit.after(Sunrised) && zeit.before(Sunsetd)){
	    		 returnwert = true;
	    		 myValues._isday = true;
	    	 }else{
	    		 returnwert = false;
	    		 myValues._isday = false;
	    	 }
    	}catch(Exception e){
    		e.toString();
    	}
    	
    	return returnwert;
	}

	/**
	 * Public entry that rebuilds the particle, back and bird lists from the current weather.
	 */
	public void addballies(){
		addBalls();
	}
	
	/**
	 * Runs the refresh steps once on the calling thread, without touching the timer, the
	 * WeatherThread or the typeface; it replaces all three lists, so frames after this use the new
	 * ones.
	 */
	public void restart(Context context, SurfaceHolder surfaceHolder) {
		try{
		_parsingXML = new ParsingXML();
		_surfaceHolder = surfaceHolder;
		_birds = new ArrayList<Renderable>();
		_balls = new ArrayList<Renderable>();
		_backs = new ArrayList<Renderable>();
		_context = context;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		
		if (_mylocationdisabled && _citysetted.equals("")){
			//do nothing
			}else{
			PostLocation();
			getWeather();
			if(myValues._daynnight){
			Calendar c = Calendar.getInstance(); 
		    int ihour = c.get(Calendar.HOUR);
			int iminute = c.get(Calendar.MINUTE);
			int iAMPM = c.get(Calendar.AM_PM);
			String AMPM;
			if(iAMPM==Calendar.AM){
				AMPM="am";
			}else{
				AMPM="pm";
			}
			String mytime = String.valueOf(ihour)+":"+iminute+":00 "+AMPM;
			Boolean isday = Grassland.this.isday(mytime);
			if(isday){
				setBackgroundimage();
			}else{
				setBackgroundimagenight();
			}
			}else{
			setBackgroundimage();
			}
			addBalls();
			}
		}catch(Exception e){
			;;
		}
	}

	/**
	 * Picks the day sky: condition text Clear, Sunny or Mostly Sunny wins first; otherwise the
	 * code in slot 7 picks partly cloudy, cloudy, overcast or snow, and any other code, or no
	 * weather yet, falls back to sunny. A 1920-pixel-high screen gives heightscale 1460 and sets
	 * the shared water height to 460.
	 */
	public void setBackgroundimage(){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		
		Double scale = 76.00;
    	int heightscale = (int)((_displaymetrics.heightPixels/100.0)*scale+1);
    	myValues._waterheight = _displaymetrics.heightPixels - heightscale;
    	if(_weather != null){
    	String weathercondition = _weather[1];
    	// A non-numeric slot 7 throws out of this method to the caller's catch, and the old sky
    	// stays.
    	int weatherconditioncode = Integer.parseInt(_weather[7]); 
    	if(weathercondition.equals("Clear")||weathercondition.equals("Sunny")||weathercondition.equals("Mostly Sunny")){
			_backgroundImage = BitmapFactory.decodeResource(_context.getResources(),
			R.drawable.sunny, options);
			_backgroundImage = Bitmap.createScaledBitmap(_backgroundImage,_displaymetrics.widthPixels,heightscale,true);
			}else if(weatherconditioncode >=29 && weatherconditioncode <=30)
			{
			_backgroundImage = BitmapFactory.decodeResource(_context.getResources(),
			R.drawable.partly, options);
			_backgroundImage = Bitmap.createScaledBitmap(_backgroundImage,_displaymetrics.widthPixels,heightscale,true);
			}else if(weatherconditioncode >=26 && weatherconditioncode <=28)
			{
			_backgroundImage = BitmapFactory.decodeResource(_context.getResources(),
			R.drawable.cloudy, options);
			_backgroundImage = Bitmap.createScaledBitmap(_backgroundImage,_displaymetrics.widthPixels,heightscale,true);
			}else if((weatherconditioncode >=0 && weatherconditioncode <=12)||(weatherconditioncode >=19 && weatherconditioncode <=25)||(weatherconditioncode >=37 && weatherconditioncode <=40)||(weatherconditioncode >=45 && weatherconditioncode <=47))
			{
			// Codes 45 to 47 also match the snow test below, but this test comes first, so they
			// get the overcast picture.
			_backgroundImage = BitmapFactory.decodeResource(_context.getResources(),
			R.drawable.overcast, options);
			_backgroundImage = Bitmap.createScaledBitmap(_backgroundImage,_displaymetrics.widthPixels,heightscale,true);
			}else if((weatherconditioncode >=41 && weatherconditioncode <=47)||(weatherconditioncode >=13 && weatherconditioncode <=18))
			{
			_backgroundImage = BitmapFactory.decodeResource(_context.getResources(),
			R.drawable.snow, options);
			_backgroundImage = Bitmap.createScaledBitmap(_backgroundImage,_displaymetrics.widthPixels,heightscale,true);
			}
			else{
			_backgroundImage = BitmapFactory.decodeResource(_context.getResources(),
			R.drawable.sunny, options);
			_backgroundImage = Bitmap.createScaledBitmap(_backgroundImage,_displaymetrics.widthPixels,heightscale,true);
				}
    	}else{
		_backgroundImage = BitmapFactory.decodeResource(_context.getResources(),
				R.drawable.sunny, options);
		_backgroundImage = Bitmap.createScaledBitmap(_backgroundImage,_displaymetrics.widthPixels,heightscale,true);
    	}
	}
	
	/**
	 * Night counterpart of setBackgroundimage with the same tests in the same order, using the n_
	 * pictures and falling back to the clear night sky.
	 */
	public void setBackgroundimagenight(){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		
		Calendar c = Calendar.getInstance(); 
	    int hourofday = c.get(Calendar.HOUR_OF_DAY);
		
		Double scale = 76.00;
    	int heightscale = (int)((_displaymetrics.heightPixels/100.0)*scale+1);
    	myValues._waterheight = _displaymetrics.heightPixels - heightscale;
    	if(_weather != null){
    	String weathercondition = _weather[1];
    	int weatherconditioncode = Integer.parseInt(_weather[7]); 
    	if(weathercondition.equals("Clear")||weathercondition.equals("Sunny")||weathercondition.equals("Mostly Sunny")){
				_backgroundImage = BitmapFactory.decodeResource(_context.getResources(),
				R.drawable.n_clear, options);
				_backgroundImage = Bitmap.createScaledBitmap(_backgroundImage,_displaymetrics.widthPixels,heightscale,true);
			}else if(weatherconditioncode >=29 && weatherconditioncode <=30)
			{
				_backgroundImage = BitmapFactory.decodeResource(_context.getResources(),
				R.drawable.n_partly, options);
				_backgroundImage = Bitmap.createScaledBitmap(_backgroundImage,_displaymetrics.widthPixels,heightscale,true);
			}else if(weatherconditioncode >=26 && weatherconditioncode <=28)
			{
				_backgroundImage = BitmapFactory.decodeResource(_context.getResources(),
				R.drawable.n_cloudy, options);
				_backgroundImage = Bitmap.createScaledBitmap(_backgroundImage,_displaymetrics.widthPixels,heightscale,true);
			}else if((weatherconditioncode >=0 && weatherconditioncode <=12)||(weatherconditioncode >=19 && weatherconditioncode <=25)||(weatherconditioncode >=37 && weatherconditioncode <=40)||(weatherconditioncode >=45 && weatherconditioncode <=47))
			{
				_backgroundImage = BitmapFactory.decodeResource(_context.getResources(),
				R.drawable.n_overcast, options);
				_backgroundImage = Bitmap.createScaledBitmap(_backgroundImage,_displaymetrics.widthPixels,heightscale,true);
			}else if((weatherconditioncode >=41 && weatherconditioncode <=47)||(weatherconditioncode >=13 && weatherconditioncode <=18))
			{
				_backgroundImage = BitmapFactory.decodeResource(_context.getResources(),
				R.drawable.n_snow, options);
				_backgroundImage = Bitmap.createScaledBitmap(_backgroundImage,_displaymetrics.widthPixels,heightscale,true);
			}
			else{
			_backgroundImage = BitmapFactory.decodeResource(_context.getResources(),
			R.drawable.n_clear, options);
			_backgroundImage = Bitmap.createScaledBitmap(_backgroundImage,_displaymetrics.widthPixels,heightscale,true);
			}
    	}else{
		_backgroundImage = BitmapFactory.decodeResource(_context.getResources(),
				R.drawable.n_clear, options);
		_backgroundImage = Bitmap.createScaledBitmap(_backgroundImage,_displaymetrics.widthPixels,heightscale,true);
    	}
	}
	
	public void setBackgroundtype(Integer Backgroundtype) {
		
	}
	
	/**
	 * Clears all three lists, then picks one back layer and a particle set from the condition code
	 * in _weather slot 7, so getWeather must have filled _weather first. It also sets _isSnow and
	 * _isLeaves for later addBall calls, and ends with one bird starting at the right edge, 0 to
	 * 49 pixels above mid-height.
	 */
	public void addBalls() {
		Random rnd = new Random();
		_birds.clear();
		_balls.clear();
		_backs.clear();
		Double scale = 76.00;
    	int heightscale = (int)((_displaymetrics.heightPixels/100.0)*scale+1);
    	int weatherconditioncode = Integer.parseInt(_weather[7]); 
		if (weatherconditioncode >=0 && weatherconditioncode <=10) {
			_backs.add(new RainyBack001(_context, this, new Point(0,heightscale), 100,_displaymetrics));
			_isSnow = false;
			_isLeaves = false;
			// Only even i add drops, three each, so 150 passes give 225 rain drops, each starting
			// at a random x with y equal to the screen height.
			for (int i = 0; i < 150; i++) {
				if (i % 2 == 0) {
					Point startPoint = new Point(rnd.nextInt(_displaymetrics.widthPixels), _displaymetrics.heightPixels);
					_balls.add(new Fallout001(_context, this, startPoint, rnd.nextInt(50)+50));
					startPoint = new Point(rnd.nextInt(_displaymetrics.widthPixels), _displaymetrics.heightPixels);
					_balls.add(new Fallout001(_context, this, startPoint, rnd.nextInt(50)+50));
					startPoint = new Point(rnd.nextInt(_displaymetrics.widthPixels), _displaymetrics.heightPixels);
					_balls.add(new Fallout001(_context, this, startPoint, rnd.nextInt(50)+50));
				}
			}

		} else if (weatherconditioncode >=11 && weatherconditioncode <=12) {
			_backs.add(new RainyBack001(_context, this, new Point(0,heightscale), 100,_displaymetrics));
			_isSnow = false;
			_isLeaves = false;
			// 50 even passes of three drops give 150 drops.
			for (int i = 0; i < 100; i++) {
				if (i % 2 == 0) {
					Point startPoint = new Point(rnd.nextInt(_displaymetrics.widthPixels), _displaymetrics.heightPixels);
					_balls.add(new Fallout001(_context, this, startPoint, rnd.nextInt(50)+50));
					startPoint = new Point(rnd.nextInt(_displaymetrics.widthPixels), _displaymetrics.heightPixels);
					_balls.add(new Fallout001(_context, this, startPoint, rnd.nextInt(50)+50));
					startPoint = new Point(rnd.nextInt(_displaymetrics.widthPixels), _displaymetrics.heightPixels);
					_balls.add(new Fallout001(_context, this, startPoint, rnd.nextInt(50)+50));
				}
			}
		}else if (weatherconditioncode >=37 && weatherconditioncode <=40) {
			_backs.add(new RainyBack001(_context, this, new Point(0,heightscale), 100,_displaymetrics));
			_isSnow = false;
			_isLeaves = false;
			for (int i = 0; i < 100; i++) {
				if (i % 2 == 0) {
					Point startPoint = new Point(rnd.nextInt(_displaymetrics.widthPixels), _displaymetrics.heightPixels);
					_balls.add(new Fallout001(_context, this, startPoint, rnd.nextInt(50)+50));
					startPoint = new Point(rnd.nextInt(_displaymetrics.widthPixels), _displaymetrics.heightPixels);
					_balls.add(new Fallout001(_context, this, startPoint, rnd.nextInt(50)+50));
					startPoint = new Point(rnd.nextInt(_displaymetrics.widthPixels), _displaymetrics.heightPixels);
					_balls.add(new Fallout001(_context, this, startPoint, rnd.nextInt(50)+50));
				}
			}
		}
		else if (weatherconditioncode >=13 && weatherconditioncode <=18) {
			_isSnow = true;
			_isLeaves = false;
			_backs.add(new SnowyBack001(_context, this, new Point(0,heightscale), 100,_displaymetrics));
			// One flake per even pass gives 50 flakes.
			for (int i = 0; i < 100; i++) {
				if (i % 2 ==0){
					Point startPoint = new Point(rnd.nextInt(_displaymetrics.widthPixels), _displaymetrics.heightPixels);
					_balls.add(new Fallout002(_context, this, startPoint, rnd.nextInt(100)+1));
				}
			}
		}
		
		else if (weatherconditioncode >=41 && weatherconditioncode <=47) {
			_isSnow = true;
			_isLeaves = false;
			_backs.add(new SnowyBack001(_context, this, new Point(0,heightscale), 100,_displaymetrics));
			for (int i = 0; i < 100; i++) {
				if (i % 2 ==0){
					Point startPoint = new Point(rnd.nextInt(_displaymetrics.widthPixels), _displaymetrics.heightPixels);
					_balls.add(new Fallout002(_context, this, startPoint, rnd.nextInt(100)+1));
				}
			}
		}
		
		else if (weatherconditioncode >=19 && weatherconditioncode <=25) {
			_isSnow = false;
			_isLeaves = true;
			_backs.add(new Overcast001(_context, this, new Point(0,heightscale), 100,_displaymetrics));
			if(_animleaves){
			// Even i from 0 to 34 gives 18 leaves, starting off-screen to the left at x -350 to
			// -51 and somewhere in the upper half.
			for (int i = 0; i < 35; i++) {
				if (i % 2 ==0){
					Point startPoint = new Point(rnd.nextInt(300)-350, rnd.nextInt(_displaymetrics.heightPixels/2));
					_balls.add(new Fallout004(_context, this, startPoint, rnd.nextInt(75)+1));
				}
			}
			}
		}
		
		else if (weatherconditioncode >=26 && weatherconditioncode <=28){
			_isSnow = false;
			_isLeaves = true;
			_backs.add(new MostlyCloudyBack001(_context, this, new Point(0,heightscale), 100,_displaymetrics));
			if(_animleaves){
			for (int i = 0; i < 35; i++) {
				if (i % 2 ==0){
					Point startPoint = new Point(rnd.nextInt(300)-350, rnd.nextInt(_displaymetrics.heightPixels/2));
					_balls.add(new Fallout004(_context, this, startPoint, rnd.nextInt(75)+1));
				}
			}
			}
		}
		
		else if (weatherconditioncode >=29 && weatherconditioncode <=30) {
			_isSnow = false;
			_isLeaves = true;
			_backs.add(new CloudyBack001(_context, this, new Point(0,heightscale), 100,_displaymetrics));
			if(_animleaves){
			for (int i = 0; i < 35; i++) {
				if (i % 2 ==0){
					Point startPoint = new Point(rnd.nextInt(300)-350, rnd.nextInt(_displaymetrics.heightPixels/2));
					_balls.add(new Fallout004(_context, this, startPoint, rnd.nextInt(75)+1));
				}
			}
			}
		}
		
		else {
			// Codes not matched above, such as 31 to 36 or 48 and up, get the clear back layer
			// with leaves.
			_isSnow = false;
			_isLeaves = true;
			_backs.add(new ClearBack001(_context, this, new Point(0,heightscale), 100,_displaymetrics));
			if(_animleaves){
			for (int i = 0; i < 35; i++) {
				if (i % 2 ==0){
					// A failure while making a leaf ends the loop, keeping the leaves made so far.
					try{
					Point startPoint = new Point(rnd.nextInt(300)-350, rnd.nextInt(_displaymetrics.heightPixels/2));
					_balls.add(new Fallout004(_context, this, startPoint, rnd.nextInt(75)+1));
					}catch(Exception e){
						break;
				}
			}
		}
			}
		}
		
		_birds.add(new Birds001(_context, this, new Point(_displaymetrics.widthPixels, (_displaymetrics.heightPixels/2)-rnd.nextInt(50)), rnd.nextInt(75)+1));
			}

	/**
	 * Set by addBalls; in addBall snow is checked before leaves, and with neither set a rain drop
	 * is spawned.
	 */
	private Boolean _isSnow;

	private Boolean _isLeaves;

	/**
	 * Spawns one particle of the current kind at (x, y) and removes the oldest from the front, so
	 * the list size stays the same; with leaves chosen but leaf animation off, nothing changes.
	 * Any exception is swallowed.
	 */
	public void addBall(int x, int y) {
		try{
		if (_isSnow) {
			Random rnd = new Random();
			Point startPoint = new Point(x, y);
			_balls.add(new Fallout002(_context, this, startPoint, rnd.nextInt(200)+1));
			_balls.remove(0);
		}else if(_isLeaves){
			if(_animleaves){
			Random rnd = new Random();
			Point startPoint = new Point(x, y);
			_balls.add(new Fallout004(_context, this, startPoint, rnd.nextInt(200)+1));
			_balls.remove(0);
			}
		}else {
			Random rnd = new Random();
			Point startPoint = new Point(x, y);
			_balls.add(new Fallout001(_context, this, startPoint, rnd.nextInt(200)+1));
			_balls.remove(0);
		}
		_balls.wait(1000);
		}catch(Exception e){
			
		}
	}

	/**
	 * Draws the sky bitmap from the top-left corner; any exception is swallowed so the particle,
	 * bird and text layers still draw.
	 */
	private void renderBackGround(Canvas canvas) {
		try {
		Paint paint = new Paint();
		canvas.drawBitmap(_backgroundImage, 0, 0, paint);
		}catch(Exception e){
			;;
		}
	}

	public DisplayMetrics getDisplayMet() {
		return _displaymetrics;
	}

	private double _locationLatid;

	private double _locationLongi;
	
	private String _city = "";
	
	public void PostLocation() throws IOException{
		if (_IsOnline) {	
		if(!_mylocationdisabled){
		Geocoder gCoder = new Geocoder(_context);
		double Latid = _locationLatid;
		double Longi = _locationLongi;
		if (Latid != 0) {
			List<Address> addresses = gCoder
					.getFromLocation(Latid, Longi, 1);
			if (addresses != null && addresses.size() > 0) {
				_city = (addresses.get(0)).getAddressLine(1);
				_city = _city.replace(" ", "%20");
			}
		}else{
			_city = _citysetted;
			_city = _city.replace(" ", "%20");
		}
		}else{
		_city = _citysetted;
		_city = _city.replace(" ", "%20");
		}
		}
	}
	/**
	 * Online, it finds coordinates for the typed or located city, asks the parser for a Woeid,
	 * fetches sunrise data, then fetches weather in c or f units and splits it into _weather and
	 * _weatherlocal. A failed Woeid lookup leaves Woeid empty, and the fetches still run with it.
	 * Non-English locales fetch a separate localized string for display; English reuses the same
	 * one.
	 */
	public void getWeather() {
		try {
			Log.i("getweather","again");
			if (_IsOnline) {
			String Woeid = "";
			Geocoder gCoder = new Geocoder(_context);
			try{
			if(_mylocationdisabled){
				List<Address> addresses = gCoder
					.getFromLocationName(_citysetted, 1);
				if( addresses.get(0)!= null){
					String latid = String.valueOf(addresses.get(0).getLatitude());
					String longi = String.valueOf(addresses.get(0).getLongitude());
					_parsingXML.Getwoeid(latid, longi);
					if(_parsingXML.Getwoeid(latid, longi)){
						Woeid = myValues._Woeid;
						}
				}
			}else{
				if(!_city.equals("")){
				// A fix's address line is "postcode name"; with no fix _city is the typed city.
				String myCity = _locationLatid != 0 ? _city.substring(_city.indexOf("%20")+3) : _citysetted;
				List<Address> addresses = gCoder
				.getFromLocationName(myCity, 1);
				if( addresses.get(0)!= null){
				String latid = String.valueOf(addresses.get(0).getLatitude());
				String longi = String.valueOf(addresses.get(0).getLongitude());
						if(_parsingXML.Getwoeid(latid, longi)){
						Woeid = myValues._Woeid;
						}
					}
				}
			}
			}catch (Exception e){
				
			}
			// A sunrise failure is ignored so the weather fetch still happens.
			try{
			_parsingXML.GetSunrise(Woeid);
			}catch(Exception e){
				
			}
			String weather;
			String weatherlocal;
			if(_units.equals("metric")){
				weather = _parsingXML.GetWeather(Woeid, "c").toString();
				if(!Locale.getDefault().getLanguage().equals("en")){
					weatherlocal = _parsingXML.getWeatherLocal(Woeid, "c").toString();
				}else{
					weatherlocal = weather;
				}
			}else{
				weather = _parsingXML.GetWeather(Woeid, "f").toString();
				if(!Locale.getDefault().getLanguage().equals("en")){
					weatherlocal = _parsingXML.getWeatherLocal(Woeid, "f").toString();
				}else{
					weatherlocal = weather;
				}
			}
			String[] weathersplitted = null;
			String[] weathersplittedlocal = null;
			if(weather ==""){
			weathersplitted[0]="Error";
			weathersplitted[1]="Error";
			weathersplitted[2]="Error";
			}else{
			// split takes a regex, so the dollar sign is escaped.
			weathersplitted = weather.split("\\$");
			weathersplittedlocal = weatherlocal.split("\\$");
			}
			_weather = weathersplitted;
			_weatherlocal = weathersplittedlocal;
			}else{
				// Offline, placeholders are set only if nothing was ever fetched. Otherwise the
				// last data stays. They hold the nine slots that drawText reads.
				if (_weather==null)
				{
				_weather = (("Error!$Error$getting$check your Internet Connection$" +
				"Data! Please$ $ $ $ ")).split("\\$");
				_weatherlocal = (("Error!$Error$getting$check your Internet Connection$" +
				"Error getting Data! Please$ $ $ $ ")).split("\\$");
				}else
				{
				if(!_IsOnline && _weather[1]=="Error")
				{
				_weather = (("Error!$Error$getting$check your Internet Connection$" +
				"Data! Please$ $ $ $ ")).split("\\$");
				_weatherlocal = (("Error!$Error$getting$check your Internet Connection$" +
				"Error getting Data! Please$ $ $ $ ")).split("\\$");
				}
				}
			}

		} catch (Exception e) {
			// Puts the error text into slot 0 of _weather; the other slots keep whatever they
			// held.
			_weather[0]=e.toString();
		}
	}

	public void setTemp(Integer Temp) {
	}

	/**
	 * Maps degrees to eight compass points in 45-degree bands; a boundary value goes to the
	 * earlier band, so 30 is N and 75 NE, and 346 or more wraps back to N. For example, 200 gives
	 * S. A non-numeric input is returned unchanged.
	 */
	public String setWinddir(String WindDir) {
		try{
			int winddirint = Integer.parseInt(WindDir);
			if(winddirint<=30){
				WindDir = "N";
			}else if(winddirint<=75 && winddirint>=30){
				WindDir = "NE";
			}else if(winddirint<=120 && winddirint>=75){
				WindDir = "E";
			}else if(winddirint<=165 && winddirint>=120){
				WindDir = "SE";
			}else if(winddirint<=210 && winddirint>=165){
				WindDir = "S";
			}else if(winddirint<=255 && winddirint>=210){
				WindDir = "SW";
			}else if(winddirint<=300 && winddirint>=255){
				WindDir = "W";
			}else if(winddirint<=345 && winddirint>=300){
				WindDir = "NW";
			}else{
				WindDir = "N";
			}
		}catch(Exception e){
			;;
		}
		return WindDir;
	}

	public void setWindSpeed(String WindSpeed) {
	}

	public void setHumidity(String Humidity) {
	}

	/**
	 * Changes only the stored period; an already scheduled timer keeps its old period until
	 * initialize runs again.
	 */
	public void setWeatherdatadelay(int weatherdatadelay) {
		this._weatherdatadelay = weatherdatadelay;
	}

	/**
	 * Stores every display and location setting; call it before initialize, which reads the font
	 * type and refresh period. The font size stays a string and is parsed each frame.
	 */
	public void setSettings( int weatherdatadelay, Boolean showcondition, Boolean showwinddetails,
			Boolean showhumidity, Boolean showlocation, Boolean showclock,
			String fonttype, String fontsize, String fontposition,
			String units, String clocktype, Boolean mylocdisabled,String citysetted) {
		this._weatherdatadelay = weatherdatadelay;
		this._showcondition = showcondition;
		this._showwinddetails = showwinddetails;
		this._showhumidity = showhumidity;
		this._showlocation = showlocation;
		this._showclock = showclock;
		this._fonttype = fonttype;
		this._fontsize = fontsize;
		this._fontposition = fontposition;
		this._units = units;
		this._clocktype = clocktype;
		this._citysetted = citysetted;
		this._mylocationdisabled=mylocdisabled;
	}

	private Boolean _showcondition;

	private Boolean _showclock;

	/**
	 * PostLocation and getWeather treat a latitude of exactly 0 as having no location fix.
	 */
	public void setLocation(double Latid, double Longi) {
		_locationLatid = Latid;
		_locationLongi = Longi;
	}
	/**
	 * Gates all network work in PostLocation and getWeather; offline, getWeather keeps the last
	 * data or fills placeholders.
	 */
	public void setIsOnline(Boolean isonline) {
			_IsOnline = isonline;
	}

	/**
	 * Also mirrors the water flag into the static myValues field.
	 */
	public void setAnimations(Boolean AnimWater, Boolean AnimLeaves) {
		_animleaves = AnimLeaves;
		_animwater= AnimWater;
		myValues._animwater= _animwater;
	}
}
