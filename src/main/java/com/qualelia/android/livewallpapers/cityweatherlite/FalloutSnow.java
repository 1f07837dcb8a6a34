/*
 * Animates a single snowflake that drifts sideways and falls, drawing it each frame and moving it
 * at most once per _speedFraction milliseconds. initialize must be called before render to create
 * the sprites and set the interval. The sign of _direction chooses the sprite: the left bitmap for
 * negative values, the right one otherwise; because both sprites share one Point, switching keeps
 * the position. getXDirection bounces the flake between the Grassland's left and right limits.
 * roll restarts the flake at the top once it sinks into a random bottom band.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import java.util.Random;

public abstract class FalloutSnow implements Renderable {

	private FalloutSprite _leftSprite;
	private FalloutSprite _rightSprite;
	private Grassland _grassland;
	private Context _context;
	private long _previousTime = 0;
	private int _speedFraction = 0;
	private int MAX_SPEED = 100; 
	private int Speedlevel = 5;
	private int _direction = -1;
	private int _yDirection = 1;

	public FalloutSnow(Context context, Grassland grassland) {
		this._context = context;
		this._grassland = grassland;

	}

	protected void initialize(Bitmap left, Bitmap right, int fps, int framecount, Point position, int speed) {
		this._leftSprite = new FalloutSprite(left, fps, framecount, position, 2);
		this._rightSprite = new FalloutSprite(right, fps, framecount, position, 2);
		// Speed 5 gives 100/5*25 = 500 ms; speed must be nonzero, and a speed above 100 gives 0.
		_speedFraction = MAX_SPEED / speed * 25;
	}

	private FalloutSprite getSprite() {
		return (_direction < 0) ? _leftSprite : _rightSprite;
	}

	public Context getContext() {
		return this._context;
	}

	public Grassland getGrassland() {
		return this._grassland;
	}

	@Override
	public void render(Canvas canvas) {
		long time = System.currentTimeMillis();
		this.getSprite().render(canvas, time);
		roll(time);
	}


	public void roll(long gameTime) {
		long Difference = gameTime - _previousTime;
		if (Difference > _speedFraction) {

			int CurrentX = this.getSprite().getXPos();
			int CurrentY = this.getSprite().getYPos();
			Random rnd = new Random();

			//new snow X Position
			this.getSprite().setXPos(getXDirection() + CurrentX);


			int aktHeight = _grassland.getDisplayMet().heightPixels;
			
			// Height 1000 gives a bound of 250, so the flake wraps to y 0, keeping its x, once it
			// is below 1000 minus 0..249.
			int verschwindibus = (rnd.nextInt(aktHeight/100*25)) ;

			if(CurrentY > (aktHeight- verschwindibus) ){
				this.getSprite().setYPos(0);
			}else{
				//Starts roll down :D
				this.getSprite().setYPos(getYDirection() + CurrentY);
			}

			_previousTime = gameTime;
		}
	}


	public int getXDirection() {
		FalloutSprite sprite = this.getSprite();
		int CurrentX = sprite.getXPos();
		Random rnd = new Random();
		if (_direction < 0) {
			// When heading left, the sprite's right edge is tested instead of its left edge.
			CurrentX = CurrentX + sprite.getWidth();
		}

		// Past the left limit by 80 px the flake turns right at 1..2 px per step; past the right
		// limit it turns left at 2..3 px.
		if (CurrentX < _grassland.getLeft()-80) {
			_direction = rnd.nextInt(2) + 1;
		} else if (CurrentX > _grassland.getRight()+80) {
			_direction =rnd.nextInt(2)-3;
		}
		return _direction;
	}

	public int getYDirection() {
		FalloutSprite sprite = this.getSprite();
		int CurrentY = sprite.getYPos();
		Random rnd = new Random();
		if (_yDirection < 0) {
			CurrentY = CurrentY + sprite.getHeight();
		}

		// Near the top the fall step is reset to 0..2 px, so a flake may pause for a step.
		if (CurrentY < sprite.getWidth()+10) {
			_yDirection = rnd.nextInt(3);
		} else if (CurrentY < _grassland.getHeight()) {
			this.getSprite().setYPos(rnd.nextInt(20));

		}
		return _yDirection;
	}

}
