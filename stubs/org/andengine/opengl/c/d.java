// Stand-in for the game engine: the texture manager.
package org.andengine.opengl.c;

public class d {
	/**
	 * Only sets a flag here, while the engine queues the texture for loading onto the graphics
	 * hardware.
	 */
	public void a(a_2 texture) {
		texture.loaded = true;
	}
}
