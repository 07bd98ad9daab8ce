/*
 * Tests RemoveGameEngine alone on 10 by 9 boards indexed [row][col], with 0 as an empty cell. It
 * checks which cells join a tapped ball's group on the staggered grid, how a group is scored and
 * emptied, whether any removable group is left, and which colours each level draws.
 */
package com.seltenia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RemoveGameEngineTest {
	private final RemoveGameEngine engine = new RemoveGameEngine();

	/** The size of the group that a tap on (row, col) finds on an empty board with these cells. */
	private int group(int row, int col, int... cells) {
		int[][] board = new int[10][9];
		for (int i = 0; i < cells.length; i += 2)
			board[cells[i]][cells[i + 1]] = 5;
		engine.saveRemoveBalls(board, row, col);
		return engine.getRemoveballs().size();
	}

	@Test
	public void oddColumnsJoinTheirRowAndTheRowBelow() {
		// Column 3 joins (4,2), (4,4), (5,2) and (5,4), but not (6,2) or (6,4).
		assertEquals(3, group(5, 3, 5, 3, 4, 2, 4, 4));
		assertEquals(3, group(5, 3, 5, 3, 5, 2, 5, 4));
		assertEquals(1, group(5, 3, 5, 3, 6, 2, 6, 4));
	}

	@Test
	public void evenColumnsJoinTheirRowAndTheRowAbove() {
		// Column 4 is the reverse: row 6 joins and row 4 does not, while the cells straight above
		// and below join.
		assertEquals(3, group(5, 4, 5, 4, 6, 3, 6, 5));
		assertEquals(1, group(5, 4, 5, 4, 4, 3, 4, 5));
		assertEquals(3, group(5, 4, 4, 4, 5, 4, 6, 4));
	}

	@Test
	public void aBoardOfOneColourIsOneGroupToItsEdges() {
		int[][] board = new int[10][9];
		for (int[] row : board)
			java.util.Arrays.fill(row, 2);
		engine.saveRemoveBalls(board, 9, 8);
		assertEquals(90, engine.getRemoveballs().size());
		// Three balls score 30 and each further one 20, so 90 balls give 30 + 87 * 20 = 1770.
		assertEquals(30 + 87 * 20, engine.countScore());
	}

	@Test
	public void groupsUnderThreeStayAndScoreNothing() {
		int[][] board = GameTest.noGroups();
		board[0][0] = board[0][1] = 9;
		int[][] copy = GameTest.noGroups();
		copy[0][0] = copy[0][1] = 9;
		// A group of two stays on the board and scores 0, as does a null list.
		engine.saveRemoveBalls(board, 0, 0);
		assertArrayEquals(copy, engine.removeBall(board, 0, 0));
		assertEquals(0, engine.countScore());
		engine.setRemoveballs(null);
		assertEquals(0, engine.countScore());
	}

	@Test
	public void aGroupEmptiesItsCellsAndScores() {
		int[][] board = GameTest.oneGroup(5);
		engine.saveRemoveBalls(board, 4, 1);
		engine.removeBall(board, 4, 1);
		for (int r = 0; r < 5; r++)
			assertEquals(0, board[r][1]);
		assertEquals(70, engine.countScore());
	}

	@Test
	public void noMoveIsLeftWithoutAGroupOfThree() {
		assertFalse(engine.checkIfHasCanRemove(GameTest.noGroups()));
		assertTrue(engine.checkIfHasCanRemove(GameTest.oneGroup(3)));
		// An empty board has no group, since 0 cells count as no colour.
		assertFalse(engine.checkIfHasCanRemove(new int[10][9]));
	}

	@Test
	public void levelsAddColoursUpToTen() {
		int[] levels = { 1, 4, 7, 22 }, colours = { 4, 5, 6, 10 };
		for (int l = 0; l < levels.length; l++) {
			boolean[] seen = new boolean[11];
			// 2000 draws make it all but certain that each colour a level allows turns up.
			for (int i = 0; i < 2000; i++)
				seen[RemoveGameEngine.getColour(levels[l])] = true;
			for (int c = 0; c <= 10; c++)
				assertEquals(c >= 1 && c <= colours[l], seen[c]);
		}
	}
}
