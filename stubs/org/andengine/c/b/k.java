// Stand-in for the game engine: a move-x modifier.
package org.andengine.c.b;

import org.andengine.c.b_2;

public class k extends g {
	private final float from, to;

	public k(float seconds, float fromX, float toX, org.andengine.f.h.a.a ease) {
		super(seconds, null, ease);
		from = fromX;
		to = toX;
	}

	@Override
	protected void d(b_2 item, float progress) {
		item.b(progress >= 1 ? to : from + (to - from) * progress);
	}
}
