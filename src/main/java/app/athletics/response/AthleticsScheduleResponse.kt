/*
 * Gson shape of one scores and schedules page: the schedule items, plus the meta whose last link
 * drives paging.
 */
package app.athletics.response

import app.staff.provider.models.StaffMetaResponse
import com.google.gson.annotations.SerializedName

class AthleticsScheduleResponse(
        @SerializedName("scores_schedules")
        val scoresSchedules: ArrayList<AthleticsScoreScheduleResponse> = ArrayList(),
        @SerializedName("meta")
        val meta: StaffMetaResponse? = null
)
