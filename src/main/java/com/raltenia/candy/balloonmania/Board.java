/*
 * Holds the 7x7 grid state for a match-three game, indexed [column][row]. It finds runs of three
 * or more same-colored tiles, expands special tiles into the groups they clear, and removes the
 * matched cells. It then shifts the remaining tiles toward column 6 and refills the emptied slots.
 * The usual order is: hasValidSwaps, then isValidSwap and applySwap, then trySwap or
 * resolveMatches, then removeMatchedTiles and dropTiles. Each step reads or replaces the shared
 * matches list. fillBoard builds a starting grid with no ready-made runs and at least one valid
 * swap.
 */
package com.raltenia.candy.balloonmania;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;

public class Board {	
	/**
	 * Indexed [column][row]; an entry is null once removeMatchedTiles clears it. dropTiles moves
	 * survivors toward higher column indices, so column 6 is where tiles settle.
	 */
	public Cell[][] tiles;
	/**
	 * Marks the playable slots. The constructor leaves every slot false and no method here sets
	 * one, so callers must fill this before fillBoard, or the board stays empty.
	 */
	public boolean[][] occupied;
	/**
	 * Groups from the last trySwap, resolveMatches or createSpecialTile call. After dropTiles it
	 * instead holds one queue per row of moved and new cells. removeMatchedTiles clears the cells
	 * listed here.
	 */
	public ArrayList<CellQueue> matches;
	/**
	 * Reset by fillBoard and raised by dropTiles each time it writes flags 9 into a cell, capped
	 * by the game's bonusCount.
	 */
	public int coinsIssued;
	
	public Board() {
		occupied = new boolean[7][7];
		tiles = new Cell[7][7];
		coinsIssued = 0;
	}
	
	/**
	 * Screen position of a column, 68 units apart from 224. For example, column 3 gives 224 + 204
	 * = 428.
	 */
	public static float columnToX(int column) {
		return 224 + column * 68;
	}

	/**
	 * Row 2 gives 66 + 2 * 58 = 182.
	 */
	public static float rowToY(int row) {
		return 66 + row * 58;
	}
	
	public boolean isInBounds(int column, int row) {
		return column >= 0 && column < 7 && row >= 0 && row < 7;
	}

	/**
	 * Compares only the low 4 bits, so callers may pass either full cell flags or a bare color
	 * seed. Color 0, empty slots and bombs never match, which stops every run-scan loop at those
	 * cells.
	 */
	private boolean matchesColorAt(int column, int row, int flags) {
		int color = (flags & 0xF); 
		return hasTile(column, row) && (tiles[column][row].flags & 0xF) == color && color != 0 && !tiles[column][row].isBomb();
	}
	
	/**
	 * Updates both the grid and each cell's own column and row, because collectGroup reads a
	 * cell's stored position. Also sets bit 0x1000 on both cells, as dropTiles does on every cell
	 * it moves or creates.
	 */
	public void applySwap(CellPair pair) {
		int row1 = pair.first.row;
		int col1 = pair.first.column;
		int row2 = pair.second.row;
		int col2 = pair.second.column;
		
		tiles[col2][row2] = pair.first;
		tiles[col1][row1] = pair.second;
		
		pair.first.row = row2;
		pair.first.column = col2;
		pair.first.flags |= 0x1000;
		
		pair.second.row = row1;
		pair.second.column = col1;
		pair.second.flags |= 0x1000;
	}
	
	public boolean isValidCell(int column, int row) {
		return isInBounds(column, row) && hasTile(column, row);
	}
	
