/*
 * Gson model of a directory reply; members may arrive under directory, directories or results,
 * each null when missing, plus optional meta.
 */
package app.staff.provider.models

import com.google.gson.annotations.SerializedName

data class StaffDirectoryResponse(
    @SerializedName("directory")
    val directory: MutableList<StaffMemberResponse>? = null,
    @SerializedName("directories")
    val directories: MutableList<StaffMemberResponse>? = null,
    @SerializedName("results")
    val results: MutableList<StaffMemberResponse>? = null,
    @SerializedName("meta")
    val meta: StaffMetaResponse? = null
)
