package com.cymelin.game.pet.util;

import com.badlogic.gdx.math.MathUtils;
import com.cymelin.game.pet.data.generated.DataRandom;

public class PetRandom {
	/** Draws a fragment id from the DataRandom row of the star count, by the row's weights. */
	public static int random(int star) {
		DataRandom d = DataRandom.get(star);
		int[] ids = {d.random1, d.random2, d.random3, d.random4, d.random5, d.random6, d.random7};
		int[] weights = {d.weight1, d.weight2, d.weight3, d.weight4, d.weight5, d.weight6, d.weight7};
		int total = 0;
		for (int w : weights)
			total += w;
		int i = 0;
		for (int r = MathUtils.random(total - 1); r >= weights[i]; i++)
			r -= weights[i];
		return ids[i];
	}
}
