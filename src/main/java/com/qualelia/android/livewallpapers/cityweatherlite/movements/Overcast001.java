/*
 * Builds the overcast background layer by decoding ten drawables, n_overcast0 to n_overcast9 when
 * the shared flags say night or overcast0 to overcast9 otherwise, then passing them with fixed
 * rate and frame-count constants, the start point and the speed to Backmover's initialize. The day
 * or night choice is read from myValues once, inside the constructor, so those flags must be
 * current before an instance is made. The shared screen height is copied into the decode options
 * first. render defers to Backmover.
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

public class Overcast001 extends Backmover 
{
	/**
	 * Both branches hand this pair to initialize unchanged, so day and night frames run with
	 * identical settings.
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
	public Overcast001(Context context, Grassland grassland, Point startPoint, int speed, DisplayMetrics _displaymetrics) 
	{
		// call the parent constructor.
		super (context, grassland);
		
		// All ten decodes in whichever branch runs share this one options object.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		// myValues._height is a primitive int, so an unassigned height reads as 0 rather than
		// failing.
		options.outHeight = myValues._height;
		// RGB_565 uses two bytes per pixel and no alpha; a 480 by 800 frame costs 768,000 bytes,
		// about 7.7 million for all ten.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		
		// Night applies only when _isday is false and _daynnight is true; day covers every other
		// case. With _isday false, a null _daynnight throws NullPointerException on unboxing, so
		// it must be set beforehand.
		if(myValues._isday == false && myValues._daynnight) // night
		{
			Bitmap bitmap1n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_overcast0, options);
			Bitmap bitmap2n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_overcast1, options);
			Bitmap bitmap3n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_overcast2, options);
			Bitmap bitmap4n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_overcast3, options);
			Bitmap bitmap5n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_overcast4, options);
			Bitmap bitmap6n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_overcast5, options);
			Bitmap bitmap7n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_overcast6, options);
			Bitmap bitmap8n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_overcast7, options);
			Bitmap bitmap9n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_overcast8, options);
			Bitmap bitmap10n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_overcast9, options);
			
			// initialize the superclass.
			initialize(bitmap1n,bitmap2n,bitmap3n,bitmap4n,bitmap5n,bitmap6n,bitmap7n,bitmap8n,bitmap9n,bitmap10n, BALL_FPS, TOTAL_FRAMES_IN_SPRITE, startPoint, speed);			
		}
		else
		{		
			Bitmap bitmap1d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.overcast0, options);
			Bitmap bitmap2d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.overcast1, options);
			Bitmap bitmap3d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.overcast2, options);
			Bitmap bitmap4d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.overcast3, options);
			Bitmap bitmap5d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.overcast4, options);
			Bitmap bitmap6d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.overcast5, options);
			Bitmap bitmap7d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.overcast6, options);
			Bitmap bitmap8d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.overcast7, options);
			Bitmap bitmap9d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.overcast8, options);
			Bitmap bitmap10d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.overcast9, options);
		
			// Day frames go in resource order, suffix 0 first, followed by the same rate, frame
			// count, point and speed as the night call.
			initialize(bitmap1d,bitmap2d,bitmap3d,bitmap4d,bitmap5d,bitmap6d,bitmap7d,bitmap8d,bitmap9d,bitmap10d, BALL_FPS, TOTAL_FRAMES_IN_SPRITE, startPoint, speed);
		}
	}


	/**
	 * Forwards the canvas to Backmover without drawing anything extra.
	 */
	@Override
	public void render(Canvas canvas) 
	{
		super.render(canvas);
	}
}
