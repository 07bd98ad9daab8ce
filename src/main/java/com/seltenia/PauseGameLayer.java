/*
 * Shows the pause menu over a running game: a transparent layer with a centred background and
 * Resume, Restart and Settings buttons stacked 83/800 of the screen height apart. Each callback is
 * named by string in Button.make, runs through mainActive.runOnUiThread and plays the shared
 * button sound first. Resume and Restart both remove the game layer's child tagged 8001 and
 * restart background music when SettingLayer.musicFlag and SettingLayer.playFlag are both set.
 */
package com.seltenia;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;

public class PauseGameLayer extends ColorLayer {

	private RemoveBallLayer removeBallLayer;
	private MainActive mainActive;

	protected PauseGameLayer(RemoveBallLayer removeBallLayer,
			MainActive mainActive) {
		// Alpha 0, so only the child sprites show over the game.
		super(new WYColor4B(0, 0, 0, 0));
		this.removeBallLayer = removeBallLayer;
		this.mainActive = mainActive;
		drawButton();
	}

	private void drawButton() {
		WYSize s = Director.getInstance().getWindowSize();
		Sprite sprite = Sprite.make(R.drawable.pause_background);
		addChild(sprite);
		sprite.setPosition(s.width / 2, s.height / 2);
		sprite.autoRelease();

		Button resume = Button.make(R.drawable.pause_resume,
				R.drawable.pause_resume_pressed, this, "onResumeClicked");
		// On an 800-high screen resume sits 83 pixels above centre and settings 83 below.
		resume.setPosition(s.width / 2, s.height / 2 + s.height * 83 / 800);
		addChild(resume);
		resume.autoRelease();

		Button restart = Button.make(R.drawable.pause_restart,
				R.drawable.pause_restart_pressed, this, "onRestarClicked");
		restart.setPosition(s.width / 2, s.height / 2);
		addChild(restart);
		restart.autoRelease();

		Button settings = Button.make(R.drawable.pause_settings,
				R.drawable.pause_settings_pressed, this, "onSettingsClicked");
		settings.setPosition(s.width / 2, s.height / 2 - s.height * 83 / 800);
		addChild(settings);
		settings.autoRelease();
	}

	public void onResumeClicked() {
		mainActive.runOnUiThread(new Runnable() {
			public void run() {
				MainLayer.buttonSound();
				removeBallLayer.setTouchEnabled(true);
				removeBallLayer.removeChild(removeBallLayer.getChild(8001),
						true);
				if(SettingLayer.musicFlag && SettingLayer.playFlag) {
					AudioManager.playBackgroundMusic(R.raw.bg_music,2,-1);
				}
			}

		});
	}

	public void onRestarClicked() {
		mainActive.runOnUiThread(new Runnable() {
			public void run() {
				MainLayer.buttonSound();
				RemoveBallScene scenePlay = new RemoveBallScene(mainActive);
				removeBallLayer.removeChild(removeBallLayer.getChild(8001),
						true);
				// score is a static field on RemoveBallLayer, so it is cleared here rather than
				// left to the new scene.
				RemoveBallLayer.score = 0;
				removeBallLayer.setRemoveballsNull();
				if(SettingLayer.musicFlag && SettingLayer.playFlag) {
					AudioManager.playBackgroundMusic(R.raw.bg_music,2,-1);
				}
				scenePlay.autoRelease();
				// replaceScene drops the current game scene instead of stacking a second one,
				// unlike the settings path, which pushes.
				Director
						.getInstance()
						.replaceScene(
								(TransitionScene) ColorFadeTransition.make(1,
										scenePlay, new WYColor3B(0, 0, 0))
										.autoRelease());
			}
		});
	}

	public void onSettingsClicked() {
		mainActive.runOnUiThread(new Runnable() {

			public void run() {
				MainLayer.buttonSound();
				Scene sceneSetting = Scene.make();
				sceneSetting.addChild(new SettingLayer(mainActive), 0);
				sceneSetting.autoRelease();
				// Pushed so the paused game scene stays beneath settings.
				Director
						.getInstance()
						.pushScene(
								(TransitionScene) ColorFadeTransition.make(1,
										sceneSetting, new WYColor3B(0, 0, 0))
										.autoRelease());
			}

		});
	}
}
