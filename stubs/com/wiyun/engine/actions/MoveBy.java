// Stand-in for WiEngine's MoveBy: moves its node by an offset from where it stands at the start.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class MoveBy extends MoveTo {
	private final float x, y;

	private MoveBy(float duration, float x, float y) {
		super(duration, 0, 0, x, y);
		this.x = x;
		this.y = y;
	}

	public static MoveBy make(float duration, float x, float y) {
		return new MoveBy(duration, x, y);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		startX = target.getPositionX();
		startY = target.getPositionY();
		endX = startX + x;
		endY = startY + y;
	}

	@Override
	public IntervalAction reverse() {
		return make(duration, -x, -y);
	}
}
