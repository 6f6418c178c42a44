/*
 * Accepts an XML element in its constructor but reads nothing from it.
 */
package com.cymelin.game.flash.xfl;

import com.badlogic.gdx.utils.XmlReader;

public class AdjustColorFilter {
	public AdjustColorFilter(XmlReader.Element xml){
		
	}
}
