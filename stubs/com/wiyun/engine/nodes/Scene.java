// Stand-in for WiEngine's Scene: the root of what the Director runs; a key-enabled scene gets the
// Back key through onBackButton().
package com.wiyun.engine.nodes;

public class Scene extends Layer {

	public static Scene make() {
		return new Scene();
	}

	protected boolean onBackButton() {
		return false;
	}
}
