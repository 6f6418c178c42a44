/*
 * Loads a layer's shared attributes, then turns each Item child of its Items element into a
 * TextureItem or a RectangleItem. Every item goes into objects in file order and also into the
 * list for its own type.
 */
package com.cymelin.game.uitool.gleed;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

/** 图层 */
public class Layer extends CommonObject {
	/** 显示对象列表,即{@link TextureItem}和{@link RectangleItem} */
	public Array<CommonObject> objects = new Array<CommonObject>();
	/** 图片列表 */
	public Array<TextureItem> textures = new Array<TextureItem>();
	/** 区域列表 */
	public Array<RectangleItem> rects = new Array<RectangleItem>();

	@Override
	public Layer load(XmlReader.Element root) {
		super.load(root);
		XmlReader.Element elements = root.getChildByName("Items");
		Array<XmlReader.Element> items = elements.getChildrenByName("Item");
		CommonObject object = null;
		XmlReader.Element item = null;
		// The lists are never cleared, so loading the same Layer twice appends a second set of
		// items.
		for (int index = 0; index < items.size; index++) {
			item = items.get(index);
			String type = item.getAttribute("xsi:type");
			if (type.equals("TextureItem")) {
				object = new TextureItem().load(item);
				objects.add(object);
				textures.add((TextureItem) object);
			} else {
				object = new RectangleItem().load(item);
				objects.add(object);
				rects.add((RectangleItem) object);
			}
		}
		return this;
	}

}
