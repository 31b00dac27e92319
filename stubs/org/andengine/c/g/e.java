// Stand-in for the game engine: a tiled sprite, sized as one tile.
package org.andengine.c.g;

public class e extends d {
	private int tile;

	public e(float x, float y, org.andengine.opengl.c.c.f region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
	}

	public void b(int tile) {
		this.tile = tile;
	}

	public int m() {
		return tile;
	}
}
