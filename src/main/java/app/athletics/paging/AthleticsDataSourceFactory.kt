/*
 * Creates paged sources of athletics scores and schedules, turning the stored filter ids into a
 * bracketed, comma-separated string and handing it to each source along with the stored date.
 */
package app.athletics.paging

import app.athletics.api.ScoresScheduleApi
import app.athletics.model.AthleticsModels
import app.athletics.model.schedule.AthleticsScoreSchedule
import app.athletics.model.schedule.ScoresScheduleResponse
import app.paging.BaseListDataSource
import app.paging.BoundPagingFactory
import app.athletics.response.AthleticsScheduleResponse

/**
 * Each new source takes the date and filter ids as they stand at creation, so changes only apply
 * after invalidation.
 */
class AthleticsDataSourceFactory(
        val api: ScoresScheduleApi,
        val mapper: AthleticsModels
) : BoundPagingFactory<AthleticsScoreSchedule, ScoresScheduleResponse, Any, AthleticsScheduleResponse>() {

    /**
     * Read only in createSource; null is passed on as the source's date.
     */
    var date: String? = null

    var filterIds: ArrayList<Long> = ArrayList()

    override fun createSource(): BaseListDataSource<AthleticsScoreSchedule, ScoresScheduleResponse, Any, AthleticsScheduleResponse> {
        // No ids gives an empty string; ids 3 and 7 give "[3,7]".
        val filterString = if (filterIds.isEmpty())
            ""
        else
            filterIds.joinToString(separator = ",", prefix = "[", postfix = "]")
        return AthleticsPagedDataSource(api, mapper, filterString, date)
    }
}
