// Stand-in for the game engine: the engine (managers, current scene, updates, touches).
package org.andengine.b;

public class a_2 {
	private final org.andengine.opengl.c.d textureManager = new org.andengine.opengl.c.d();
	private final org.andengine.opengl.a.c fontManager = new org.andengine.opengl.a.c();
	private final org.andengine.a.c.c soundManager = new org.andengine.a.c.c();
	private final org.andengine.a.b.c musicManager = new org.andengine.a.b.c();
	private final org.andengine.opengl.d.e vbom = new org.andengine.opengl.d.e();
	private org.andengine.c.e.c scene;

	/**
	 * The options are ignored here; AndEngine's engine configures itself from them.
	 */
	public a_2(org.andengine.b.a.a_2 options) {
	}

	public org.andengine.opengl.c.d h() {
		return textureManager;
	}

	public org.andengine.opengl.a.c i() {
		return fontManager;
	}

	public org.andengine.a.c.c j() {
		return soundManager;
	}

	public org.andengine.a.b.c k() {
		return musicManager;
	}

	public org.andengine.opengl.d.e l() {
		return vbom;
	}

	public void a(org.andengine.c.e.c scene) {
		this.scene = scene;
	}

	/** One frame: updates the current scene. */
	public void b(float seconds) {
		// AndEngine's engine also updates its update handlers and camera each frame.
		if (scene != null) {
			scene.h(seconds);
		}
	}

	/** Hands a touch to the current scene. */
	public boolean a(org.andengine.d.b.a_2 event) {
		return scene != null && scene.i(event);
	}
}
