/*
 * Gson model of the mobile home-screen and combined-feed flags, which stay null when their keys
 * are absent.
 */
package api.schools.response

import com.google.gson.annotations.SerializedName

data class HomeScreenSettings(
    @SerializedName("home_screen") var isHomeScreenEnabled: Boolean? = null,
    @SerializedName("combined_feed") var isCombinedFeedEnabled: Boolean? = null
)
