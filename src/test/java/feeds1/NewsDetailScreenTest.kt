/*
 * Opens the news detail sheet by tapping the first row of school 101's news list, then checks what
 * the sheet shows and what it starts. The share button, the cover image and links in the article's
 * WebView each start an activity. Each started intent is read with Robolectric's
 * nextStartedActivity, which returns and removes the oldest one, so each action must be followed
 * by its own read. The gallery test then runs GalleryActivity from the intent the cover started.
 */
package feeds1

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.branelor.app.gallery.GalleryActivity
import com.branelor.app.main.activity.WebViewActivity
import com.branelor.app.news.details.NewsDetailsDialogFragment
import com.branelor.washington50.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServer
import testing.StubServer.waitFor
import testing.launchScreen

/** The news detail sheet opened from the news list, and the gallery its images open. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailScreenTest {
    /**
     * Starts the stub server when the test instance is created, before any test body runs.
     */
    init { StubServer.ensureStarted() }

    /** Taps the first article of the news list; the sheet shows it. */
    private fun openDetail(): NewsDetailsDialogFragment {
        val news = launchScreen(R.id.newsFragment, 101, 1102)
        val list = news.requireView().findViewById<RecyclerView>(R.id.rv_news)
        waitFor { list.childCount > 0 }
        list.getChildAt(0).performClick()
        // The detail sheet is added to the same fragment manager as the news screen, so it is
        // looked for there.
        val host = news.parentFragmentManager
        waitFor { host.fragments.any { it is NewsDetailsDialogFragment } }
        return host.fragments.first { it is NewsDetailsDialogFragment } as NewsDetailsDialogFragment
    }

    /**
     * Returns and removes the oldest intent the fragment's activity started; it is null if nothing
     * was started.
     */
    private fun Fragment.started(): Intent = shadowOf(requireActivity()).nextStartedActivity

    @Test
    fun detailShowsTheArticleAndSharesOpensGalleryAndLinks() {
        val detail = openDetail()
        // The sheet's views live in the dialog's window, so they are found from its decor view.
        val sheet = detail.requireDialog().window!!.decorView
        assertEquals("Spring Break Schedule Announced", sheet.findViewById<TextView>(R.id.tv_news_title).text.toString())
        assertEquals("Principal Adams", sheet.findViewById<TextView>(R.id.tv_news_author).text.toString())
        val cover = sheet.findViewById<View>(R.id.iv_news_list_item_cover)
        assertEquals(View.VISIBLE, cover.visibility)
        val page = sheet.findViewById<WebView>(R.id.wv_news_dialog_fragment)
        // The WebView's content is read from the data last passed to loadData and decoded from
        // Base64 (flag 0 is DEFAULT).
        val html = String(android.util.Base64.decode(shadowOf(page).lastLoadData.data, 0))
        assertTrue(html.contains("<b>March 24</b>"))
        // A style rule for links comes before the article body in the loaded HTML.
        assertTrue(html.startsWith("<style> a { color: #1e4d8c !important;"))

        // Waits until the coordinator holds a FloatingActionButton among its direct children; the
        // check on its type keeps the wait from failing before then.
        waitFor { sheet.findViewById<View>(R.id.coordinator).let { it is android.view.ViewGroup && (0 until it.childCount).any { i -> it.getChildAt(i) is FloatingActionButton } } }
        val coordinator = sheet.findViewById<android.view.ViewGroup>(R.id.coordinator)
        (0 until coordinator.childCount).map { coordinator.getChildAt(it) }.first { it is FloatingActionButton }.performClick()
        val share = detail.started()
        // Sharing goes through a chooser; the wrapped intent's EXTRA_TEXT is the article's link.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("https://example.org/news/spring-break", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        cover.performClick()
        val gallery = detail.started()
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        // The cover click hands the gallery both of the article's images.
        assertEquals(2, gallery.getStringArrayExtra("images")!!.size)

        // Calls the client's shouldOverrideUrlLoading directly, as following a link in the page
        // would. The screen opens the link in WebViewActivity with a url extra.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "https://example.org/calendar")
        val link = detail.started()
        assertEquals(WebViewActivity::class.java.name, link.component!!.className)
        assertEquals("https://example.org/calendar", link.getStringExtra("url"))
    }

    @Test
    fun galleryCountsItsImagesPagesAndCloses() {
        val detail = openDetail()
        detail.requireDialog().window!!.decorView.findViewById<View>(R.id.iv_news_list_item_cover).performClick()
        // setup() runs the gallery through create, start and resume with the intent the cover
        // click started.
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, detail.started()).setup().get()
        val pager = gallery.findViewById<ViewPager2>(R.id.vp_gallery_activity)
        val counter = gallery.findViewById<TextView>(R.id.tv_gallery_counter)
        assertEquals(2, pager.adapter!!.itemCount)
        // The counter shows the current page plus one, "of", then the image count: page 0 of 2
        // images reads "1 of 2".
        assertEquals("1 of 2", counter.text.toString())
        pager.currentItem = 1
        // Idling the looper lets the page-change callback update the counter.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2 of 2", counter.text.toString())
        gallery.findViewById<View>(R.id.fab_gallery_activity_close).performClick()
        assertTrue(gallery.isFinishing)
    }
}
