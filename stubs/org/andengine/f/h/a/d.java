// Stand-in for the game engine: an easing curve (ease-out cubic).
package org.andengine.f.h.a;

public class d implements a {
	private static final d INSTANCE = new d();

	public static a a() {
		return INSTANCE;
	}

	public float a(float elapsed, float duration) {
		float t = elapsed / duration;
		return 1 - (1 - t) * (1 - t) * (1 - t);
	}
}
