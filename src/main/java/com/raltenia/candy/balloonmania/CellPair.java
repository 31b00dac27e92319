/*
 * Describes a swap by its two cells, so a set of swaps keeps one entry whichever cell was found
 * first.
 */
package com.raltenia.candy.balloonmania;

/**
 * Two neighbouring cells of a swap. The same two cells make an equal pair in either order.
 */
public class CellPair {
	public Cell first;
	public Cell second;

	public CellPair(Cell first, Cell second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CellPair)) {
			return false;
		}
		CellPair pair = (CellPair) other;
		// Cells are compared by reference, so a new Cell at the same place makes a different pair.
		return (first == pair.first && second == pair.second)
				|| (first == pair.second && second == pair.first);
	}

	@Override
	public int hashCode() {
		// XOR is symmetric, so reversed pairs hash alike as equals needs; a cell paired with
		// itself hashes to 0.
		return System.identityHashCode(first) ^ System.identityHashCode(second);
	}
}
