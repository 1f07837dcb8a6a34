/*
 * Calls Grassland.render repeatedly while a volatile flag stays set. switchOn sets the flag and
 * starts the thread, and pause and switchOff clear it to end the loop.
 */
package com.qualelia.android.livewallpapers.cityweatherlite;

public class WeatherThread extends Thread {

	private Grassland _grassland;
	private volatile boolean _running;

	public WeatherThread(Grassland grassland) {
		_grassland = grassland;
	}

	/**
	 * Thread.start throws on a second call, so each instance can be switched on only once.
	 */
	public void switchOn() {
		_running = true;
		start();
	}

	public void pause() {
		_running = false;
		synchronized (this) {
			this.notify();
		}
	}

	public void switchOff() {
		_running = false;
		synchronized (this) {
			this.notify();
		}
	}

	public void run() {
		while (_running) {
			try {
				_grassland.render();
				
			} catch (Exception e) {
			}
		}
	}
}
