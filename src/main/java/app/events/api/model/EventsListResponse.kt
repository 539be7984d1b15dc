/*
 * Gson envelope for one page of events, pairing the event list with paging metadata typed as the
 * staff module's meta response.
 */
package app.events.api.model

import app.staff.provider.models.StaffMetaResponse
import com.google.gson.annotations.SerializedName

data class EventsListResponse(
    @SerializedName("events")
    val events: List<EventResponse>? = null,
    @SerializedName("meta")
    val meta: StaffMetaResponse? = null
)
