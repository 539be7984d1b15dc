/*
 * Loads athletics scores and schedules one page at a time from the scores API, for a filter string
 * and date fixed when the source is made. Each fetchPage call returns a NetworkBoundResource. Its
 * cloud step requests that page, and its cloud mapper turns the nullable response into null-free
 * records plus a page number and total count. convertToListItems and getTotalCount then read these
 * back for the paging base class.
 */
package app.athletics.paging

import app.athletics.api.ScoresScheduleApi
import app.athletics.model.AthleticsModels
import app.athletics.model.schedule.AthleticsScoreSchedule
import app.athletics.model.schedule.ScoresScheduleResponse
import app.athletics.response.AthleticsScheduleResponse
import app.network.bound.NetworkBoundResource
import app.paging.BaseListDataSource
import retrofit2.Response

class AthleticsPagedDataSource constructor(
        private val api: ScoresScheduleApi,
        private val mapper: AthleticsModels,
        private val filterIds: String,
        private val date: String?
) : BaseListDataSource<AthleticsScoreSchedule, ScoresScheduleResponse, Any, AthleticsScheduleResponse>() {

    /**
     * The page and pageSize given here are captured by the anonymous resource and used only in
     * fetchFromCloud.
     */
    override fun fetchPage(page: Int, pageSize: Int): NetworkBoundResource<ScoresScheduleResponse, Any, AthleticsScheduleResponse> {
        return object : NetworkBoundResource<ScoresScheduleResponse, Any, AthleticsScheduleResponse>() {
            override fun mapCloud(cloud: AthleticsScheduleResponse): ScoresScheduleResponse {
                // Built fresh on each mapping, so records from one page never carry into another.
                val records = emptyList<AthleticsScoreSchedule>().toMutableList()

                // Missing text fields become empty strings, a missing id becomes 0, missing flags
                // become false and missing score lines become an empty list.
                cloud?.scoresSchedules?.forEach {
                    records.add(AthleticsScoreSchedule(
                            id = it.id ?: 0,
                            awayScore = it.awayScore ?: "",
                            awayTeam = it.awayTeam ?: "",
                            homeScore = it.homeScore ?: "",
                            homeTeam = it.homeTeam ?: "",
                            title = it.title ?: "",
                            address = it.address ?: "",
                            formattedDate = it.formattedDate ?: "",
                            day = it.day ?: "",
                            month = it.month ?: "",
                            year = it.year ?: "",
                            time = it.time ?: "",
                            latitude = it.latitude ?: "",
                            longitude = it.longitude ?: "",
                            isVersus = it.isVersus ?: false,
                            multiLine = it.multiLine ?: false,
                            scoreLines = it.scoreLines ?: ArrayList()
                    ))
                }


                // Stays 1 when meta, links or the last link is absent, or when its page number
                // does not parse; a last link containing "page_no=5&size=20" gives 5.
                var lastPage = 1
                val last = cloud?.meta?.links?.last
                if (last != null) {
                    // the page number that follows "page_no=" in the link, up to the next parameter
                    lastPage = last.substringAfter("page_no=").substringBefore("&").toIntOrNull() ?: 1
                }

                // A short page reports its own size; a full page reports the last page number times
                // 20, e.g. page 3 gives 60, or 20 when there is no later page.
                val total = if (records.size < 20) {
                    records.size
                } else if (lastPage > 1) lastPage * 20 else 20

                // Empty results report page 1; otherwise the last page number. getTotalCount
                // returns total from the response's totalCount field.
                val page = if (records.isNotEmpty()) lastPage else 1
                return ScoresScheduleResponse(records, page, total)
            }

            /**
             * Ignores its argument and returns an empty response.
             */
            override fun mapDisk(disk: Any?): ScoresScheduleResponse {
                return ScoresScheduleResponse()
            }

            /**
             * Sends the filter string and date fixed for this source, with the page and size given
             * to fetchPage.
             */
            override suspend fun fetchFromCloud(): Response<AthleticsScheduleResponse> {
                return api.fetchScoresSchedules(filterIds = filterIds,
                        date = date,
                        page = page,
                        pageSize = pageSize)
            }

            override fun isOnline(): Boolean {
                return false
            }

        }
    }

    /**
     * Passes the mapped records through unchanged.
     */
    override fun convertToListItems(data: ScoresScheduleResponse): List<AthleticsScoreSchedule> = data.scoresSchedules

    /**
     * Returns the total worked out in mapCloud.
     */
    override fun getTotalCount(data: ScoresScheduleResponse): Int = data.totalCount
}
