package com.cymelin.game.utils;

import com.badlogic.gdx.math.MathUtils;

public class MathUtil {
	/**
	 * Shuffles in place by swapping each slot with a random index from that slot to the end of the
	 * array, which may be the slot itself.
	 */
	public final static <T> void shuffle(T...objs) {
		for (int i = 0; i < objs.length; i++) {
            int rand = MathUtils.random(i, objs.length-1);
            T t = objs[i];
            objs[i] = objs[rand];
            objs[rand] = t;
        }
	}
	
	/**
	 * The weights need not sum to 1. For example, weights {1,3} become the running sums {1,4}, and
	 * a draw in [0,4] picks the second item about 3 times as often as the first. objs and times
	 * must be non-empty and the same length.
	 */
	public final static <T> T random(T[] objs, float[] times) {
		float sumProb[] = new float[times.length];
		sumProb[0] = times[0];
		for (int i = 1; i < times.length; i++) {
			sumProb[i] = sumProb[i - 1] + times[i];
		}
		float rand = MathUtils.random(sumProb[sumProb.length-1]);
		for (int i = 0; i < sumProb.length; i++) {
			if (rand <= sumProb[i]) {
				return objs[i];
			}
		}
		return objs[objs.length-1];
	}
	
	/**
	 * Same weighted pick as the generic version, but for int values.
	 */
	public final static int random(int[] objs, float[] times) {
		float sumProb[] = new float[times.length];
		sumProb[0] = times[0];
		for (int i = 1; i < times.length; i++) {
			sumProb[i] = sumProb[i - 1] + times[i];
		}
		float rand = MathUtils.random(sumProb[sumProb.length-1]);
		for (int i = 0; i < sumProb.length; i++) {
			if (rand <= sumProb[i]) {
				return objs[i];
			}
		}
		return objs[objs.length-1];
	}
	
	
}
