/*
 * Holds what every scene shares, read once from the GameResources singleton, so GameResources.init
 * must have run before any scene is built.
 */
package com.raltenia.candy.balloonmania;

/**
 * The scenes' common base: the shared resources, the vertex buffer object manager as textures
 * and the activity. The constructor builds the scene through initScene.
 */
public abstract class BaseScene extends org.andengine.c.e.c {
	protected GameResources resources;
	protected org.andengine.opengl.d.e textures;
	protected MainActivity activity;

	public BaseScene() {
		resources = GameResources.getInstance();
		textures = resources.vertexBufferObjectManager;
		activity = resources.activity;
		// initScene runs inside this constructor, before the subclass's own field initializers, so
		// an initialized subclass field is set again after initScene returns.
		initScene();
	}

	public abstract void initScene();

	public abstract void onBackPressed();
}
