// Stand-in for the game engine: the plain entity.
package org.andengine.c;

public class a_2 extends b_2 {
	public a_2() {
		this(0, 0);
	}

	public a_2(float x, float y) {
		this(x, y, 0, 0);
	}

	public a_2(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
