// Stand-in for the game engine: an entity modifier (timed, eased, with a start/finish listener).
package org.andengine.c.b;

import org.andengine.c.b_2;

public abstract class g implements org.andengine.f.h.g<b_2> {
	/** Listener: a(..) when the modifier finishes, b(..) when it starts. */
	public static interface a {
		void a(org.andengine.f.h.g modifier, Object item);

		void b(org.andengine.f.h.g modifier, Object item);
	}

	private final float duration;
	private final a listener;
	private final org.andengine.f.h.a.a ease;
	private float elapsed;
	private boolean started;

	protected g(float duration, a listener, org.andengine.f.h.a.a ease) {
		this.duration = duration;
		this.listener = listener;
		this.ease = ease;
	}

	public float a(float seconds, b_2 item) {
		if (started && b()) {
			return 0;
		}
		if (!started) {
			started = true;
			if (listener != null) {
				listener.b(this, item);
			}
		}
		float used = e(Math.max(seconds, 0), item);
		if (b() && listener != null) {
			listener.a(this, item);
		}
		return used;
	}

	public boolean b() {
		return elapsed >= duration;
	}

	public void c() {
		started = false;
		elapsed = 0;
	}

	/** One step of a timed modifier; groups override it. Returns the seconds used. */
	protected float e(float seconds, b_2 item) {
		float used = seconds;
		if (seconds >= duration - elapsed) {
			used = duration - elapsed;
			elapsed = duration;
		} else {
			elapsed += seconds;
		}
		float progress = elapsed >= duration ? 1
				: ease == null ? elapsed / duration : ease.a(elapsed, duration);
		d(item, progress);
		return used;
	}

	/** Shows the value at progress 0..1 (exactly 1 at the end). */
	protected void d(b_2 item, float progress) {
	}
}
