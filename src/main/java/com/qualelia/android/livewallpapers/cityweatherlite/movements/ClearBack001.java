/*
 * Builds the clear-sky background layer: the constructor decodes ten drawable frames, taking the
 * night set n_clear0 to n_clear9 or the day set clear0 to clear9 according to the static flags in
 * myValues, and passes them with a fixed rate, a frame count, the start point and the speed to
 * Backmover's initialize. The set is chosen once per instance, so the flags must already hold the
 * current state when the object is created. Drawing is left to Backmover through render.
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

public class ClearBack001 extends Backmover 
{
	/**
	 * Both constants go unchanged into initialize in either branch, so day and night instances
	 * share the same rate and frame count.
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
	public ClearBack001(Context context, Grassland grassland, Point startPoint, int speed, DisplayMetrics _displaymetrics) 
	{
		// call the parent constructor.
		super (context, grassland);

		// One options object is shared by all ten decodes, so every frame is decoded with the same
		// settings.
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inPurgeable lets the system reclaim the decoded pixel memory under pressure and decode
		// it again when the bitmap is needed.
		options.inPurgeable = true;
		// RGB_565 stores two bytes per pixel with no alpha channel, so a 480 by 800 frame takes
		// 768,000 bytes instead of 1,536,000 with ARGB_8888, which adds up when ten frames are
		// held at once.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
	
		// Night frames are used only when it is not day and day/night mode is on; if it is day, or
		// the mode is off, the day set is used. _daynnight is a boxed Boolean, so it must be
		// assigned before this runs whenever _isday is false, since unboxing null throws
		// NullPointerException; when _isday is true the short-circuit never reads it.
		if(myValues._isday == false && myValues._daynnight) // night
		{
			Bitmap bitmap1n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_clear0, options);
			Bitmap bitmap2n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_clear1, options);
			Bitmap bitmap3n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_clear2, options);
			Bitmap bitmap4n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_clear3, options);
			Bitmap bitmap5n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_clear4, options);
			Bitmap bitmap6n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_clear5, options);
			Bitmap bitmap7n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_clear6, options);
			Bitmap bitmap8n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_clear7, options);
			Bitmap bitmap9n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_clear8, options);
			Bitmap bitmap10n = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_clear9, options);
			
			// initialize the superclass.
			initialize(bitmap1n,bitmap2n,bitmap3n,bitmap4n,bitmap5n,bitmap6n,bitmap7n,bitmap8n,bitmap9n,bitmap10n, BALL_FPS, TOTAL_FRAMES_IN_SPRITE, startPoint, speed);			
		}
		else
		{		
		Bitmap bitmap1d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.clear0, options);
		Bitmap bitmap2d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.clear1, options);
		Bitmap bitmap3d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.clear2, options);
		Bitmap bitmap4d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.clear3, options);
		Bitmap bitmap5d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.clear4, options);
		Bitmap bitmap6d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.clear5, options);
		Bitmap bitmap7d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.clear6, options);
		Bitmap bitmap8d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.clear7, options);
		Bitmap bitmap9d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.clear8, options);
		Bitmap bitmap10d = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.clear9, options);
		
		// Frames go in resource order, suffix 0 first, with the same rate, frame count, point and
		// speed as the night branch.
		initialize(bitmap1d,bitmap2d,bitmap3d,bitmap4d,bitmap5d,bitmap6d,bitmap7d,bitmap8d,bitmap9d,bitmap10d, BALL_FPS, TOTAL_FRAMES_IN_SPRITE, startPoint, speed);
		}
	}


	/**
	 * Adds nothing to the parent's drawing; the canvas is handed straight to Backmover.render.
	 */
	@Override
	public void render(Canvas canvas) 
	{
		super.render(canvas);
	}
}
