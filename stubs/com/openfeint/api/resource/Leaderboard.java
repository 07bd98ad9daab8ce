// Stand-in for OpenFeint's Leaderboard (the game server is not here): names a leaderboard; the best
// score submitted to each is kept in memory in place of the server.
package com.openfeint.api.resource;

import java.util.LinkedHashMap;
import java.util.Map;

public class Leaderboard {
	static final Map<String, Long> best = new LinkedHashMap<String, Long>();
	final String resourceID;

	public Leaderboard(String resourceID) {
		this.resourceID = resourceID;
	}

	/** Each leaderboard's id with the best score it holds. */
	public static Map<String, Long> bestScores() {
		return new LinkedHashMap<String, Long>(best);
	}
}
