/*
 * Holds one bitmap and the point where its top-left corner goes; each render call draws that
 * bitmap unscaled at that point, with no paint.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

/**
 * One frame of a Backmover strip, drawn unscaled at its start point.
 */
public class BackgroundSprite {

	private Bitmap _frame;
	private Point _position;

	public BackgroundSprite(Bitmap frame, int fps, Point startPoint) {
		this._frame = frame;
		this._position = startPoint;
	}

	public void render(Canvas canvas, long gameTime) {
		canvas.drawBitmap(this._frame, this._position.x, this._position.y, null);
	}
}
