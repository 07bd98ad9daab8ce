// Stand-in for WiEngine's FiniteTimeAction: an action that comes to an end.
package com.wiyun.engine.actions;

public abstract class FiniteTimeAction extends Action {
}
