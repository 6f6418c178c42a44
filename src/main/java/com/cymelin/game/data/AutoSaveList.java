/*
 * An ArrayList whose add carries @Store and otherwise behaves as ArrayList.
 */
package com.cymelin.game.data;

import com.cymelin.game.annotation.Store;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class AutoSaveList<E> extends ArrayList<E>{
	@Override
	@Store
	public boolean add(E e) {
		return super.add(e);
	}
}
