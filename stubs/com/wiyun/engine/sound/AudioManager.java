// Stand-in for WiEngine's AudioManager (the sound device is not here): plays nothing, keeps which
// background music plays and logs each call with the sound's resource name.
package com.wiyun.engine.sound;

import android.util.Log;

import com.wiyun.engine.nodes.Director;

public class AudioManager {
	private static final String TAG = "AudioManager";
	private static int backgroundMusic;

	private static String name(int resId) {
		return Director.getInstance().getContext().getResources().getResourceEntryName(resId);
	}

	public static void preloadEffect(int resId) {
		Log.i(TAG, "preloadEffect " + name(resId));
	}

	public static void playEffect(int resId) {
		Log.i(TAG, "playEffect " + name(resId));
	}

	public static void playBackgroundMusic(int resId, int format, int loops) {
		backgroundMusic = resId;
		Log.i(TAG, "playBackgroundMusic " + name(resId) + " format " + format + " loops " + loops);
	}

	public static void stopBackgroundMusic() {
		backgroundMusic = 0;
		Log.i(TAG, "stopBackgroundMusic");
	}

	public static boolean isBackgroundMusicPlaying() {
		return backgroundMusic != 0;
	}
}
