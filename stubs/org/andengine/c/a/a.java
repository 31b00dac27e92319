// Stand-in for the game engine: a clipping entity (no clipping is drawn), also a touch area.
package org.andengine.c.a;

public class a extends org.andengine.c.a_2 implements org.andengine.c.e.d {
	public a(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
