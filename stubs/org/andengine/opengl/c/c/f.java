// Stand-in for the game engine: a tiled texture region; its size is one tile's.
package org.andengine.opengl.c.c;

public class f extends b {
	private final float imageWidth, imageHeight;
	private final int columns, rows;

	public f(float imageWidth, float imageHeight, int columns, int rows) {
		super(imageWidth / columns, imageHeight / rows);
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.columns = columns;
		this.rows = rows;
	}

	/** Number of tiles. */
	public int l() {
		return columns * rows;
	}

	public f k() {
		return new f(imageWidth, imageHeight, columns, rows);
	}

	@Override
	public f i() {
		return k();
	}
}
