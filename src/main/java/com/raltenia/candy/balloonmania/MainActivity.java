/*
 * Starts the engine with a 480 x 800 camera, sets up the shared resources and the saved progress,
 * then switches scenes and music on request. b() keeps an order: GameResources first, since every
 * scene reads it in its constructor, then the saved progress, then the splash, with the menu
 * switched in after SPLASH_MILLIS on the main looper. The back key goes to whichever scene shows.
 */
package com.raltenia.candy.balloonmania;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

/**
 * Shows the splash, loads the menu behind it and then shows the main menu. The store and game
 * scenes are created the first time they are opened.
 */
public class MainActivity extends org.andengine.e.a.b {
	/**
	 * Under Robolectric the delayed post runs only when the main looper is idled past this, as the
	 * tests do with 2.5 seconds.
	 */
	private static final long SPLASH_MILLIS = 1000;

	/**
	 * Kept from a() so that b() passes the same options to GameResources.init.
	 */
	private org.andengine.b.a.a_2 engineOptions;

	@Override
	protected org.andengine.b.a.a_2 a() {
		engineOptions = new org.andengine.b.a.a_2(480, 800);
		return engineOptions;
	}

	@Override
	protected void b() {
		GameResources.init(c(), this, engineOptions, c().l());
		GameManager.getInstance().load(this);

		final SceneManager sceneManager = SceneManager.getInstance();
		sceneManager.setScene(sceneManager.createSplashScene());
		// The post runs on the main thread after the delay, while the splash shows.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				sceneManager.createMenuScene();
				// The splash is disposed only after the menu exists and before switching to it.
				sceneManager.disposeSplashScene();
				sceneManager.switchScene(SceneManager.SceneType.SCENE_MENU);
				GameResources.getInstance().backgroundMusic.d();
			}
		}, SPLASH_MILLIS);

		// The rate prompt check runs now, while the splash still shows.
		RatePrompt ratePrompt = new RatePrompt(this);
		if (ratePrompt.shouldShowRatePrompt()) {
			ratePrompt.showRateDialog(this);
		}
	}

	public void showStore() {
		SceneManager sceneManager = SceneManager.getInstance();
		// Built once and kept; the tests set these fields back to null so that each launch builds
		// its own.
		if (sceneManager.storeScene == null) {
			sceneManager.createStoreScene();
		}
		sceneManager.switchScene(SceneManager.SceneType.SCENE_STORE);
	}

	public void startGame() {
		SceneManager sceneManager = SceneManager.getInstance();
		if (sceneManager.gameScene == null) {
			sceneManager.createGameScene();
		}
		sceneManager.switchScene(SceneManager.SceneType.SCENE_GAME);
		GameResources.getInstance().backgroundMusic.f();
		GameResources.getInstance().gamePlayMusic.d();
	}

	public void returnToMenu() {
		SceneManager.getInstance().switchScene(SceneManager.SceneType.SCENE_MENU);
		GameResources.getInstance().gamePlayMusic.f();
		GameResources.getInstance().backgroundMusic.d();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		BaseScene scene = SceneManager.getInstance().getCurrentScene();
		// Back is consumed whenever a scene shows; without one, the key takes the default path.
		if (keyCode == KeyEvent.KEYCODE_BACK && scene != null) {
			scene.onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
