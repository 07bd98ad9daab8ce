// Stand-in for WiEngine's Node (the engine is not served here): a node tree with z order and tags,
// positions, visibility and alpha, running actions and scheduled selectors. Nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Node extends BaseWYObject {
	private final List<Node> children = new ArrayList<Node>();
	private final List<Action> actions = new ArrayList<Action>();
	private final List<Timer> timers = new ArrayList<Timer>();
	private Node parent;
	private int zOrder, tag = -1;
	private float x, y, anchorX = 0.5f, anchorY = 0.5f, alpha = 255;
	protected float width, height;
	private boolean visible = true;

	private static class Timer {
		TargetSelector selector;
		float interval, elapsed;
	}

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		addChild(child, z, -1);
	}

	public void addChild(Node child, int z, int tag) {
		child.parent = this;
		child.zOrder = z;
		child.tag = tag;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		children.add(i, child);
	}

	/** With cleanup, the child's and its descendants' actions and selectors stop. */
	public void removeChild(Node child, boolean cleanup) {
		if (child == null || !children.remove(child))
			return;
		child.parent = null;
		if (cleanup)
			child.cleanup();
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node child : new ArrayList<Node>(children))
			removeChild(child, cleanup);
	}

	private void cleanup() {
		actions.clear();
		timers.clear();
		for (Node child : children)
			child.cleanup();
	}

	public Node getChild(int tag) {
		for (Node child : children)
			if (child.tag == tag)
				return child;
		return null;
	}

	public List<Node> getChildren() {
		return Collections.unmodifiableList(children);
	}

	/** This node and its descendants in drawing order, the topmost last. */
	List<Node> tree(List<Node> into) {
		into.add(this);
		for (Node child : children)
			child.tree(into);
		return into;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchorPercent(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	/** Whether the node and all above it are visible and the point lies on its image. */
	boolean hit(WYPoint p) {
		for (Node n = this; n != null; n = n.parent)
			if (!n.visible)
				return false;
		float left = x - anchorX * width, bottom = y - anchorY * height;
		return p.x >= left && p.x <= left + width && p.y >= bottom && p.y <= bottom + height;
	}

	public void runAction(Action action) {
		action.start(this);
		actions.add(action);
	}

	/** Calls the selector every interval seconds (0: every frame); once for the same method. */
	public void schedule(TargetSelector selector, float interval) {
		for (Timer t : timers)
			if (t.selector.isSame(selector)) {
				t.interval = interval;
				return;
			}
		Timer t = new Timer();
		t.selector = selector;
		t.interval = interval;
		timers.add(t);
	}

	void tick(float delta) {
		for (Action a : new ArrayList<Action>(actions)) {
			a.step(delta);
			if (a.isDone())
				actions.remove(a);
		}
		for (Timer t : new ArrayList<Timer>(timers)) {
			t.elapsed += delta;
			if (t.elapsed >= t.interval) {
				t.selector.invoke(t.elapsed);
				t.elapsed = 0;
			}
		}
	}
}
