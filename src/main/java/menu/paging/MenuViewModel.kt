/*
 * Wires the menu sources into a LiveData paged list and exposes its load states and controls.
 */
package menu.paging

import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.menu.model.Menu
import app.paging.Listing
import menu.api.source.MenuDataSourceFactory

class MenuViewModel(val dataSourceFactory: MenuDataSourceFactory) {
    val menuState: Listing<Menu> = Listing<Menu>(
        LivePagedListBuilder(
            dataSourceFactory,
            PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(false)
                .build()
        ).build(),
        dataSourceFactory.liveSource.switchMap { it.initialState },
        dataSourceFactory.liveSource.switchMap { it.refreshState },
        { dataSourceFactory.cancelScope() },
        { dataSourceFactory.retry() },
        { dataSourceFactory.invalidate() }
    )
}
