// Stand-in for the game engine: a touch event in scene coordinates.
package org.andengine.d.b;

public class a_2 {
	private final int action;
	private final float x, y;

	/** action: 0 down, 1 up, 2 move. */
	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public int e() {
		return action;
	}

	public float f() {
		return x;
	}

	public float g() {
		return y;
	}
}
