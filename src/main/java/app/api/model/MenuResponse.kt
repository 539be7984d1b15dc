/*
 * Gson model for one day's menu entry in the home payload. Each meal and each date part is a
 * separate nullable string, and the day keys are camelCase in the JSON.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class MenuResponse(
    @SerializedName("id")
    var id:Long?=null,
    @SerializedName("name")
    var name: String ?=null,
    @SerializedName("breakfast")
    var breakfast: String ?=null,
    @SerializedName("lunch")
    var lunch: String ?=null,
    @SerializedName("dinner")
    var dinner: String ?=null,
    @SerializedName("date")
    var date: String ?=null,
    @SerializedName("month")
    var month: String ?=null,
    @SerializedName("dayOfWeek")
    var dayOfWeek:String ?=null,
    @SerializedName("dayOfMonth")
    var dayOfMonth:String ?=null
)
