/*
 * Builds the partly cloudy background layer by decoding ten frames, n_partly0 to n_partly9 at
 * night or partly0 to partly9 otherwise, and handing them to Backmover's initialize with this
 * class's rate and frame-count constants plus the caller's start point and speed. The night or day
 * decision reads the shared static flags in myValues once, during construction. Before decoding,
 * it also copies the shared screen height and display width from myValues into the decode options.
 * render only forwards to Backmover.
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

public class CloudyBack001 extends Backmover 
{
	/**
	 * Passed as the rate and frame-count arguments of initialize; both branches use the same pair.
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
	public CloudyBack001(Context context, Grassland grassland, Point startPoint, int speed, DisplayMetrics _displaymetrics) 
	{
		// call the parent constructor.
		super (context, grassland);

		// The same options instance is reused for every decode call in both branches.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		// Both values are primitive ints in myValues, so if they were never assigned they read as
		// 0 instead of throwing.
		options.outHeight = myValues._height;
		options.outWidth = myValues._displaywidth;
		// RGB_565 keeps two bytes per pixel and drops alpha: ten 480 by 800 frames need 7,680,000
		// bytes rather than 15,360,000 with ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		
		// Only _isday false with _daynnight true picks night; every other combination picks day.
		// Because _daynnight is a Boolean object, a null value throws NullPointerException here
		// unless _isday is true, which short-circuits the check.
		if(myValues._isday == false && myValues._daynnight) // night
		{
			Bitmap bitmap1n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_partly0, options);
			Bitmap bitmap2n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_partly1, options);
			Bitmap bitmap3n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_partly2, options);
			Bitmap bitmap4n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_partly3, options);
			Bitmap bitmap5n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_partly4, options);
			Bitmap bitmap6n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_partly5, options);
			Bitmap bitmap7n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_partly6, options);
			Bitmap bitmap8n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_partly7, options);
			Bitmap bitmap9n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_partly8, options);
			Bitmap bitmap10n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_partly9, options);
			
			// initialize the superclass.
			initialize(bitmap1n,bitmap2n,bitmap3n,bitmap4n,bitmap5n,bitmap6n,bitmap7n,bitmap8n,bitmap9n,bitmap10n, BALL_FPS, TOTAL_FRAMES_IN_SPRITE, startPoint, speed);			
		}
		else
		{		
		Bitmap bitmap1d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.partly0, options);
		Bitmap bitmap2d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.partly1, options);
		Bitmap bitmap3d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.partly2, options);
		Bitmap bitmap4d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.partly3, options);
		Bitmap bitmap5d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.partly4, options);
		Bitmap bitmap6d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.partly5, options);
		Bitmap bitmap7d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.partly6, options);
		Bitmap bitmap8d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.partly7, options);
		Bitmap bitmap9d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.partly8, options);
		Bitmap bitmap10d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.partly9, options);
		
		// Frames are passed in resource order, suffix 0 first, with the same rate, frame count,
		// point and speed as the night branch.
		initialize(bitmap1d,bitmap2d,bitmap3d,bitmap4d,bitmap5d,bitmap6d,bitmap7d,bitmap8d,bitmap9d,bitmap10d, BALL_FPS, TOTAL_FRAMES_IN_SPRITE, startPoint, speed);
		}
	}


	/**
	 * Drawing is done entirely by Backmover; this override only passes the canvas on.
	 */
	@Override
	public void render(Canvas canvas) 
	{
		super.render(canvas);
	}
}
