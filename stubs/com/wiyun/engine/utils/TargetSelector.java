// Stand-in for WiEngine's TargetSelector: a method of a target named as "name(float)" or "name",
// called by reflection.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final String selector;
	private final Object[] arguments;

	public TargetSelector(Object target, String selector, Object[] arguments) {
		this.target = target;
		this.selector = selector;
		this.arguments = arguments;
	}

	public boolean isSame(TargetSelector other) {
		return target == other.target && selector.equals(other.selector);
	}

	/** Calls the method, with delta in place of a first Float argument (a schedule's time). */
	public void invoke(float delta) {
		int paren = selector.indexOf('(');
		String name = paren < 0 ? selector : selector.substring(0, paren);
		Object[] values = arguments.clone();
		if (values.length > 0 && values[0] instanceof Float)
			values[0] = delta;
		try {
			for (Method m : target.getClass().getMethods()) {
				if (m.getName().equals(name) && m.getParameterCount() == values.length) {
					m.invoke(target, values);
					return;
				}
			}
			throw new NoSuchMethodException(target.getClass().getName() + "." + selector);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
