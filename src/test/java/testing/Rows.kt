package testing

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lays [this] out at a phone's size and runs the main looper a moment, so a list binds its visible rows. */
fun <V : View> V.laidOut(): V = apply {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    // Moves the clock 50 ms so the work layout posted runs and rows bind.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}

/** The bound row at [position] of the laid-out list. */
fun RecyclerView.row(position: Int): View = laidOut().findViewHolderForAdapterPosition(position)!!.itemView

/**
 * A row outside the 1920 px height has no holder, and row() then throws.
 */
fun RecyclerView.clickRow(position: Int) = row(position).performClick()
