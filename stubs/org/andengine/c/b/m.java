// Stand-in for the game engine: modifiers run in parallel until all finish.
package org.andengine.c.b;

import org.andengine.c.b_2;

public class m extends g {
	private final g[] modifiers;

	/**
	 * An empty list is allowed here, unlike AndEngine's parallel modifier, which throws
	 * IllegalArgumentException.
	 */
	public m(g... modifiers) {
		super(0, null, null);
		this.modifiers = modifiers;
	}

	@Override
	protected float e(float seconds, b_2 item) {
		float used = 0;
		for (g modifier : modifiers) {
			used = Math.max(used, modifier.a(seconds, item));
		}
		return used;
	}

	@Override
	public boolean b() {
		for (g modifier : modifiers) {
			if (!modifier.b()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void c() {
		super.c();
		for (g modifier : modifiers) {
			modifier.c();
		}
	}
}
