/*
 * Gson model for one event as it comes from the API. Every constructor parameter has a default, so
 * Kotlin generates a no-argument constructor. Gson can use it, which leaves missing keys at null
 * or false.
 */
package app.events.api.model

import com.google.gson.annotations.SerializedName

data class EventResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("venue")
    val venue: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("all_day")
    val all_day: Boolean = false,
    @SerializedName("formatted_start")
    val formatted_start: String? = null,
    @SerializedName("formatted_end")
    val formatted_end: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null
)
