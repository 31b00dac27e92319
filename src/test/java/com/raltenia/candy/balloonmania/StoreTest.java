/*
 * Opens the store with a stored gold amount and checks buying by tapping a row, refusals for too
 * little gold or a full row, the sound counted for each, saving and reloading through the progress
 * preferences, dragging the rows, and both ways back to the menu.
 */
package com.raltenia.candy.balloonmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

/**
 * The rows scroll in an area from y 173 to 685; at rest row i stands at y 621 - 128 * i.
 */
public class StoreTest extends GameTestBase {
	/**
	 * Gold is written before launch() so the game starts with it; the tap hits the main group's
	 * store button at (360, 180).
	 */
	private void openStore(int gold) {
		progress().edit().putInt("gold", gold).commit();
		launch();
		tap(360, 180);
	}

	private String goldLabel() {
		// The field names are plain strings, so renaming scoreLabel, items or scrollbar breaks
		// these tests only at run time.
		org.andengine.c.h.b_2 label = field(currentScene(), "scoreLabel");
		return label.H().toString();
	}

	@Test
	public void storeShowsGoldAndEveryCounter() {
		openStore(120);

		assertEquals("120", goldLabel());
		org.andengine.f.a.d.f<org.andengine.c.b_2> rows = field(currentScene(), "items");
		assertEquals(7, rows.size());
		// Each row's first child is its counter, shown as owned over cap.
		assertEquals("0/20", ((org.andengine.c.h.b_2) rows.get(0).e(0)).H().toString());
		assertEquals("0/10", ((org.andengine.c.h.b_2) rows.get(5).e(0)).H().toString());
	}

	@Test
	public void aTapBuysTheRowAndTheNextLaunchLoadsIt() {
		openStore(200);

		// y 621 is row 0 at rest; the purchase costs 200 - 150 = 50 gold.
		tap(240, 621);

		GameManager gameManager = GameManager.getInstance();
		assertEquals(150, gameManager.getGold());
		assertEquals(1, gameManager.getPowerUpCount(0));
		assertEquals(1, resources().cashSound.e());
		assertEquals("150", goldLabel());
		assertEquals(150, progress().getInt("gold", 0));
		assertEquals(1, progress().getInt("powerup0", 0));

		// addGold(1000) must not reach the preferences: the relaunch has to bring gold back to the
		// saved 150.
		gameManager.addGold(1000);
		launch();
		assertEquals(150, gameManager.getGold());
		assertEquals(1, gameManager.getPowerUpCount(0));
	}

	@Test
	public void tooLittleGoldOrAFullRowOnlyClicks() {
		openStore(40);
		// 40 gold is less than the 50 a row 0 purchase costs, so only a click plays.
		tap(240, 621);
		assertEquals(40, GameManager.getInstance().getGold());
		assertEquals(0, GameManager.getInstance().getPowerUpCount(0));
		assertEquals(1, resources().clickSound.e());

		progress().edit().putInt("gold", 500).putInt("powerup1", 20).commit();
		launch();
		tap(360, 180);
		// y 493 = 621 - 128 is row 1, which already holds 20.
		tap(240, 493);
		assertEquals(500, GameManager.getInstance().getGold());
		assertEquals(20, GameManager.getInstance().getPowerUpCount(1));
		assertEquals(1, resources().clickSound.e());
		assertEquals(0, resources().cashSound.e());
	}

	@Test
	public void aDragScrollsTheRowsAndSpringsBackPastTheEnd() {
		openStore(500);
		org.andengine.c.d.a_2 scrollbar = field(currentScene(), "scrollbar");

		touch(MotionEvent.ACTION_DOWN, 240, 300);
		touch(MotionEvent.ACTION_MOVE, 240, 320);
		// From the first move on, the rows travel 448 - 320 = 128, one row pitch.
		touch(MotionEvent.ACTION_MOVE, 240, 448);
		assertTrue(scrollbar.D());
		touch(MotionEvent.ACTION_UP, 240, 448);
		assertFalse(scrollbar.D());
		// The drag is not taken as a tap: nothing is bought.
		assertEquals(0, resources().cashSound.e());

		// moved up one row: the top place now shows row 1
		tap(240, 621);
		assertEquals(1, GameManager.getInstance().getPowerUpCount(1));

		touch(MotionEvent.ACTION_DOWN, 240, 600);
		touch(MotionEvent.ACTION_MOVE, 240, 580);
		// This drag pulls the rows 580 - 300 = 280 down, past their resting place; after the 1.2 s
		// idle row 0 must stand at 621 again.
		touch(MotionEvent.ACTION_MOVE, 240, 300);
		touch(MotionEvent.ACTION_UP, 240, 300);
		idle(1.2);

		tap(240, 621);
		assertEquals(1, GameManager.getInstance().getPowerUpCount(0));
	}

	@Test
	public void theMenuButtonAndTheBackKeyReturnToTheMenu() {
		openStore(0);
		tap(120, 110);
		assertTrue(currentScene() instanceof MenuScene);

		idle(1.2);
		tap(360, 180);
		assertTrue(currentScene() instanceof StoreScene);
		pressBack();
		assertTrue(currentScene() instanceof MenuScene);
	}
}
