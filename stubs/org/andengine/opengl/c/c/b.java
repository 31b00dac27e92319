// Stand-in for the game engine: a texture region, sized as its image.
package org.andengine.opengl.c.c;

public class b {
	private final float width, height;

	public b(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float g() {
		return width;
	}

	public float h() {
		return height;
	}

	public b i() {
		return new b(width, height);
	}
}
