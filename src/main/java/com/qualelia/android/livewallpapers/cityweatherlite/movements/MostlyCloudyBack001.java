/*
 * Builds the mostly cloudy background layer: ten frames are decoded, from n_mostly0 to n_mostly9
 * at night or from cloudy0 to cloudy9 by day, and passed with fixed rate and frame-count
 * constants, the start point and the speed into Backmover's initialize. Which set is used depends
 * on the static flags in myValues as they stand when the constructor runs. Before decoding, the
 * shared screen height plus 200 is written into the decode options. Rendering is handled by
 * Backmover.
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

public class MostlyCloudyBack001 extends Backmover 
{
	private static final int BALL_FPS = 15;
	private static final int TOTAL_FRAMES_IN_SPRITE = 1;

	
	/** Constructor for our class to create the sprite object
	 * 
	 * @param context context.
	 * @param grassland our Grassland.
	 * @param startPoint our start point location so we know where to draw it.
	 * @param speed how fast our sprite will move.
	 */
	public MostlyCloudyBack001(Context context, Grassland grassland, Point startPoint, int speed, DisplayMetrics _displaymetrics) 
	{
		// call the parent constructor.
		super (context, grassland);
		
		// A single options object serves all ten decodes, so any setting placed on it applies to
		// every frame.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		// With _height at 800 this stores 1000; with _height never assigned it stores 200, because
		// the int field defaults to 0.
		options.outHeight = myValues._height + 200;
		// Two bytes per pixel and no alpha, half the memory of ARGB_8888 for each of the ten
		// frames.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
	
		// Night is chosen only for _isday false and _daynnight true. The boxed _daynnight must be
		// non-null whenever _isday is false, or unboxing throws NullPointerException.
		if(myValues._isday == false && myValues._daynnight) // night
		{
			Bitmap bitmap1n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_mostly0, options);
			Bitmap bitmap2n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_mostly1, options);
			Bitmap bitmap3n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_mostly2, options);
			Bitmap bitmap4n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_mostly3, options);
			Bitmap bitmap5n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_mostly4, options);
			Bitmap bitmap6n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_mostly5, options);
			Bitmap bitmap7n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_mostly6, options);
			Bitmap bitmap8n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_mostly7, options);
			Bitmap bitmap9n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_mostly8, options);
			Bitmap bitmap10n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_mostly9, options);
			
			// initialize the superclass.
			initialize(bitmap1n,bitmap2n,bitmap3n,bitmap4n,bitmap5n,bitmap6n,bitmap7n,bitmap8n,bitmap9n,bitmap10n, BALL_FPS, TOTAL_FRAMES_IN_SPRITE, startPoint, speed);			
		}
		else
		{		
			// The day set is taken from the cloudy drawables rather than a mostly-named set, so
			// changing the day art means editing these ten resource ids.
			Bitmap bitmap1d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.cloudy0, options);
			Bitmap bitmap2d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.cloudy1, options);
			Bitmap bitmap3d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.cloudy2, options);
			Bitmap bitmap4d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.cloudy3, options);
			Bitmap bitmap5d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.cloudy4, options);
			Bitmap bitmap6d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.cloudy5, options);
			Bitmap bitmap7d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.cloudy6, options);
			Bitmap bitmap8d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.cloudy7, options);
			Bitmap bitmap9d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.cloudy8, options);
			Bitmap bitmap10d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.cloudy9, options);
		
			// Same argument order as the night branch: ten frames, suffix 0 first, then rate,
			// frame count, point and speed.
			initialize(bitmap1d,bitmap2d,bitmap3d,bitmap4d,bitmap5d,bitmap6d,bitmap7d,bitmap8d,bitmap9d,bitmap10d, BALL_FPS, TOTAL_FRAMES_IN_SPRITE, startPoint, speed);
		}
	}


	/**
	 * Only calls the parent, so the drawing comes entirely from Backmover.
	 */
	@Override
	public void render(Canvas canvas) 
	{
		super.render(canvas);
	}
}
