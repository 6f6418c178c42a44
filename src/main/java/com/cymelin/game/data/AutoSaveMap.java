/*
 * A HashMap whose put carries @Store and whose get never returns null. A missing key or null value
 * yields iDefault's value, or Integer 0 when no default is set.
 */
package com.cymelin.game.data;

import com.cymelin.game.annotation.Store;

import java.util.HashMap;

/**
 * 自动存储Map
 * */
@SuppressWarnings("serial")
public class AutoSaveMap<K,V> extends HashMap<K, V>{
	
	protected IDefault iDefault = null;
	
	public interface IDefault<V>{
		V getDefault();
	}
	
	@Store
	@Override
	public V put(K key, V value) {
		return super.put(key, value);
	}
	
	@Override
	public V get(Object key) {
		V ret = super.get(key);
		if(ret == null) {
			if(iDefault == null) ret = (V) new Integer(0);
			else ret = (V) iDefault.getDefault();
		}
		return ret;
		
	}
	
	public void setiDefault(IDefault iDefault) {
		this.iDefault = iDefault;
	}
	
	/**
	 * Reads through get and writes through put, changing only Integer values. For example, an
	 * absent key with default 0 becomes 5 after add(k, 5).
	 */
	public void add(K key, int n){
		V v = get(key);
		if(v instanceof Integer){
			Integer i =  new Integer(((Integer) v).intValue() + n);
			put(key, (V) i);
		}
	}
	
	public void sub(K key, int n){
		V v = get(key);
		if(v instanceof Integer){
			Integer i =  new Integer(((Integer) v).intValue() - n);
			put(key, (V) i);
		}
	}
}
