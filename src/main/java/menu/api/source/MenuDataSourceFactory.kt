package menu.api.source

import app.menu.model.MenuDirectory
import app.menu.model.MenuMapper
import app.paging.BaseListDataSource
import app.paging.BoundPagingFactory
import menu.api.MenuApi

class MenuDataSourceFactory(
        val api: MenuApi,
        val mapper: MenuMapper
) : BoundPagingFactory<MenuDirectory>() {
    /**
     * Read only when a source is created, so a change applies after the next invalidate.
     */
    var nextPageKey: Long? = null

    override fun createSource(): BaseListDataSource<MenuDirectory> =
            MenuDataSource(api, mapper, nextPageKey)
}
