// Stand-in for the game engine: a modifier that runs over time on an item.
package org.andengine.f.h;

public interface g<T> {
	/** Runs for up to seconds on item; returns the seconds used (less once it finishes). */
	float a(float seconds, T item);

	/** Whether it has finished. */
	boolean b();

	/** Rewinds it to the start. */
	void c();
}
