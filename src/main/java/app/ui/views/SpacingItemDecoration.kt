package app.ui.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Puts space (in px) between the rows of a vertical list
class SpacingItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Row 0 and views without an adapter position (-1) get no offset, so space falls only
        // between rows.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
    }
}
