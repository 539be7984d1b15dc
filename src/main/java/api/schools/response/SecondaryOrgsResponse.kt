/*
 * Gson body of the secondary-organizations call, a nullable list of organizations.
 */
package api.schools.response

import com.google.gson.annotations.SerializedName

data class SecondaryOrgsResponse(
    @SerializedName("secondary_organizations") val secondaryOrganizations: List<SecondaryOrgResponse>? = null
)
