// Stand-in for WiEngine's ParticleSystem: a node where a burst shows (nothing is drawn here).
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;

public class ParticleSystem extends Node {
}
