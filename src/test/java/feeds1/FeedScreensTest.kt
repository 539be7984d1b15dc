/*
 * Runs the news, live feed, combined feed and home screens against the stub server in two ways.
 * launchScreen and onScreen put a real fragment on screen so tests can assert on bound rows,
 * toolbar buttons and navigation. open and vm skip the UI: they select a school and section in the
 * organization repository, then build a view model from the app component's factory. latest and
 * waitFor poll until LiveData or the store reaches the awaited state, so every assertion reads a
 * settled value. Navigation is checked twice: through the nav controller's current destination and
 * through the last command the NavigationViewModel emitted.
 */
package feeds1

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.feed.combined.presenter.di.CombinedFeedViewModel
import app.feed.model.FeedResponse
import app.filters.FiltersDialog
import app.items.model.FilterItem
import app.list.viewmodel.StaffMemberViewModel
import app.live_feed.model.data.LiveFeed
import app.main.common.NavigationCommand
import app.items.model.SectionType
import app.main.home.MainViewModel
import app.main.resource.Resource
import app.news.details.NewsDetailsDialogFragmentArgs
import app.news.list.NewsViewModel
import app.ui.binding.ImageTextItemBinding
import app.ui.binding.LiveFeedBinding
import app.ui.binding.NewsArticleBinding
import app.ui.binding.NewsArticleItemBinding
import app.ui.binding.NewsBindingImpl
import com.branelor.app.gallery.GalleryActivity
import com.branelor.app.home.ui.HomeFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.news.NewsFragment
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.branelor.washington50.R
import fragment.NavigationViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServer
import testing.StubServer.app
import testing.StubServer.waitFor
import testing.assertFilterButtonShows
import testing.clickRow
import testing.laidOut
import testing.launchScreen
import testing.onScreen
import testing.row
import app.home.feed.CombinedFeedViewModel as HomeViewModel

/** The feed screens against the stand-in server: opened on the app's nav graph (rows bound on screen) or as the view models the app's component makes. */
@RunWith(RobolectricTestRunner::class)
class FeedScreensTest {
    /**
     * Constructing the test starts the stub server, so it is up before any test body runs.
     */
    private val stub = StubServer.ensureStarted()

    /**
     * Calls the factory directly, outside any ViewModelStore, so the view model is tied to no
     * screen's lifecycle and is built from whatever school and section the store holds at that
     * moment.
     */
    private inline fun <reified T : ViewModel> vm() = app.component.viewModelFactory.create(T::class.java)

    /**
     * A selected school with an id above 0 means the school list has loaded; only then are the
     * given school and section selected by id, and view models made afterwards read that
     * selection.
     */
    private fun open(school: Long, section: Long) {
        val store = vm<MainViewModel>().organizationRepository
        waitFor { store.selectedSchoolFlow.value.id > 0 }
        store.selectSchool(school)
        store.selectSection(section)
    }

    /**
     * The observer is never removed and keeps the last emitted value; waitFor polls until done
     * accepts it. With { true } this just waits for the first value. A null emission never
     * satisfies the check, because value?.let(done) is then null.
     */
    private fun <T> LiveData<T>.latest(done: (T) -> Boolean): T {
        var value: T? = null
        observeForever { value = it }
        waitFor { value?.let(done) == true }
        return value!!
    }

    /**
     * Reads content directly rather than through getContentIfNotHandled. It throws if no event was
     * emitted or if the last command is not a To.
     */
    private fun NavigationViewModel.destination() = (navigationEvents.value!!.content as NavigationCommand.To).directions

    @Test
    fun newsPagesFiltersAndOpensTheDetail() {
        // School 101, section 1102, opened on the nav graph's news destination.
        val screen = launchScreen(R.id.newsFragment, 101, 1102) as NewsFragment
        val news = screen.newsViewModel
        val rows = screen.binding.rvNews
        waitFor { rows.laidOut().adapter!!.itemCount == 25 } // the first page and the second its rows fetch
        // Rows shown and the no-posts text hidden means the first load was not empty.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(rows.visibility, screen.binding.tvNewsFragmentNoPosts.visibility))
        val row = DataBindingUtil.getBinding<NewsArticleItemBinding>(rows.row(0))!!
        assertEquals(listOf("Spring Break Schedule Announced", "Principal Adams", "today"), listOf(row.titleText, row.authorText, row.timeAgoText).map { it.text.toString() })
        // Setting filterId on the repository's data source factory and invalidating it makes the
        // paged list reload with filter 22, which the stub answers with 9 articles.
        news.newsRepository.dataSourceFactory.apply { filterId = 22 }.invalidate()
        waitFor { rows.laidOut().adapter!!.itemCount == 9 }
        assertTrue(news.pagedNewsArticles.value!!.all { it.title!!.startsWith("Student Spotlight") })
        // Tapping the first filtered row should both move the nav controller to the details
        // destination and leave that action as the view model's last command.
        rows.clickRow(0)
        waitFor { screen.findNavController().currentDestination?.id == R.id.newsDetailsFragment }
        val action = news.destination()
        assertEquals(R.id.action_newsFragment_to_newsDetailsFragment, action.actionId)
        // The details arguments carry the tapped article, so its title must equal the first paged
        // item's title.
        assertEquals(news.pagedNewsArticles.value!![0]!!.title, NewsDetailsDialogFragmentArgs.fromBundle(action.arguments).newsArticle.title)
    }

