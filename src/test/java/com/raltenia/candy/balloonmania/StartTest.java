/*
 * Checks that one launch ends on MenuScene, with the splash scene and its region released to null
 * and the background music playing.
 */
package com.raltenia.candy.balloonmania;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void launchEndsOnTheMenuWithTheSplashDisposedAndMusicPlaying() {
		launch();

		assertTrue(currentScene() instanceof MenuScene);
		assertNull(SceneManager.getInstance().splashScene);
		assertNull(resources().splashRegion);
		assertTrue(resources().backgroundMusic.i());
	}
}
