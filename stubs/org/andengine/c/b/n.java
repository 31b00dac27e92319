// Stand-in for the game engine: a rotation modifier.
package org.andengine.c.b;

import org.andengine.c.b_2;

public class n extends g {
	private final float from, to;

	public n(float seconds, float from, float to) {
		this(seconds, from, to, null, null);
	}

	public n(float seconds, float from, float to, a listener, org.andengine.f.h.a.a ease) {
		super(seconds, listener, ease);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void d(b_2 item, float progress) {
		item.e(progress >= 1 ? to : from + (to - from) * progress);
	}
}
