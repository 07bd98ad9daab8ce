/*
 * Checks the main menu as a new Player first sees it: its three buttons, the music, the stored
 * best score, the logo and ball animation, the exit question on Back, the leaderboard button and
 * the settings switches for music and sound.
 */
package com.seltenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void startOpensTheMainMenu() {
		Player p = new Player();
		assertNotNull(p.find(MainLayer.class));
		assertEquals(3, p.all(Button.class).size());
		assertTrue(AudioManager.isBackgroundMusicPlaying());
		assertEquals("0", Highest.ReadSettings().trim());

		// By drawing order, the sixth Sprite is taken as the logo and the fifth as the ball.
		Sprite logo = p.all(Sprite.class).get(5);
		Sprite ball = p.all(Sprite.class).get(4);
		float y = ball.getPositionY();
		// Half a second in, the logo shows and the ball has risen; three seconds later the logo is
		// hidden.
		p.play(0.5);
		assertTrue(logo.isVisible());
		assertTrue(ball.getPositionY() > y);
		p.play(3);
		assertFalse(logo.isVisible());
	}

	@Test
	public void startKeepsTheStoredBest() throws Exception {
		// Mode 0 is MODE_PRIVATE; the file is written before the activity starts, to check that
		// start keeps the best rather than resetting it to 0.
		OutputStream out = RuntimeEnvironment.getApplication().openFileOutput("Highest.dat", 0);
		out.write("120".getBytes());
		out.close();
		new Player();
		assertEquals("120", Highest.ReadSettings().trim());
	}

	@Test
	public void backAsksBeforeClosing() {
		Player p = new Player();
		p.back();
		AlertDialog dialog = p.dialog();
		assertEquals(p.activity.getString(R.string.exit_confirm), shadowOf(dialog).getMessage());
		p.answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(p.activity.isFinishing());

		p.back();
		p.answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(p.activity.isFinishing());
	}

	@Test
	public void scoreOpensTheLeaderboards() {
		Player p = new Player();
		// (240, 670) is the score button; it should log an openLeaderboards call and play the
		// button sound.
		p.tap(240, 670);
		assertTrue(Player.log("Dashboard").get(0).startsWith("openLeaderboards"));
		assertTrue(Player.log("AudioManager").contains("playEffect button"));
	}

	@Test
	public void settingsSwitchMusicAndSound() {
		Player p = new Player();
		p.tap(240, 589);
		SettingLayer settings = p.find(SettingLayer.class);
		assertNotNull(settings);
		// Music starts on, so its on control is shown disabled.
		assertFalse(settings.musicOnDi.isEnabled());

		// (258, 335) turns music off and swaps the off control for the on one; (355, 335) turns it
		// back on.
		p.tap(258, 335);
		assertFalse(AudioManager.isBackgroundMusicPlaying());
		assertTrue(settings.getChildren().contains(settings.musicOnEn));
		assertFalse(settings.getChildren().contains(settings.musicOffEn));
		p.tap(355, 335);
		assertTrue(AudioManager.isBackgroundMusicPlaying());
		assertTrue(settings.getChildren().contains(settings.musicOffEn));

		p.tap(258, 417);
		assertFalse(RemoveBallLayer.sound);
		assertTrue(settings.getChildren().contains(settings.soundOnEn));
		p.back();
		assertNotNull(p.find(MainLayer.class));
		assertFalse(p.activity.isFinishing());

		// With sound off, a later button tap must log no new button sound, so the last index stays
		// the same.
		int clicks = Player.log("AudioManager").lastIndexOf("playEffect button");
		p.tap(240, 670);
		assertEquals(clicks, Player.log("AudioManager").lastIndexOf("playEffect button"));
	}
}
