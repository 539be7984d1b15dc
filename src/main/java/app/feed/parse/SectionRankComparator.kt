/*
 * Orders items by ascending position, casting each compared item to a section model first.
 */
package app.feed.parse

import app.main.provider.model.SectionModel

class SectionRankComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val m1 = o1 as SectionModel
        val m2 = o2 as SectionModel
        return compareValues(m1.position, m2.position)
    }
}
