// Stand-in for the game engine: a scale modifier.
package org.andengine.c.b;

import org.andengine.c.b_2;

public class o extends g {
	private final float fromX, toX, fromY, toY;

	public o(float seconds, float from, float to) {
		this(seconds, from, to, from, to);
	}

	public o(float seconds, float fromX, float toX, float fromY, float toY) {
		super(seconds, null, null);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void d(b_2 item, float progress) {
		if (progress >= 1) {
			item.g(toX, toY);
		} else {
			item.g(fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress);
		}
	}
}
