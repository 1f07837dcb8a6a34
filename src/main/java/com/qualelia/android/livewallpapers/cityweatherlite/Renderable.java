/*
 * Declares a single callback for drawing onto a given Canvas.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

import android.graphics.Canvas;

public interface Renderable {

	public void render(Canvas c);
	
}
