/*
 * Scene holding the main menu layer; the back key calls mainActive.showExitConfirm, and returning
 * true marks the key as handled.
 */
package com.seltenia;

import com.wiyun.engine.nodes.Scene;

public class MainScene extends Scene {
	MainActive mainActive;

	public MainScene(MainActive mainActive) {
		this.mainActive = mainActive;
		MainLayer main = new MainLayer(mainActive);
		addChild(main);

		setKeyEnabled(true);
		autoRelease(true);
	}

	@Override
	protected boolean onBackButton() {
		mainActive.showExitConfirm();
		return true;
	}

}
