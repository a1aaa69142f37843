/*
 * Turns a slot-to-score map into a TreeMap whose iteration runs from highest to lowest score;
 * ScorePrefs uses it to rank high-score slots.
 */
package com.rennorio.battleconnect.core;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class ScoreSorter {

    public static Map<Integer, Integer> sortByValue(Map<Integer, Integer> unsortedMap) {
        // Because compare never yields 0, get and containsKey on the result find no key, so only
        // iterate it. An entry tied with an existing one sorts after it.
        Map<Integer, Integer> sortedByValueMap = new TreeMap<Integer, Integer>(new ValueComparator(unsortedMap));
        sortedByValueMap.putAll(unsortedMap);
        return sortedByValueMap;
    }

    // Orders keys by descending value; never returns 0 so equal scores are all kept
    private static final class ValueComparator implements Comparator<Object> {
        Map<Integer, Integer> scores;

        public ValueComparator(Map<Integer, Integer> scoresMap) {
            scores = scoresMap;
        }

        @Override
        public int compare(Object o1, Object o2) {
            int comparedResult = scores.get(o2).compareTo(scores.get(o1));
            return comparedResult == 0 ? 1 : comparedResult;
        }
    }

}
