/*
 * A linear search that reports whether the array holds an element equal to the key.
 */
package com.cymelin.game.utils;

public class ArrayUtil {
	public static <T> boolean contains(T[] array,T key){
		boolean result=false;
		for(T element:array){
			// The key must not be null, but null elements in the array are fine.
			if(key.equals(element)){
				result=true;
				break;
			}
		}
		return result;
	}
}
