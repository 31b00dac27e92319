// Stand-in for the game engine: horizontal text alignment.
package org.andengine.f.a.a;

public enum a {
	LEFT, CENTER, RIGHT
}