	/**
	 * Counts the same-colored run through this slot along the row index first, and checks the
	 * column index only if that run is shorter than 3. For example, a matching color at rows 2 and
	 * 4 around row 3 gives a count of 3, so it returns true without the second scan.
	 */
	private boolean isPartOfLine(int column, int row) {
		boolean result = true;
		int flags = tiles[column][row].flags;
		int vertMatches = 1;
		
		// Check up matches
		int u = row - 1;
		while (u >= 0 && matchesColorAt(column, u, flags)) {
			u--;
			vertMatches++;
		}
		
		// Check down matches
		int d = row + 1;
		while (d < 7 && matchesColorAt(column, d, flags)) {
			d++;
			vertMatches++;
		}
		
		if (vertMatches < 3) {
			int horizMatches = 1;
			
			// Check left matches
			int l = column - 1;
			while (l >= 0 && matchesColorAt(l, row, flags)) {
				l--;
				horizMatches++;
			}
			
			// Check right matches
			int r = column + 1;
			while (r < 7 && matchesColorAt(r, row, flags)) {
				r++;
				horizMatches++;
			}
			
			if (horizMatches < 3) {
				result = false;
			}
		}
		
		return result;
	}
	
	/**
	 * Rebuilds validSwaps by trying each tile against its row+1 and column+1 neighbours in place,
	 * which covers every adjacent pair exactly once. The grid is restored after each trial. Cells
	 * keep their stored coordinates throughout, because only slot positions matter to
	 * isPartOfLine.
	 */
	public boolean hasValidSwaps() {
		validSwaps = new HashSet<CellPair>();
		for (int col = 0; col < 7; col++) {
			for (int row = 0; row < 7; row++) {
				if (hasTile(col, row)) {
					Cell targetCell = tiles[col][row];
					
					// Check swap against the cell at row + 1
					if (isValidCell(col, row + 1)) {
						Cell targetSwapCell = tiles[col][row + 1];
						
						// Perform the swap
						tiles[col][row] = targetSwapCell;
						tiles[col][row + 1] = targetCell;
						
						// Check the result
						if ((targetCell.hasPayload() && targetSwapCell.hasPayload())
								|| (targetCell.isHighlighted() && !targetSwapCell.isBomb())
								|| (targetSwapCell.isHighlighted() && !targetCell.isBomb())
								|| isPartOfLine(col, row) 
								|| isPartOfLine(col, row + 1)) {
							validSwaps.add(new CellPair(targetCell, targetSwapCell));
						}

						// Reset swap
						tiles[col][row] = targetCell;
						tiles[col][row + 1] = targetSwapCell;
					}
					
					// Check swap against the cell at column + 1
					if (isValidCell(col + 1, row)) {
						Cell targetSwapCell = tiles[col + 1][row];
						
						// Perform swap
						tiles[col][row] = targetSwapCell;
						tiles[col + 1][row] = targetCell;
						
						// Check the result
						if ((targetCell.hasPayload() && targetSwapCell.hasPayload())
								|| (targetCell.isHighlighted() && !targetSwapCell.isBomb())
								|| (targetSwapCell.isHighlighted() && !targetCell.isBomb())
								|| isPartOfLine(col, row) 
								|| isPartOfLine(col + 1, row)) {
							validSwaps.add(new CellPair(targetCell, targetSwapCell));
						}						

						// Reset with the original cell configuration
						tiles[col][row] = targetCell;
						tiles[col + 1][row] = targetSwapCell;
					}
				}
			}
		}
		
		return validSwaps.size() > 0;
	}
	
	/**
	 * Replaced wholesale by each hasValidSwaps call, so it reflects only the grid at that call.
	 */
	public HashSet<CellPair> validSwaps = new HashSet<CellPair>();
	
	
	/**
	 * Only meaningful after hasValidSwaps has run on the current grid; any later move leaves the
	 * set stale.
	 */
	public boolean isValidSwap(CellPair pair) {
		return validSwaps.contains(pair);
	}
	
	public boolean hasTile(int column, int row) {
		return occupied[column][row] && tiles[column][row] != null;
	}
	
	/**
	 * Fills every playable slot with a color from 1 to comboCount. nextInt needs comboCount of at
	 * least 1. If the result has no valid swap, the whole grid is redrawn.
	 */
	public void fillBoard() {
		coinsIssued = 0;
		
		do {
			for (int x = 0; x < 7; x++) {
				for (int y = 0; y < 7; y++) {
					if (occupied[x][y]) {
						int seed = 0;
						
						do {
							seed = GameManager.random.nextInt(GameManager.getInstance().comboCount) + 1;
						} while ((x >= 2 && matchesColorAt(x - 1, y, seed) && matchesColorAt(x - 2, y, seed)) 
							  || (y >= 2 && matchesColorAt(x, y - 1, seed) && matchesColorAt(x, y - 2, seed)));
						
						tiles[x][y] = new Cell(x, y, seed);
					}	
				}
			}
		} while (!hasValidSwaps());
	}
	
