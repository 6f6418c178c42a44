/*
 * Loads custom properties into this map: each Property under the CustomProperties child is stored
 * by its Name attribute, with its first child element as the value.
 */
package com.cymelin.game.uitool.gleed;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

/** 自定义属性: name to value element (string, boolean, Vector2, Color...) */
public class Properties extends ObjectMap<String, XmlReader.Element> {
	public void load(XmlReader.Element root) {
		XmlReader.Element custom = root.getChildByName("CustomProperties");
		// Without a CustomProperties child the map is left as it was; load never clears earlier
		// entries.
		if (custom == null)
			return;
		// A repeated Name overwrites the earlier value, and a Property with no children maps to
		// null.
		for (XmlReader.Element property : custom.getChildrenByName("Property"))
			put(property.getAttribute("Name"), property.getChildCount() > 0 ? property.getChild(0) : null);
	}
}
