// Stand-in for the game engine: a touch area.
package org.andengine.c.e;

public interface d {
	boolean a(org.andengine.d.b.a_2 event, float localX, float localY);
}
