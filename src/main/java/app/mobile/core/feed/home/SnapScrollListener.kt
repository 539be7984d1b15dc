/*
 * On every scroll callback, asks the snap helper for its current target view and reports that
 * view's position to the listener, but only when it differs from the last one reported.
 */
package app.mobile.core.feed.home

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the position of the view the snap helper snaps to whenever it changes.
 */
class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private val mode: ScrollMode,
    private val listener: PageListener
) : RecyclerView.OnScrollListener() {

    enum class ScrollMode { NOTIFY_ON_SCROLL }

    interface PageListener {
        fun onPageSelected(position: Int)
    }

    /**
     * Starts at NO_POSITION, so the first snap view found is reported.
     */
    private var position = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager ?: return
        // With no layout manager or no snap view, the callback returns early and the stored
        // position stays as it was.
        val snapped = snapHelper.findSnapView(layoutManager)?.let(layoutManager::getPosition) ?: return
        if (mode == ScrollMode.NOTIFY_ON_SCROLL && snapped != position) {
            position = snapped
            listener.onPageSelected(snapped)
        }
    }
}
