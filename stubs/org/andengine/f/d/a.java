// Stand-in for the game engine: the error log.
package org.andengine.f.d;

public class a {
	public static void a(Throwable error) {
		android.util.Log.e("Engine", String.valueOf(error.getMessage()), error);
	}
}
