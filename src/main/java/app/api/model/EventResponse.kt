/*
 * Gson model for one event in the home payload's events list, with times already formatted as
 * display strings.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * allDay defaults to false, so a missing key reads false, but an explicit JSON null still leaves
 * it null. Latitude and longitude are strings, so callers must parse them.
 */
data class EventResponse (
    @SerializedName("id")
    var id:Long?=null,
    @SerializedName("title")
    var title: String ?=null,
    @SerializedName("venue")
    var venue: String ?=null,
    @SerializedName("description")
    var description: String ?=null,
    @SerializedName("all_day")
    var allDay: Boolean ?=false,
    @SerializedName("formatted_start")
    var formattedStart: String ?=null,
    @SerializedName("formatted_end")
    var formattedEnd: String ?=null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("custom_section_id")
    val customSectionId: Long? = null
)
