/*
 * Runs one Robolectric test through JUnitCore from main and exits with 0 when it passes, 1
 * otherwise. The test prints the current scene right after setup, then again after two seconds on
 * the main looper.
 */
package com.raltenia.candy.balloonmania;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: does the host's part only. Builds MainActivity under Robolectric,
 * runs its main looper past the splash and prints which scene is showing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Printed before the looper runs, while the 1000 millisecond splash post is still waiting.
		System.out.println("Showing: " + SceneManager.getInstance().getCurrentScene().getClass().getSimpleName());
		// Two seconds passes SPLASH_MILLIS, so the second line names the menu scene.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println("Showing: " + SceneManager.getInstance().getCurrentScene().getClass().getSimpleName());
	}
}
