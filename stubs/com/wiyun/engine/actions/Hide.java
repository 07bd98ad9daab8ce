// Stand-in for WiEngine's Hide: hides its node at once.
package com.wiyun.engine.actions;

public class Hide extends Show {

	private Hide() {
		super(false);
	}

	public static Hide make() {
		return new Hide();
	}
}
