/*
 * Holds a filter's id and name, passed up as NamedEntity's id and name.
 */
package app.items.model

data class FilterItem(val filterId: Long, val filterName: String) : NamedEntity(filterId, filterName) {
    override fun toString(): String {
        return "Filter(filterId=$filterId, filterName=$filterName)"
    }
}
