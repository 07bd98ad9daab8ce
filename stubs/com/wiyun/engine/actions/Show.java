// Stand-in for WiEngine's Show: makes its node visible at once.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Show extends FiniteTimeAction {
	private final boolean visible;
	private boolean done;

	Show(boolean visible) {
		this.visible = visible;
	}

	public static Show make() {
		return new Show(true);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		done = false;
	}

	@Override
	public float step(float delta) {
		target.setVisible(visible);
		done = true;
		return delta;
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
