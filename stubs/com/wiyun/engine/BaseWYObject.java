// Stand-in for WiEngine's base object (the engine is not served here): the garbage collector owns
// every object, so handing one to the release pool only returns it.
package com.wiyun.engine;

public class BaseWYObject {

	public BaseWYObject autoRelease() {
		return this;
	}

	public void autoRelease(boolean autoRelease) {
	}
}
