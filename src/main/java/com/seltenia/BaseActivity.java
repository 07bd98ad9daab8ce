package com.seltenia;

import android.app.Activity;
import android.os.Bundle;

import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * Puts the engine's view on screen (full screen through the manifest's theme), runs the scene made
 * by createScene() once the engine is ready, and pauses, resumes and ends the Director with the
 * activity. Keeps the user's Waps point total, asked for on every resume.
 */
public abstract class BaseActivity extends Activity implements
		Director.IDirectorLifecycleListener, UpdatePointsNotifier {

	protected Scene mScene;
	/**
	 * The last point total the Waps service reported; it stays 0 until the first answer to
	 * getPoints.
	 */
	int userPointTotal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WYGLSurfaceView view = new WYGLSurfaceView(this);
		setContentView(view);
		Director.getInstance().attachInView(view);
		Director.getInstance().addLifecycleListener(this);
	}

	protected abstract void createScene();

	public void onSurfaceCreated() {
		// createScene must set mScene, because the Director is handed whatever mScene holds once
		// it returns.
		createScene();
		Director.getInstance().runWithScene(mScene);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Director.getInstance().resume();
		// Points are asked for on every resume so that points earned while away show up. The
		// answer arrives through getUpdatePoints.
		AppConnect.getInstance(this).getPoints(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Director.getInstance().pause();
	}

	@Override
	protected void onDestroy() {
		Director.getInstance().end();
		super.onDestroy();
	}

	public void getUpdatePoints(String currencyName, int pointTotal) {
		userPointTotal = pointTotal;
	}
}