	/**
	 * Expands one special tile by its flag bits, checked in this priority: 0x40 takes the 3x3
	 * block (kind 7), 0x20 the whole column (kind 6), 0x10 the whole row (kind 5). Bombs are
	 * skipped in each case. A cell with none of these bits yields an empty group. The cell's
	 * stored column and row must be current.
	 */
	private CellQueue collectGroup(Cell cell) {
		CellQueue group = new CellQueue();
		int x = cell.column;
		int y = cell.row;

		if ((cell.flags & 0x40) == 0x40) {
			group.kind = 7;
			group.add(cell);
			for (int xx = x - 1; xx <= x + 1; xx++) {
				for (int yy = y - 1; yy <= y + 1; yy++) {
					if (xx == x && yy == y)
						continue;
					if (!isValidCell(xx, yy))
						continue;
					if (tiles[xx][yy].isBomb())
						continue;
					group.add(tiles[xx][yy]);
				}
			}
		} else if ((cell.flags & 0x20) == 0x20) {
			group.kind = 6;
			group.add(cell);
			// Collect the other tiles of the same column
			for (int yy = 0; yy < 7; yy++) {
				if (yy == y || !hasTile(x, yy)) continue;
				if (tiles[x][yy].isBomb()) continue;
				group.add(tiles[x][yy]);
			}
		} else if ((cell.flags & 0x10) == 0x10) {
			group.kind = 5;
			group.add(cell);
			// Collect the other tiles of the same row
			for (int xx = 0; xx < 7; xx++) {
				if (xx == x || !hasTile(xx, y)) continue;
				if (tiles[xx][y].isBomb()) continue;
				group.add(tiles[xx][y]);
			}

		}
		
		return group;
	}
	
	/**
	 * Works through the queue front first. Each payload cell in a collected group that is not yet
	 * queued is appended, so one special tile can set off others until the queue drains. Empty
	 * groups are dropped.
	 */
	private ArrayList<CellQueue> resolveChain(CellQueue growQueue) {
		ArrayList<CellQueue> results = new ArrayList<CellQueue>();
		while (growQueue.cells.size() > 0) {
			CellQueue growGroup = collectGroup(growQueue.cells.remove(0));
			if (growGroup != null && growGroup.cells.size() > 0) {
				results.add(growGroup);
				for (Cell c : growGroup.cells) {
					if (c.hasPayload() && !c.isQueued())
						growQueue.enqueue(c);
				}
			}
		}
		
		return results;
	}
	
	/**
	 * Kind 0 sets the column bit 0x20, kind 1 the row bit 0x10, and any other value the block bit
	 * 0x40. Each also sets 0x2000. The group's kind is then overwritten with kind + 1.
	 */
	public void createSpecialTile(int column, int row, int kind) {
		if (kind == 0) {
			tiles[column][row].flags |= 0x2020;
		} else if (kind == 1) {
			tiles[column][row].flags |= 0x2010;
		} else {	
			tiles[column][row].flags |= 0x2040;
		}
		
		// Collect the cells hit by the special tile
		CellQueue growGroup = collectGroup(tiles[column][row]);
		growGroup.kind = kind + 1;
		// Discards any earlier groups, so this must run after the previous matches have been
		// removed.
		matches = new ArrayList<CellQueue>();
		matches.add(growGroup);
				
		CellQueue growQueue = new CellQueue();
		for (Cell c : growGroup.cells) {
			if (c.hasPayload() && !c.isQueued()) {
				growQueue.enqueue(c);
			}
		}
		
		matches.addAll(resolveChain(growQueue));
	
		
		// Runs only after every chain is resolved, so flags that queuing depends on stay in place
		// while groups are built.
		for (int xx = 0; xx < 7; ++xx) {
			for (int yy = 0; yy < 7; ++yy) {
				if (hasTile(xx, yy)) tiles[xx][yy].clearTransientFlags();
			}
		}
	}
	
