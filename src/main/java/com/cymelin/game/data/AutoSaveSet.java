/*
 * A HashSet whose add carries @Store and otherwise behaves as HashSet.
 */
package com.cymelin.game.data;

import com.cymelin.game.annotation.Store;

import java.util.HashSet;

@SuppressWarnings("serial")
public class AutoSaveSet<E> extends HashSet<E>{
	@Override
	@Store
	public boolean add(E e) {
		return super.add(e);
	}
}
