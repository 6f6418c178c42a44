/*
 * Holds an integer as decimal text: it is parsed on every read and rewritten through the
 * @Store-marked setInt on every write. add updates the value and then calls TH.sound.playSound.
 * main is a standalone demo showing that the map keeps references, so later changes to the array
 * and list show up when it is printed again.
 */
package com.cymelin.game.data;

import com.cymelin.game.TH;
import com.cymelin.game.annotation.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 以字符串形式保存的整数
 */

public class EInt {
	String valueText;
	HashMap<String, Gold> goldMap = new HashMap<String, Gold>();
	HashMap<Integer, Object> map = new HashMap<Integer, Object>();
	
	class Gold {
		int amount;
	}

	public EInt(int value) {
		setInt(value);
	}

	public int getInt() {
		return Integer.parseInt(valueText);
	}
	
		
	@Store
	public void setInt(int value) {
		this.valueText = value + "";
		
	}
	

	
	public void add(int value) {
		int v = getInt();
		v += value;
		// The sum is stored before the sound call, so a failing sound only prints a stack trace
		// and the new value stays. A negative argument subtracts, and int overflow wraps.
		setInt(v);
		
		try {
			TH.sound.playSound("addgold");
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return valueText;
	}
	
	public static void print(String str) {
		System.out.println(str);
	}

	public static void main(String[] args) {
		print("hello");
		int aa = 0;
		int[] aas = {1,2,3};
		ArrayList<Integer> list = new ArrayList<Integer>(Arrays.asList(1,2,3,4,5));
		EInt test = new EInt(0);
		test.map.put(1, aa);
		test.map.put(2, aas);
		test.map.put(3, list);
		print(test.map.toString());
		aas[1] = 0;
		list.add(8);
		print(test.map.toString());
		print((((int[])test.map.get(2))[1]) + "---");
		
	}

}
