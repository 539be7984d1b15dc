package app.menu.model

import common.util.safeLong
import menu.api.model.MenuResponse

/**
 * Maps a menus page; its disclaimer holds the non-discrimination statement link and the button text.
 */
class MenuMapper {

    // getTotalCount reads totalCount: a full page of 20 counts last page * 20.
    fun toMenuDirectory(response: MenuResponse?): MenuDirectory {
        val menus = response?.menus.orEmpty().map {
            Menu(it.id.safeLong(), it.name, it.breakfast, it.lunch, it.dinner, it.date, it.month, it.dayOfWeek, it.dayOfMonth)
        }
        // Takes page_no from the last link, e.g. "?page_no=7&size=20" gives 7; a missing or
        // unparsable value gives 1.
        val lastPage = response?.meta?.links?.last?.substringAfter("page_no=")?.substringBefore("&")?.toIntOrNull() ?: 1
        // A page under 20 is the last one, so its size is the total.
        val count = if (menus.size < 20) menus.size else lastPage * 20
        val disclaimer = response?.meta?.disclaimer
        return MenuDirectory(menus, count, count, MenuPair(disclaimer?.fdaStatement, disclaimer?.mobileLinkText))
    }
}
