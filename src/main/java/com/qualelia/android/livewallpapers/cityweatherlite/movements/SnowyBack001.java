/*
 * Builds a snowy background animation by decoding ten drawable frames and passing them to the
 * inherited initialize call, together with a frame rate, a sprite frame count, the start point and
 * a horizontal velocity. The two flags in myValues are read once, in the constructor, to pick
 * either the day frames or the night frames. A later change to those flags therefore affects only
 * instances built after it. Drawing goes through Backmover unchanged.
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

public class SnowyBack001 extends Backmover {

	private static final int TOTAL_FRAMES_IN_SPRITE = 1;

	private static final int BALL_FPS = 15; // Frames per second

	/**
	 * CONSTRUCTOR Need to have access to the grassland & the application
	 * context...
	 */
	public SnowyBack001(Context _context, Grassland _grassland, Point startPosition,
			int _velx, DisplayMetrics _displaymetrics) {
		// Java requires the superclass call first, so getContext() is only used below once the
		// context has been handed to Backmover.
		super(_context, _grassland);

		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		// On Android versions that honour this flag, the system may reclaim the decoded pixel
		// memory under memory pressure and decode it again when the bitmap is next drawn.
		decodeOptions.inPurgeable = true;
		decodeOptions.outHeight = myValues._height;
		// RGB_565 uses 2 bytes per pixel and has no alpha channel. A 480x800 frame then takes
		// 768,000 bytes instead of 1,536,000 with ARGB_8888, so the ten frames take about 7.7 MB
		// instead of 15.4 MB.
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;

		//Daytime vs nighttime movements
		if (myValues._isday || !myValues._daynnight) {
			// Load animations

			Bitmap image1 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.snow0, decodeOptions);
			Bitmap image2 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.snow1, decodeOptions);
			Bitmap image3 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.snow2, decodeOptions);
			Bitmap image4 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.snow3, decodeOptions);
			Bitmap image5 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.snow4, decodeOptions);
			Bitmap image6 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.snow5, decodeOptions);
			Bitmap image7 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.snow6, decodeOptions);
			Bitmap image8 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.snow7, decodeOptions);
			Bitmap image9 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.snow8, decodeOptions);
			Bitmap image10 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.snow9, decodeOptions);

			// Frames are passed in the same order as the drawables are numbered, snow0 to snow9.
			// BALL_FPS and TOTAL_FRAMES_IN_SPRITE are passed as they are.
			initialize(image1, image2, image3, image4, image5, image6, image7, image8, image9, image10, BALL_FPS, TOTAL_FRAMES_IN_SPRITE,
					startPosition, _velx);
		} else {
			// Load animations
			Bitmap image1 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.n_snow0, decodeOptions);
			// This branch runs only when _isday is false and _daynnight is true. For example, if
			// _isday and _daynnight are both false, the day frames above are still used.
			Bitmap image2 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.n_snow1, decodeOptions);
			Bitmap image3 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.n_snow2, decodeOptions);
			Bitmap image4 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.n_snow3, decodeOptions);
			Bitmap image5 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.n_snow4, decodeOptions);
			Bitmap image6 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.n_snow5, decodeOptions);
			Bitmap image7 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.n_snow6, decodeOptions);
			Bitmap image8 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.n_snow7, decodeOptions);
			Bitmap image9 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.n_snow8, decodeOptions);
			Bitmap image10 = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.n_snow9, decodeOptions);

			// The arguments match the day branch, and only the drawables differ. A change to the
			// frame rate or sprite count must be made in both calls.
			initialize(image1, image2, image3, image4, image5, image6, image7, image8, image9, image10, BALL_FPS, TOTAL_FRAMES_IN_SPRITE,
					startPosition, _velx);
		}

	}

	@Override
	public void render(Canvas _canvas) {
		// Rendering is left entirely to Backmover
		super.render(_canvas);
	}

}
