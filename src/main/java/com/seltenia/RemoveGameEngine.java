/*
 * Game rules for a 10-row by 9-column board of colour codes, where 0 marks an emptied cell.
 * initGame fills the board at random. saveRemoveBalls flood-fills from a tapped cell into the
 * shared removeballs list, which removeBall uses to zero those cells and countScore uses to price
 * the move, so saveRemoveBalls must run first. checkIfHasCanRemove repeats the fill from every
 * non-empty cell to decide whether any move remains.
 */
package com.seltenia;

import java.util.ArrayList;
import java.util.List;

public class RemoveGameEngine {
	private List<Ball> removeballs;

	public List<Ball> getRemoveballs() {
		return removeballs;
	}

	public void setRemoveballs(List<Ball> removeballs) {
		this.removeballs = removeballs;
	}

	// 初始化游戏
	public int[][] initGame(int gameLevel) {
		int qipan[][] = new int[10][9];
		for (int i = 0; i < qipan.length; i++) {
			for (int j = 0; j < qipan[i].length; j++) {
				qipan[i][j] = getColour(gameLevel);
			}
		}
		return qipan;
	}

	// 随机返回颜色
	public static int getColour(int gameLevel) {
		// Colours grow by one every three levels: level 1 gives 4 and level 7 gives 6. From level
		// 19 the formula already reaches 10, and levels above 21 are pinned to 10.
		int colorNum = (gameLevel - 1) / 3 + 4; // 颜色数

		if (gameLevel > 21)
			colorNum = 10;

		// Math.random() * 10 lies in [0, 10), so the remainder lies in [0, colorNum) and the
		// truncated result is a colour code from 1 to colorNum.
		return (int) ((Math.random() * 10) % colorNum + 1);

	}

	// 消除颜色
	public int[][] removeBall(int[][] newQiPan, int row, int column) {
		// Reads the removeballs field, so saveRemoveBalls must have set it; groups smaller than 3
		// leave the board unchanged, and the array is edited in place as well as returned.
		if (removeballs.size() >= 3) {
			int y = removeballs.size();
			for (int x = 0; x < y; x++) {
				for (int i = 0; i < newQiPan.length; i++) {
					for (int j = 0; j < newQiPan[i].length; j++) {
						if ((i == removeballs.get(x).getRow())
								&& (j == removeballs.get(x).getCol()))
							newQiPan[i][j] = 0;
					}
				}
			}
			return newQiPan;
		}
		return newQiPan;
	}

	
	// 获得相同颜色的小球，并保存
	public void saveRemoveBalls(int[][] newQiPan, int row, int column) {
		List<Ball> balls = new ArrayList<Ball>();
		Ball ball = new Ball();
		ball.setCol(column);
		ball.setRow(row);
		ball.setColour(newQiPan[row][column]);
		balls.add(ball);
		// beginNum 1 makes the first pass examine only the seed.
		removeballs = getRemoveBall(balls, newQiPan, 1);
	}

