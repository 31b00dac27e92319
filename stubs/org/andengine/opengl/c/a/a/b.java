// Stand-in for the game engine: the texture region factory; sizes come from the image files.
package org.andengine.opengl.c.a.a;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

public class b {
	private static String basePath = "";

	/**
	 * Any path is kept here, while the engine requires the path to be empty or end in a slash.
	 */
	public static void a(String path) {
		basePath = path;
	}

	/**
	 * Only the image size is recorded here, while the engine also adds the image to the atlas as a
	 * source.
	 */
	public static org.andengine.opengl.c.c.b a(c atlas, Context context, String name) {
		int[] size = size(context, name);
		atlas.sizes.add(size);
		return new org.andengine.opengl.c.c.b(size[0], size[1]);
	}

	public static org.andengine.opengl.c.c.f a(c atlas, Context context, String name, int columns, int rows) {
		int[] size = size(context, name);
		atlas.sizes.add(size);
		return new org.andengine.opengl.c.c.f(size[0], size[1], columns, rows);
	}

	public static org.andengine.opengl.c.c.b a(a_2 atlas, Context context, String name, int x, int y) {
		int[] size = place(atlas, context, name, x, y);
		return new org.andengine.opengl.c.c.b(size[0], size[1]);
	}

	public static org.andengine.opengl.c.c.f a(a_2 atlas, Context context, String name, int x, int y,
			int columns, int rows) {
		int[] size = place(atlas, context, name, x, y);
		return new org.andengine.opengl.c.c.f(size[0], size[1], columns, rows);
	}

	private static int[] place(a_2 atlas, Context context, String name, int x, int y) {
		int[] size = size(context, name);
		if (x < 0 || y < 0 || x + size[0] > atlas.width || y + size[1] > atlas.height) {
			throw new IllegalArgumentException(name + " (" + size[0] + "x" + size[1] + ") at " + x + ","
					+ y + " does not fit a " + atlas.width + "x" + atlas.height + " atlas");
		}
		return size;
	}

	private static int[] size(Context context, String name) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(basePath + name)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot open " + basePath + name, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Cannot read the size of " + basePath + name);
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
