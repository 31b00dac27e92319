// Stand-in for the game engine: the sound factory; opens the sound asset.
package org.andengine.a.c;

import java.io.IOException;

import android.content.Context;

public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	public static a_2 a(c soundManager, Context context, String name) throws IOException {
		// Only checks that the asset opens; AndEngine's factory loads it into a SoundPool.
		context.getAssets().open(basePath + name).close();
		return new a_2();
	}
}