    @Test
    fun emptyNewsSectionShowsItsEmptyText() {
        // School 103, section 3101, is a news section for which the stub returns no articles.
        open(103, 3101)
        val news = vm<NewsViewModel>()
        // Waits for the paged list to emit at all, then for the load state to succeed, so the
        // binding below sees the finished, empty load.
        news.pagedNewsArticles.latest { true }
        news.newsFeedLoadState.latest { it is Resource.SuccessResource }
        // The themed wrapper lets the layout's theme attributes resolve outside an activity.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_Branelor))
        // The layout is bound by hand, with no lifecycle owner; executePendingBindings evaluates
        // the binding expressions at once, so the empty-text visibility is already computed when
        // the assertions run.
        val screen = NewsBindingImpl(null, inflater.inflate(R.layout.news_fragment, null))
        screen.setViewModel(news)
        screen.executePendingBindings()
        assertEquals(0, news.pagedNewsArticles.value!!.size)
        assertEquals(View.VISIBLE, screen.tvNewsFragmentNoPosts.visibility)
    }

    @Test
    fun liveFeedShowsPostsPagesOnScrollFiltersAndOpensTheGallery() {
        // School 101's live feed section, shown in MainActivity's laid-out window.
        val screen = onScreen<LiveFeedFragment>(101, SectionType.LIVE_FEED)
        val list = screen.binding.rvLiveFeedList
        waitFor { list.laidOut().adapter!!.itemCount == 25 }
        // With no filter chosen, the filter button shows its faint circle.
        assertFilterButtonShows(screen.binding.liveFeedToolbar, R.id.live_feed_filter, on = false)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(list.visibility, screen.binding.tvLiveFeedNoPosts.visibility))
        val row = LiveFeedBinding.bind(list.row(0))
        assertEquals("Coach Rivera", row.tvLiveFeedListItemAuthor.text.toString())
        // Below the images, whose layout params the row's adapter replaces.
        assertTrue(row.tvLiveFeedListItemAuthor.top >= row.vpLiveFeedListItemImages.bottom)
        assertEquals("Game day update #1: the Eagles are warming up!", row.tvLiveFeedListItemStatus.text.toString())
        // The second page's last row binds when scrolled to (in the activity's window, as the screen lays it out).
        list.scrollToPosition(24)
        // Idling the main looper for 50 ms lets the scroll lay out and bind position 24 before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals("Art show preview #10", LiveFeedBinding.bind(list.findViewHolderForAdapterPosition(24)!!.itemView).tvLiveFeedListItemStatus.text.toString())
        // Opening the filter menu adds a FiltersDialog to the screen's parent fragment manager
        // once the looper idles; single() fails if none or several are present.
        screen.binding.liveFeedToolbar.menu.performIdentifierAction(R.id.live_feed_filter, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val filters = screen.parentFragmentManager.fragments.filterIsInstance<FiltersDialog>().single()
        // Choosing filter 12 ("Arts") reloads the feed with 10 posts, and the button then shows as
        // on.
        filters.onFilterSelected(FilterItem(12, "Arts"))
        waitFor { list.laidOut().adapter!!.itemCount == 10 }
        assertEquals("Art show preview #1", LiveFeedBinding.bind(list.row(0)).tvLiveFeedListItemStatus.text.toString())
        assertFilterButtonShows(screen.binding.liveFeedToolbar, R.id.live_feed_filter, on = true)
        // Moves the first post's image pager to its second page without animation. The pager's
        // first child is its inner RecyclerView, and clicking row 1 there starts the gallery at
        // position 1.
        val images = LiveFeedBinding.bind(list.row(0)).vpLiveFeedListItemImages.apply { setCurrentItem(1, false) }
        (images.getChildAt(0) as RecyclerView).clickRow(1)
        shadowOf(Looper.getMainLooper()).idle()
        val gallery = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        assertEquals(1, gallery.getIntExtra("position", -1))
        // The images extra carries the post's image URLs, with the last one ending in the second
        // art image's path.
        assertTrue(gallery.getStringArrayExtra("images")!!.last().endsWith("img/live-art-1b.png"))
    }

