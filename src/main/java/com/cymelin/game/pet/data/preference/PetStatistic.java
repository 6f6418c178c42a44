/*
 * Builds two lookups after loading, one from a watched variable name to the achievement ids that
 * depend on it and one to the mission ids. Each lookup is installed in an AutoJudgeMap together
 * with a callback that tests a new value against each affected item's requirement. The judge maps
 * themselves are marked as not stored.
 */
package com.cymelin.game.pet.data.preference;

import com.cymelin.game.TH;
import com.cymelin.game.annotation.NotStore;
import com.cymelin.game.data.AutoJudgeMap;
import com.cymelin.game.data.IAutoSave;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.data.generated.DataAchievement;
import com.cymelin.game.pet.data.generated.DataMission;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PetStatistic implements IAutoSave {
	@NotStore
	public AutoJudgeMap achieveJudge = new AutoJudgeMap();
	@NotStore
	public AutoJudgeMap missionJudge = new AutoJudgeMap();
	
	@Override
	public void init() {
		
	}
	
	@Override
	public void rebuild() {
		// Ids are grouped by their variable, so one value change only re-checks the items that
		// read that variable.
		Map<String, Set<Integer>> paraAffectMap = new HashMap<String, Set<Integer>>();
		for(Integer id: DataAchievement.getAll().keySet()) {
			DataAchievement cfg = DataAchievement.get(id);
			String para = cfg.variable;
			if(paraAffectMap.containsKey(para)) {
				Set<Integer> updateList = paraAffectMap.get(para);
				updateList.add(id);
			} else {
				Set<Integer> updateList = new HashSet<Integer>();
				updateList.add(id);
				paraAffectMap.put(para, updateList);
			}
		}

		AutoJudgeMap.IJudge iJudge = new AutoJudgeMap.IJudge(){
			@Override
			public void operator(int itemId, Object value) {
				DataAchievement achievementCfg = DataAchievement.get(itemId);
				// The achievement is shown and reported each time the comparison passes for a new
				// value.
				if(AutoJudgeMap.judge(value, achievementCfg.require, achievementCfg.op) ) {
					TH.game.showAchieve(itemId);
					PetFlurry.Achieve(itemId);
				}
			}
		};

		achieveJudge.setParaAffectMap(paraAffectMap);
		achieveJudge.setiJudge(iJudge);
		
		
		paraAffectMap = new HashMap<String, Set<Integer>>();
		for(Integer id: DataMission.getAll().keySet()) {
			DataMission cfg = DataMission.get(id);
			String para = cfg.variable;
			if(paraAffectMap.containsKey(para)) {
				Set<Integer> updateList = paraAffectMap.get(para);
				updateList.add(id);
			} else {
				Set<Integer> updateList = new HashSet<Integer>();
				updateList.add(id);
				paraAffectMap.put(para, updateList);
			}
		}

		iJudge = new AutoJudgeMap.IJudge(){
			@Override
			public void operator(int itemId, Object value) {
				DataMission cfg = DataMission.get(itemId);
				if(AutoJudgeMap.judge(value, cfg.require, cfg.op) ) {
					// Only state 0 moves to 1; any other state is left as it is, while the finish
					// event is reported on every pass.
					int state = TH.pref.get(CustomerData.class).missionState.get(itemId);
					if(state==0) {
						TH.pref.get(CustomerData.class).missionState.put(itemId, 1);
					}
					
					PetFlurry.Mission_Finish(itemId);
				}
			}
		};

		missionJudge.setParaAffectMap(paraAffectMap);
		missionJudge.setiJudge(iJudge);
	}
}
