/*
 * Drives the real game through touches on the view, then checks what the board, GameManager, the
 * saved progress and the panels show. Each test launches afresh through GameTestBase and starts a
 * game with the seeded deal. Touches use the same quarter-turn mapping as GameScene, so each lands
 * on the centre of a chosen cell.
 */
package com.raltenia.candy.balloonmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.Random;

import org.andengine.c.g.e;
import org.junit.Test;

/**
 * Cell (column c, row r) stands at x = rowToY(r), y = 800 - columnToX(c).
 */
public class GameTest extends GameTestBase {
	private GameScene game;
	private Board board;

	private void startGame() {
		// launch runs past the splash, so the menu exists before startGame builds the game scene.
		launch();
		activity.startGame();
		game = (GameScene) currentScene();
		board = game.board;
	}

	private static float x(Cell cell) {
		// The inverse of cellAt's mapping, landing at the centre of the cell's balloon.
		return Board.rowToY(cell.row);
	}

	private static float y(Cell cell) {
		return 800 - Board.columnToX(cell.column);
	}

	private void swapByTouch(Cell from, Cell to) {
		// Down on one cell and up on its neighbour is the press and release pair that GameScene
		// swaps.
		touch(MotionEvent.ACTION_DOWN, x(from), y(from));
		touch(MotionEvent.ACTION_UP, x(to), y(to));
	}

	private void playAnyValidSwap() {
		// Takes whichever pair the set yields first; with the seeded deal it is the same pair each
		// run.
		CellPair pair = board.validSwaps.iterator().next();
		swapByTouch(pair.first, pair.second);
	}

	/**
	 * Only the bottom row in play, with one swap left. The refills take colours 1, 2 and 3, a
	 * coin replaces the 2 and is collected, and colour 6 takes its place: no swap is left.
	 */
	private void playTheLastSwap() {
		// Columns 0 to 5 are taken out of play, so only column 6, the bottom row on screen,
		// remains.
		for (int column = 0; column < 6; column++) {
			for (int row = 0; row < 7; row++) {
				board.occupied[column][row] = false;
				board.tiles[column][row] = null;
			}
		}
		// Swapping rows 2 and 3 makes 5, 5, 5 at rows 0 to 2, for 3 points. The coin collected
		// afterwards adds 1 point and 10 gold, giving the 4 and 10 that the test checks.
		int[] colours = { 5, 5, 1, 5, 2, 3, 4 };
		for (int row = 0; row < 7; row++) {
			board.tiles[6][row] = new Cell(6, row, colours[row]);
		}
		// Recomputed after the hand-set row, so the swap below is judged on it.
		board.hasValidSwaps();
		GameManager.random = new Random() {
			private int next;

			@Override
			public int nextInt(int bound) {
				// Returns 0, 1, 2 and so on, modulo bound, giving a fixed order of refills.
				return next++ % bound;
			}
		};
		swapByTouch(board.tiles[6][2], board.tiles[6][3]);
	}

	@Test
	public void onShownDealsAFullBoardAndDrawsEveryBalloonInItsPlace() {
		startGame();

		assertEquals(3, GameManager.gameStage);
		assertEquals(0, GameManager.getInstance().getTotalScore());
		org.andengine.c.a_2 layer = field(game, "boardLayer");
		int shown = 0;
		for (int i = 0; i < layer.B(); i++) {
			e balloon = (e) layer.e(i);
			if (balloon.D()) {
				shown++;
				// Each visible balloon is rounded back to its cell. Its tile must be colour - 1,
				// as tileOf gives for plain cells, and drawBoard must have cleared 0x1000.
				int row = Math.round((balloon.v() - 66) / 58);
				int column = Math.round((800 - balloon.w() - 224) / 68);
				Cell cell = board.tiles[column][row];
				assertEquals((cell.flags & 0xF) - 1, balloon.m());
				assertEquals(0, cell.flags & 0x1000);
			}
		}
		// All 49 places are drawn.
		assertEquals(49, shown);
		assertFalse(((org.andengine.c.a_2) field(game, "wheelPanel")).D());
		assertFalse(((ScoreScene) field(game, "scorePanel")).D());
	}

