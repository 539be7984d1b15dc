package app.news.list

import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.app.news.NewsFragment

class CollapseAppBarRunnable(private val position: Int, private val owner: NewsFragment.PositionObserver) : Runnable {
    override fun run() {

        val layoutManager = owner.fragment.binding.rvNews.layoutManager as LinearLayoutManager
        // The app bar collapses only when the target position is at or below the first visible
        // position.
        val visiblePosition = layoutManager.findFirstVisibleItemPosition()
        if (position >= visiblePosition) {
            owner.fragment.binding.mAppBar.setExpanded(false)
        }
    }
}
