/*
 * Orders items by ascending position, casting each compared item to a filter model first.
 */
package app.feed.parse

import app.main.provider.model.FilterModel

class TabOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val m1 = o1 as FilterModel
        val m2 = o2 as FilterModel
        return compareValues(m1.position, m2.position)
    }
}
