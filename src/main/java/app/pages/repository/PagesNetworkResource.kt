package app.pages.repository

import app.network.bound.NetworkBoundResource
import app.pages.repository.model.Page
import app.pages.repository.remote.PagesResponse
import o.z

/**
 * Loads the page list with no local store: isOnline is always false and results pass through
 * without saving.
 */
class PagesNetworkResource(private val repository: PagesRepository): NetworkBoundResource<PagesResponse, List<Page>, List<Page>>() {
    override fun isOnline(): Boolean {
        return false
    }

    override suspend fun fetchFromCloud(): z<PagesResponse> {
        return repository.api.fetchPages()
    }

    override fun loadFromDb(data: PagesResponse?): List<Page> {
        // A response without a pages field yields an empty list instead of null.
        return data?.pages ?: emptyList()
    }

    override fun saveCallResult(data: List<Page>?): List<Page> {
        // A null result is turned into an empty list, so callers never get null.
        return data ?: emptyList()
    }

}
