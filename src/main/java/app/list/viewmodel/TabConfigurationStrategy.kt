/*
 * Gives every tab the same selector icon. As each tab is configured, it also moves the pager to
 * that tab's position with smooth scrolling.
 */
package app.list.viewmodel

import androidx.viewpager2.widget.ViewPager2
import com.branelor.washington50.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabConfigurationStrategy(
    private val pager: ViewPager2
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setIcon(R.drawable.home_events_tab_selector)
        pager.setCurrentItem(tab.position, true)
    }

}
