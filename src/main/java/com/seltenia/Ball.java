package com.seltenia;

/**
 * One cell of the board: its row, its column and its colour (an RBColor ordinal).
 */
public class Ball {
	private int row;
	private int col;
	private int colour;

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getCol() {
		return col;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public int getColour() {
		return colour;
	}

	public void setColour(int colour) {
		this.colour = colour;
	}
}
