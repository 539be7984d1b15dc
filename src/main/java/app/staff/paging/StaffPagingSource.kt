package app.staff.paging

import app.network.bound.NetworkBoundResource
import app.paging.BaseListDataSource
import app.staff.directory.StaffDirectoryMapper
import app.staff.directory.StaffDirectoryPage
import app.staff.provider.api.StaffApi
import app.staff.provider.models.StaffDirectoryResponse
import com.branelor.app.staff.provider.domain.models.StaffMember
import retrofit2.Response

class StaffPagingSource(
    private val api: StaffApi,
    private val mapper: StaffDirectoryMapper,
    private val filterId: Long?,
    private val query: String?
) :
    BaseListDataSource<StaffMember, StaffDirectoryPage, Any, StaffDirectoryResponse>() {

    /**
     * Picks the request by query. With no query it fetches a page by number and size; with a
     * query, search is not paged: its first page holds every match and later pages none.
     */
    override fun fetchPage(
        page: Int,
        perPage: Int
    ): NetworkBoundResource<StaffDirectoryPage, Any, StaffDirectoryResponse> {
        return when {
            // A null or empty query means plain directory browsing.
            query.isNullOrEmpty() -> {
                object :
                    NetworkBoundResource<StaffDirectoryPage, Any, StaffDirectoryResponse>() {
                    override fun isOnline(): Boolean {
                        return false
                    }

                    override fun mapCloud(cloud: StaffDirectoryResponse): StaffDirectoryPage {
                        return mapper.toDirectory(cloud)
                    }

                    /**
                     * There is no disk cache behind this source, so any disk value maps to an
                     * empty page.
                     */
                    override fun mapDisk(disk: Any?): StaffDirectoryPage {
                        return StaffDirectoryPage()
                    }

                    override suspend fun fetchFromCloud(): Response<StaffDirectoryResponse> {
                        return api.getDirectories(filterId, page, perPage)
                    }
                }
            }
            else -> {
                object : NetworkBoundResource<StaffDirectoryPage, Any, StaffDirectoryResponse>() {
                    override fun isOnline(): Boolean {
                        return false
                    }

                    override fun mapCloud(cloud: StaffDirectoryResponse): StaffDirectoryPage {
                        // The matches are all there is, so their number is the total.
                        return mapper.toDirectory(cloud).let { StaffDirectoryPage(it.members, 1, it.members.size) }
                    }

                    override fun mapDisk(disk: Any?): StaffDirectoryPage {
                        return StaffDirectoryPage()
                    }

                    override suspend fun fetchFromCloud(): Response<StaffDirectoryResponse> {
                        // Search gets no page number or size, so a later page is empty rather than a
                        // repeat of the same full search.
                        return if (page > 1) Response.success(StaffDirectoryResponse()) else api.searchDirectory(filterId, query)
                    }
                }
            }
        }

    }

    override fun convertToListItems(data: StaffDirectoryPage): List<StaffMember> {
        return data.members
    }

    /**
     * Reports totalCount, which the mapper sets as a running size rather than the item count of
     * this page.
     */
    override fun getTotalCount(data: StaffDirectoryPage): Int {
        return data.totalCount
    }

}
