/*
 * A bird particle. It decodes the birds drawable and passes it to Fallout.initialize with a
 * two-frame strip at 15 frames per second, the caller's start point and speed, and the "birds"
 * motion type.
 */
package com.qualelia.android.livewallpapers.cityweatherlite.movements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.qualelia.android.livewallpapers.cityweatherlite.Fallout;
import com.qualelia.android.livewallpapers.cityweatherlite.Grassland;
import com.qualelia.android.livewallpapers.cityweatherlite.R;

/**
 * A bird. Its motion is Fallout's "birds" type.
 */
public class Birds001 extends Fallout
{
	private static final int BALL_FPS = 15;
	private static final int TOTAL_FRAMES_IN_SPRITE = 2;

	public Birds001(Context context, Grassland grassland, Point startPoint, int speed)
	{
		super(context, grassland);

		Bitmap bird = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.birds);

		// One decoded bitmap serves as both the left and the right image.
		initialize(bird, bird, BALL_FPS, TOTAL_FRAMES_IN_SPRITE, startPoint, speed, "birds");
	}
}
