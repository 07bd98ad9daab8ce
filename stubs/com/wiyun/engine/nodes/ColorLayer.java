// Stand-in for WiEngine's ColorLayer: a layer filled with one colour (not drawn here).
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {

	public ColorLayer(WYColor4B color) {
	}
}
