// Stand-in for the game engine: a rectangle.
package org.andengine.c.d;

public class a_2 extends org.andengine.c.a_2 {
	private float red = 1, green = 1, blue = 1, alpha = 1;

	public a_2(float x, float y, float width, float height, org.andengine.opengl.d.e vbom) {
		super(x, y, width, height);
	}

	public void a(float red, float green, float blue, float alpha) {
		// The colour is only stored here; AndEngine's rectangle draws with it.
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
