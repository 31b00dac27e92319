// Stand-in for the game engine: the atlas builder type.
package org.andengine.opengl.c.a.b.a;

public interface b {
	/** Thrown when the images do not fit the atlas. */
	class a extends Exception {
		public a(String message) {
			super(message);
		}
	}
}
