/*
 * Builds a menu paging source for the paging library, fixing its location filter at the moment
 * each source is created.
 */
package menu.api.source

import app.menu.model.MenuDirectory
import app.menu.model.MenuMapper
import app.paging.BaseListDataSource
import app.paging.BoundPagingFactory
import menu.api.MenuApi
import app.menu.model.Menu
import menu.api.model.MenuResponse

class MenuDataSourceFactory(
        val api: MenuApi,
        val mapper: MenuMapper
) : BoundPagingFactory<Menu, MenuDirectory, Any, MenuResponse>() {
    /**
     * Only read in createSource, so a change applies after the current source is invalidated.
     */
    var locationId: Long? = null

    override fun createSource(): BaseListDataSource<Menu, MenuDirectory, Any, MenuResponse> =
            MenuDataSource(api, mapper, locationId)
}
