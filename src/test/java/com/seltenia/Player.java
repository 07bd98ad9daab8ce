/*
 * Drives the app through Robolectric. Each Player resets the static game flags, then builds and
 * resumes MainActive. Tests then send it touches and Back keys and run the main looper, so that
 * the Director stub's frame loop and any posted callbacks move on. They read the running scene's
 * node tree, the latest dialog and the lines the stubs log.
 */
package com.seltenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts MainActive as the host does and plays it as a user would, on a 480 x 800 screen. */
class Player {
	final ActivityController<MainActive> controller;
	final MainActive activity;

	Player() {
		// These flags are static and outlive any one activity, so each new Player puts them back
		// to their starting values first.
		SettingLayer.musicFlag = true;
		SettingLayer.playFlag = false;
		SettingLayer.deleteAd = false;
		RemoveBallLayer.sound = true;
		// setup() takes the activity through create, start and resume, so BaseActivity resumes the
		// Director and asks for points.
		controller = Robolectric.buildActivity(MainActive.class).setup();
		activity = controller.get();
	}

	View view() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A tap at a point of the screen, y from the top. */
	void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down then up at one point, because the Director stub calls a button only when the up
		// lands on the button pressed at the down.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
			view().dispatchTouchEvent(e);
			e.recycle();
		}
		idle();
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void play(double seconds) {
		// Moves the paused main looper's clock forward, running the Director's 16 ms frames along
		// the way; play(0.5) runs about 31 of them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Answers the latest question with DialogInterface.BUTTON_POSITIVE (yes) or BUTTON_NEGATIVE. */
	void answer(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	/** The nodes of the given type in the running scene, in drawing order. */
	<T extends Node> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(Director.getInstance().getRunningScene(), type, found);
		return found;
	}

	private static <T extends Node> void collect(Node node, Class<T> type, List<T> found) {
		if (type.isInstance(node))
			found.add(type.cast(node));
		// A node comes before its children, depth first, so find returns the outermost match.
		for (Node child : node.getChildren())
			collect(child, type, found);
	}

	<T extends Node> T find(Class<T> type) {
		List<T> found = all(type);
		return found.isEmpty() ? null : found.get(0);
	}

	static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}
}
