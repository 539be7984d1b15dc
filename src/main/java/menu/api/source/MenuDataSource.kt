package menu.api.source

import app.menu.model.Menu
import app.menu.model.MenuDirectory
import app.menu.model.MenuMapper
import app.network.bound.NetworkBoundResource
import app.paging.BaseListDataSource
import menu.api.MenuApi
import menu.api.model.MenuResponse
import retrofit2.Response

/**
 * Gets MenuDirectory object from the API.
 */
class MenuDataSource(
        val api: MenuApi,
        val mapper: MenuMapper,
        val locationId: Long?
) : BaseListDataSource<Menu, MenuDirectory, Any, MenuResponse>() {
    /**
     * page and pageSize go straight to page_no and page_size; locationId goes in as query_id.
     */
    override fun fetchPage(page: Int, pageSize: Int): NetworkBoundResource<MenuDirectory, Any, MenuResponse> {
        return object : NetworkBoundResource<MenuDirectory, Any, MenuResponse>() {
            public override fun mapCloud(data: MenuResponse): MenuDirectory {
                return mapper.toMenuDirectory(data)
            }

            /**
             * Disk data is ignored; an empty directory is returned instead.
             */
            public override fun mapDisk(data: Any?): MenuDirectory {
                return MenuDirectory()
            }

            public override suspend fun fetchFromCloud(): Response<MenuResponse> {
                return api.fetchMenus(locationId, page, pageSize)
            }

            /**
             * Always false, whatever the connection state.
             */
            override fun isOnline(): Boolean = false
        }
    }

    override fun convertToListItems(data: MenuDirectory): List<Menu> = data.directory

    /**
     * The count comes from the mapped response, not from the request's page argument.
     */
    override fun getTotalCount(data: MenuDirectory): Int = data.totalCount
}
