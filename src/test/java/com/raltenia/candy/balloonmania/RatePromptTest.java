/*
 * Checks when the rate prompt dialog appears across launches and what each button does: opening
 * the store page, setting a reminder or opting out, with the state read back from the prompt's
 * preferences.
 */
package com.raltenia.candy.balloonmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The prompt's code is instrumented to read Robolectric's clock, SystemClock.uptimeMillis(), so
 * idling moves its time on.
 */
@Config(instrumentedPackages = "com.raltenia.candy.balloonmania")
public class RatePromptTest extends GameTestBase {
	private static SharedPreferences ratePrefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Balloon Mania",
				Context.MODE_PRIVATE);
	}

	/**
	 * A dismissed dialog can still be the latest one, so only a dialog still showing counts;
	 * otherwise null.
	 */
	private static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/**
	 * Expects the content view's first child to be a LinearLayout holding the buttons by position;
	 * the tests use 1 for rate, 2 for remind later and 3 for never again, going by what each click
	 * leads to.
	 */
	private static void click(Dialog dialog, int index) {
		ViewGroup content = dialog.findViewById(android.R.id.content);
		LinearLayout buttons = (LinearLayout) content.getChildAt(0);
		((Button) buttons.getChildAt(index)).performClick();
	}

	@Test
	public void shownOnTheFirstLaunchNotOnTheSecondWithinTheMinuteButAfterIt() {
		launch();
		Dialog dialog = shownDialog();
		assertTrue(dialog != null);
		dialog.dismiss();

		launch();
		assertEquals(null, shownDialog());

		// Sixty seconds on the clock put the third launch past the minute, so the prompt shows
		// again.
		idle(60);
		launch();
		assertTrue(shownDialog() != null);
	}

	@Test
	public void eachButtonActs() {
		launch();
		click(shownDialog(), 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.raltenia.candy.balloonmania",
				intent.getData().toString());
		assertEquals(null, shownDialog());

		// Clearing the preferences lets the next launch show the prompt as on a first launch.
		ratePrefs().edit().clear().commit();
		launch();
		long before = SystemClock.uptimeMillis();
		click(shownDialog(), 2);
		long reminder = ratePrefs().getLong("date_reminder", 0);
		// Three days are 3 * 24 * 3600 * 1000 = 259,200,000 ms; one second less is allowed below
		// the clock read before the click.
		assertTrue(reminder >= before + 3L * 24 * 3600 * 1000 - 1000);
		assertEquals(null, shownDialog());

		ratePrefs().edit().clear().commit();
		launch();
		click(shownDialog(), 3);
		assertTrue(ratePrefs().getBoolean("dontshowagain", false));
		// Only the launch count is reset, so the kept dontshowagain flag alone must keep the
		// prompt away.
		ratePrefs().edit().putInt("launch_count", 0).commit();
		launch();
		assertFalse(shownDialog() != null);
	}
}
