// Stand-in for WiEngine's RepeatForever: starts its action again each time it ends.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {
	private final IntervalAction action;

	private RepeatForever(IntervalAction action) {
		this.action = action;
	}

	public static RepeatForever make(IntervalAction action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public float step(float delta) {
		float left = action.step(delta);
		while (action.isDone()) {
			action.start(target);
			if (left <= 0)
				break;
			left = action.step(left);
		}
		return 0;
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
