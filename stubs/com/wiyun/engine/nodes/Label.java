// Stand-in for WiEngine's Label: text in a system font (not drawn here).
package com.wiyun.engine.nodes;

public class Label extends Node {
	private final String text;

	private Label(String text) {
		this.text = text;
	}

	/**
	 * Only the text is kept; WiEngine draws it with the given font and alignment.
	 */
	public static Label make(String text, float fontSize, String fontName, int style, int alignment) {
		return new Label(text);
	}

	public String getText() {
		return text;
	}
}
