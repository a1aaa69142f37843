/*
 * Accumulates time deltas passed to update toward the duration given to start, and stops
 * accumulating once elapsed reaches it.
 */
package com.rennorio.battleconnect.core;

public class CountdownTimer {
	private float elapsed;
	private float duration;
	private boolean running;

	public CountdownTimer() {
		reset();
	}

	public void start(float duration) {
		this.running = true;
		this.elapsed = 0f;
		this.duration = duration;
	}

	public void update(float delta) {
		if (running) {
			elapsed += delta;
			if (elapsed >= duration) {
				running = false;
			}
		}
	}

	public boolean isFinished() {
		return (elapsed >= duration);
	}

	public void reset() {
		this.running = false;
		this.elapsed = 0f;
		// A duration of 1 with elapsed 0 keeps isFinished false after a reset.
		this.duration = 1f;
	}

}
