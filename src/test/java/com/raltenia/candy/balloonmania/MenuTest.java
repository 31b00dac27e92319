/*
 * Taps the menu buttons at the places in the note below and checks the selected slot, the scene
 * that opens, the token count in memory and in the progress preferences, and which music is
 * playing.
 */
package com.raltenia.candy.balloonmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * After the slide-in the first group stands at x 360: classic 380, survival 280, store 180; the
 * second group takes the same places: continue, new game, back.
 */
public class MenuTest extends GameTestBase {
	@Test
	public void slotButtonsSelectASlotAndBackBringsTheMainGroupAgain() {
		launch();

		// Survival (280) selects slot 1, then back (180), classic (380) selects slot 0, back
		// again, then store (180) opens StoreScene; a 1.2 s idle comes before each tap on a group
		// that has just changed.
		tap(360, 280);
		assertEquals(1, GameManager.getInstance().getSelectedIndex());
		idle(1.2);
		tap(360, 180);
		idle(1.2);
		tap(360, 380);
		assertEquals(0, GameManager.getInstance().getSelectedIndex());
		idle(1.2);
		tap(360, 180);
		idle(1.2);
		tap(360, 180);

		assertTrue(currentScene() instanceof StoreScene);
		assertTrue(resources().backgroundMusic.i());
	}

	@Test
	public void newGameStartsAtTokenOneAndSwapsTheMusic() {
		progress().edit().putInt("tokens", 5).commit();
		launch();

		tap(360, 380);
		idle(1.2);
		// New game (280 in the second group) replaces the stored 5 with 1, both in memory and in
		// the preferences.
		tap(360, 280);

		assertTrue(currentScene() instanceof GameScene);
		assertEquals(1, GameManager.getInstance().getTokenCount());
		assertEquals(1, progress().getInt("tokens", 0));
		assertTrue(resources().gamePlayMusic.i());
		assertFalse(resources().backgroundMusic.i());
	}

	@Test
	public void continueStartsWithTheSavedTokenCount() {
		progress().edit().putInt("tokens", 4).commit();
		launch();

		tap(360, 380);
		idle(1.2);
		tap(360, 380);

		assertTrue(currentScene() instanceof GameScene);
		// The field names are plain strings, so renaming gauge or valueText in the game breaks
		// this test only at run time.
		PumpGauge gauge = field(currentScene(), "gauge");
		org.andengine.c.h.b_2 value = field(gauge, "valueText");
		assertEquals("4", value.H().toString());
	}
}
