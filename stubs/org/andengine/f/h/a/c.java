// Stand-in for the game engine: an easing curve (ease-in-out quad).
package org.andengine.f.h.a;

public class c implements a {
	private static final c INSTANCE = new c();

	public static a a() {
		return INSTANCE;
	}

	public float a(float elapsed, float duration) {
		float t = elapsed / duration;
		return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
	}
}
