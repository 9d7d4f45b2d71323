/*
 * Sorts pairs by their Int second value, largest first: 5 before 3.
 */
package com.galtatia.customization

import kotlin.Pair

class PairSecondDescendingComparator<T> : Comparator<Pair<T, Int>> {
    override fun compare(pair1: Pair<T, Int>, pair2: Pair<T, Int>): Int {
        return compareValues(pair2.second, pair1.second)
    }
}
