/*
 * Declares two Retrofit suspend calls that fetch the languages and the secondary organizations for
 * one parent organization id. Each returns the raw Response, so callers must check the status
 * before reading the body.
 */
package api.schools

import api.schools.response.LanguagesResponse
import api.schools.response.SecondaryOrgsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface SchoolApi {

    @GET("v2/p/{parent_organization_id}/languages.json")
    suspend fun getLanguages(
        @Path("parent_organization_id") parentOrganizationId: Long
    ): Response<LanguagesResponse>

    @GET("v1/p/{parent_organization_id}/secondary_organizations.json")
    suspend fun getSecondaryOrganizations(
        @Path("parent_organization_id") parentOrganizationId: Long
    ): Response<SecondaryOrgsResponse>

}
