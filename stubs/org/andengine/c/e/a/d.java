// Stand-in for the game engine: a sprite background.
package org.andengine.c.e.a;

public class d {
	private final org.andengine.c.g.d sprite;

	public d(org.andengine.c.g.d sprite) {
		this.sprite = sprite;
	}
}
