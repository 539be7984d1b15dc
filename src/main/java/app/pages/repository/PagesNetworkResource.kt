/*
 * Supplies the page-list steps that NetworkBoundResource runs. It fetches through the repository's
 * PagesApi, and maps both the cloud response and any disk value to a non-null list, so a missing
 * value becomes an empty list.
 */
package app.pages.repository

import app.network.bound.NetworkBoundResource
import app.pages.repository.model.Page
import app.pages.repository.remote.PagesResponse
import retrofit2.Response

class PagesNetworkResource(private val repository: PagesRepository): NetworkBoundResource<List<Page>, List<Page>, PagesResponse>() {
    override fun isOnline(): Boolean {
        return false
    }

    override suspend fun fetchFromCloud(): Response<PagesResponse> {
        return repository.api.fetchPages()
    }

    override fun mapCloud(data: PagesResponse): List<Page> {
        return data?.pages ?: emptyList()
    }

    override fun mapDisk(data: List<Page>?): List<Page> {
        return data ?: emptyList()
    }

}
