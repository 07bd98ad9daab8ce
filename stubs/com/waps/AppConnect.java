// Stand-in for the Waps AppConnect ad and offer-wall service (the service is not here): logs the
// offer wall it would open and answers the points it holds, none unless a test's own call gave some.
package com.waps;

import android.content.Context;
import android.util.Log;

public class AppConnect {
	private static final AppConnect instance = new AppConnect();
	private int points;

	public static AppConnect getInstance(Context context) {
		return instance;
	}

	public void showOffers(Context context) {
		Log.i("AppConnect", "showOffers");
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("points", points);
	}

	public void awardPoints(int amount) {
		points += amount;
	}
}
