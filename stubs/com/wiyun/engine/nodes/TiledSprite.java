// Stand-in for WiEngine's TiledSprite: a sprite whose image may repeat (nothing is drawn here).
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class TiledSprite extends Sprite {

	private TiledSprite(Texture2D texture) {
		super(texture);
	}

	public static TiledSprite make(Texture2D texture) {
		return new TiledSprite(texture);
	}

	/**
	 * Empty here; in WiEngine this sets the axes along which the image repeats.
	 */
	public void setTileDirection(boolean horizontal, boolean vertical) {
	}
}
