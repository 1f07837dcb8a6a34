/*
 * Builds the rainy background layer: the constructor decodes ten drawable frames, n_rain0 to
 * n_rain9 at night or rain0 to rain9 by day, and passes them with fixed rate and frame-count
 * constants, the start point and the speed to Backmover's initialize. The night or day set is
 * picked from the static flags in myValues once, at construction, so they must be up to date
 * beforehand. Decoding uses only the purgeable and RGB_565 options, with no size values copied in.
 * render leaves drawing to Backmover.
 */
package com.qualelia.android.livewallpapers.cityweatherlite.movements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.qualelia.android.livewallpapers.cityweatherlite.Backmover;
import com.qualelia.android.livewallpapers.cityweatherlite.Grassland;
import com.qualelia.android.livewallpapers.cityweatherlite.R;
import com.qualelia.android.livewallpapers.cityweatherlite.myValues;

public class RainyBack001 extends Backmover 
{
	/**
	 * Passed unchanged as the rate and frame-count arguments of initialize in both branches.
	 */
	private static final int BALL_FPS = 15;
	private static final int TOTAL_FRAMES_IN_SPRITE = 1;

	
	/** Constructor for our class to create the sprite object
	 * 
	 * @param context context.
	 * @param grassland our Grassland.
	 * @param startPoint our start point location so we know where to draw it.
	 * @param speed how fast our sprite will move.
	 */
	public RainyBack001(Context context, Grassland grassland, Point startPoint, int speed, DisplayMetrics _displaymetrics) 
	{
		// call the parent constructor.
		super (context, grassland);
		
		// One options object is reused across all ten decode calls.
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Lets the system drop decoded pixel memory under pressure and decode again when the
		// bitmap is needed.
		options.inPurgeable = true;
		// Two bytes per pixel with no alpha: a 480 by 800 frame needs 768,000 bytes instead of
		// 1,536,000 with ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
	
		// Only _isday false together with _daynnight true selects night; anything else selects
		// day. The boxed _daynnight must be non-null whenever _isday is false, otherwise unboxing
		// throws NullPointerException.
		if(myValues._isday == false && myValues._daynnight) // night
		{
			Bitmap bitmap1n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_rain0, options);
			Bitmap bitmap2n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_rain1, options);
			Bitmap bitmap3n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_rain2, options);
			Bitmap bitmap4n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_rain3, options);
			Bitmap bitmap5n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_rain4, options);
			Bitmap bitmap6n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_rain5, options);
			Bitmap bitmap7n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_rain6, options);
			Bitmap bitmap8n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_rain7, options);
			Bitmap bitmap9n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_rain8, options);
			Bitmap bitmap10n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_rain9, options);
						
			// initialize the superclass.
			initialize(bitmap1n,bitmap2n,bitmap3n,bitmap4n,bitmap5n,bitmap6n,bitmap7n,bitmap8n,bitmap9n,bitmap10n, BALL_FPS, TOTAL_FRAMES_IN_SPRITE, startPoint, speed);
		}
		else
		{		
		Bitmap bitmap1d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.rain0, options);
		Bitmap bitmap2d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.rain1, options);
		Bitmap bitmap3d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.rain2, options);
		Bitmap bitmap4d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.rain3, options);
		Bitmap bitmap5d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.rain4, options);
		Bitmap bitmap6d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.rain5, options);
		Bitmap bitmap7d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.rain6, options);
		Bitmap bitmap8d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.rain7, options);
		Bitmap bitmap9d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.rain8, options);
		Bitmap bitmap10d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.rain9, options);
				
		// Ten day frames in resource order, suffix 0 first, then the same rate, frame count, point
		// and speed as the night branch.
		initialize(bitmap1d,bitmap2d,bitmap3d,bitmap4d,bitmap5d,bitmap6d,bitmap7d,bitmap8d,bitmap9d,bitmap10d, BALL_FPS, TOTAL_FRAMES_IN_SPRITE, startPoint, speed);
		}
	}


	/**
	 * Only calls the parent, so drawing comes entirely from Backmover.
	 */
	@Override
	public void render(Canvas canvas) 
	{
		super.render(canvas);
	}

}
