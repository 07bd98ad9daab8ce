/*
 * Builds the transparent, touch-enabled overlay shown when a round ends. Its children appear on a
 * fixed timeline driven by delayed Show and Hide actions: the game-over image from 1s to 4s, then
 * the score caption and number from 5s to 8s. From 9s on, a panel with restart and main-menu
 * buttons appears and stays. Both button callbacks post their work to the Android UI thread
 * through the owning activity. Restart tears down the given play layer and fades into a fresh play
 * scene, while main menu pops the current scene.
 */
package com.seltenia;

import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Show;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

public class GameOverLayer extends ColorLayer{
	private MainActive mainActive;
	private RemoveBallLayer	removeBallLayer;
	
	/**
	 * Runs the three builders in order. Each one adds hidden children and schedules when they
	 * appear, so their delays line up with one another.
	 */
	protected GameOverLayer(String score,MainActive mainActive,RemoveBallLayer removeBallLayer) {
		// Alpha 0 makes the layer's own fill invisible, so the play scene underneath stays visible
		// behind the overlay.
		super(new WYColor4B(0, 0, 0, 0));
		setTouchEnabled(true);
		this.mainActive = mainActive;
		this.removeBallLayer = removeBallLayer;
		showGameOver();
		showYourScore(score);
		drawButton();
		autoRelease();
	}
	
	private void showGameOver(){
		WYSize s = Director.getInstance().getWindowSize();
		Sprite gameOver = Sprite.make(R.drawable.gameover);
		gameOver.setVisible(false);
		addChild(gameOver);
		gameOver.setPosition(s.width/2, s.height/2);
		// Hidden for 1s, shown for 3s, then hidden again, so it is gone before the score appears
		// at 5s.
		IntervalAction  seq = (IntervalAction) Sequence.make(
				(FiniteTimeAction) DelayTime.make(1.0f).autoRelease(),
				(FiniteTimeAction) Show.make().autoRelease(),
				(FiniteTimeAction) DelayTime.make(3.0f).autoRelease(),
				(FiniteTimeAction) Hide.make().autoRelease()).autoRelease();
		gameOver.runAction(seq);
		
	}
	
	private void showYourScore(String score){
		WYSize wySize = Director.getInstance().getWindowSize();
		CharMap map = CharMap.make(); map.autoRelease();
		// Cell size scales with window height against an 800-pixel reference: at height 800 a cell
		// is 47 by 60, and at 480 it is 28.2 by 36.
		float width = 47f*wySize.height/800;
		float height = 60f*wySize.height/800;
		
		// Digits '0' to '9' sit side by side in the atlas row, so digit n starts at n cell widths.
		map.mapChar(WYRect.make(0, 0, width, height), '0');
		map.mapChar(WYRect.make(width, 0, width, height), '1');
		map.mapChar(WYRect.make(2 * width, 0, width, height), '2');
		map.mapChar(WYRect.make(3 * width, 0, width, height), '3');
		map.mapChar(WYRect.make(4 * width, 0, width, height), '4');
		map.mapChar(WYRect.make(5 * width, 0, width, height), '5');
		map.mapChar(WYRect.make(6 * width, 0, width, height), '6');
		map.mapChar(WYRect.make(7 * width, 0, width, height), '7');
		map.mapChar(WYRect.make(8 * width, 0, width, height), '8');
		map.mapChar(WYRect.make(9 * width, 0, width, height), '9');
		// '+' takes the cell after '9'. 'l' starts at 11 cell widths and is wider, 190 units
		// scaled the same way (190 at height 800).
		map.mapChar(WYRect.make(10 * width, 0, width, height), '+');
		map.mapChar(WYRect.make(11 * width, 0, 190f*wySize.height/800, height), 'l');
		Sprite yourScoreStr = Sprite.make(R.drawable.yourscore);
		yourScoreStr.setPosition(wySize.width/2, wySize.height/2);
		yourScoreStr.setVisible( false);
		addChild(yourScoreStr);
		
		// Uses the same 5s-to-8s window as the number label below, so the caption and the score
		// appear and vanish together.
		IntervalAction  seq = (IntervalAction) Sequence.make(
				(FiniteTimeAction) DelayTime.make(5.0f).autoRelease(),
				(FiniteTimeAction) Show.make().autoRelease(),
				(FiniteTimeAction) DelayTime.make(3.0f).autoRelease(),
				(FiniteTimeAction) Hide.make().autoRelease()).autoRelease();
		yourScoreStr.runAction(seq);
		
		Texture2D texture = Texture2D.makePNG(R.drawable.leve_number);
		// The label is built with "0" and then given the real score; only digits, '+' and 'l' have
		// rectangles in the map.
		AtlasLabel yourScore = AtlasLabel.make("0", texture, map);
		// The 100-pixel drop below centre is fixed and does not scale with window height, unlike
		// the cell sizes.
		yourScore.setPosition(wySize.width / 2,wySize.height / 2-100);
		yourScore.setText(score);
		
		yourScore.setVisible(false);
		addChild(yourScore);
		
		IntervalAction  seq1 = (IntervalAction) Sequence.make(
				(FiniteTimeAction) DelayTime.make(5.0f).autoRelease(),
				(FiniteTimeAction) Show.make().autoRelease(),
				(FiniteTimeAction) DelayTime.make(3.0f).autoRelease(),
				(FiniteTimeAction) Hide.make().autoRelease()
				).autoRelease();
		yourScore.runAction(seq1);
		
	}
	
