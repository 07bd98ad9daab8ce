// Stand-in for OpenFeint's Dashboard (the game server's screens are not here): logs the
// leaderboards it would show, with the best score each holds.
package com.openfeint.api.ui;

import android.util.Log;

import com.openfeint.api.resource.Leaderboard;

public class Dashboard {

	public static void openLeaderboards() {
		Log.i("Dashboard", "openLeaderboards " + Leaderboard.bestScores());
	}
}