	/**
	 * Gathers the bombs found in tiles[6][0..6] into one group of kind 10.
	 */
	private CellQueue collectBottomCoins() {
		CellQueue queue = new CellQueue();
		queue.kind = 10;
		
		// Match all bomb tiles along the bottom row
		for (int yy = 0; yy < 7; ++yy) {
			if (!hasTile(6, yy)) {
				// Skips a bottom cell that holds no tile
				continue;
			}
			
			if (tiles[6][yy].isBomb()) queue.add(tiles[6][yy]);
		}
		
		return queue;
	}
	
	/**
	 * Row-index runs come first in the list, then column-index runs, then bombs in column 6. The
	 * return value tells the caller whether removeMatchedTiles has anything to clear.
	 */
	public boolean resolveMatches() {
		ArrayList<CellQueue> hmatches = findHorizontalMatches();
		ArrayList<CellQueue> vmatches = findVerticalMatches();
		hmatches.addAll(vmatches);
		
		// Collect any bottom coins
		CellQueue bottomCoins = collectBottomCoins();
		if (bottomCoins != null && bottomCoins.cells.size() > 0) {
			hmatches.add(bottomCoins);
		}
		
		matches = hmatches;
		
		for (int x = 0; x < 7; ++x) {
			for (int y = 0; y < 7; ++y) {
				if (hasTile(x, y)) tiles[x][y].clearTransientFlags();
			}
		}
				
		return matches.size() > 0;
	}
	
	/**
	 * For each column, walks the row index looking for three equal colors starting at y. y stops
	 * below 5 because a run needs y + 2 ≤ 6. After a run, y already points past it, so the
	 * continue skips the increment.
	 */
	private ArrayList<CellQueue> findHorizontalMatches() {
		ArrayList<CellQueue> results = new ArrayList<CellQueue>();
		CellQueue growQueue = new CellQueue();
		
		for (int x = 0; x < 7; x++) {
			int y = 0;
			while (y < 5) {
				if (hasTile(x, y)) {
					int flags = tiles[x][y].flags;
					
					if (matchesColorAt(x, y + 1, flags) && matchesColorAt(x, y + 2, flags)) {
						CellQueue matchQueue = new CellQueue();
						matchQueue.kind = 4;
						
						do {
							matchQueue.add(tiles[x][y]);
							
							if (tiles[x][y].hasPayload() && !tiles[x][y].isQueued()) {
								growQueue.enqueue(tiles[x][y]);
							}
						} while (++y < 7 && matchesColorAt(x, y, flags));
						
						// A run of exactly 5 marks its pending cell with 0x800, and a run of
						// exactly 4 with 0x200 or 0x100 at random. Runs of 3, 6 or 7 get no mark.
						if (matchQueue.cells.size() == 5) {
							matchQueue.peekPending().flags |= 0x800;
						} else if (matchQueue.cells.size() == 4) {
							matchQueue.peekPending().flags |= GameManager.random.nextBoolean() ? 0x200 : 0x100;
						}
						
						results.add(matchQueue);
						// Continue scanning at the first cell after the run
						continue;
					}
				}
				y++;
			}
		}
		
		
		results.addAll(resolveChain(growQueue));
		return results;
	}
	