	private void drawButton(){
		 WYSize s = Director.getInstance().getWindowSize();
		 Sprite sprite = Sprite.make(R.drawable.pause_background);
		 sprite.setPosition(s.width / 2, s.height / 2);
		 sprite.setVisible(false);
		 addChild(sprite);
		 // No Hide follows, so the panel and both buttons stay visible once shown at 9s, one
		 // second after the score disappears.
		 IntervalAction  seq = (IntervalAction) Sequence.make(
					(FiniteTimeAction) DelayTime.make(9.0f).autoRelease(),
					(FiniteTimeAction) Show.make().autoRelease()
					).autoRelease();
		 sprite.runAction(seq);
		 
		 // The last two arguments name the target and the method to call on tap, so renaming
		 // onRestarClicked requires changing this string too.
		 Button restart = Button.make(R.drawable.pause_restart,R.drawable.pause_restart_pressed,this,"onRestarClicked");
		 // Restart sits 47 height-scaled units above centre and main menu the same distance below,
		 // e.g. at y 447 and 353 at height 800.
		 restart.setPosition(s.width/2, s.height/2+47f*s.height/800);
		 restart.setVisible(false);
		 addChild(restart);
		 IntervalAction  seq1 = (IntervalAction) Sequence.make(
					(FiniteTimeAction) DelayTime.make(9.0f).autoRelease(),
					(FiniteTimeAction) Show.make().autoRelease()
					).autoRelease();
		 restart.runAction(seq1);
		 
		 
		 Button mainmenu = Button.make(R.drawable.gamveover_mainmenu,R.drawable.gamveover_mainmenu_p,this,"onMainmenuClicked");
		 mainmenu.setPosition(s.width/2, s.height/2-47f*s.height/800);
		 mainmenu.setVisible(false);
		 addChild(mainmenu);
		 IntervalAction  seq2 = (IntervalAction) Sequence.make(
					(FiniteTimeAction) DelayTime.make(9.0f).autoRelease(),
					(FiniteTimeAction) Show.make().autoRelease()
					).autoRelease();
		 mainmenu.runAction(seq2);
	}
	
	public void onRestarClicked() {
		// The work is posted to the activity's UI thread rather than run directly in the button
		// callback.
		mainActive.runOnUiThread(new Runnable() {
            public void run() {
            	MainLayer.buttonSound();
	            // The running game is stopped and the old layer cleared before the fresh scene is
	            // created. Score is a static field shared across rounds, so it is zeroed here
	            // before the new scene is shown.
	            RemoveBallLayer.exitGames();
	        	removeBallLayer.removeAllChildren(true);
	    		RemoveBallScene scenePlay = new RemoveBallScene(mainActive);
	    		RemoveBallLayer.score = 0;
	    		removeBallLayer.setRemoveballsNull();
	    		
	    		// Background music restarts only when both settings flags are set.
	    		if(SettingLayer.musicFlag && SettingLayer.playFlag)
					AudioManager.playBackgroundMusic(R.raw.bg_music, 2, -1);
	    		scenePlay.autoRelease();
	    		// replaceScene swaps out the running scene rather than pushing a new one, fading
	    		// through black over 1s.
	    		Director.getInstance().replaceScene((TransitionScene)ColorFadeTransition.make(1.0f, scenePlay,new WYColor3B(0, 0, 0)).autoRelease());
            }
		});
	} 

	public void onMainmenuClicked() {
		mainActive.runOnUiThread(new Runnable() {
            public void run() {
               MainLayer.buttonSound();
               RemoveBallLayer.exitGames();
               // Passes null as the transition's scene and lets popSceneWithTransition return to
               // the previous scene with a 1s black fade.
               Director.getInstance().popSceneWithTransition((TransitionScene)ColorFadeTransition.make(1.0f, null, new WYColor3B(0, 0, 0)).autoRelease());
            	
            }
		});
		
	} 
}
