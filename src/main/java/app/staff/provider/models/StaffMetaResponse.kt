/*
 * Gson model of the reply's meta block; links is null when absent.
 */
package app.staff.provider.models

import com.google.gson.annotations.SerializedName

class StaffMetaResponse {
    @SerializedName("links")
    var links: PageLinks? = null
}
