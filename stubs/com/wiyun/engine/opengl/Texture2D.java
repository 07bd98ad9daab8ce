// Stand-in for WiEngine's Texture2D: an image resource, of which only the size is read.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Director;

public class Texture2D extends BaseWYObject {
	private final int width, height;

	private Texture2D(int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This stub reads only the size; WiEngine loads the pixels as a GL texture.
		options.inJustDecodeBounds = true;
		options.inScaled = false;
		BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), resId, options);
		width = options.outWidth;
		height = options.outHeight;
	}

	public static Texture2D makePNG(int resId) {
		return new Texture2D(resId);
	}

	public static Texture2D makeJPG(int resId) {
		return new Texture2D(resId);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
