/*
 * Supplies a year's calendar days through NetworkBoundResource: fetchFromCloud asks the holder for
 * the given filters and year, cloud results pass through unchanged, and any disk value maps to
 * empty dates.
 */
package app.ui.calendar.data

import app.items.model.FilterItem
import app.network.bound.NetworkBoundResource
import app.ui.calendar.data.model.CalendarDates

class CalendarDatesDataSource(
    private val holder: CalendarApiHolder,
    private val filters: List<FilterItem>,
    private val year: Int
) : NetworkBoundResource<CalendarDates, Any, CalendarDates>() {

    override fun isOnline() = false

    override suspend fun fetchFromCloud() = holder.fetchDates(filters, year)

    override fun mapCloud(cloud: CalendarDates) = cloud

    override fun mapDisk(disk: Any?) = CalendarDates()
}
