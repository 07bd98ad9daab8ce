/*
 * Builds a settings screen on a black layer: a tiled background, a music toggle row and a sound
 * toggle row, and, when the default language is "zh", also a deleteAd toggle row, a get_score
 * button and a label showing mainActive.userPointTotal. Each toggle row has four buttons, two for
 * each state, and only the pair that matches the current flag is added, with the disabled one
 * marking the active side. Click handlers post their work through mainActive.runOnUiThread, swap
 * the visible pair and update static flags or RemoveBallLayer.sound. Those flags are static, so a
 * later SettingLayer opens showing the same choices.
 */
package com.seltenia;

import android.view.KeyEvent;

import com.waps.AppConnect;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;

import java.util.Locale;

public class SettingLayer extends ColorLayer
{
	
	
	
	/**
	 * These flags are static, so they belong to the class rather than to one screen and keep their
	 * values each time a new SettingLayer is built; drawButton reads them to choose which pair of
	 * buttons to show.
	 */
	public static boolean musicFlag = true;
	public static boolean playFlag = false;
	public static boolean deleteAd = false;
	
	/**
	 * playFlag makes repeated calls do nothing while music is already started, so only
	 * onMusicOffClicked, which clears playFlag, lets a later call start the music again.
	 */
	public static void playBgMusic()
	{
		if(musicFlag && playFlag == false)
		{
			AudioManager.playBackgroundMusic(R.raw.bg_music, 1, -1);
			playFlag = true;
		}
	}
	private MainActive mainActive;
	public SettingLayer(MainActive mainActive) {
		super(new WYColor4B(0, 0, 0, 255));
		this.mainActive = mainActive;
		// loc must be set before drawBackground, because drawButton and the check below branch on
		// it.
		loc = Locale.getDefault().getLanguage();
		// Music starts before the buttons are drawn, so the music row matches the flags.
		playBgMusic();
		drawBackground();
		setTouchEnabled(true);
		setKeyEnabled(true);
		if(loc.equals("zh"))
			drawDeleteAdScore();
		
	}
	
