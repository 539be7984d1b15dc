/*
 * Gson model for pagination links; last stays null when absent.
 */
package app.staff.provider.models

import com.google.gson.annotations.SerializedName

class PageLinks {
    @SerializedName("last")
    var last: String? = null
}
