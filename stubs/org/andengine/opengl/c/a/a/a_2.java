// Stand-in for the game engine: a bitmap atlas; regions sit at given positions.
package org.andengine.opengl.c.a.a;

public class a_2 extends org.andengine.opengl.c.a_2 {
	final int width, height;

	public a_2(org.andengine.opengl.c.d manager, int width, int height, org.andengine.opengl.c.f options) {
		this.width = width;
		this.height = height;
	}
}