	/**
	 * Mirrors findHorizontalMatches with the roles of the indices swapped, scanning along the
	 * column index within each row.
	 */
	private ArrayList<CellQueue> findVerticalMatches() {
		ArrayList<CellQueue> results = new ArrayList<CellQueue>();
		CellQueue growQueue = new CellQueue();
		
		for (int y = 0; y < 7; y++) {
			int x = 0;
			while (x < 5) {
				if (hasTile(x, y)) {
					int flags = tiles[x][y].flags;

					if (matchesColorAt(x + 1, y, flags) && matchesColorAt(x + 2, y, flags)) {
						CellQueue matchQueue = new CellQueue();
						matchQueue.kind = 4;

						do {
							matchQueue.add(tiles[x][y]);

							if (tiles[x][y].hasPayload() && !tiles[x][y].isQueued()) {
								growQueue.enqueue(tiles[x][y]);
							}
						} while (++x < 7 && matchesColorAt(x, y, flags));

						if (matchQueue.cells.size() == 5) {
							matchQueue.peekPending().flags |= 0x800;
						} else if (matchQueue.cells.size() == 4) {
							matchQueue.peekPending().flags |= GameManager.random.nextBoolean() ? 0x200 : 0x100;
						}

						results.add(matchQueue);
						// Continue scanning at the first cell after the run
						continue;
					}
				}
				x++;
			}
		}

		results.addAll(resolveChain(growQueue));
		return results;
	}
	
	/**
	 * Checked in priority order: two highlighted cells take every tile on the board (kind 9).
	 * One highlighted cell with a non-bomb partner takes every tile of the partner's color (kind
	 * 8) and then chains. Two payload cells chain from both. Anything else falls back to
	 * resolveMatches.
	 */
	public boolean trySwap(CellPair pair) {
		ArrayList<CellQueue> groups = new ArrayList<CellQueue>();
		// Special case for two highlighted tiles
		if (pair.first.isHighlighted() && pair.second.isHighlighted()) {
			CellQueue group = new CellQueue();
			group.kind = 9;
			group.add(pair.first);
			group.add(pair.second);
			for (int x = 0; x < 7; x++) {
				for (int y = 0; y < 7; y++) {
					// Both swapped cells are already in the group, so their slots are skipped to
					// avoid adding them twice.
					if (x == pair.first.column && y == pair.first.row ||
						x == pair.second.column && y == pair.second.row) continue;
					if (!hasTile(x, y)) continue;
					group.add(tiles[x][y]);
				}
			}
			groups.add(group);
		}

		// Special case for one highlighted tile
		else if (pair.first.isHighlighted() && !pair.second.isBomb()) {
			CellQueue growQueue = new CellQueue();
			CellQueue resultQueue = new CellQueue();
			resultQueue.kind = 8;
			resultQueue.add(pair.first);
			for (int x = 0; x < 7; x++) {
				for (int y = 0; y < 7; y++) {
					if (x == pair.first.column && y == pair.first.row ||
						!matchesColorAt(x, y, pair.second.flags)) continue;
					resultQueue.add(tiles[x][y]);
					
					if (tiles[x][y].hasPayload() && !tiles[x][y].isQueued()) {
						growQueue.enqueue(tiles[x][y]);
					}
				}
			}
			groups.add(resultQueue);
			groups.addAll(resolveChain(growQueue));
		} else if (pair.second.isHighlighted() && !pair.first.isBomb()) {
			CellQueue growQueue = new CellQueue();
			CellQueue resultQueue = new CellQueue();
			resultQueue.kind = 8;
			resultQueue.add(pair.second);
			for (int x = 0; x < 7; x++) {
				for (int y = 0; y < 7; y++) {
					if (x == pair.second.column && y == pair.second.row ||
						!matchesColorAt(x, y, pair.first.flags)) continue;
					resultQueue.add(tiles[x][y]);
					
					if (tiles[x][y].hasPayload() && !tiles[x][y].isQueued()) {
						growQueue.enqueue(tiles[x][y]);
					}
				}
			}
			groups.add(resultQueue);
			groups.addAll(resolveChain(growQueue));			
		} else {
			// With no highlighted cell in play, two payload cells still fire each other's chains
			// without forming a run. Otherwise the ordinary run search decides.
			if (pair.first.hasPayload() && pair.second.hasPayload()) {
				CellQueue growQueue = new CellQueue();
				growQueue.enqueue(pair.first);
				growQueue.enqueue(pair.second);
				groups.addAll(resolveChain(growQueue));
			} else {
				return resolveMatches();
			}
		}
		
		matches = groups;
		
		for (int x = 0; x < 7; ++x) {
			for (int y = 0; y < 7; ++y) {
				if (hasTile(x, y)) tiles[x][y].clearTransientFlags();
			}
		}
		
		return matches.size() > 0;
	}
	
