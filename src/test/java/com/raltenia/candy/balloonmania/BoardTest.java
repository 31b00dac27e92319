/*
 * Checks Board's matching, special, swap, drop and coin rules on a hand-set 7 x 7 board under
 * Robolectric. Each test starts from deadPattern with GameManager.random seeded at 7, so refills
 * repeat from run to run, and paint overwrites whole flags words at chosen places. resolveMatches
 * fills board.matches, which kinds and the asserts read; clearAndDrop then removes, drops and
 * checks that every place was refilled.
 */
package com.raltenia.candy.balloonmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Board's rules on a board that holds no line and no valid swap, with a few cells set by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	private Board board;

	/** Colour 1 + (column + 2 * row) % 4: no line of three and no swap that makes one. */
	static void deadPattern(Board board) {
		// Along a column index the colours cycle 1, 2, 3, 4 (row 0 reads 1, 2, 3, 4, 1, 2, 3);
		// along a row index they alternate between two (column 0 reads 1, 3, 1, 3, 1, 3, 1).
		for (int column = 0; column < 7; column++) {
			for (int row = 0; row < 7; row++) {
				board.occupied[column][row] = true;
				board.tiles[column][row] = new Cell(column, row, 1 + (column + 2 * row) % 4);
			}
		}
	}

	@Before
	public void deal() {
		// Seeded before Board is built, so the refills after each clear are the same every run.
		GameManager.random = new Random(7);
		board = new Board();
		deadPattern(board);
	}

	private void paint(int flags, int... columnRows) {
		for (int i = 0; i < columnRows.length; i += 2) {
			// Arguments go in column, row pairs. The whole flags word is replaced, so colour and
			// payload bits are given together, as 0x25 for colour 5 with a column payload.
			board.tiles[columnRows[i]][columnRows[i + 1]].flags = flags;
		}
	}

	private Set<Integer> kinds() {
		// A set, so several groups of one kind count once.
		Set<Integer> kinds = new HashSet<Integer>();
		for (CellQueue group : board.matches) {
			kinds.add(group.kind);
		}
		return kinds;
	}

	private void clearAndDrop() {
		board.removeMatchedTiles();
		board.dropTiles();
		for (int column = 0; column < 7; column++) {
			for (int row = 0; row < 7; row++) {
				// Every place must hold a cell after the drop, which checks that dropTiles refills
				// all the gaps.
				assertNotNull(board.tiles[column][row]);
			}
		}
	}

	@Test
	public void aDeadBoardHasNoValidSwapAndCoinsNeverMatch() {
		assertFalse(board.hasValidSwaps());
		// Three coins at columns 0, 1 and 3 of row 0: swapping the one at 3 into column 2 would
		// line up three coins, yet no swap counts and nothing matches.
		paint(9, 0, 0, 1, 0, 3, 0);
		assertFalse(board.hasValidSwaps());
		assertFalse(board.resolveMatches());
	}

	@Test
	public void runsOfThreeFourAndFiveLeaveTheirSpecialAfterTheDrop() {
		paint(5, 0, 0, 1, 0, 2, 0);
		assertTrue(board.resolveMatches());
		assertEquals(3, board.matches.get(0).cells.size());
		assertEquals(4, board.matches.get(0).kind);
		clearAndDrop();

		deadPattern(board);
		// Four of colour 5 in row 2, columns 0 to 3, with the moved mark on column 1, so
		// peekPending picks that cell. Columns 0, 2 and 3 clear, leaving two empty places below
		// it, so it falls from column 1 to column 3, where the assert looks.
		paint(5, 0, 2, 2, 2, 3, 2);
		paint(0x1005, 1, 2);
		board.resolveMatches();
		clearAndDrop();
		int flags = board.tiles[3][2].flags;
		assertTrue((flags & 0x30) != 0);
		assertEquals(5, flags & 0xF);

		deadPattern(board);
		// Five of colour 6 in column 2, rows 0 to 4. With no moved mark, the first cell, (2, 0),
		// becomes highlighted with colour 0, and it stays put since no other cell in its row
		// clears.
		paint(6, 2, 0, 2, 1, 2, 2, 2, 3, 2, 4);
		board.resolveMatches();
		clearAndDrop();
		assertTrue(board.tiles[2][0].isHighlighted());
		assertEquals(0, board.tiles[2][0].flags & 0xF);
	}

	@Test
	public void aSpecialClearsItsRowColumnOrBlockAndChains() {
		paint(5, 0, 0, 2, 0);
		paint(0x25, 1, 0);
		paint(0x41, 1, 4);
		paint(0x12, 2, 4);

		// The chain: the line clears (1, 0), whose column payload reaches the block at (1, 4),
		// whose 3 x 3 area takes in the row payload at (2, 4).
		assertTrue(board.resolveMatches());

		assertEquals(Set.of(4, 5, 6, 7), kinds());
		// The count: the line gives 3, and column 1 adds its other 6. The block covers columns 0
		// to 2 and rows 3 to 5, which is 9 cells less the 3 in column 1. Row 4 adds columns 3 to
		// 6.
		Set<Cell> cleared = new HashSet<Cell>();
		for (CellQueue group : board.matches) {
			cleared.addAll(group.cells);
		}
		// the line, column 1, the block around (1, 4) and row 4
		assertEquals(3 + 6 + 6 + 4, cleared.size());
	}

	@Test
	public void highlightedSwapsTakeAColourOrTheWholeBoard() {
		// The partner at (3, 4) has colour 1 + (3 + 8) % 4 = 4. Colour 4 needs (column + 2 row) %
		// 4 = 3, which holds for column 3 on rows 0, 2, 4 and 6 and for columns 1 and 5 on rows 1,
		// 3 and 5: ten cells, and the group is those plus the highlighted one.
		paint(0x80, 3, 3);
		assertTrue(board.hasValidSwaps());
		Cell partner = board.tiles[3][4];
		// The pair is given reversed yet matches, since CellPair equality ignores order.
		assertTrue(board.isValidSwap(new CellPair(partner, board.tiles[3][3])));
		board.applySwap(new CellPair(board.tiles[3][3], partner));
		assertTrue(board.trySwap(new CellPair(board.tiles[3][4], partner)));
		assertEquals(8, board.matches.get(0).kind);
		assertEquals(1 + 10, board.matches.get(0).cells.size());

		deadPattern(board);
		// Two highlighted cells swapped take all 49 places.
		paint(0x80, 3, 3, 3, 4);
		assertTrue(board.trySwap(new CellPair(board.tiles[3][3], board.tiles[3][4])));
		assertEquals(9, board.matches.get(0).kind);
		assertEquals(49, board.matches.get(0).cells.size());

		deadPattern(board);
		paint(0x80, 3, 3);
		paint(9, 3, 4);
		// A highlighted cell next to a coin makes no valid swap.
		board.hasValidSwaps();
		assertFalse(board.isValidSwap(new CellPair(board.tiles[3][3], board.tiles[3][4])));
	}

	@Test
	public void tilesDropTowardTheBottomAndTheGapsRefill() {
		Cell falling = board.tiles[4][3];
		// Emptying the two places below (4, 3) makes it fall two places toward column 6, the
		// bottom.
		board.tiles[5][3] = null;
		board.tiles[6][3] = null;

		board.dropTiles();

		assertTrue(board.tiles[6][3] == falling);
		assertEquals(6, falling.column);
		// The fallen cell and both refills, at columns 0 and 1, carry 0x1000 until they are drawn.
		assertTrue((falling.flags & 0x1000) != 0);
		assertTrue((board.tiles[0][3].flags & 0x1000) != 0);
		assertTrue((board.tiles[1][3].flags & 0x1000) != 0);
	}

	@Test
	public void aCoinOnTheBottomRowIsCollected() throws Exception {
		// (6, 4) is taken out of play. The coin at (6, 2) is on the bottom row and is collected
		// alone, while the one at (3, 5) is not.
		board.occupied[6][4] = false;
		paint(9, 6, 2, 3, 5);

		// Run on a daemon thread with a ten-second limit, so a resolveMatches that never returns
		// fails this test instead of hanging the run.
		FutureTask<Boolean> resolve = new FutureTask<Boolean>(board::resolveMatches);
		Thread thread = new Thread(resolve);
		thread.setDaemon(true);
		thread.start();
		assertTrue(resolve.get(10, TimeUnit.SECONDS));

		assertEquals(Set.of(10), kinds());
		assertTrue(board.matches.get(0).cells.get(0) == board.tiles[6][2]);
		assertEquals(1, board.matches.get(0).cells.size());
	}
}
