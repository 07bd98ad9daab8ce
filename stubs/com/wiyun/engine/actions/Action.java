// Stand-in for WiEngine's Action (the engine is not served here): the Director's frame loop steps
// each running action of the running scene's nodes by the elapsed time.
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Node;

public abstract class Action extends BaseWYObject {
	protected Node target;

	public void start(Node target) {
		this.target = target;
	}

	/** Advances the action by delta seconds; returns the part of delta left once it is done. */
	public abstract float step(float delta);

	public abstract boolean isDone();
}
