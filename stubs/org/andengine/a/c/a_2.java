// Stand-in for the game engine: a sound (plays nothing, counts plays).
package org.andengine.a.c;

public class a_2 {
	private int plays;

	a_2() {
	}

	public void d() {
		plays++;
	}

	/** How many times it was played. */
	public int e() {
		return plays;
	}
}
