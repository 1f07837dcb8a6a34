package com.qualelia.android.livewallpapers.cityweatherlite;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTap (MotionEvent e){
		// The engine clears the flag once it has handled the double tap.
		myValues._doubletapped = true;
		return true;
	} 

	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean result = false;
		// Drifting more than 250 px sideways rejects the fling.
		if (Math.abs(e1.getX() - e2.getX()) > SWIPE_MAX_OFF_PATH) {
			result = false;
		} else { 
			// Counts a fast upward swipe of more than 120 px.
			if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
				myValues._gestured = true;
				result = true;
			}else {  
				result = super.onFling(e1, e2, velocityX, velocityY);

			}

		} 
		return result;
	}



}
