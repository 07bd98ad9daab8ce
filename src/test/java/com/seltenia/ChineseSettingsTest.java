/*
 * Runs the settings screen under Chinese resources, where the test expects the Waps point total, a
 * get-points button and an ad switch beside the music switch and the offer-wall button.
 */
package com.seltenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.waps.AppConnect;
import com.wiyun.engine.nodes.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh")
public class ChineseSettingsTest {

	@Test
	public void settingsShowTheAdRowGetPointsAndThePointTotal() {
		Player p = new Player();
		AppConnect.getInstance(p.activity).awardPoints(25);
		// Pausing and resuming reruns BaseActivity.onResume, whose points request the stub answers
		// at once with the 25 awarded above.
		p.controller.pause().resume();
		p.tap(240, 589);
		SettingLayer settings = p.find(SettingLayer.class);
		assertEquals("25", p.find(Label.class).getText());
		assertTrue(settings.getChildren().contains(settings.getScore));
		assertFalse(settings.deleteAdOffDi.isEnabled());

		p.tap(355, 462);
		assertTrue(SettingLayer.deleteAd);
		assertTrue(settings.getChildren().contains(settings.deleteAdOffEn));
		p.tap(258, 462);
		assertFalse(SettingLayer.deleteAd);
		assertTrue(settings.getChildren().contains(settings.deleteAdOnEn));

		// Music off sits at y 290 here, where MainMenuTest taps 335.
		p.tap(258, 290);
		assertFalse(SettingLayer.musicFlag);
		p.tap(240, 690);
		assertEquals("showOffers", Player.log("AppConnect").get(0));
	}
}
