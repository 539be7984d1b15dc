/*
 * Adds spacing around items in a grid of spanCount columns. The column is found as position %
 * spanCount, and each cell's left and right insets are computed so that every column loses the
 * same total width. With spanCount 2 and spacing 16 and edges included, column 0 gets left 16 and
 * right 8, and column 1 gets left 8 and right 16, so each totals 24.
 */
package app.main.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.toPx

class GridSpacingDecoration(private val spanCount: Int = 2, private val spacing: Int = 16.toPx(), private val includeEdge: Boolean = false) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                val column = position % spanCount
                if (includeEdge) {
                        // Integer division truncates, so spacing not divisible by spanCount can
                        // leave columns a pixel apart in width.
                        outRect.left = spacing - column * spacing / spanCount
                        outRect.right = (column + 1) * spacing / spanCount

                        // Only the first row gets top spacing; every row gets bottom spacing, so
                        // gaps between rows equal spacing.
                        if (position < spanCount) {
                                outRect.top = spacing
                        }
                        outRect.bottom = spacing
                } else {
                        // Without edges, column 0 gets left 0 and right 8, and column 1 gets left
                        // 8 and right 0 (spanCount 2, spacing 16), so outer edges stay flush.
                        outRect.left = column * spacing / spanCount
                        outRect.right = spacing - (column + 1) * spacing / spanCount
                        if (position >= spanCount) {
                                outRect.top = spacing
                        }
                }
        }
}
