// Stand-in for WiEngine's IntervalAction: an action spread over a duration in seconds.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class IntervalAction extends FiniteTimeAction {
	protected final float duration;
	private float elapsed;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		elapsed = 0;
	}

	@Override
	public float step(float delta) {
		elapsed += delta;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
		return Math.max(0, elapsed - duration);
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	/** Sets the target as it stands at the fraction t of the duration. */
	protected void update(float t) {
	}

	public IntervalAction reverse() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " has no reverse");
	}
}
