// Stand-in for the game engine: the font factory; opens the font asset.
package org.andengine.opengl.a;

import java.io.IOException;

import android.content.res.AssetManager;

public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	/**
	 * Size, antialias and color are ignored here, while the engine uses them to render the glyphs.
	 */
	public static a_2 a(c fontManager, org.andengine.opengl.c.a_2 texture, AssetManager assets, String name,
			float size, boolean antialias, int color) {
		try {
			assets.open(basePath + name).close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot open " + basePath + name, e);
		}
		return new a_2();
	}
}
