// Stand-in for the game engine: an easing curve (ease-out quad).
package org.andengine.f.h.a;

public class b implements a {
	private static final b INSTANCE = new b();

	public static a a() {
		return INSTANCE;
	}

	public float a(float elapsed, float duration) {
		float t = elapsed / duration;
		return t * (2 - t);
	}
}
