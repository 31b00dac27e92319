// Stand-in for the game engine: the engine options (camera size).
package org.andengine.b.a;

public class a_2 {
	private final float width, height;

	/**
	 * Holds only the camera size; AndEngine's options also carry orientation and a resolution
	 * policy.
	 */
	public a_2(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float a() {
		return width;
	}

	public float b() {
		return height;
	}
}
