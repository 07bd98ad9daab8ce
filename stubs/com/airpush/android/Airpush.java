// Stand-in for the Airpush ad client (the ad service is not here): logs that it started, with the
// app id it was given, and shows no ads.
package com.airpush.android;

import android.content.Context;
import android.util.Log;

public class Airpush {

	public Airpush(Context context, String appId, String apiKey, boolean testMode) {
		Log.i("Airpush", "ad client started for app " + appId);
	}
}