    @Test
    fun emptyLiveFeedSectionLoadsNoPosts() {
        // School 103, section 3102, is a live feed section with no posts on the stub.
        open(103, 3102)
        val live = vm<StaffMemberViewModel>()
        live.pagedList.latest { true }
        // Waits for the network state to succeed, so the empty paged list is the loaded result and
        // not a list that has not loaded yet.
        live.networkState.latest { it is Resource.SuccessResource }
        assertTrue(live.pagedList.value!!.isEmpty())
    }

    @Test
    fun combinedFeedMixesSectionsAndFilters() {
        // School 102, section 2101, whose combined feed mixes news articles and live feed posts.
        open(102, 2101)
        val feed = vm<CombinedFeedViewModel>()
        // Sets the section on the repository's data source factory and invalidates it, so the feed
        // reloads for section 2101.
        feed.sourceFactory().apply { sectionId = 2101 }.invalidate()
        val list = feed.feedItems.latest { it.isNotEmpty() }
        assertTrue(list.any { it is NewsArticle } && list.any { it is LiveFeed })
        // Offers one filter item, 71 ("Clubs"), and selects it as the user would.
        feed.itemsList.value = listOf(FilterItem(71, "Clubs"))
        feed.selectItem(feed.getCurrentItems().first())
        // The identity check (!==) stops the list from before the filter from satisfying the wait;
        // the filtered list holds only live feed posts.
        assertTrue(feed.feedItems.latest { it !== list && it.isNotEmpty() }.all { it is LiveFeed })
    }

    @Test
    fun homeShowsEventsFeedAndMenuAndOpensAnArticle() {
        // School 101, section 1101, opened on the home destination.
        val screen = launchScreen(R.id.homeFragment, 101, 1101)
        val home = (screen as HomeFragment).viewModel as HomeViewModel
        // The successful resource's data is the whole home payload: events, menus and the combined
        // list.
        val feed = home.feedResource.latest { it is Resource.SuccessResource }.data as FeedResponse
        assertTrue(feed.listEvents.isNotEmpty() && feed.listMenus.isNotEmpty())
        // Today's lunch has a menu, so its "No menu" stays hidden.
        assertEquals(View.VISIBLE, screen.binding.lunchText.visibility)
        assertEquals(View.GONE, screen.binding.lunchEmptyText.visibility)
        val rows = screen.binding.rvCombinedFeed
        // Row indexes come from the first item of each source in the combined list. indexOfFirst
        // gives -1 when a source is missing, and row(-1) then fails.
        val articleAt = feed.listCombined.indexOfFirst { it.source == "article" }
        val postAt = feed.listCombined.indexOfFirst { it.source == "live_feed" }
        val post = DataBindingUtil.getBinding<ImageTextItemBinding>(rows.row(postAt))!!.tvHomeLiveFeedContextText.text.toString()
        // Each row's context line is the time ago, a spaced middle dot, then the text.
        assertEquals("today  ·  Game day update #1: the Eagles are warming up!", post)
        val article = DataBindingUtil.getBinding<NewsArticleBinding>(rows.row(articleAt))!!.tvHomeNewsArticleContextText.text.toString()
        assertEquals("today  ·  " + feed.listCombined[articleAt].title, article)
        // The events pager's last item, "see all", opens the school's events section (MainActivity keeps selectedSchool observed).
        androidx.lifecycle.ViewModelProvider(screen.requireActivity(), app.component.viewModelFactory)[MainViewModel::class.java].selectedSchool.observeForever { }
        // Index listEvents.size is the item just after the events, which is the "see all" item; it
        // is scrolled into view first so it can be tapped.
        screen.binding.rvCombinedFeedEvents.apply { scrollToPosition(feed.listEvents.size) }.clickRow(feed.listEvents.size)
        // The store's selected section turning to EVENTS shows that the tap reached the activity's
        // MainViewModel.
        waitFor { app.component.organizationStore.selectedSectionFlow.value.type == SectionType.EVENTS }
        rows.clickRow(articleAt)
        waitFor { screen.findNavController().currentDestination?.id == R.id.newsDetailsFragment }
        val action = home.destination()
        assertEquals(R.id.action_homeFragment_to_newsDetailsFragment, action.actionId)
        assertEquals(feed.listCombined[articleAt].title, NewsDetailsDialogFragmentArgs.fromBundle(action.arguments).newsArticle.title)
    }

    /**
     * The combined feed view model's repository data source factory, which
     * combinedFeedMixesSectionsAndFilters points at a section.
     */
    private fun CombinedFeedViewModel.sourceFactory() = repository.dataSourceFactory
}
