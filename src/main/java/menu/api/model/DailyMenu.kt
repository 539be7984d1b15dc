/*
 * Holds one day's menu as Gson reads it, with each meal and date part kept as text.
 */
package menu.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DailyMenu(
        @SerializedName("id") var id: Long? = 0,
        @SerializedName("name") var name: String? = null,
        @SerializedName("breakfast") var breakfast: String? = null,
        @SerializedName("lunch") var lunch: String? = null,
        @SerializedName("dinner") var dinner: String? = null,
        @SerializedName("date") var date: String? = null,
        @SerializedName("month") var month: String? = null,
        @SerializedName("dayOfWeek") var dayOfWeek: String? = null,
        @SerializedName("dayOfMonth") var dayOfMonth: String? = null
) : Parcelable {
    /**
     * Lists every field by its current value, since all are vars that may change after parsing.
     */
    override fun toString(): String {
        return "MenuResponse(id=$id, name=$name, breakfast=$breakfast, lunch=$lunch, dinner=$dinner, " +
                "date=$date, month=$month, dayOfWeek=$dayOfWeek, dayOfMonth=$dayOfMonth)"
    }
}
