// Stand-in for WiEngine's Sprite: a node as large as its image.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {

	protected Sprite(Texture2D texture) {
		width = texture.getWidth();
		height = texture.getHeight();
	}

	public static Sprite make(int resId) {
		return new Sprite(Texture2D.makePNG(resId));
	}
}
