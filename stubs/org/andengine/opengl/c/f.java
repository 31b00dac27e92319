// Stand-in for the game engine: texture options.
package org.andengine.opengl.c;

public class f {
	/**
	 * Both options are empty here, while the engine's texture options carry filter and wrap
	 * settings.
	 */
	public static final f b = new f();
	public static final f f = new f();

	private f() {
	}
}
