// Stand-in for the game engine: a move-y modifier.
package org.andengine.c.b;

import org.andengine.c.b_2;

public class l extends g {
	private final float from, to;

	public l(float seconds, float fromY, float toY, org.andengine.f.h.a.a ease) {
		super(seconds, null, ease);
		from = fromY;
		to = toY;
	}

	@Override
	protected void d(b_2 item, float progress) {
		item.c(progress >= 1 ? to : from + (to - from) * progress);
	}
}
