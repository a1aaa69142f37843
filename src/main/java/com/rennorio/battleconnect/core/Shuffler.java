/*
 * Randomly permutes an int array using MathUtils.random, which picks each swap index from 0
 * through i inclusive.
 */
package com.rennorio.battleconnect.core;

import com.badlogic.gdx.math.MathUtils;

public class Shuffler {

	// In-place Fisher-Yates shuffle
	public static void shuffle(int[] array) {
		for (int i = array.length - 1; i > 0; i--) {
			int index = MathUtils.random(i);
			int temp = array[index];
			array[index] = array[i];
			array[i] = temp;
		}
	}

}
