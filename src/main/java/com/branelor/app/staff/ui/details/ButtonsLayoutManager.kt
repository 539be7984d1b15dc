package com.branelor.app.staff.ui.details

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager

class ButtonsLayoutManager(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    init {

        spanSizeLookup =  object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With an odd item count, position 0 spans two columns and the rest take one;
                // with an even result every item takes a single span.
                return if (itemCount % 2 == 0) 1
                else if (position == 0) 2 else 1

            }
        }
    }
}
