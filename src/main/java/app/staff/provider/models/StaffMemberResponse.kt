/*
 * Gson model of one staff member from the directory API. Every property is nullable with a null
 * default, so a missing JSON key leaves it null, and callers must handle any field being absent,
 * id included.
 */
package app.staff.provider.models

import com.google.gson.annotations.SerializedName

data class StaffMemberResponse (
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("full_name")
    val fullName: String? = null,
    @SerializedName("first")
    val first: String? = null,
    @SerializedName("last")
    val last: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("department")
    val department: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("filter_color")
    val filterColor: String? = null
)
