// Stand-in for WiEngine's Button: a tap on it, while it and its parents are visible and it is
// enabled, calls the named method of its target.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class Button extends Sprite {
	private final TargetSelector selector;
	private boolean enabled = true;

	private Button(Texture2D normal, TargetSelector selector) {
		super(normal);
		this.selector = selector;
	}

	/**
	 * The selected image is ignored here, whereas WiEngine's Button shows it while pressed.
	 */
	public static Button make(int normal, int selected, Object target, String selector) {
		return new Button(Texture2D.makePNG(normal), new TargetSelector(target, selector, new Object[0]));
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	void click() {
		selector.invoke(0);
	}
}
