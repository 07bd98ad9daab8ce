// Stand-in for OpenFeint's Score (the game server is not here): a submit keeps the score when it
// beats the leaderboard's best and answers after the submit returns, as the server would.
package com.openfeint.api.resource;

import android.os.Handler;
import android.os.Looper;

public class Score {
	private final long score;

	public Score(long score, String displayText) {
		this.score = score;
	}

	public void submitTo(Leaderboard leaderboard, final SubmitToCB cb) {
		Long old = Leaderboard.best.get(leaderboard.resourceID);
		final boolean newHighScore = old == null || score > old;
		if (newHighScore)
			Leaderboard.best.put(leaderboard.resourceID, score);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				cb.onSuccess(newHighScore);
			}
		});
	}

	public static abstract class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);
	}
}