	// 获得相同颜色的小球
	private List<Ball> getRemoveBall(List<Ball> balls, int[][] qipan,
			int beginNum) {
		// Only entries up to oldLength are scanned in this pass; balls added during it are handled
		// by the recursive call.
		int oldLength = balls.size();
		for (int i = beginNum - 1; i < oldLength; i++) {
			Ball tmpBall = balls.get(i);
			// 判断下方
			if (tmpBall.getRow() != 9
					&& qipan[tmpBall.getRow() + 1][tmpBall.getCol()] == tmpBall
							.getColour()) {
				Ball tmp2Ball = new Ball();
				tmp2Ball.setRow(tmpBall.getRow() + 1);
				tmp2Ball.setCol(tmpBall.getCol());
				tmp2Ball.setColour(qipan[tmpBall.getRow() + 1][tmpBall.getCol()]);
				addBallToList(balls, tmp2Ball);
			}
			// 判断上方
			if (tmpBall.getRow() != 0
					&& qipan[tmpBall.getRow() - 1][tmpBall.getCol()] == tmpBall
							.getColour()) {
				Ball tmp2Ball = new Ball();
				tmp2Ball.setRow(tmpBall.getRow() - 1);
				tmp2Ball.setCol(tmpBall.getCol());
				tmp2Ball.setColour(qipan[tmpBall.getRow() - 1][tmpBall.getCol()]);
				addBallToList(balls, tmp2Ball);
			}
			// 判断左右
			if (tmpBall.getCol() % 2 == 1) {
				// 左边
				if (qipan[tmpBall.getRow()][tmpBall.getCol() - 1] == tmpBall
						.getColour()) {
					Ball tmp2Ball = new Ball();
					tmp2Ball.setRow(tmpBall.getRow());
					tmp2Ball.setCol(tmpBall.getCol() - 1);
					tmp2Ball.setColour(qipan[tmpBall.getRow()][tmpBall.getCol() - 1]);
					addBallToList(balls, tmp2Ball);
				}
				// 左上
				if (tmpBall.getRow() - 1 >= 0
						&& qipan[tmpBall.getRow() - 1][tmpBall.getCol() - 1] == tmpBall
								.getColour()) {
					Ball tmp2Ball = new Ball();
					tmp2Ball.setRow(tmpBall.getRow() - 1);
					tmp2Ball.setCol(tmpBall.getCol() - 1);
					tmp2Ball.setColour(qipan[tmpBall.getRow() - 1][tmpBall.getCol() - 1]);
					addBallToList(balls, tmp2Ball);
				}
				// 右边
				if (qipan[tmpBall.getRow()][tmpBall.getCol() + 1] == tmpBall
						.getColour()) {
					Ball tmp2Ball = new Ball();
					tmp2Ball.setRow(tmpBall.getRow());
					tmp2Ball.setCol(tmpBall.getCol() + 1);
					tmp2Ball.setColour(qipan[tmpBall.getRow()][tmpBall.getCol() + 1]);
					addBallToList(balls, tmp2Ball);
				}
				// 右上
				if (tmpBall.getRow() - 1 >= 0
						&& qipan[tmpBall.getRow() - 1][tmpBall.getCol() + 1] == tmpBall
								.getColour()) {
					Ball tmp2Ball = new Ball();
					tmp2Ball.setRow(tmpBall.getRow() - 1);
					tmp2Ball.setCol(tmpBall.getCol() + 1);
					tmp2Ball.setColour(qipan[tmpBall.getRow() - 1][tmpBall.getCol() + 1]);
					addBallToList(balls, tmp2Ball);
				}
			}
			if (tmpBall.getCol() % 2 == 0) {
				// 左边
				if (tmpBall.getCol() != 0) {
					if (qipan[tmpBall.getRow()][tmpBall.getCol() - 1] == tmpBall
							.getColour()) {
						Ball tmp2Ball = new Ball();
						tmp2Ball.setRow(tmpBall.getRow());
						tmp2Ball.setCol(tmpBall.getCol() - 1);
						tmp2Ball.setColour(qipan[tmpBall.getRow()][tmpBall.getCol() - 1]);
						addBallToList(balls, tmp2Ball);
					}
					// 左下
					if (tmpBall.getRow() + 1 < 10
							&& qipan[tmpBall.getRow() + 1][tmpBall.getCol() - 1] == tmpBall
									.getColour()) {
						Ball tmp2Ball = new Ball();
						tmp2Ball.setRow(tmpBall.getRow() + 1);
						tmp2Ball.setCol(tmpBall.getCol() - 1);
						tmp2Ball.setColour(qipan[tmpBall.getRow() + 1][tmpBall.getCol() - 1]);
						addBallToList(balls, tmp2Ball);
					}
				}
				if (tmpBall.getCol() != 8) {
					// 右边
					if (qipan[tmpBall.getRow()][tmpBall.getCol() + 1] == tmpBall
							.getColour()) {
						Ball tmp2Ball = new Ball();
						tmp2Ball.setRow(tmpBall.getRow());
						tmp2Ball.setCol(tmpBall.getCol() + 1);
						tmp2Ball.setColour(qipan[tmpBall.getRow()][tmpBall.getCol() + 1]);
						addBallToList(balls, tmp2Ball);
					}
					// 右下
					if (tmpBall.getRow() + 1 < 10
							&& qipan[tmpBall.getRow() + 1][tmpBall.getCol() + 1] == tmpBall
									.getColour()) {
						Ball tmp2Ball = new Ball();
						tmp2Ball.setRow(tmpBall.getRow() + 1);
						tmp2Ball.setCol(tmpBall.getCol() + 1);
						tmp2Ball.setColour(qipan[tmpBall.getRow() + 1][tmpBall.getCol() + 1]);
						addBallToList(balls, tmp2Ball);
					}
				}
			}

		}

		// Recurse while the list grew; the next pass starts at index oldLength - 1, and repeats
		// are filtered by addBallToList.
		if (balls.size() > oldLength)
			return getRemoveBall(balls, qipan, oldLength);
		return balls;
	}

	private void addBallToList(List<Ball> ballList, Ball addedBall) {
		if (!checkIfListHasThisBall(ballList, addedBall))
			ballList.add(addedBall);

	}

	/**
	 * Compares row and column only, so each cell enters the list at most once.
	 */
	private boolean checkIfListHasThisBall(List<Ball> balls, Ball ball) {
		int s = balls.size();
		for (int i = 0; i < s; i++) {
			if (ball.getRow() == balls.get(i).getRow()
					&& ball.getCol() == balls.get(i).getCol()) {
				return true;
			}
		}
		return false;
	}

	
	// 查看棋盘中还有能够消除的球吗
	public boolean checkIfHasCanRemove(int[][] qipan) {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 9; j++) {
				if (qipan[i][j] != 0) {
					Ball ball = new Ball();
					ball.setCol(j);
					ball.setRow(i);
					ball.setColour(qipan[i][j]);
					List<Ball> balls = new ArrayList<Ball>();
					balls.add(ball);
					// This local list shadows the field, so checking the board leaves removeballs
					// untouched.
					List<Ball> removeballs = getRemoveBall(balls,qipan,1);
					// Returns at the first group of three or more; empty cells are never used as
					// seeds.
					if (removeballs.size() >= 3)
						return true;
				}
			}
		}
		return false;
	}

	// 计算分数
	public int countScore() {
		if(removeballs == null) return 0;
		 else if(removeballs.size() < 3 )
		 {
			 return 0;
		 }
		 else
		 {
		 // Three balls score 30 and each extra ball adds 20, so five balls give 30 + 2 * 20 = 70.
		 return 30 + (removeballs.size()-3)*20;
		 }
	}

	
}
