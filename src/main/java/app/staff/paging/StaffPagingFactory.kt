/*
 * Builds StaffPagingSource objects for the bound paging setup, sharing one api and mapper and
 * passing the current filterId and query.
 */
package app.staff.paging

import app.paging.BaseListDataSource
import app.paging.BoundPagingFactory
import app.staff.directory.StaffDirectoryMapper
import app.staff.directory.StaffDirectoryPage
import app.staff.provider.api.StaffApi
import app.staff.provider.models.StaffDirectoryResponse
import com.branelor.app.staff.provider.domain.models.StaffMember

class StaffPagingFactory(
    private val api: StaffApi,
    private val mapper: StaffDirectoryMapper
) :
    BoundPagingFactory<StaffMember, StaffDirectoryPage, Any, StaffDirectoryResponse>() {
    /**
     * An empty or null query makes the source list pages; any other query makes it run one unpaged
     * search.
     */
    var filterId: Long? = null
    var query: String? = null

    override fun createSource(): BaseListDataSource<StaffMember, StaffDirectoryPage, Any, StaffDirectoryResponse> {
        // filterId and query are read at creation time, so set them before requesting a new
        // source.
        return StaffPagingSource(api, mapper, filterId, query)
    }

}