	/**
	 * Cells that report isMarked stay on the board, so a run's marked cell survives to become a
	 * special tile in dropTiles. The null check lets a cell listed in several groups be cleared
	 * once.
	 */
	public void removeMatchedTiles() {
		for (CellQueue queue : matches) {
			for (Cell cell : queue.cells) {
				if (!cell.isMarked() && tiles[cell.column][cell.row] != null) {
					tiles[cell.column][cell.row] = null;
				}
				
			}
		}
	}
	
	/**
	 * Per row, fills each empty playable slot, from column 6 down, with the nearest tile at a
	 * lower column index. Unplayable slots are skipped both as sources and as targets. The moved
	 * cells are recorded for that row's queue.
	 */
	public void dropTiles() {
		matches = new ArrayList<CellQueue>();
		for (int row = 0; row < 7; row++) {
			CellQueue replenishQueue = new CellQueue();
			
			for (int column = 6; column >= 0; column--) {
				if (occupied[column][row] && tiles[column][row] == null) {
					for (int j = column - 1; j >= 0; j--) {
						if (hasTile(j, row)) {
							Cell cell = tiles[j][row];
							cell.column = column;
							cell.flags |= 0x1000;
							tiles[column][row] = cell;
							tiles[j][row] = null;
							replenishQueue.add(cell);
							break;
						}
					}
				}
			}
			
			// cnt is the number of moved cells, so each new cell is inserted at that position.
			int prev = 0, cnt = replenishQueue.cells.size();
			
			for (int xx = 0; xx < 7; xx++) {
				// After compaction, empty playable slots lie below the first remaining tile, so
				// the scan can stop at that tile.
				if (tiles[xx][row] != null) {
					// All further tiles exist
					break;
				} else if (occupied[xx][row]) {
					int seed = 0;
					
					// Rerolls until the color differs from the previous new cell in this row, so
					// two consecutive new cells never share a color.
					do {
						seed = GameManager.random.nextInt(GameManager.getInstance().comboCount) + 1;
					} while (seed == prev);
					
					prev = seed;
					Cell cell = new Cell(xx, row, seed | 0x1000);
					tiles[xx][row] = cell;
					replenishQueue.insertAt(cnt, cell);
				}
			}
			
			if (replenishQueue.cells.size() > 0) {
				matches.add(replenishQueue);
			}
		}
		
		// Converts marked cells into special tiles by shifting bits 0xF00 down by 4 while keeping
		// 0x1000. For example, 0x1203 becomes 0x1000 | 0x20 | 3 = 0x1023, a column tile. A cell
		// with 0x800 becomes 0x80 with color 0, so it can never match a color.
		for (int x = 0; x < 7; x++) {
			for (int y = 0; y < 7; y++) {
				if (hasTile(x, y) && tiles[x][y].isMarked()) {
					int undisplayed = tiles[x][y].flags & 0x1000;
					int flags = (tiles[x][y].flags & 0xF00) >> 4;
					int state = (flags & 0x80) != 0 ? 0 : tiles[x][y].flags & 0xF;
					tiles[x][y].flags = undisplayed | flags | state;
				}
			}
		}
		
		// Needs fewer coins than bonusCount, at least two refill queues, and a 1-in-3 draw. It
		// then overwrites the whole flags of the last cell in a random queue with 9.
		if (coinsIssued < GameManager.getInstance().bonusCount && matches.size() > 1 && GameManager.random.nextInt(3) == 0) {
			int queueIndex = GameManager.random.nextInt(matches.size());
			CellQueue queue = matches.get(queueIndex);
			// Replace last cell with a bonus tile
			queue.cells.get(queue.cells.size() - 1).flags = 9;
			coinsIssued++;
		}
		Log.d("bctest", "Coin issued=" + coinsIssued);
	}
}
