// Stand-in for the game engine: a texture.
package org.andengine.opengl.c;

public abstract class a_2 {
	boolean loaded;

	public void k() {
		loaded = false;
	}
}
