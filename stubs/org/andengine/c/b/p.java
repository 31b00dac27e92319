// Stand-in for the game engine: modifiers run one after another.
package org.andengine.c.b;

import org.andengine.c.b_2;

public class p extends g {
	private final g[] modifiers;
	private int index;

	public p(g... modifiers) {
		this(null, modifiers);
	}

	public p(a listener, g... modifiers) {
		super(0, listener, null);
		this.modifiers = modifiers;
	}

	/** Time left over when one finishes goes on to the next. */
	@Override
	protected float e(float seconds, b_2 item) {
		float used = 0;
		while (index < modifiers.length) {
			used += modifiers[index].a(Math.max(seconds - used, 0), item);
			if (!modifiers[index].b()) {
				break;
			}
			index++;
		}
		return Math.min(used, seconds);
	}

	@Override
	public boolean b() {
		return index >= modifiers.length;
	}

	@Override
	public void c() {
		super.c();
		index = 0;
		for (g modifier : modifiers) {
			modifier.c();
		}
	}
}
