// Stand-in for the game engine: a colour.
package org.andengine.f.a.c;

public class a {
	private final float red, green, blue;

	public a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
