/*
 * Gson model nesting the mobile home-screen flags under organization settings.
 */
package api.schools.response

import com.google.gson.annotations.SerializedName

data class SettingsResponse(
    @SerializedName("mobile") var mobile: HomeScreenSettings? = null
)
