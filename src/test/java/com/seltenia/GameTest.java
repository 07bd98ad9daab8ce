/*
 * Plays whole games through Player, reading and replacing the game layer's private board by
 * reflection so that a test can tap a known layout. startGame must run first, since it sets layer.
 * The tests expect 30 points for three balls plus 20 for each extra ball, a level rise when no
 * group is left, and game over when a tap finds a board without groups.
 */
package com.seltenia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.openfeint.api.resource.Leaderboard;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private Player p = new Player();
	private RemoveBallLayer layer;

	/** Start, and the board once it has dropped in. */
	private void startGame() {
		p.tap(240, 508);
		layer = p.find(RemoveBallLayer.class);
		// Two seconds of frames let the drop-in finish before cells are counted or tapped.
		p.play(2);
	}

	/** A board where no two neighbours share a colour, so no group is left. */
	static int[][] noGroups() {
		int[][] board = new int[10][9];
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 9; c++)
				board[r][c] = (3 * r + c) % 7 + 1;
		return board;
	}

	/** The noGroups board with a group of `size` balls of colour 8 in column 1 from row 0. */
	static int[][] oneGroup(int size) {
		int[][] board = noGroups();
		for (int r = 0; r < size; r++)
			board[r][1] = 8;
		return board;
	}

	/** The game layer's board, qipan[row][col], row 0 at the bottom. */
	private static Field qipan() throws Exception {
		Field f = RemoveBallLayer.class.getDeclaredField("qipan");
		f.setAccessible(true);
		return f;
	}

	private int[][] board() throws Exception {
		return (int[][]) qipan().get(layer);
	}

	private void setBoard(int[][] board) throws Exception {
		qipan().set(layer, board);
	}

	/** A tap on the centre of a cell as it is drawn; even columns stand half a cell higher. */
	private void tapCell(int row, int col) {
		// Centres lie 48 px apart across and 53 up from GL (48, 122), and 800 minus GL y gives the
		// view's y, so cell (2,1) is tapped at (96, 572).
		p.tap(48 + 48 * col, 800 - (122 + 53 * row + (col % 2 == 0 ? 26.5f : 0)));
	}

	private String shownScore() {
		return layer.labelShiWan.getText() + layer.labelWan.getText() + layer.labelQian.getText()
				+ layer.labelBai.getText() + layer.labelShi.getText() + layer.labelGe.getText();
	}

	/** Removes the group of 4 in column 1 (50 points) from a board that keeps a group of 3. */
	private void score50() throws Exception {
		int[][] board = oneGroup(4);
		// Three 9s at the top of column 7 still form a group after the tap, so no level rise
		// follows.
		board[7][7] = board[8][7] = board[9][7] = 9;
		setBoard(board);
		tapCell(2, 1);
	}

	@Test
	public void startDropsInALevelOneBoard() throws Exception {
		startGame();
		Set<String> cells = new HashSet<String>();
		for (Sprite s : p.all(Sprite.class))
			if (s.getClass() == Sprite.class) {
				// Balls are the plain Sprites; subclasses such as Button are skipped.
				int[] pos = layer.getPos(WYPoint.make(s.getPositionX(), s.getPositionY()));
				cells.add(pos[0] + "," + pos[1]);
				assertTrue(board()[pos[0]][pos[1]] >= 1 && board()[pos[0]][pos[1]] <= 4);
			}
		assertEquals(90, cells.size());
		assertFalse(cells.contains("-1,-1"));
	}

	@Test
	public void tapOnAGroupRemovesItAndScores() throws Exception {
		startGame();
		int[][] before = oneGroup(4);
		score50();
		int[][] after = board();
		assertEquals(50, RemoveBallLayer.score);
		// Removing four lets the six balls above fall four rows: after[r] is before[r + 4], and
		// rows 6 to 9 are left empty.
		for (int r = 0; r < 6; r++)
			assertEquals(before[r + 4][1], after[r][1]);
		for (int r = 6; r < 10; r++)
			assertEquals(0, after[r][1]);
		assertEquals(4, p.all(ParticleSystem.class).size());
		assertEquals("+50", layer.labelOnce.getText());
		assertTrue(Player.log("AudioManager").contains("playEffect removeball"));
		p.play(1);
		assertEquals("000050", shownScore());

		int[][] kept = board();
		// (5,5) has no matching neighbour, and (240, 790) is GL y 10, below every cell, so neither
		// tap may change the board or the score.
		tapCell(5, 5);
		p.tap(240, 790);
		assertEquals(50, RemoveBallLayer.score);
		assertArrayEquals(kept, board());
	}

	@Test
	public void noSoundWhenSoundIsOff() throws Exception {
		// This is set after the field's Player has reset it, so it stays off for this game.
		RemoveBallLayer.sound = false;
		startGame();
		score50();
		assertFalse(Player.log("AudioManager").contains("playEffect removeball"));
	}

	@Test
	public void levelRisesWhenNoGroupIsLeft() throws Exception {
		startGame();
		setBoard(oneGroup(3));
		tapCell(0, 1);
		assertEquals("l2", layer.labelLevel.getText());
		// The rise refills the emptied top of column 1 with colours 1 to 4.
		for (int r = 7; r < 10; r++)
			assertTrue(board()[r][1] >= 1 && board()[r][1] <= 4);
	}

	/** A game with 50 points that has just ended. */
	private void gameOver() throws Exception {
		startGame();
		score50();
		setBoard(noGroups());
		// With no group left, a tap that meets no cell is expected to end the game and stop the
		// layer's touches.
		p.tap(240, 790);
		assertNotNull(p.find(GameOverLayer.class));
		assertFalse(layer.isTouchEnabled());
	}

	@Test
	public void gameOverShowsTheScoreThenTheMainMenuKeepsTheBest() throws Exception {
		gameOver();
		p.play(6);
		AtlasLabel yourScore = p.all(AtlasLabel.class).get(p.all(AtlasLabel.class).size() - 1);
		assertEquals("50", yourScore.getText());
		assertTrue(yourScore.isVisible());
		p.tap(240, 447);
		assertNotNull(p.find(RemoveBallLayer.class));

		// The first tap at (240, 447) leaves the game in place; after 3.5 more seconds the same
		// tap reaches the main menu.
		p.play(3.5);
		p.tap(240, 447);
		// Runs the answer that the Score stub posts after submitTo.
		p.idle();
		assertNotNull(p.find(MainLayer.class));
		assertEquals("50", Highest.ReadSettings().trim());
		assertEquals(Long.valueOf(50), Leaderboard.bestScores().get("897467"));
	}

	@Test
	public void gameOverRestartStartsAtZero() throws Exception {
		gameOver();
		p.play(9.5);
		p.tap(240, 353);
		assertNotNull(p.find(RemoveBallLayer.class));
		assertNotSame(layer, p.find(RemoveBallLayer.class));
		assertEquals(0, RemoveBallLayer.score);
	}

	@Test
	public void pauseMenuResumesOpensSettingsAndRestarts() throws Exception {
		startGame();
		score50();
		// A second group stays after the next removal, so no random refill can end the game.
		board()[7][3] = board()[8][3] = board()[9][3] = 9;
		// (437, 39) is the pause button, and its layer hangs on the game layer as tag 8001.
		p.tap(437, 39);
		assertTrue(layer.getChild(8001) instanceof PauseGameLayer);
		assertFalse(AudioManager.isBackgroundMusicPlaying());
		int[][] paused = board();
		tapCell(7, 7);
		assertArrayEquals(paused, board());

		// Resuming restores touches and music, and the 9s in column 7 then add 30, giving 80.
		p.tap(240, 317);
		assertNull(layer.getChild(8001));
		assertTrue(AudioManager.isBackgroundMusicPlaying());
		tapCell(7, 7);
		assertEquals(80, RemoveBallLayer.score);

		p.tap(437, 39);
		p.tap(240, 483);
		assertNotNull(p.find(SettingLayer.class));
		// Back from settings opened during a game returns to the game scene without finishing the
		// activity.
		p.back();
		assertTrue(Director.getInstance().getRunningScene() instanceof RemoveBallScene);
		assertFalse(p.activity.isFinishing());

		p.tap(240, 400);
		assertNotSame(layer, p.find(RemoveBallLayer.class));
		assertEquals(0, RemoveBallLayer.score);
	}

	@Test
	public void backInAGameAsksThenKeepsTheBest() throws Exception {
		startGame();
		score50();
		p.back();
		assertEquals(p.activity.getString(R.string.game_exit_confirm), shadowOf(p.dialog()).getMessage());
		p.answer(DialogInterface.BUTTON_NEGATIVE);
		assertNotNull(p.find(RemoveBallLayer.class));

		p.back();
		p.answer(DialogInterface.BUTTON_POSITIVE);
		assertNotNull(p.find(MainLayer.class));
		assertEquals("50", Highest.ReadSettings().trim());
		assertFalse(p.activity.isFinishing());
	}
}
