// Stand-in for WiEngine's FadeOut: takes its node's alpha down to 0.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class FadeOut extends IntervalAction {
	private float from;

	private FadeOut(float duration) {
		super(duration);
	}

	public static FadeOut make(float duration) {
		return new FadeOut(duration);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		from = target.getAlpha();
	}

	@Override
	protected void update(float t) {
		target.setAlpha(from * (1 - t));
	}
}
