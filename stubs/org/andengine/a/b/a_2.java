// Stand-in for the game engine: a music track (plays nothing, keeps its state).
package org.andengine.a.b;

public class a_2 {
	private boolean playing, looping;
	private float volume = 1;

	a_2() {
	}

	public void d() {
		playing = true;
	}

	public void f() {
		playing = false;
	}

	public boolean i() {
		return playing;
	}

	public void a(boolean looping) {
		this.looping = looping;
	}

	/**
	 * The volume is only stored here; AndEngine's music applies it to playback.
	 */
	public void a(float volume) {
		this.volume = volume;
	}
}
