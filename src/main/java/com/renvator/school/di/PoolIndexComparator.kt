/*
 * Orders compare items by ascending rank.
 */
package com.renvator.school.di

import app.school.model.CompareItem

class PoolIndexComparator : Comparator<CompareItem> {
    override fun compare(o1: CompareItem, o2: CompareItem): Int {
        // A null rank counts as 0, so it ties with an item ranked 0.
        val index1 = o1.rank ?: 0
        val index2 = o2.rank ?: 0
        return index1.compareTo(index2)
    }
}
