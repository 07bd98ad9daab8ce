// Stand-in for WiEngine's CharMap: where each character's glyph lies in an atlas image (nothing
// is drawn here, so the places are not kept).
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.types.WYRect;

public class CharMap extends BaseWYObject {

	public static CharMap make() {
		return new CharMap();
	}

	public void mapChar(WYRect rect, int c) {
	}
}
