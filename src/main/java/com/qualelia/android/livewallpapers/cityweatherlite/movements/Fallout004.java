/*
 * A leaf particle. It picks day or night left and right images from the static myValues flags,
 * decodes them, and passes them to Fallout.initialize as a two-frame strip at 15 frames per second
 * with the "leaves" motion type.
 */
package com.qualelia.android.livewallpapers.cityweatherlite.movements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.qualelia.android.livewallpapers.cityweatherlite.Fallout;
import com.qualelia.android.livewallpapers.cityweatherlite.Grassland;
import com.qualelia.android.livewallpapers.cityweatherlite.R;
import com.qualelia.android.livewallpapers.cityweatherlite.myValues;

/**
 * A leaf. Its motion is Fallout's "leaves" type; the day or night leaves are chosen once, at
 * construction, as in the movements' backgrounds.
 */
public class Fallout004 extends Fallout
{
	private static final int BALL_FPS = 15;
	private static final int TOTAL_FRAMES_IN_SPRITE = 2;

	public Fallout004(Context context, Grassland grassland, Point startPoint, int speed)
	{
		super(context, grassland);

		Bitmap left;
		Bitmap right;
		// The day images are used in daytime and also whenever _daynnight is false. Only night
		// with the day-and-night switch on picks the n_ images. The choice is fixed for the life
		// of this leaf.
		if (myValues._isday || !myValues._daynnight) {
			left = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.leftleaves);
			right = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.rightleaves);
		} else {
			left = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_leftleaves);
			right = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n_rightleaves);
		}

		initialize(left, right, BALL_FPS, TOTAL_FRAMES_IN_SPRITE, startPoint, speed, "leaves");
	}
}
