/*
 * Builds the main menu as an opaque black layer with a tiled background, three buttons, a bobbing
 * ball sprite and a logo shown briefly at start. The constructor preloads the button sound, draws
 * everything, starts background music through SettingLayer and enables touch. Each button callback
 * is named by string in Button.make and posts its work through mainActive.runOnUiThread. Score
 * opens the leaderboards dashboard, and settings or start push a new scene behind a one-second
 * fade through black.
 */
package com.seltenia;

import com.openfeint.api.ui.Dashboard;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Show;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;

public class MainLayer extends ColorLayer {

	private TiledSprite mTS = null;
	private MainActive mainActive;

	public MainLayer(MainActive mainActive) {
		super(new WYColor4B(0, 0, 0, 255));

		this.mainActive = mainActive;
		
		AudioManager.preloadEffect(R.raw.button);

		drawMainLayerBackground();
		
		
		SettingLayer.playBgMusic();
		
		setTouchEnabled(true);
		
		Highest.initHighestData();

		 // Called last, so the logo is added after the background and buttons.
		 showlogo();
	}

	private void showlogo() {
		WYSize s = Director.getInstance().getWindowSize();

		Sprite logo = Sprite.make(R.drawable.logo_splash);
		addChild(logo);
		logo.setPosition(s.width / 2, s.height / 2);

		// Show, a three-second wait, then Hide; the logo stays a child of the layer after it is
		// hidden.
		IntervalAction seq = (IntervalAction) Sequence
				.make((FiniteTimeAction) Show.make().autoRelease(),
						(FiniteTimeAction) DelayTime.make(3).autoRelease(),
						(FiniteTimeAction) Hide.make().autoRelease())
				.autoRelease();

		logo.runAction(seq);
	}

	private void drawMainLayerBackground() {
		mTS = TiledSprite.make(Texture2D.makeJPG(R.drawable.mainmenu_bg));
		mTS.setTileDirection(false, false);
		addChild(mTS);
		drawButton();
		mTS.autoRelease();
	}

	private void drawButton() {
		WYSize s = Director.getInstance().getWindowSize();
		// Layout is designed for a 480x800 screen and scaled by s.height / 800; widthCha is the
		// side margin when the screen is wider than that ratio, e.g. 600x800 gives (600 - 480) / 2
		// = 60.
		float widthCha = (s.width - 480 * s.height / 800) / 2;
		Button score = Button.make(R.drawable.mainmenu_score_n,
				R.drawable.mainmenu_score_p, this, "onScoreClicked");
		// On an 800-high screen this puts score at y = 800 - 670 = 130, settings at 211 and start
		// at 292, all centred horizontally.
		score.setPosition(s.width / 2, s.height - 630 * s.height / 800 - 40 * s.height / 800);
		addChild(score);
		score.autoRelease();
		
		Button setting = Button.make(R.drawable.mainmenu_settings_n,
				R.drawable.mainmenu_settings_p, this, "onSettingClicked");
		setting.setPosition(s.width / 2, s.height - 549 * s.height / 800 - 40 * s.height / 800);
		addChild(setting);
		setting.autoRelease();
		
		Button star = Button.make(R.drawable.mainmenu_start_n,
				R.drawable.mainmenu_start_p, this, "onStarClicked");
		star.setPosition(s.width / 2,  s.height - 468 * s.height / 800 - 40 * s.height / 800);
		addChild(star);
		star.autoRelease();
		
		Sprite sprite = Sprite.make(R.drawable.mainmenu_pkball);
		addChild(sprite);
		// The x offset includes widthCha so the ball lines up with the scaled design; at 600x800
		// it sits at (201, 534).
		sprite.setPosition(99 * s.height / 800 + widthCha + 42 * s.height / 800, s.height - 172 * s.height / 800 - 94 *  s.height / 800);
		IntervalAction move = (IntervalAction)MoveBy.make(1, 0, 20 *  s.height / 800).autoRelease();
		// Reversing the upward move brings the ball back, so the repeated sequence bobs it 20/800
		// of the height up and down, one second each way.
		IntervalAction back = (IntervalAction)move.reverse().autoRelease();
		IntervalAction seq = (IntervalAction)Sequence.make(move, back).autoRelease();
		Action repeat = (Action)RepeatForever.make(seq).autoRelease();
		sprite.runAction(repeat);
	}

	public void onScoreClicked() {
		mainActive.runOnUiThread(new Runnable() {

			public void run() {
				buttonSound();
				Dashboard.openLeaderboards();
			}

		});

	}
	
	public void onSettingClicked()
	{
		mainActive.runOnUiThread(new Runnable(){

			public void run() {
				buttonSound();
				Scene sceneSetting = Scene.make();
				sceneSetting.addChild(new SettingLayer(mainActive),0);
				sceneSetting.autoRelease();
				// pushScene keeps the menu scene on the stack beneath the settings scene.
				Director.getInstance().pushScene((TransitionScene)ColorFadeTransition.make(1, sceneSetting, new WYColor3B(0, 0, 0)).autoRelease());
			}
			
		});
	}
	
	public void onStarClicked() {
		mainActive.runOnUiThread(new Runnable(){

			public void run() {
				buttonSound();
				
				RemoveBallScene scenePlay = new RemoveBallScene(mainActive);
				
				scenePlay.autoRelease();
				
				Director.getInstance().pushScene((TransitionScene)ColorFadeTransition.make(1, scenePlay, new WYColor3B(0, 0, 0)).autoRelease());
			}
			
		});
	}
	
	/**
	 * Static so the pause layer can share it; plays only while RemoveBallLayer.sound is true.
	 */
	public static void buttonSound()
	{
		if(RemoveBallLayer.sound)
		{
			AudioManager.playEffect(R.raw.button);
		}
	}
}
