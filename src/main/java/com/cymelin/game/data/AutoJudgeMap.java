/*
 * Keeps named parameters as either Integer counters or sets of Integer. Every write goes through
 * put, which calls the IJudge once for each feature id mapped to that parameter in paraAffectMap.
 * getValue reads a parameter as a number, and judge compares such a value against a threshold.
 * Both transient fields must be set through their setters before writes for notifications to
 * happen. Without paraAffectMap, each put logs an error.
 */
package com.cymelin.game.data;

import com.cymelin.game.annotation.Store;
import com.cymelin.game.utils.LogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 自动存储，自动识别
 * */
public class AutoJudgeMap{
	private Map<String, Integer> integers = new HashMap<String, Integer>();

	private Map<String, java.util.Set<Integer>> sets = new HashMap<String, java.util.Set<Integer>>();
	
	protected transient Map<String, Set<Integer>> paraAffectMap;
	
	protected transient IJudge iJudge;

	/**
	 * 功能描述：判断操作
	 * @param value 值
	 * @param comp 比较值
	 * @param operate 操作:1：小于等于 2:等于 3：大于等于
	 * @return 判断结果
	 * */
	public static boolean judge(Object value, int comp, int operate){
		// For a set, its size is compared. For example, a set of 3 with comp 5 and operate 1 gives
		// 3 <= 5, true. Any value that is not an Integer is cast to Set, and an unknown operate
		// gives false.
		boolean ret = true;
		switch (operate){
		case 1:
			if(value instanceof Integer){
				if((Integer)value > comp) ret = false;
			}else{
				Set set = (Set)value;
				if(set.size()> comp) ret = false;
			}
			
			break;
		case 2:
			if(value instanceof Integer){
				if((Integer)value != comp) ret = false;
			}else{
				Set set = (Set)value;
				if(set.size() != comp) ret = false;
			}
			break;
		case 3:
			if(value instanceof Integer){
				if((Integer)value < comp) ret = false;
			}else{
				Set set = (Set)value;
				if(set.size() < comp) ret = false;
			}
			break;
		default:
			ret = false;
		}
		return ret;
	}


	/**
	 * 功能描述：获取Int参数，并且自增1
	 * @param para 参数名称
	 */
	public void inceaseInt(String para){
		addInt(para, 1);
	}
	
	public void addInt(String para,int add){
		// A missing key counts from 0, so addInt("x", 3) twice stores 6. Storing through put
		// notifies listeners on each call.
		Integer cur = integers.containsKey(para)?integers.get(para) : 0;
		cur += add;
		put(para, cur);
	}

	public void setInt(String para,int add){
		put(para, add);
	}

	
	
	/**
	 * 功能描述：获取集合参数，不存在时创建
	 * @param para 参数名称
	 */
	public Set getSet(String para){
		Set<Integer> set;
		if(sets.containsKey(para)){
			set = sets.get(para);
		}else{
			// A newly created set is stored directly rather than through put, so neither creating
			// it nor adding to it triggers the IJudge.
			set = new HashSet<Integer>();
			sets.put(para, set);
		}
		return set;
	}
	
	public void insertSet(String para,int insertValue){
		Set<Integer> set;
		if(sets.containsKey(para)){
			set = sets.get(para);
		}else{
			// The new set reaches the map only via put, and every insert, even a duplicate,
			// notifies listeners with the whole set.
			set = new HashSet<Integer>();
		}
		set.add(insertValue);
		put(para, set);
	}


	
	/**
	 * 功能描述：获取参数值，
	 * */
	public int getValue(String para){
		int ret = 0;
		// The sets map is checked first, so a name present in both maps reports the set size. A
		// name in neither map gives 0.
		if(sets.containsKey(para)){
			Set<Integer> set = sets.get(para);
			ret = set.size();
		}else{
			ret = integers.containsKey(para) ? integers.get(para) : 0 ;
		}
		return ret;
	}
	
	public interface IJudge{
		public void operator(int feature,Object value);
	}
	
    @Store
	public Object put(String para, Object value){
		if(value instanceof Integer){
			integers.put(para, (Integer) value);
		}else if(value instanceof Set){
			sets.put(para, (Set) value);
		}else{
			// A value of any other type is not stored, yet the features mapped to it are still
			// notified below.
			LogUtils.error(this, " Value Must Be Integer || Set<Integer>");
		}
		if(paraAffectMap == null) LogUtils.error(this, "paraAffectMap is null!!!");
		if(paraAffectMap != null && paraAffectMap.containsKey(para)){
			Set<Integer> features = paraAffectMap.get(para);
			if(iJudge != null){
				for(int feature: features) iJudge.operator(feature, value);
			}
		}
		
		return value;
	}
	
	public void setParaAffectMap(Map<String, Set<Integer>> paraAffectMap) {
		this.paraAffectMap = paraAffectMap;
	}
	public void setiJudge(IJudge iJudge) {
		this.iJudge = iJudge;
	}

}
