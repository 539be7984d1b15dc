/*
 * Calls MenuDataSourceFactory directly against a Retrofit service from StubApis for section 1106,
 * with no view model or screen, and checks what MenuMapper makes of the stub's menus: page sizes,
 * the total count, the day fields and the disclaimer pair.
 */
package menu

import app.menu.model.MenuDirectory
import app.menu.model.MenuMapper
import feeds2.StubApis
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import menu.api.MenuApi
import menu.api.source.MenuDataSourceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MenuDataTest {

    /**
     * A new factory is built for each call, and locationId is set before the source is created.
     * fetchPage asks for page no with 20 menus per page, and runBlocking waits for resultFlow's
     * last emission, whose data is returned; earlier emissions are ignored.
     */
    private fun page(no: Int, location: Long? = null): MenuDirectory = runBlocking {
        val factory = MenuDataSourceFactory(StubApis.create(MenuApi::class.java, 1106), MenuMapper()).apply { locationId = location }
        factory.createSource().fetchPage(no, 20).resultFlow.last().data
    }

    @Test
    fun menusMapWithTheStatementAndASecondPage() {
        val first = page(1)
        assertEquals(20, first.directory.size)
        // The total count exceeds the first page, and the second page holds the remaining 15,
        // making 35 in all.
        assertTrue(first.totalCount > 20)
        assertEquals(15, page(2).directory.size)
        assertEquals("Mon", first.directory[0].dayOfWeek)
        assertTrue(first.directory[0].lunch!!.startsWith("Chicken wrap"))
        // The disclaimer pair holds the statement's URL first and its title second.
        assertTrue(first.disclaimer!!.first!!.endsWith("/static/nondiscrimination.html"))
        assertEquals("Non-Discrimination Statement", first.disclaimer!!.second)
    }

    @Test
    fun aLocationNarrowsTheMenus() {
        // Location 62 narrows the first page to 10 menus.
        assertEquals(10, page(1, location = 62).directory.size)
    }
}
