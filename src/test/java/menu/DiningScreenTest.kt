package menu

import app.dining.DiningViewModel
import app.main.resource.Resource
import app.menu.model.MenuDirectory
import feeds2.Sections
import feeds2.Sections.latest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServer.waitFor

@RunWith(RobolectricTestRunner::class)
class DiningScreenTest {

    @Test
    fun menusPageInALocationNarrowsThemAndADayIsSelected() {
        val vm = Sections.open(101, 1106, DiningViewModel::class.java)
        val menus = vm.pagedItems.latest()
        val summary = vm.summary.latest()
        val selected = vm.selection.latest()
        waitFor { menus()?.size == 20 }
        menus()!!.loadAround(19)
        waitFor { menus()?.size == 35 }
        waitFor { summary() is Resource.SuccessResource }
        assertEquals("Non-Discrimination Statement", (summary()!!.data as MenuDirectory).range!!.second)
        vm.replaceSourceKey(62)
        waitFor { menus()?.size == 10 }
        vm.selectDayMenu.postValue(menus()!![3])
        waitFor { selected()?.breakfast == "Bagel, yogurt, orange juice" }
    }

    @Test
    fun aLocationWithoutMenusEndsLoadingEmpty() {
        val vm = Sections.open(103, 3106, DiningViewModel::class.java)
        val menus = vm.pagedItems.latest()
        val status = vm.status.latest()
        waitFor { menus()?.size == 3 }
        vm.replaceSourceKey(999)
        waitFor { status() is Resource.SuccessResource && menus()!!.isEmpty() }
    }
}
