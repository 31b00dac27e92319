/*
 * Turns touches into moves and runs each move to its end. A press and a release go through swap or
 * usePowerUp, and both end in clearMatches, which loops Board's remove, drop and resolve steps,
 * redraws, and then either feeds the gauge or opens the score panel. The gauge calls onFilled,
 * which opens the wheel, and the wheel's onResult hands play back. GameManager.gameStage is the
 * shared switch: touches and power-up buttons act only while it is 3. onShown deals a new game and
 * also serves play-again.
 */
package com.raltenia.candy.balloonmania;

import org.andengine.c.a_2;
import org.andengine.c.g.e;
import org.andengine.c.h.b_2;

/**
 * Play. The 800 x 480 board frame is turned a quarter turn to fit the camera: cell (column c,
 * row r) stands at x = rowToY(r), y = 800 - columnToX(c), so column 6 is the bottom row. The pump
 * gauge stands above the board, the three power-up buttons below it; the bonus wheel and the
 * score panel show over it.
 */
public class GameScene extends BaseScene implements PumpGauge.GaugeListener,
		WheelScene.ResultListener {

	/**
	 * Package-private so tests reach the board directly.
	 */
	Board board;
	private a_2 boardLayer;
	private TagResetModifier balloonPool;
	private TaggedSpritePool flarePool;
	private PumpGauge gauge;
	private e[] optionButtons;
	private b_2[] optionCounts;
	private a_2 wheelPanel;
	private ScoreScene scorePanel;

	/**
	 * The cell under the last press, or null when the press missed every balloon.
	 */
	private Cell pressedCell;
	/**
	 * -1 when none is armed, else power-up kind 0 to 2.
	 */
	private int armedPowerUp = -1;
	/**
	 * Points since the gauge was last emptied; onShown and onResult reset it, while GameManager's
	 * total score runs on for the whole game.
	 */
	private int levelScore;

	@Override
	public void initScene() {
		a(new org.andengine.c.e.a.d(new org.andengine.c.g.d(240, 400,
				resources.sceneBackgroundRegion, textures)));

		board = new Board();
		boardLayer = new a_2();
		b(boardLayer);
		balloonPool = new TagResetModifier(resources.balloonsRegion, "balloon");
		flarePool = new TaggedSpritePool(resources.flareRegion, "flare");

		gauge = new PumpGauge(240, 720, this);
		b(gauge);

		// power-up buttons, kinds 0, 1 and 2, with the wheel's icons and their counts
		optionButtons = new e[3];
		optionCounts = new b_2[3];
		// The buttons stand at x 120, 240 and 360, 80 up from the bottom.
		for (int i = 0; i < 3; ++i) {
			optionButtons[i] = new e(120 + i * 120, 80, resources.optionRegion, textures) {
				@Override
				public boolean a(org.andengine.d.b.a_2 event, float localX, float localY) {
					// Acts on event code 1, the one the board handler treats as a release, and
					// only in play, so the buttons do nothing while the wheel or the score panel
					// shows.
					if (event.e() == 1 && GameManager.gameStage == 3) {
						armPowerUp(t());
					}
					return true;
				}
			};
			optionButtons[i].d(i);

			e icon = new e(45, 45, resources.balloonsRegion, textures);
			icon.b(58 + i);
			optionButtons[i].b(icon);

			optionCounts[i] = new b_2(70, 15, resources.smallFont, "00", textures);
			optionButtons[i].b(optionCounts[i]);

			b(optionButtons[i]);
			a((org.andengine.c.e.d) optionButtons[i]);
		}

		// bonus wheel with the bonus-time banner
		wheelPanel = new a_2();
		wheelPanel.b(new org.andengine.c.g.d(240, 660, resources.bonusTimeRegion, textures));
		WheelScene wheel = new WheelScene(240, 380, this);
		wheelPanel.b(wheel);
		b(wheelPanel);
		a((org.andengine.c.e.d) wheel.spinButton);

		scorePanel = new ScoreScene();
		scorePanel.c(240, 400);
		b(scorePanel);
		for (e button : scorePanel.buttons) {
			a((org.andengine.c.e.d) button);
		}
	}

	public void onShown() {
		GameManager.gameStage = 3;
		GameManager.getInstance().setTotalScore(0);
		levelScore = 0;

		// Every place is put back in play before fillBoard deals, undoing any place an earlier
		// game turned off.
		for (int column = 0; column < 7; column++) {
			for (int row = 0; row < 7; row++) {
				board.occupied[column][row] = true;
			}
		}
		board.fillBoard();

		// The gauge is emptied before its value is set, the same order onResult uses.
		gauge.k_();
		gauge.setDisplayedValue(GameManager.getInstance().getTokenCount());
		wheelPanel.a(false);
		scorePanel.a(false);
		pressedCell = null;
		armedPowerUp = -1;
		updateOptions();

		// Flares left from the last clear go before the new board is drawn.
		flarePool.removeTaggedChildren(boardLayer);
		drawBoard();
	}

	/**
	 * Board touches reach the scene itself: a press on a balloon and a release on a side
	 * neighbour swap them; with a power-up armed, a release on a balloon uses it there.
	 */
	@Override
	public boolean a(org.andengine.d.b.a_2 event, float x, float y) {
		// While the wheel or the score panel shows, touches are swallowed so the board cannot
		// change under them.
		if (GameManager.gameStage != 3) {
			return true;
		}

		Cell cell = cellAt(x, y);
		switch (event.e()) {
		case 0:
			// A press off the board still overwrites pressedCell with null, so the following
			// release swaps nothing.
			pressedCell = cell;
			break;

		case 1:
			// With a power-up armed, the press is ignored and no swap happens; a release off the
			// board leaves the power-up armed.
			if (armedPowerUp >= 0) {
				if (cell != null) {
					usePowerUp(cell);
				}
			} else if (pressedCell != null && cell != null
					&& Math.abs(cell.column - pressedCell.column)
							+ Math.abs(cell.row - pressedCell.row) == 1) {
				// Only a side neighbour passes: (3, 3) to (3, 4) sums to 1, a diagonal to 2 and
				// the same cell to 0.
				swap(new CellPair(pressedCell, cell));
			}
			pressedCell = null;
			break;
		}

		return true;
	}

	/**
	 * The cell whose place is nearest, within half the spacing of 58 across and 68 down.
	 */
	private Cell cellAt(float x, float y) {
		for (int column = 0; column < 7; column++) {
			for (int row = 0; row < 7; row++) {
				// The comparisons are strict and the first match wins; a touch 30 across from one
				// balloon is 28 from its neighbour and so picks the neighbour. Places with no tile
				// are skipped.
				if (Math.abs(x - Board.rowToY(row)) < 29
						&& Math.abs(800 - y - Board.columnToX(column)) < 34
						&& board.hasTile(column, row)) {
					return board.tiles[column][row];
				}
			}
		}
		return null;
	}

	private void swap(CellPair pair) {
		// A refused swap changes nothing but clickSound: the board and the score stay as they
		// were.
		if (!board.isValidSwap(pair)) {
			resources.clickSound.d();
			return;
		}

		// The cells trade places first; then trySwap reports whether the new layout matched, which
		// tells clearMatches whether to clear at all.
		board.applySwap(pair);
		clearMatches(board.trySwap(pair));
	}

	private void armPowerUp(int kind) {
		// Tapping the armed button again, or a button whose count is 0, leaves nothing armed, so a
		// kind with no stock can never be armed.
		if (kind == armedPowerUp || GameManager.getInstance().getPowerUpCount(kind) <= 0) {
			armedPowerUp = -1;
		} else {
			armedPowerUp = kind;
		}
		updateOptions();
	}

	private void usePowerUp(Cell cell) {
		GameManager gameManager = GameManager.getInstance();
		int kind = armedPowerUp;

		// The count is spent and the arm cleared before the board changes. Then createSpecialTile
		// puts that kind of special on the touched cell, and clearMatches(true) sets it off at
		// once.
		gameManager.setPowerUpCount(kind, gameManager.getPowerUpCount(kind) - 1);
		armedPowerUp = -1;
		updateOptions();

		board.createSpecialTile(cell.column, cell.row, kind);
		clearMatches(true);
	}

	private void updateOptions() {
		// Redraws all three from armedPowerUp and the stored counts, so call it after either
		// changes.
		for (int i = 0; i < 3; ++i) {
			optionButtons[i].b(i == armedPowerUp ? 1 : 0);
			optionCounts[i].a(String.format("%d", GameManager.getInstance().getPowerUpCount(i)));
		}
	}

	/**
	 * Clears board.matches and what the falling balloons match in turn, one point a cleared cell
	 * and 10 gold a coin collected at the bottom. Then either the gauge fills or, with no valid
	 * swap left, the game is over.
	 */
	private void clearMatches(boolean matched) {
		GameManager gameManager = GameManager.getInstance();
		// Flares from the previous move go first; this pass adds its own.
		flarePool.removeTaggedChildren(boardLayer);

		// A false start skips the loop but still saves and redraws below.
		while (matched) {
			for (CellQueue group : board.matches) {
				if (group.kind == 10) {
					// Ten gold per coin: two coins collected at the bottom pay 20.
					gameManager.addGold(10 * group.cells.size());
					resources.cashSound.d();
				} else if (group.kind == 4) {
					resources.popSound.d();
				} else {
					resources.electricSound.d();
				}
			}

			// Points are counted between the remove and the drop. A place still in play but empty
			// was just cleared, so a line of three gives 3 points and a cell in two groups counts
			// once. dropTiles then refills those places.
			board.removeMatchedTiles();
			for (int column = 0; column < 7; column++) {
				for (int row = 0; row < 7; row++) {
					if (board.occupied[column][row] && board.tiles[column][row] == null) {
						showFlare(column, row);
						levelScore++;
						gameManager.setTotalScore(gameManager.getTotalScore() + 1);
					}
				}
			}

			board.dropTiles();
			// Falling balloons may form new groups, and each true result runs another pass.
			matched = board.resolveMatches();
		}

		// Saved even when nothing matched, so gold and spent power-ups reach the preferences after
		// every move.
		gameManager.saveProgress();
		drawBoard();

		// The tests call hasValidSwaps after setting cells by hand, before judging a swap; here it
		// runs after every move.
		if (board.hasValidSwaps()) {
			gauge.setFill(levelScore);
		} else {
			GameManager.gameStage = 6;
			scorePanel.updateScore();
			scorePanel.a(true);
		}
	}

	private void showFlare(int column, int row) {
		// One pooled flare per emptied place, placed with the same quarter-turn mapping as the
		// balloons.
		org.andengine.c.g.d flare = (org.andengine.c.g.d) flarePool.d();
		flare.C();
		flare.c(Board.rowToY(row), 800 - Board.columnToX(column));
		flare.a(true);
		boardLayer.b(flare);
	}

	private void drawBoard() {
		// Every balloon goes back to the pool, and the board is redrawn whole each time.
		balloonPool.resetTaggedChildren(boardLayer);

		for (int column = 0; column < 7; column++) {
			for (int row = 0; row < 7; row++) {
				if (board.hasTile(column, row)) {
					Cell cell = board.tiles[column][row];
					e balloon = (e) balloonPool.d();
					balloon.C();
					balloon.b(tileOf(cell));
					balloon.c(Board.rowToY(row), 800 - Board.columnToX(column));
					balloon.a(true);
					boardLayer.b(balloon);
					// Once drawn, the cell loses 0x1000, so after drawBoard no cell is marked
					// undisplayed.
					cell.flags &= ~0x1000;
				}
			}
		}
	}

	/**
	 * 8 * kind + colour - 1 for kind 0 plain, 1 row, 2 column and 3 block; 48 highlighted, 50 a
	 * coin.
	 */
	private static int tileOf(Cell cell) {
		// Coin first, then highlighted, then row over column over block. A row payload with colour
		// 5 gives 8 + 5 - 1 = 12, plain colour 1 gives 0, and a block with colour 6 gives 24 + 6 -
		// 1 = 29.
		if (cell.isBomb()) {
			return 50;
		}
		if (cell.isHighlighted()) {
			return 48;
		}

		int kind = 0;
		if ((cell.flags & 0x10) != 0) {
			kind = 1;
		} else if ((cell.flags & 0x20) != 0) {
			kind = 2;
		} else if ((cell.flags & 0x40) != 0) {
			kind = 3;
		}
		return 8 * kind + (cell.flags & 0xF) - 1;
	}

	/**
	 * A level up, once per level: one more token and a spin of the bonus wheel.
	 */
	@Override
	public void onFilled() {
		// Guards against a second call while the wheel shows or after the game is over.
		if (GameManager.gameStage != 3) {
			return;
		}

		GameManager gameManager = GameManager.getInstance();
		// Stage 4 is set first, so board touches and the buttons stop before the wheel opens.
		GameManager.gameStage = 4;
		resources.scoreSound.d();
		gameManager.setTokenCount(gameManager.getTokenCount() + 1);
		// saveAll rather than saveProgress, since the token count is among what only saveAll
		// writes.
		gameManager.saveAll();
		gauge.setDisplayedValue(gameManager.getTokenCount());
		wheelPanel.a(true);
	}

	@Override
	public void onEmptied() {
	}

	/**
	 * Gives the prize that WheelScene shows for the segment, then play goes on with an empty
	 * gauge.
	 */
	@Override
	public void onResult(int result) {
		GameManager gameManager = GameManager.getInstance();

		// Segments 0, 3 and 6 give power-ups of kind 2, 0 and 1, segments 1, 4 and 7 give 50 gold,
		// and any other gives nothing.
		switch (result) {
		case 0:
			addPowerUp(2);
			break;
		case 3:
			addPowerUp(0);
			break;
		case 6:
			addPowerUp(1);
			break;
		case 1:
		case 4:
		case 7:
			gameManager.addGold(50);
			break;
		default:
			break;
		}
		gameManager.saveProgress();

		wheelPanel.a(false);
		// levelScore is reset along with the gauge, so the next fill starts from zero.
		levelScore = 0;
		gauge.k_();
		gauge.setDisplayedValue(gameManager.getTokenCount());
		updateOptions();
		// Play resumes last, after the panel is hidden and the buttons are redrawn.
		GameManager.gameStage = 3;
	}

	private void addPowerUp(int kind) {
		GameManager gameManager = GameManager.getInstance();
		// Capped at 20: a count of 20 stays 20, and the prize is lost.
		gameManager.setPowerUpCount(kind, Math.min(gameManager.getPowerUpCount(kind) + 1, 20));
	}

	/**
	 * 0 plays again, 1 returns to the menu, 2 starts the slot the score panel has selected.
	 */
	public void handleScoreButton(int button) {
		// Buttons 0 and 2 both go through onShown, which resets the stage, the score and the
		// board.
		if (button == 1) {
			activity.returnToMenu();
		} else {
			onShown();
		}
	}

	@Override
	public void onBackPressed() {
		// Works at any stage, with the wheel or the score panel showing as well.
		activity.returnToMenu();
	}
}
