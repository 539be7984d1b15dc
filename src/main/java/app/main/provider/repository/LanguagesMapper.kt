/*
 * Feeds language codes from the store's API into NetworkBoundResource, while the disk mapping
 * always yields an empty list.
 */
package app.main.provider.repository

import api.schools.response.LanguagesResponse
import app.network.bound.NetworkBoundResource
import retrofit2.Response

class LanguagesMapper(
    private val repository: OrganizationStore
) : NetworkBoundResource<List<String>, Any, LanguagesResponse>() {

    override fun isOnline(): Boolean {
        return false
    }

    override fun mapDisk(disk: Any?): List<String> {
        return listOf()
    }

    override fun mapCloud(cloud: LanguagesResponse): List<String> {
        // A null code becomes an empty string, so the list keeps one entry per language.
        return cloud?.languages?.map { it.code ?: "" } ?: listOf()
    }

    override suspend fun fetchFromCloud(): Response<LanguagesResponse> = repository.api.getLanguages(764)
}
