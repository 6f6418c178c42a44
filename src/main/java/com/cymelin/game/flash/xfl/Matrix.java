/*
 * Holds a 2D affine transform read from a "Matrix" XML element. Missing entries keep the identity
 * values (a and d 1, b, c, tx and ty 0). The element name is checked but a wrong one only prints a
 * warning, and construction goes on.
 */
package com.cymelin.game.flash.xfl;

import com.badlogic.gdx.utils.XmlReader;

import java.io.Serializable;

public class Matrix implements Serializable {
	private static final long serialVersionUID = 1L;
	public float a, d;
	public float b, c;
	public float tx, ty;
	public Matrix(){
		a = 1;d = 1;b = 0;c = 0;
		tx = 0;ty = 0;
	}
	public Matrix(XmlReader.Element xml){
		if(!xml.getName().equals("Matrix"))
			System.out.println("wrong xml to construct Matrix, get " + xml.getName());
		a = 1;b = 0;c = 0;d = 1;
		tx = xml.getFloatAttribute("tx", 0.0f);
		ty = xml.getFloatAttribute("ty", 0.0f);
		
		// A present but non-numeric a, b, c or d makes Float.parseFloat throw
		// NumberFormatException.
		String str = xml.getAttribute("a", null);
		if(str != null) a = Float.parseFloat(str);
		str = xml.getAttribute("b", null);
		if(str != null) b = Float.parseFloat(str);
		str = xml.getAttribute("c", null);
		if(str != null) c = Float.parseFloat(str);
		str = xml.getAttribute("d", null);
		if(str != null) d = Float.parseFloat(str);
	}
}
