// Stand-in for the game engine: an easing curve.
package org.andengine.f.h.a;

public interface a {
	/** Progress 0..1 after elapsed of duration seconds. */
	float a(float elapsed, float duration);
}
