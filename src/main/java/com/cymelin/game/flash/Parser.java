/*
 * Turns an XFL document into the Xfl model FAnimation consumes, keeping layer order, frame timing,
 * tween flags and symbol instances with their matrix, pivot and alpha.
 */
package com.cymelin.game.flash;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;
import com.cymelin.game.flash.xfl.Color;
import com.cymelin.game.flash.xfl.DOMFrame;
import com.cymelin.game.flash.xfl.DOMLayer;
import com.cymelin.game.flash.xfl.DOMSymbolInstance;
import com.cymelin.game.flash.xfl.DOMTimeline;
import com.cymelin.game.flash.xfl.Matrix;
import com.cymelin.game.flash.xfl.Point;
import com.cymelin.game.flash.xfl.Xfl;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the first timeline of an XFL DOMDocument.xml: its layers, key frames and symbol instances.
 */
public class Parser {

	public Xfl parse(FileHandle file) throws IOException {
		// The file must hold timelines with a DOMTimeline, or a null child ends in an exception.
		XmlReader.Element timeline = new XmlReader().parse(file).getChildByName("timelines").getChildByName("DOMTimeline");
		Xfl xfl = new Xfl();
		xfl.timelines = new DOMTimeline();
		for (XmlReader.Element l : timeline.getChildByName("layers").getChildrenByName("DOMLayer")) {
			DOMLayer layer = new DOMLayer();
			layer.name = l.getAttribute("name", "");
			xfl.timelines.layers.add(layer);
			// A layer without frames stays in the list so it keeps its draw slot.
			if (!l.hasChild("frames")) continue;
			for (XmlReader.Element f : l.getChildByName("frames").getChildrenByName("DOMFrame")) {
				DOMFrame frame = new DOMFrame();
				frame.index = f.getIntAttribute("index", 0);
				// Absent attributes give index 0, duration 1 and acceleration 0.
				frame.duration = f.getIntAttribute("duration", 1);
				frame.acceleration = f.getIntAttribute("acceleration", 0);
				// Only a motion tween interpolates; frames with any other tween type are drawn
				// static.
				frame.motion = "motion".equals(f.getAttribute("tweenType", null));
				layer.frames.add(frame);
				// A frame without elements keeps elements null, which FAnimation counts as none.
				if (!f.hasChild("elements")) continue;
				frame.elements = new ArrayList<DOMSymbolInstance>();
				// Only DOMSymbolInstance tags are read; other element tags are skipped.
				for (XmlReader.Element e : f.getChildByName("elements").getChildrenByName("DOMSymbolInstance")) {
					DOMSymbolInstance instance = new DOMSymbolInstance();
					// libGDX throws when this attribute is absent, so every instance needs one.
					instance.libraryItemName = e.getAttribute("libraryItemName");
					XmlReader.Element m = child(e, "matrix");
					if (m != null) instance.matrix = new Matrix(m);
					m = child(e, "transformationPoint");
					if (m != null) {
						instance.transformationPoint = new Point();
						instance.transformationPoint.x = m.getFloatAttribute("x", 0);
						instance.transformationPoint.y = m.getFloatAttribute("y", 0);
					}
					m = child(e, "color");
					if (m != null) {
						instance.color = new Color();
						// Only alphaMultiplier is read; it defaults to 1, leaving alpha unchanged.
						instance.color.alphaMultiplier = m.getFloatAttribute("alphaMultiplier", 1);
					}
					frame.elements.add(instance);
				}
			}
		}
		return xfl;
	}

	/**
	 * XFL wraps these values, as in a matrix tag holding a Matrix tag; returns the wrapper's first
	 * child, or null when there is no wrapper.
	 */
	private XmlReader.Element child(XmlReader.Element e, String name) {
		e = e.getChildByName(name);
		return e == null ? null : e.getChild(0);
	}
}
