/*
 * A mutable cell that Board, CellQueue and GameScene read and change in place: column and row are
 * updated when it falls, and every state lives in the one flags word.
 */
package com.raltenia.candy.balloonmania;

/**
 * One balloon on the board. flags: 0x000F colour (1 to comboCount, 9 a coin, 0 none); 0x0010 row,
 * 0x0020 column and 0x0040 block payloads; 0x0080 highlighted; 0x0100 to 0x0800 pending marks
 * that dropTiles turns into payloads; 0x1000 undisplayed; 0x2000 queued.
 */
public class Cell {
	public int column;
	public int row;
	public int flags;

	public Cell(int column, int row, int flags) {
		this.column = column;
		this.row = row;
		this.flags = flags;
	}

	public boolean isBomb() {
		// Only the colour nibble is compared, so a coin can still carry other bits; tileOf checks
		// this before any other flag.
		return (flags & 0xF) == 9;
	}

	public boolean hasPayload() {
		// 0x70 is the row, column and block bits together.
		return (flags & 0x70) != 0;
	}

	public boolean isHighlighted() {
		return (flags & 0x80) != 0;
	}

	public boolean isMarked() {
		return (flags & 0xF00) != 0;
	}

	public boolean isQueued() {
		return (flags & 0x2000) != 0;
	}

	public void clearTransientFlags() {
		// Only the queued bit goes; 0x1000 stays until drawBoard clears it.
		flags &= ~0x2000;
	}
}
