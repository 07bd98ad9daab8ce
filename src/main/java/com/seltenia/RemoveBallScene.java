/*
 * Scene holding a RemoveBallLayer; the back key calls mainActive.showExitRemoveBallConfirm, and
 * returning true consumes the key.
 */
package com.seltenia;

import com.wiyun.engine.nodes.Scene;

public class RemoveBallScene extends Scene {
MainActive mainActive;
	
	public RemoveBallScene(MainActive mainActive) {
		this.mainActive = mainActive;
		RemoveBallLayer removeball = new RemoveBallLayer(mainActive);
		addChild(removeball);
	
		setKeyEnabled(true);
		autoRelease(true);
	}

	@Override
	protected boolean onBackButton() {
		mainActive.showExitRemoveBallConfirm();
		return true;
	}
	


}
