/*
 * Gives each game test a fresh activity launch, a way to run the main looper forward, and touches
 * and key presses sent through the real view. Tests combine launch, idle and tap, then read state
 * through currentScene, resources, progress and the reflective field helper.
 */
package com.raltenia.candy.balloonmania;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Launches MainActivity as a phone would and touches its view at camera coordinates (480 x 800,
 * y upwards). The game's singletons outlive one test, so each test starts from a fresh launch.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected MainActivity activity;

	@Before
	public void forgetEarlierLaunches() {
		// Nulled so that MainActivity builds new scenes for this test's activity instead of
		// reusing ones tied to an earlier launch.
		SceneManager.getInstance().gameScene = null;
		SceneManager.getInstance().storeScene = null;
		// The same seed as BoardTest, so deals and refills repeat; the target reset undoes any
		// test that lowered it.
		GameManager.random = new Random(7);
		GameManager.getInstance().levelScoreTarget = 100;
	}

	protected static SharedPreferences progress() {
		// The same name and mode as GameManager.load, so tests can preset or read saved values.
		return RuntimeEnvironment.getApplication().getSharedPreferences("progress",
				Context.MODE_PRIVATE);
	}

	/** Launches the game and runs it past the splash and the menu's slide-in. */
	protected MainActivity launch() {
		// setup takes the activity through create, start and resume; the 2.5 seconds of idle pass
		// the 1000 millisecond splash delay.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(2.5);
		return activity;
	}

	protected static void idle(double seconds) {
		// Advances the paused main looper's clock, running every post that falls due within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected void touch(int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Camera y grows upward and view y grows downward, so y is flipped and both axes are
		// scaled: on a 480 x 800 view, camera (120, 80) is pixel (120, 720).
		MotionEvent event = MotionEvent.obtain(0, 0, action, x * view.getWidth() / 480f,
				(800 - y) * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		// recycle hands the event back to MotionEvent's pool after dispatch.
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void pressBack() {
		// Only the key-down is sent, which is what onKeyDown handles.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	protected static BaseScene currentScene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected static GameResources resources() {
		return GameResources.getInstance();
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField searches only the runtime class, not its superclasses; a missing
			// field fails the test as an AssertionError.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
