// Stand-in for the game engine: a font.
package org.andengine.opengl.a;

public class a_2 {
	private boolean loaded;

	a_2() {
	}

	/**
	 * Only sets a flag here, while the engine loads the font through its font manager.
	 */
	public void d() {
		loaded = true;
	}
}
