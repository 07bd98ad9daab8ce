// Stand-in for WiEngine's ColorFadeTransition: a fade through a colour (not drawn here).
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYColor3B;

public class ColorFadeTransition extends TransitionScene {

	private ColorFadeTransition(Scene inScene) {
		super(inScene);
	}

	/**
	 * Duration and colour are ignored here; WiEngine fades through the colour over the duration.
	 */
	public static ColorFadeTransition make(float duration, Scene scene, WYColor3B color) {
		return new ColorFadeTransition(scene);
	}
}
