/*
 * Gson shape of one scores and schedules item, mapping snake_case JSON keys onto nullable fields
 * that AthleticsPagedDataSource fills in with fallbacks.
 */
package app.athletics.response

import app.athletics.model.schedule.AthleticsScoreLine
import com.google.gson.annotations.SerializedName

/**
 * Defaults here cover keys absent from the JSON, but an explicit JSON null still lands in a field,
 * so the mapper applies its own fallback to each one; the JSON key versus fills isVersus.
 */
data class AthleticsScoreScheduleResponse(
        @SerializedName("id")
        val id: Long? = 0,
        @SerializedName("away_score")
        val awayScore: String? = null,
        @SerializedName("away_team")
        val awayTeam: String? = null,
        @SerializedName("home_score")
        val homeScore: String? = null,
        @SerializedName("home_team")
        val homeTeam: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("address")
        val address: String? = null,
        @SerializedName("formatted_date")
        val formattedDate: String? = null,
        @SerializedName("day")
        val day: String? = null,
        @SerializedName("month")
        val month: String? = null,
        @SerializedName("year")
        val year: String? = null,
        @SerializedName("time")
        val time: String? = null,
        @SerializedName("latitude")
        val latitude: String? = null,
        @SerializedName("longitude")
        val longitude: String? = null,
        @SerializedName("versus")
        val isVersus: Boolean? = false,
        @SerializedName("multi_line")
        val multiLine: Boolean? = false,
        @SerializedName("score_lines")
        val scoreLines: ArrayList<AthleticsScoreLine>? = ArrayList()
)
