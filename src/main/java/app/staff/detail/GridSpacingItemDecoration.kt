/*
 * Adds gaps between the cells of a RecyclerView grid with columnCount columns. The gap width is
 * chosen from the constructor's itemCount, while the layout case is chosen from the adapter's real
 * count. With 1 or 3 adapter items, the first cell gets no offset and later cells get a top gap;
 * otherwise the spacing is split between neighbouring columns.
 */
package app.staff.detail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.toPx

class GridSpacingItemDecoration(
    private val itemCount: Int = 3,
    private val columnCount: Int = 2
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        val column = position % columnCount

        // Spacing is 16 px-converted units only when itemCount is 3, otherwise 8.
        val spacing = if (itemCount == 3) 16.toPx() else 8.toPx()

        // With 3 items, spacing 16 and 2 columns: position 0 gets no offset, position 1 (column 1)
        // gets right 8 and top 8, and position 2 (column 0) gets only top 8.
        if (parent.adapter?.itemCount == 1 || parent.adapter?.itemCount == 3) {
            if (position != 0) {
                outRect.apply {
                    left = if (position == 2) (column * spacing / columnCount) else 0
                    right = if (position == 2) 0 else (spacing - column * spacing / columnCount)
                    top = 8.toPx()
                }
            }
        } else {
            // With spacing 8 and 2 columns, column 0 gets left 0 and right 4, and column 1 gets
            // left 4 and right 0, so inner gaps total 8 and the outer edges stay flush.
            outRect.left = column * spacing / columnCount
            outRect.right = spacing - (column + 1) * spacing / columnCount
        }
    }
}
