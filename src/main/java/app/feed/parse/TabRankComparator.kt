/*
 * Orders filter models by ascending position; FeedParser uses it to sort each section's filters.
 */
package app.feed.parse

import app.main.provider.model.FilterModel

class TabRankComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val m1 = o1 as FilterModel
        val m2 = o2 as FilterModel
        return compareValues(m1.position, m2.position)
    }
}
