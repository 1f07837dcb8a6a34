/*
 * Animates one weather particle (snow, leaves, rain, or any other type string such as birds) by
 * drawing a sprite each frame and then moving it across the display reported by the Grassland.
 * initialize must run before render, because it creates the sprites and sets the type string and
 * step interval that render and roll read. render draws the right-hand sprite, then calls
 * rollleaves for leaves or roll for every other type. roll only moves the sprite once more than
 * _speedFraction ms have passed since its last step. The X-direction methods read and update the
 * shared _direction field, and getYDirection updates _yDirection, so step sizes persist between
 * frames.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import java.util.Random;

public abstract class Fallout implements Renderable {

	private FalloutSprite _leftSprite;
	private FalloutSprite _rightSprite;
	private Grassland _grassland;
	private Context _context;
	/**
	 * Starting at 0 makes the first roll step happen at once, since the clock time far exceeds any
	 * interval.
	 */
	private long _previousTime = 0;
	/**
	 * Minimum milliseconds between roll steps, set in initialize.
	 */
	private int _speedFraction = 0;
	private int MAX_SPEED = 20; 
	/**
	 * Horizontal step returned by both X-direction methods; it starts at -1 (leftward) and becomes
	 * 4 once the sprite passes the left limit.
	 */
	private int _direction = -1;
	private int _yDirection = 1;
	private String _fallouttype;

	public Fallout(Context context, Grassland grassland) {
		this._context = context;
		this._grassland = grassland;

	}

	protected void initialize(Bitmap left, Bitmap right, int fps, int framecount, Point position, int speed, String Fallouttype) {
		// Both sprites get the same Point, so moving one moves the other; type 1 divides the
		// bitmap width by framecount.
		this._leftSprite = new FalloutSprite(left, fps, framecount, position, 1);
		this._rightSprite = new FalloutSprite(right, fps, framecount, position, 1);
		this._fallouttype = Fallouttype;

		if(Fallouttype.equals("snow")){
			// Integer division, so speed must be nonzero: speed 4 gives 20/4*25 = 125 ms for snow,
			// and any speed above 20 gives 0, so a step runs whenever the clock has advanced.
			_speedFraction = MAX_SPEED / speed * 25;
		}
		else if(Fallouttype.equals("leaves")){
			_speedFraction = MAX_SPEED / speed * 2;
		}else if(Fallouttype.equals("birds")){
			_speedFraction = MAX_SPEED / speed * 30;
		}else
			_speedFraction = MAX_SPEED / speed * 5;
	}

	private FalloutSprite getSprite() {
		return _rightSprite;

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
		if(_fallouttype.equals("leaves")){
			rollleaves(time);
		}else		
		roll(time);
	}

	private void rollleaves(long time){

		int CurrentX = this.getSprite().getXPos();
		int CurrentY = this.getSprite().getYPos();
		Random rnd = new Random();


		// A leaf more than 30 px past the right or bottom edge respawns at x in -150..-51 and y in
		// the top half.
		if(CurrentX > _grassland.getDisplayMet().widthPixels+30){
			//X = right
			this.getSprite().setXPos(rnd.nextInt(100)-150);
			this.getSprite().setYPos(rnd.nextInt(_grassland.getDisplayMet().heightPixels/2));
		}else if(CurrentY > _grassland.getDisplayMet().heightPixels+30){
			this.getSprite().setXPos(rnd.nextInt(100)-150);
			this.getSprite().setYPos(rnd.nextInt(_grassland.getDisplayMet().heightPixels/2));
		}else{
			// Otherwise leaves drift on every frame, with no time gate, 1..4 px right and 1..3 px
			// down.
			this.getSprite().setXPos(CurrentX + rnd.nextInt(4)+1);
			this.getSprite().setYPos(CurrentY + rnd.nextInt(3)+1);
		}



	}

	public void roll(long gameTime) {
		long Difference = gameTime - _previousTime;
		if (Difference > _speedFraction) {

			if(this._fallouttype.equals("snow")){
				int CurrentX = this.getSprite().getXPos();
				int CurrentY = this.getSprite().getYPos();
				Random rnd = new Random();

				//new snow X Position
				this.getSprite().setXPos(getXDirectionsnow() + CurrentX);
				if(Difference>_speedFraction){					

					int aktHeight = _grassland.getDisplayMet().heightPixels;

					// Random bottom band: height 1920 gives 1920/100*25 = 475, so a flake lower
					// than 1920 minus 0..474 restarts at y 0 and a random x up to twice the width;
					// heights under 100 give a bound of 0, which nextInt rejects.
					int verschwindibus = (rnd.nextInt(aktHeight/100*25)) ;					

					if(CurrentY > (aktHeight- verschwindibus) ){
						this.getSprite().setXPos(rnd.nextInt(_grassland.getDisplayMet().widthPixels+_grassland.getDisplayMet().widthPixels));
						this.getSprite().setYPos(0);
					}else{
						//Starts roll down :D
						this.getSprite().setYPos(getYDirection() + CurrentY);
					}
				}

				_previousTime = gameTime;
			}else if(this._fallouttype.equals("rain")){
				int CurrentX = this.getSprite().getXPos();
				int CurrentY = this.getSprite().getYPos();
				Random rnd = new Random();


				if(Difference>_speedFraction){

					// A drop left of -20 restarts at the top but keeps its x.
					if(CurrentX < -20){
						this.getSprite().setYPos(0);
					}else{
						// With _direction at -1 the drop moves 4 px left per step; once it becomes
						// 4, it moves 1 px right.
						this.getSprite().setXPos(this.getXDirection() +CurrentX-3);
					}


					int aktHeight = _grassland.getDisplayMet().heightPixels;

					int verschwindibus = (rnd.nextInt(aktHeight/100*30)) ;					

					if(CurrentY > (aktHeight- verschwindibus) ){
						this.getSprite().setXPos(rnd.nextInt(_grassland.getDisplayMet().widthPixels+_grassland.getDisplayMet().widthPixels));
						this.getSprite().setYPos(0);
					}else{
						//Starts roll down :D
						this.getSprite().setYPos(getYDirection() + CurrentY+2);
					}


				}

				_previousTime = gameTime;
			}else{
				int CurrentX = this.getSprite().getXPos();
				int CurrentY = this.getSprite().getYPos();
				Random rnd = new Random();

				if(Difference>_speedFraction){
					// Other types fly left and 1 px up per step; past x -30 they re-enter at
					// mid-height, 0..2499 px beyond the right edge.
					if(CurrentX < -30){
						this.getSprite().setYPos(_grassland.getDisplayMet().heightPixels/2);
						this.getSprite().setXPos(_grassland.getDisplayMet().widthPixels+rnd.nextInt(2500));
					}else{
						this.getSprite().setXPos(this.getXDirection() +CurrentX-3);
						this.getSprite().setYPos(CurrentY -1 );
					}
				}

				_previousTime = gameTime;
			}

		}
	}


	public int getXDirection() {


		FalloutSprite sprite = this.getSprite();

		int CurrentX = sprite.getXPos();
		Random rnd = new Random();
		// When moving left, the position is nudged 2..3 px right before the edge test.
		if (_direction < 0) {
			CurrentX = CurrentX + rnd.nextInt(2)+2;
		}

		// Only the left limit changes _direction here, so once it turns to 4 it stays 4.
		if (CurrentX < _grassland.getLeft()-80) {
			_direction = 4;
		} else if (CurrentX > _grassland.getRight()+80) {
		}
		return _direction;
	}

	public int getXDirectionsnow() {


		FalloutSprite sprite = this.getSprite();

		int CurrentX = sprite.getXPos();
		Random rnd = new Random();
		if (_direction < 0) {
			CurrentX = CurrentX + rnd.nextInt(2)+2;
		}

		if (CurrentX < _grassland.getLeft()-80) {
			_direction = 4;
		} else if (CurrentX > _grassland.getRight()+80) {
			// Unlike getXDirection, passing the right limit turns the direction back left, to -3
			// or -2.
			_direction =rnd.nextInt(2)-3;
		}
		return _direction;
	}



	/**
	 * The condition is CurrentY < sprite width + 10. Near the top, a new step of 5..11 px
	 * is picked. Otherwise the step stays at its previous value, which starts at 1.
	 */
	public int getYDirection() {
		FalloutSprite sprite = this.getSprite();
		int CurrentY = sprite.getYPos();
		Random rnd = new Random();
		if (_yDirection < 0) {
			CurrentY = CurrentY + rnd.nextInt(7)+5;
		}

		// After a respawn at y 0 a new step is picked, and it then stays fixed until the sprite is
		// near the top again.
		if (CurrentY < sprite.getWidth()+10) {
			_yDirection = rnd.nextInt(7)+5;
		} else if (CurrentY > _grassland.getHeight()) {
		}
		return _yDirection;
	}


}
