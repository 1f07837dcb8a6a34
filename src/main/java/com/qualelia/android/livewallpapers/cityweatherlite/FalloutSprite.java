/*
 * Draws one frame at a time from a horizontal strip of equal-width frames, at a movable position.
 * render first advances the frame through Update, then copies that frame's column into a same-size
 * rectangle at the position. The position Point is held by reference, so setXPos and setYPos
 * change it in place and any other holder of that Point sees the move.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

public class FalloutSprite {

    private Point _position;
    private int _spriteHeight;
    private int _spriteWidth;
    private int _currentFrame;
    private int _fps;
    private int _noOfFrames;
    private long _timer;
    private Bitmap _currentSpriteBitmap;
    private Rect _drawRect;

    public FalloutSprite(Bitmap spriteBitmap, int fps, int frameCount, Point startPoint, int type) {
        initialize();

        this._position = startPoint;

        this._currentSpriteBitmap = spriteBitmap;

        this._spriteHeight = spriteBitmap.getHeight();
        // Type 0 uses the whole bitmap as one frame; any other type divides the width by
        // frameCount.
        if(type==0){
        	this._spriteWidth = spriteBitmap.getWidth();
        }else{
        	this._spriteWidth = spriteBitmap.getWidth() / frameCount;
        }

        this._drawRect = new Rect(0, 0, _spriteWidth, _spriteHeight);
        // Despite its name this holds the interval in ms between frames: fps 10 gives 70 ms, and
        // fps must be nonzero.
        _fps = 700 / fps;
        _noOfFrames = frameCount;
    }

    private void initialize() {
        this._drawRect = new Rect(0, 0, 0, 0);
        this._timer = 0;
        this._currentFrame = 0;
    }

    private void Update(long gameTime) {
        // Advances at most one frame per call and wraps to frame 0 after the last frame.
        if (gameTime > (this._timer + _fps)) {
            this._timer = gameTime;
            this._currentFrame++;

            if (this._currentFrame >= this._noOfFrames) {
                this._currentFrame = 0;
            }
        }

        // Selects the source column: frame 2 of 32-px frames spans 64..96.
        _drawRect.left = this._currentFrame * this._spriteWidth;
        _drawRect.right = this._drawRect.left + this._spriteWidth;
    }

    public void render(Canvas canvas, long gameTime) {
        this.Update(gameTime);
        // The destination matches the frame size, so the frame is drawn unscaled.
        Rect dest = new Rect(this.getXPos(), this.getYPos(), this.getXPos()
                + this._spriteWidth, this.getYPos() + this._spriteHeight);
        canvas.drawBitmap(this._currentSpriteBitmap, this._drawRect, dest, null);
    }

    public Point getPosition() {
        return this._position;
    }

    public void setPosition(Point position) {
        this._position = position;
    }

    public int getYPos() {
        return (this._position.y);
    }

    public int getXPos() {
        return (this._position.x);
    }

	public void setYPos(int i) {
		this._position.y = i;
		
	}
	public void setXPos(int i) {
		this._position.x = i;
		
	}

	public int getWidth() {
		
		return this._spriteWidth;
	}

	public int getHeight() {
		
		return this._spriteHeight;
	}
}
