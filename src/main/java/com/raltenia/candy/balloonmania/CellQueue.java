/*
 * Gathers the cells that one match clears; Board fills the group and GameScene reads kind to pick
 * a sound or pay gold.
 */
package com.raltenia.candy.balloonmania;

import java.util.ArrayList;

/**
 * A group of cells that clear together, and its kind: kind + 1 for a power-up, 4 a line, 5 row,
 * 6 column, 7 block, 8 colour, 9 all, 10 bottom coins.
 */
public class CellQueue {
	public ArrayList<Cell> cells = new ArrayList<Cell>();
	public int kind;

	public void add(Cell cell) {
		cells.add(cell);
	}

	public void enqueue(Cell cell) {
		// Unlike add, this sets 0x2000, which isQueued reports and clearTransientFlags removes.
		cell.flags |= 0x2000;
		cells.add(cell);
	}

	public void insertAt(int index, Cell cell) {
		cells.add(index, cell);
	}

	/**
	 * The cell a run of 4 or 5 turns special: the first one the player moved (0x1000), else the
	 * first of the run.
	 */
	public Cell peekPending() {
		for (Cell cell : cells) {
			if ((cell.flags & 0x1000) != 0) {
				return cell;
			}
		}
		// With no cell marked 0x1000 the first cell wins; an empty group throws
		// IndexOutOfBoundsException here.
		return cells.get(0);
	}
}
