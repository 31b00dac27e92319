/*
 * Keeps track of the current scene and builds each scene after asking GameResources to load its
 * assets. A create method must run before switchScene names that scene's type, because switchScene
 * hands the stored field to the engine and then calls resetMenu or onShown on it. Every method is
 * synchronized on the single instance.
 */
package com.raltenia.candy.balloonmania;

public class SceneManager {
	public static enum SceneType {
		SCENE_SPLASH, SCENE_MENU, SCENE_GAME, SCENE_STORE,
	}

	private static final SceneManager instance = new SceneManager();

	public SplashScene splashScene;
	public MenuScene menuScene;
	public GameScene gameScene;
	public StoreScene storeScene;

	private BaseScene currentScene;
	private SceneType sceneType;

	public static SceneManager getInstance() {
		return instance;
	}

	public synchronized void setScene(BaseScene pBaseScene) {
		currentScene = pBaseScene;
		GameResources.getInstance().engine.a(pBaseScene);
	}

	public synchronized void switchScene(SceneType sceneType) {
		this.sceneType = sceneType;

		// SCENE_SPLASH has no case, so switching to it records the type but leaves currentScene
		// unchanged. A scene field that is still null throws on its reset call.
		switch(sceneType) {
		case SCENE_MENU:
			setScene(menuScene);
			menuScene.resetMenu();
			break;
			
		case SCENE_GAME:
			setScene(gameScene);
			gameScene.onShown();
			break;
							
		case SCENE_STORE:
			setScene(storeScene);
			storeScene.onShown();
			break;
		}
	}

	public synchronized SceneType getSceneType() {
		return sceneType;
	}

	public synchronized BaseScene getCurrentScene() {
		return currentScene;
	}

	public synchronized BaseScene createSplashScene() {
		GameResources.getInstance().loadSplashTextures();
		splashScene = new SplashScene();
		return splashScene;
	}

	/**
	 * Releases the splash textures before disposing the scene. Calling this before
	 * createSplashScene, or calling it twice, throws a NullPointerException.
	 */
	public synchronized void disposeSplashScene() {
		GameResources.getInstance().unloadSplashTextures();
		splashScene.disposeScene();
		splashScene = null;
	}

	public synchronized void createMenuScene() {
		GameResources.getInstance().loadMenuResources();
		menuScene = new MenuScene();
	}

	public synchronized void createGameScene() {
		GameResources.getInstance().loadGameResources();
		gameScene = new GameScene();
	}

	public synchronized void createStoreScene() {
		GameResources.getInstance().loadStoreResources();
		storeScene = new StoreScene();
	}

	
	
}