	/**
	 * Language code from the default Locale; only the exact value "zh" selects the extended
	 * layout.
	 */
	String loc;
	/**
	 * Each row keeps four buttons: two of them, one from each side, are children at a time, and
	 * the handlers swap them with the other two.
	 */
	Button musicOffEn;
	Button musicOnEn;
	Button musicOffDi;
	Button musicOnDi;
	Button soundOffEn;
	Button soundOnEn;
	Button soundOffDi;
	Button soundOnDi;
	Button deleteAdOffEn;
	Button deleteAdOnEn;
	Button deleteAdOffDi;
	Button deleteAdOnDi;
	Button getScore;
	private void drawBackground() {

		// The background is added before drawButton runs, so every button is added to the layer
		// after it.
		mTS = TiledSprite.make(Texture2D.makeJPG(R.drawable.setting_bg));
		mTS.setTileDirection(false, false);
		this.addChild(mTS);   
		drawButton();
		mTS.autoRelease();
	}
	private void drawButton()
	{
		WYSize s = Director.getInstance().getWindowSize();
		// The layout is designed for 480 by 800 and scaled by window height, and widthCha centres
		// it horizontally. For a 1280 by 800 window, (1280 - 480) / 2 = 400; for 480 by 800 it is
		// 0, and on a narrower window it goes negative.
		float widthCha = (s.width - 480*s.height/800)/2;
	   	if(loc.equals("zh"))
    	{
	   		// The "zh" layout places the music, sound and deleteAd rows at 266, 348 and 438 design
	   		// pixels from the top.
	   		musicOffEn = Button.make(R.drawable.setting_off_di, R.drawable.setting_off_di, 
					this, "onMusicOffClicked");
	   		// For a 1280 by 800 window this is x = 220 + 400 + 38 = 658 and y = 800 - 266 - 24 =
	   		// 510; the On buttons use 317 and so sit 97 scaled pixels to the right.
	   		musicOffEn.setPosition(220*s.height/800+widthCha+38*s.height/800, 
	   				s.height-266*s.height/800-24*s.height/800);	
	   		
	   		musicOffDi = Button.make(R.drawable.setting_off_en, R.drawable.setting_off_en, 
					this, "onMusicOffClicked");
	   		musicOffDi.setPosition(220*s.height/800+widthCha+38*s.height/800, 
	   				s.height-266*s.height/800-24*s.height/800);	
	   		
	   		musicOnDi = Button.make(R.drawable.setting_on_en, R.drawable.setting_on_en, 
					this, "onMusicOnClicked");
	   		musicOnDi.setPosition(317*s.height/800+widthCha+38*s.height/800, 
	   				s.height-266*s.height/800-24*s.height/800);	
	   	
	   		
	   		musicOnEn = Button.make(R.drawable.setting_on_di, R.drawable.setting_on_di, 
					this, "onMusicOnClicked");
	   		musicOnEn.setPosition(317*s.height/800+widthCha+38*s.height/800, 
	   				s.height-266*s.height/800-24*s.height/800);	
	   		
	    	
	   		soundOffEn = Button.make(R.drawable.setting_off_di, R.drawable.setting_off_di, 
					this, "onSoundOffClicked");
	   		soundOffEn.setPosition(220*s.height/800+widthCha+38*s.height/800, 
	   				s.height-348*s.height/800-24*s.height/800);	
	   		
	   		soundOffDi = Button.make(R.drawable.setting_off_en, R.drawable.setting_off_en, 
					this, "onSoundOffClicked");
	   		soundOffDi.setPosition(220*s.height/800+widthCha+38*s.height/800, 
	   				s.height-348*s.height/800-24*s.height/800);	
	   		
	   		soundOnDi = Button.make(R.drawable.setting_on_en, R.drawable.setting_on_en, 
					this, "onSoundOnClicked");
	   		soundOnDi.setPosition(317*s.height/800+widthCha+38*s.height/800, 
	   				s.height-348*s.height/800-24*s.height/800);	
	   	
	   		
	   		soundOnEn = Button.make(R.drawable.setting_on_di, R.drawable.setting_on_di, 
					this, "onSoundOnClicked");
	   		soundOnEn.setPosition(317*s.height/800+widthCha+38*s.height/800, 
	   				s.height-348*s.height/800-24*s.height/800);
	   		
	   		
	   		deleteAdOffEn = Button.make(R.drawable.setting_off_di, R.drawable.setting_off_di, 
					this, "onDeleteAdOffClicked");
	   		deleteAdOffEn.setPosition(220*s.height/800+widthCha+38*s.height/800, 
	   				s.height-438*s.height/800-24*s.height/800);	
	   		
	   		deleteAdOffDi = Button.make(R.drawable.setting_off_en, R.drawable.setting_off_en, 
					this, "onDeleteAdOffClicked");
	   		deleteAdOffDi.setPosition(220*s.height/800+widthCha+38*s.height/800, 
	   				s.height-438*s.height/800-24*s.height/800);	
	   		
	   		deleteAdOnDi = Button.make(R.drawable.setting_on_en, R.drawable.setting_on_en, 
					this, "onDeleteAdOnClicked");
	   		deleteAdOnDi.setPosition(317*s.height/800+widthCha+38*s.height/800, 
	   				s.height-438*s.height/800-24*s.height/800);	
	   	
	   		
	   		deleteAdOnEn = Button.make(R.drawable.setting_on_di, R.drawable.setting_on_di, 
					this, "onDeleteAdOnClicked");
	   		deleteAdOnEn.setPosition(317*s.height/800+widthCha+38*s.height/800, 
	   				s.height-438*s.height/800-24*s.height/800);	
	   		
	   		
	   		// Only the "zh" layout adds this button, placed at the horizontal centre and 110
	   		// scaled pixels above the bottom edge.
	   		getScore = Button.make(R.drawable.get_score, R.drawable.get_score, this, "onGetScoreClicked");
	   		getScore.setPosition(s.width/2,110*s.height/800);
			addChild(getScore);
			getScore.autoRelease();
	    	
	   		// The two checks cover both values of deleteAd, so exactly one pair of this row is
	   		// added.
	   		if(deleteAd)
	   		{
	   			addChild(deleteAdOffEn);
	   			deleteAdOffEn.autoRelease();
	   			
	   			addChild(deleteAdOnDi);
	   			deleteAdOnDi.setEnabled(false);
	   			deleteAdOnDi.autoRelease();
	   		}
	   		
	   		if(deleteAd == false)
	   		{
	   			addChild(deleteAdOffDi);
	   			deleteAdOffDi.setEnabled(false);
	   			deleteAdOffDi.autoRelease();
	   			
	   			addChild(deleteAdOnEn);
	   			deleteAdOnEn.autoRelease();
	   		}
	   
	   		
	   		
    	}
    	else
    	{
    	   	// Without "zh" there is no deleteAd row, and the music and sound rows move down to 311
    	   	// and 393.
    	   	musicOffEn = Button.make(R.drawable.setting_off_di, R.drawable.setting_off_di, 
					this, "onMusicOffClicked");
   		musicOffEn.setPosition(220*s.height/800+widthCha+38*s.height/800, 
   				s.height-311*s.height/800-24*s.height/800);	
   		
   		musicOffDi = Button.make(R.drawable.setting_off_en, R.drawable.setting_off_en, 
				this, "onMusicOffClicked");
   		musicOffDi.setPosition(220*s.height/800+widthCha+38*s.height/800, 
   				s.height-311*s.height/800-24*s.height/800);	
   		
   		musicOnDi = Button.make(R.drawable.setting_on_en, R.drawable.setting_on_en, 
				this, "onMusicOnClicked");
   		musicOnDi.setPosition(317*s.height/800+widthCha+38*s.height/800, 
   				s.height-311*s.height/800-24*s.height/800);	
   	
   		
   		musicOnEn = Button.make(R.drawable.setting_on_di, R.drawable.setting_on_di, 
				this, "onMusicOnClicked");
   		musicOnEn.setPosition(317*s.height/800+widthCha+38*s.height/800, 
   				s.height-311*s.height/800-24*s.height/800);	
   		
   		
       
   		soundOffEn = Button.make(R.drawable.setting_off_di, R.drawable.setting_off_di, 
				this, "onSoundOffClicked");
   		soundOffEn.setPosition(220*s.height/800+widthCha+38*s.height/800, 
   				s.height-393*s.height/800-24*s.height/800);	
   		
   		soundOffDi = Button.make(R.drawable.setting_off_en, R.drawable.setting_off_en, 
				this, "onSoundOffClicked");
   		soundOffDi.setPosition(220*s.height/800+widthCha+38*s.height/800, 
   				s.height-393*s.height/800-24*s.height/800);	
   		
   		soundOnDi = Button.make(R.drawable.setting_on_en, R.drawable.setting_on_en, 
				this, "onSoundOnClicked");
   		soundOnDi.setPosition(317*s.height/800+widthCha+38*s.height/800, 
   				s.height-393*s.height/800-24*s.height/800);	
   	
   		
   		soundOnEn = Button.make(R.drawable.setting_on_di, R.drawable.setting_on_di, 
				this, "onSoundOnClicked");
   		soundOnEn.setPosition(317*s.height/800+widthCha+38*s.height/800, 
   				s.height-393*s.height/800-24*s.height/800);
    	}
    	
   		// A toggle row is a pair of buttons, and the disabled one marks the current state. The
   		// constructor has already run playBgMusic, so playFlag follows musicFlag here.
   		if(musicFlag && playFlag)
		{
			addChild(musicOffEn);
			musicOffEn.autoRelease();
			
			addChild(musicOnDi);
			musicOnDi.setEnabled(false);
			musicOnDi.autoRelease();
			
		} 
		if( musicFlag == false && playFlag == false)
		{
			addChild(musicOffDi);
			musicOffDi.setEnabled(false);
			musicOffDi.autoRelease();
			
			addChild(musicOnEn);
			musicOnEn.autoRelease();
			
		} 
		
		// The sound row shows RemoveBallLayer.sound, a flag owned by that class, so a change made
		// here reaches it directly.
		if(RemoveBallLayer.sound)
		{
			addChild(soundOffEn);
			soundOffEn.autoRelease();
			
			addChild(soundOnDi);
			soundOnDi.setEnabled(false);
			soundOnDi.autoRelease();
			
		}
		if(RemoveBallLayer.sound == false)
		{
			addChild(soundOffDi);
			soundOffDi.setEnabled(false);
			soundOffDi.autoRelease();
			
			addChild(soundOnEn);
			soundOnEn.autoRelease();
			
		}
	}
	

