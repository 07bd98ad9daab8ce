// Stand-in for WiEngine's HGEParticleLoader: makes the particle system of an HGE particle file
// (the file is not read, since nothing is drawn here).
package com.wiyun.engine.particle;

import com.wiyun.engine.opengl.Texture2D;

public class HGEParticleLoader {

	public static ParticleSystem load(int resId, int particleCount, Texture2D texture) {
		return new ParticleSystem();
	}
}
