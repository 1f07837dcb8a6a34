/*
 * A snowflake particle. It is built like the rain drop, but with the left2 and right2 drawables
 * and the "snow" motion type, as a one-frame strip at 15 frames per second.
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
 * A snowflake. Its motion is Fallout's "snow" type.
 */
public class Fallout002 extends Fallout
{
	private static final int BALL_FPS = 15;
	private static final int TOTAL_FRAMES_IN_SPRITE = 1;

	public Fallout002(Context context, Grassland grassland, Point startPoint, int speed)
	{
		super(context, grassland);

		// Each flake decodes its own copies of both images when it is constructed.
		Bitmap left = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.left2);
		Bitmap right = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.right2);

		initialize(left, right, BALL_FPS, TOTAL_FRAMES_IN_SPRITE, startPoint, speed, "snow");
	}
}
