// Stand-in for the game engine: a delay modifier.
package org.andengine.c.b;

public class b extends g {
	public b(float seconds) {
		super(seconds, null, null);
	}
}
