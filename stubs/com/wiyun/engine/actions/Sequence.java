// Stand-in for WiEngine's Sequence: runs its actions in turn, handing on the time each leaves.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends IntervalAction {
	private final FiniteTimeAction[] actions;
	private int current;

	private Sequence(FiniteTimeAction[] actions) {
		// Duration 0 in this stub, unlike WiEngine's Sequence, whose duration is its actions'
		// total.
		super(0);
		this.actions = actions;
	}

	public static Sequence make(FiniteTimeAction... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		current = 0;
		actions[0].start(target);
	}

	@Override
	public float step(float delta) {
		while (current < actions.length) {
			delta = actions[current].step(delta);
			if (!actions[current].isDone())
				return 0;
			if (++current < actions.length)
				actions[current].start(target);
		}
		return delta;
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}
}
