package com.branelor.app.z_base.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.ui.views.TabTextStyleListener
import com.branelor.washington50.R
import com.google.android.material.tabs.TabLayout

class FontTabLayout(context: Context, attrs: AttributeSet?) :
    TabLayout(context, attrs, R.attr.tabStyle) {

    val selectedTextAppearance: Int
    val unselectedTextAppearance: Int

    /**
     * Both text appearances are read once here; a missing attribute falls back to the style the
     * theme gives for the default.
     */
    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.FontTabLayout, 0, 0).apply {
            selectedTextAppearance = getResourceId(
                R.styleable.FontTabLayout_selectedTextAppearance,
                themeStyle(R.attr.textAppearanceBody2)
            )
            unselectedTextAppearance = getResourceId(
                R.styleable.FontTabLayout_unselectedTextAppearance,
                themeStyle(R.attr.textAppearanceBody1)
            )
            // The listener is registered before recycle(), while the typed array is still open; it
            // does not depend on the array.
            addOnTabSelectedListener(TabTextStyleListener(this@FontTabLayout))
            recycle()
        }
    }

    /**
     * Runs after the superclass updates the tab, so the chosen appearance wins, and tabTextColors
     * is reapplied because setTextAppearance replaces the color.
     */
    override fun addTab(tab: Tab, selected: Boolean) {
        super.addTab(tab, selected)
        // apply the text appearance matching the tab's selection state
        findTabTextView(tab.position)?.apply {
            setTextAppearance(
                if (selected) {
                    selectedTextAppearance
                } else {
                    unselectedTextAppearance
                }
            )
            setTextColor(tabTextColors)
        }
    }

    // The style a theme attribute such as textAppearanceBody2 points at
    private fun themeStyle(attr: Int) = TypedValue().also { context.theme.resolveAttribute(attr, it, true) }.resourceId

    // The first child holds the tab views; returns the first TextView inside the tab at the position
    fun findTabTextView(position: Int): TextView? {
        // Returns null when there is no tab strip yet or the position has no ViewGroup, so callers
        // skip styling instead of crashing.
        if (childCount > 0 && getChildAt(0) is ViewGroup) {
            val tabViewGroup =
                (getChildAt(0) as ViewGroup).getChildAt(position) as? ViewGroup
            tabViewGroup?.children?.firstOrNull { it is TextView }?.let {
                return it as TextView
            }
        }
        return null
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
