// Stand-in for the game engine: a modifier repeated forever.
package org.andengine.c.b;

import org.andengine.c.b_2;

public class h extends g {
	private final g modifier;

	public h(g modifier) {
		super(0, null, null);
		this.modifier = modifier;
	}

	@Override
	protected float e(float seconds, b_2 item) {
		float used = 0;
		while (true) {
			float step = modifier.a(Math.max(seconds - used, 0), item);
			used += step;
			if (!modifier.b()) {
				break;
			}
			modifier.c();
			if (step <= 0 || used >= seconds) {
				break;
			}
		}
		return seconds;
	}

	@Override
	public boolean b() {
		return false;
	}

	@Override
	public void c() {
		super.c();
		modifier.c();
	}
}
