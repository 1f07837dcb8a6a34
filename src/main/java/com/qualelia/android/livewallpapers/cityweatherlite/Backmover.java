/*
 * Animates a background by cycling through ten scaled bitmaps and drawing the current one on each
 * render call. initialize must run before the first render, since the sprites are null until then.
 * The frame advances only while myValues._animwater is true, and at most once per _speedFraction
 * milliseconds, measured from the last advance.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

public abstract class Backmover implements Renderable {
	private BackgroundSprite _bitmap1;
	private BackgroundSprite _bitmap2;
	private BackgroundSprite _bitmap3;
	private BackgroundSprite _bitmap4;
	private BackgroundSprite _bitmap5;
	private BackgroundSprite _bitmap6;
	private BackgroundSprite _bitmap7;
	private BackgroundSprite _bitmap8;
	private BackgroundSprite _bitmap9;
	private BackgroundSprite _bitmap10;
	private Context _context;
	private Grassland _grassland;
	
	private int MAX_SPEED = 100;
	private int _currentFrame = 0;
	/**
	 * Starts at 0, so the first render sees a very large gap and advances at once when animation
	 * is on.
	 */
	private long _previousTime;
	private int _speedFraction;
	
	public Backmover(Context context, Grassland grassland) {
		_context = context;
		_grassland = grassland;
	}
	
	protected void initialize(Bitmap Bitmap1,Bitmap Bitmap2,Bitmap Bitmap3,Bitmap Bitmap4,
			Bitmap Bitmap5,Bitmap Bitmap6,Bitmap Bitmap7,Bitmap Bitmap8,Bitmap Bitmap9,
			Bitmap Bitmap10, int fps, int totalFrames, Point startPoint, int speed) {
		// Each bitmap is stretched to the display width from myValues. The height for all ten is
		// taken from Bitmap1 plus 60 pixels, so a 200-pixel-tall first bitmap gives 260 for every
		// frame.
		_bitmap1 = new BackgroundSprite(Bitmap.createScaledBitmap(Bitmap1, myValues._displaywidth, 
				Bitmap1.getHeight()+60, false), fps, startPoint);
		_bitmap2 = new BackgroundSprite(Bitmap.createScaledBitmap(Bitmap2, myValues._displaywidth, 
				Bitmap1.getHeight() +60, false), fps, startPoint);
		_bitmap3 = new BackgroundSprite(Bitmap.createScaledBitmap(Bitmap3, myValues._displaywidth, 
				Bitmap1.getHeight() + 60, false), fps, startPoint);
		_bitmap4 = new BackgroundSprite(Bitmap.createScaledBitmap(Bitmap4, myValues._displaywidth, 
				Bitmap1.getHeight() + 60, false), fps, startPoint);
		_bitmap5 = new BackgroundSprite(Bitmap.createScaledBitmap(Bitmap5, myValues._displaywidth, 
				Bitmap1.getHeight() + 60, false), fps, startPoint);
		_bitmap6 = new BackgroundSprite(Bitmap.createScaledBitmap(Bitmap6, myValues._displaywidth, 
				Bitmap1.getHeight() + 60, false), fps, startPoint);
		_bitmap7 = new BackgroundSprite(Bitmap.createScaledBitmap(Bitmap7, myValues._displaywidth, 
				Bitmap1.getHeight() + 60, false), fps, startPoint);
		_bitmap8 = new BackgroundSprite(Bitmap.createScaledBitmap(Bitmap8, myValues._displaywidth, 
				Bitmap1.getHeight() + 60, false), fps, startPoint);
		_bitmap9 = new BackgroundSprite(Bitmap.createScaledBitmap(Bitmap9, myValues._displaywidth, 
				Bitmap1.getHeight() + 60, false), fps, startPoint);
		_bitmap10 = new BackgroundSprite(Bitmap.createScaledBitmap(Bitmap10, myValues._displaywidth, 
				Bitmap1.getHeight() + 60, false), fps, startPoint);
		// Integer division gives the minimum milliseconds between frames: speed 10 gives
		// (100/10)*100 = 1000, speed 30 gives 3*100 = 300, and any speed above 100 gives 0. A
		// speed of 0 throws ArithmeticException.
		_speedFraction = ((MAX_SPEED / speed) * 100); 
	}
	
	private BackgroundSprite getSprite() {
		BackgroundSprite currentSprite;
	   // _currentFrame starts at 0, which falls to the default first frame. After the first advance
	   // it runs from 1 to 10 and then wraps back to 1.
	   switch (_currentFrame) {
	        case 1: currentSprite = _bitmap1; break;
	        case 2: currentSprite = _bitmap2; break;
	        case 3: currentSprite = _bitmap3; break;
	        case 4: currentSprite = _bitmap4; break;
	        case 5: currentSprite = _bitmap5; break;
	        case 6: currentSprite = _bitmap6; break;
	        case 7: currentSprite = _bitmap7; break;
	        case 8: currentSprite = _bitmap8; break;
	        case 9: currentSprite = _bitmap9; break;
	        case 10: currentSprite = _bitmap10; break;
	        default: currentSprite = _bitmap1;
	   }
	   return currentSprite;
	}
	public Context getContext() {
		return _context;
	}
	
	public Grassland getGrassland() {
		return _grassland;
	}
	
	@Override
	public void render(Canvas canvas) {
		long currentTime = System.currentTimeMillis();
		long timeBetweenFrames = currentTime - _previousTime;
		
		// The current frame is drawn before the timing check, so a frame change shows on the next
		// render call.
		getSprite().render(canvas, currentTime);
		if (myValues._animwater) {
			if (timeBetweenFrames > _speedFraction) {
				_currentFrame++;
				if (_currentFrame > 10)
					_currentFrame = 1;
				// The time resets only on an advance. While animation is off the gap keeps
				// growing, so the first render after it is turned on advances immediately.
				_previousTime = currentTime;		
			}
		}
	}
}