	public void onMusicOffClicked()
	{
		// Stops the music, swaps the music pair to the off state, and clears both flags, so a
		// later playBgMusic call can start the music again.
		mainActive.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				AudioManager.stopBackgroundMusic();
				removeChild(musicOffEn, true);
				removeChild(musicOnDi, true);
				addChild(musicOffDi);
		   		musicOffDi.setEnabled(false);
		   		musicOffDi.autoRelease();
		   			
		   		addChild(musicOnEn);
		   		musicOnEn.autoRelease();
		   		
		   	    musicFlag = false;
				playFlag = false;	
			}
		});
		
	}
	/**
	 * musicFlag is set before playBgMusic runs, because that method only starts music when
	 * musicFlag is true and playFlag is false, which the off handler leaves in place.
	 */
	public void onMusicOnClicked()
	{
		mainActive.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				removeChild(musicOffDi, true);
				removeChild(musicOnEn, true);
				addChild(musicOffEn);
		   		musicOffEn.autoRelease();
		   			
		   		addChild(musicOnDi);
		   		musicOnDi.setEnabled(false);
		   		musicOnDi.autoRelease();
		   		
		   	    musicFlag = true;
		   	    playBgMusic();	
			}
		});
		
	}
	

	/**
	 * Changes only the visible pair and RemoveBallLayer.sound, with no audio call here.
	 */
	public void onSoundOffClicked()
	{
		mainActive.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				removeChild(soundOffEn, true);
				removeChild(soundOnDi, true);
				addChild(soundOffDi);
		   		soundOffDi.setEnabled(false);
		   		soundOffDi.autoRelease();
		   			
		   		addChild(soundOnEn);
		   		soundOnEn.autoRelease();
		   		
		   	    RemoveBallLayer.sound = false;
			}
		});
		
		
	}
	public void onSoundOnClicked()
	{
		mainActive.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				removeChild(soundOffDi, true);
				removeChild(soundOnEn, true);
				addChild(soundOffEn);
		   		soundOffEn.autoRelease();
		   			
		   		addChild(soundOnDi);
		   		soundOnDi.setEnabled(false);
		   		soundOnDi.autoRelease();
		   		
		   	    RemoveBallLayer.sound = true;
			}
		});
		
	}
	/**
	 * Only the "zh" layout adds the deleteAd buttons, so these two handlers can be reached only in
	 * that layout; each one swaps the pair and sets the static deleteAd flag.
	 */
	public void onDeleteAdOffClicked()
	{
		mainActive.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				removeChild(deleteAdOffEn, true);
				removeChild(deleteAdOnDi, true);
				addChild(deleteAdOffDi);
		   		deleteAdOffDi.setEnabled(false);
		   		deleteAdOffDi.autoRelease();
		   			
		   		addChild(deleteAdOnEn);
		   		deleteAdOnEn.autoRelease();
		   		
		   	    deleteAd = false;
			}
		});
		
	}
	public void onDeleteAdOnClicked()
	{
		mainActive.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				removeChild(deleteAdOffDi, true);
				removeChild(deleteAdOnEn, true);
				addChild(deleteAdOffEn);
		   		deleteAdOffEn.autoRelease();
		   			
		   		addChild(deleteAdOnDi);
		   		deleteAdOnDi.setEnabled(false);
		   		deleteAdOnDi.autoRelease();
		   		
		   	    deleteAd = true;
			}
		});
		
	}
	/**
	 * Asks AppConnect for its instance bound to mainActive and shows its offers from the UI
	 * thread.
	 */
	public void onGetScoreClicked()
	{
		mainActive.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				AppConnect.getInstance(mainActive).showOffers(mainActive);
			}
		});
		
	}

	
	
	@Override
	public boolean wyKeyDown(KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			Director.getInstance().popSceneWithTransition(
					(TransitionScene) ColorFadeTransition.make(1.0f, null,
							new WYColor3B(0, 0, 0)).autoRelease());
			return false;
		}
		return true;

	}
	private TiledSprite mTS;
	/**
	 * Called from the constructor only for "zh". The label sits in the row below deleteAd, at 528
	 * design pixels: for an 800-high window, y = 800 - 528 - 24 = 248.
	 */
	public void drawDeleteAdScore()
	{
		WYSize s = Director.getInstance().getWindowSize();
		float widthCha = (s.width - 480*s.height/800)/2;
		// The point total is read once, so the label shows the value from when the layer was
		// built.
		Label label = Label.make(Integer.toString(mainActive.userPointTotal), 24, "DroidSans", 1, 0);

		label.setPosition(
				220*s.height/800+widthCha+48*s.height/800, 
				s.height-528*s.height/800-24*s.height/800);
		addChild(label);
		label.autoRelease();
		
	}
}
