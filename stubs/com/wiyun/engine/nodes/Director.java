// Stand-in for WiEngine's Director (the engine and its renderer are not served here): a scene
// stack, a frame loop on the main Looper that steps the running scene's actions and selectors
// about 60 times a second while resumed, and the engine view's touches and keys handed to the
// running scene. Transitions hand over their scene at once; nothing is drawn.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Director {
	private static final Director instance = new Director();
	private static final long FRAME_MS = 16;

	private final LinkedList<Scene> scenes = new LinkedList<Scene>();
	private final List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private View view;
	private Handler handler;
	private boolean running;
	private long lastFrame;
	private Button pressed;

	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();
	}

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float delta = (now - lastFrame) / 1000f;
			lastFrame = now;
			Scene scene = getRunningScene();
			if (scene != null)
				for (Node node : scene.tree(new ArrayList<Node>()))
					node.tick(delta);
			handler.postDelayed(this, FRAME_MS);
		}
	};

	public static Director getInstance() {
		return instance;
	}

	/** The Director drives one engine view: a new one starts it afresh. */
	public void attachInView(View view) {
		end();
		this.view = view;
		handler = new Handler(Looper.getMainLooper());
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	/** Called by the engine view once it has its size. */
	public void onSurfaceCreated() {
		for (IDirectorLifecycleListener listener : new ArrayList<IDirectorLifecycleListener>(listeners))
			listener.onSurfaceCreated();
	}

	public Context getContext() {
		return view.getContext();
	}

	/** The engine view's size; the display's before the view is laid out. */
	public WYSize getWindowSize() {
		if (view.getWidth() > 0 && view.getHeight() > 0)
			return WYSize.make(view.getWidth(), view.getHeight());
		DisplayMetrics m = view.getResources().getDisplayMetrics();
		return WYSize.make(m.widthPixels, m.heightPixels);
	}

	/** A point of the view (y from the top) in GL coordinates (y from the bottom). */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, getWindowSize().height - y);
	}

	public Scene getRunningScene() {
		return scenes.peekLast();
	}

	public void runWithScene(Scene scene) {
		scenes.clear();
		scenes.add(scene);
	}

	public void pushScene(Scene scene) {
		scenes.add(carried(scene));
	}

	public void replaceScene(Scene scene) {
		scenes.pollLast();
		scenes.add(carried(scene));
	}

	public void popSceneWithTransition(TransitionScene transition) {
		scenes.pollLast();
	}

	private static Scene carried(Scene scene) {
		return scene instanceof TransitionScene ? ((TransitionScene) scene).getInScene() : scene;
	}

	public void resume() {
		if (running)
			return;
		running = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MS);
	}

	public void pause() {
		running = false;
		if (handler != null)
			handler.removeCallbacks(frame);
	}

	public void end() {
		pause();
		scenes.clear();
		listeners.clear();
	}

	/** The running scene's nodes, the topmost first. */
	private List<Node> topmostFirst(Scene scene) {
		List<Node> nodes = scene.tree(new ArrayList<Node>());
		Collections.reverse(nodes);
		return nodes;
	}

	/**
	 * A tap on a button calls it when the finger lifts on it; other touches go down to the
	 * touch-enabled layers, topmost first, until one takes it.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		Scene scene = getRunningScene();
		if (scene == null)
			return false;
		WYPoint p = convertToGL(event.getX(), event.getY());
		List<Node> nodes = topmostFirst(scene);
		if (event.getActionMasked() == MotionEvent.ACTION_UP && pressed != null) {
			Button button = pressed;
			pressed = null;
			if (nodes.contains(button) && button.isEnabled() && button.hit(p))
				button.click();
			return true;
		}
		if (event.getActionMasked() != MotionEvent.ACTION_DOWN)
			return true;
		for (Node node : nodes)
			if (node instanceof Button && ((Button) node).isEnabled() && node.hit(p)) {
				pressed = (Button) node;
				return true;
			}
		for (Node node : nodes)
			if (node instanceof Layer && ((Layer) node).isTouchEnabled()
					&& ((Layer) node).wyTouchesBegan(event))
				break;
		return true;
	}

	/** Key-enabled layers get the key; a key-enabled scene gets Back. The key is consumed. */
	public boolean onKeyDown(KeyEvent event) {
		Scene scene = getRunningScene();
		if (scene == null)
			return false;
		for (Node node : topmostFirst(scene))
			if (node instanceof Layer && ((Layer) node).isKeyEnabled())
				((Layer) node).wyKeyDown(event);
		if (scene.isKeyEnabled() && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
			scene.onBackButton();
		return true;
	}
}
