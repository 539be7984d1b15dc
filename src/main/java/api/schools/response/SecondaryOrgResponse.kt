/*
 * Gson model of one secondary organization in the listing response. It carries the organization's
 * identity, token, alias, ordering position, nested mobile settings and custom sections, and every
 * field defaults to null.
 */
package api.schools.response

import com.google.gson.annotations.SerializedName

data class SecondaryOrgResponse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("organization_alias") val organizationAlias: String? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("settings") val settings: SettingsResponse? = null,
    @SerializedName("custom_sections") val customSections: List<CustomSectionResponse>? = null
)