	@Test
	public void aValidSwapClearsScoresAndRefills() {
		startGame();

		playAnyValidSwap();

		// A line has at least 3 cells, and chains can add more.
		assertTrue(GameManager.getInstance().getTotalScore() >= 3);
		assertTrue(resources().popSound.e() >= 1);
		for (int column = 0; column < 7; column++) {
			for (int row = 0; row < 7; row++) {
				assertNotNull(board.tiles[column][row]);
			}
		}
	}

	@Test
	public void aSwapTheBoardRefusesOnlyClicks() {
		startGame();
		BoardTest.deadPattern(board);
		// deadPattern leaves no valid swap, and hasValidSwaps records that before the touches.
		board.hasValidSwaps();
		Cell first = board.tiles[3][3];

		swapByTouch(first, board.tiles[3][4]);

		// The refused swap counts one click, leaves the cell in place and scores nothing.
		assertEquals(1, resources().clickSound.e());
		assertTrue(board.tiles[3][3] == first);
		assertEquals(0, GameManager.getInstance().getTotalScore());
	}

	@Test
	public void anArmedPowerUpClearsWhatItHitsAndIsSpent() {
		// Written before launch, so GameManager.load reads 2.
		progress().edit().putInt("powerup0", 2).commit();
		startGame();
		e[] buttons = field(game, "optionButtons");

		// Button 1 has a count of 0 and stays unarmed; button 0 then arms.
		tap(240, 80);
		assertEquals(0, buttons[1].m());
		tap(120, 80);
		assertEquals(1, buttons[0].m());
		// Used on cell (4, 3). The count drops to 1, and the saveProgress call in clearMatches
		// puts it in the preferences.
		tap(Board.rowToY(3), 800 - Board.columnToX(4));

		assertEquals(1, GameManager.getInstance().getPowerUpCount(0));
		assertEquals(1, progress().getInt("powerup0", 0));
		assertEquals(0, buttons[0].m());
		assertTrue(GameManager.getInstance().getTotalScore() >= 7);
		assertTrue(resources().electricSound.e() >= 1);
	}

	@Test
	public void aFullGaugeRaisesTheTokenAndTheWheelGivesItsPrize() {
		startGame();
		// Lowered so that one swap's 3 or more points fill the gauge.
		GameManager.getInstance().levelScoreTarget = 3;

		playAnyValidSwap();
		assertEquals(4, GameManager.gameStage);
		assertEquals(2, GameManager.getInstance().getTokenCount());
		assertEquals(2, progress().getInt("tokens", 0));
		assertTrue(((org.andengine.c.a_2) field(game, "wheelPanel")).D());

		// this seed lands the wheel on segment 3, a power-up of kind 0
		GameManager.random = new Random(59049);
		// Taps the spin button at (240, 380); idle then runs the main looper for 12 seconds so the
		// spin can end.
		tap(240, 380);
		idle(12);

		assertEquals(1, GameManager.getInstance().getPowerUpCount(0));
		assertEquals(1, progress().getInt("powerup0", 0));
		assertEquals(3, GameManager.gameStage);
		assertFalse(((org.andengine.c.a_2) field(game, "wheelPanel")).D());
	}

	@Test
	public void noSwapLeftShowsTheScorePanelWhoseButtonsActAsTheyShow() {
		startGame();

		playTheLastSwap();
		assertEquals(6, GameManager.gameStage);
		assertTrue(((ScoreScene) field(game, "scorePanel")).D());
		// 3 points for the line and 1 for the coin. best_0_1 is slot 0 with variant 1, the token
		// count that was never raised.
		assertEquals(4, GameManager.getInstance().getTotalScore());
		assertEquals(10, GameManager.getInstance().getGold());
		assertEquals(4, progress().getInt("best_0_1", 0));

		// Reseeded so the next deal matches the first one, which has valid swaps.
		GameManager.random = new Random(7);
		// The left score button deals again through onShown; the right one, at 276, returns to the
		// menu.
		tap(204, 305);
		assertEquals(3, GameManager.gameStage);
		assertTrue(board.hasValidSwaps());

		playTheLastSwap();
		tap(276, 305);
		assertTrue(currentScene() instanceof MenuScene);
	}

	@Test
	public void theBackKeyReturnsToTheMenu() {
		startGame();
		pressBack();
		assertTrue(currentScene() instanceof MenuScene);
		assertTrue(resources().backgroundMusic.i());
		assertFalse(resources().gamePlayMusic.i());
	}
}
