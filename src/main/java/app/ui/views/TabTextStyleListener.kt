/*
 * Restyles a tab's text view as the tab is selected or unselected, using the FontTabLayout's two
 * text appearances; reselection changes nothing.
 */
package app.ui.views

import com.branelor.app.z_base.customviews.FontTabLayout
import com.google.android.material.tabs.TabLayout

/** Gives a tab the layout's selected or unselected text appearance as its selection changes. */
class TabTextStyleListener(private val tabs: FontTabLayout) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = style(tab, tabs.selectedTextAppearance)

    override fun onTabUnselected(tab: TabLayout.Tab) = style(tab, tabs.unselectedTextAppearance)

    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun style(tab: TabLayout.Tab, appearance: Int) {
        // A tab whose text view isn't found is skipped.
        tabs.findTabTextView(tab.position)?.apply {
            setTextAppearance(appearance)
            // A text appearance can carry its own color, so the layout's tab colors are applied
            // again afterwards.
            setTextColor(tabs.tabTextColors)
        }
    }
}
