/*
 * Starts the app on MainScene and offers two confirmation dialogs, each built on the UI thread:
 * one closes the activity and one leaves a running game.
 */
package com.seltenia;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;

public class MainActive extends BaseActivity {

	protected void createScene() {
		mScene = new MainScene(this);
	}

	/**
	 * Yes finishes the activity; No has no listener, so it only dismisses the dialog.
	 */
	void showExitConfirm() {
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(MainActive.this)
						.setMessage(R.string.exit_confirm)
						.setNegativeButton(R.string.no, null)
						.setPositiveButton(R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										finish();
									}
								}).show();
			}
		});
	}
	
	void showExitRemoveBallConfirm() {
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(MainActive.this)
						.setMessage(R.string.game_exit_confirm)
						.setNegativeButton(R.string.no, null)
						.setPositiveButton(R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										// Stops the game first, then pops back to the previous
										// scene with a 2s black fade, twice as long as the
										// game-over menu's fade.
										RemoveBallLayer.exitGames();
										Director.getInstance().popSceneWithTransition((TransitionScene)ColorFadeTransition.make(2.0f, null, new WYColor3B(0, 0, 0)).autoRelease());
										
									}
								}).show();
			}
		});
	}
}
