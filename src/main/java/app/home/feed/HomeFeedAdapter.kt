/*
 * Renders a mixed home feed of news articles and live-feed posts. The item's source string picks
 * the view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the
 * holder to one of two binding methods. Both methods build the same styled line: time ago, a
 * middle dot, then the title or status. Both also load an optional rounded image with Glide and
 * attach a click listener. Article clicks go to the CombinedFeedViewModel and live-feed clicks go
 * to the MainViewModel.
 */
package app.home.feed

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.feed.model.CombinedFeed
import app.main.home.MainViewModel
import app.ui.binding.ImageTextItemBinding
import app.ui.binding.NewsArticleBinding
import app.util.intOrZero
import app.util.toPx
import com.branelor.washington50.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class HomeFeedAdapter(
    private val mainActivityViewModel: MainViewModel,
    private val list: List<CombinedFeed>,
    private val homeViewModel: CombinedFeedViewModel
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Each field keeps only the binding most recently inflated for its type. Holders carry their
     * own binding, and that is what the bind methods use.
     */
    private lateinit var newsArticlesItemBinding: NewsArticleBinding
    private lateinit var liveFeedItemBinding: ImageTextItemBinding

    override fun getItemCount(): Int = list.size

    /**
     * Only the exact source "article" gets the news layout. "live_feed", any other value and any
     * difference in casing all fall to the live-feed layout.
     */
    override fun getItemViewType(position: Int): Int = when (list[position].source) {
        "article" -> NEWS_ARTICLE
        "live_feed" -> LIVE_FEED
        else -> LIVE_FEED // Default value if source doesn't match any
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == NEWS_ARTICLE) {
            newsArticlesItemBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.home_feed_list_news_item,
                    parent,
                    false
                )
            NewsArticleViewHolder(newsArticlesItemBinding)
        } else {
            liveFeedItemBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.home_feed_list_live_feed_item,
                    parent,
                    false
                )
            LiveFeedViewHolder(liveFeedItemBinding)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // itemViewType is the type the holder was created with, so each cast matches the holder
        // class built for it in onCreateViewHolder.
        if (holder.itemViewType == NEWS_ARTICLE) {
            val newsArticleViewHolder = holder as NewsArticleViewHolder
            val item = list[position]
            bindNewsToUIComponents(newsArticleViewHolder, item, homeViewModel)
            newsArticleViewHolder.binding.executePendingBindings()
        } else {
            val liveFeedViewHolder = holder as LiveFeedViewHolder
            val item = list[position]
            bindLiveFeedToUIComponents(liveFeedViewHolder, item, mainActivityViewModel)
            liveFeedViewHolder.binding.executePendingBindings()
        }
    }

    private fun bindLiveFeedToUIComponents(
        liveFeedViewHolder: LiveFeedViewHolder,
        combinedFeed: CombinedFeed,
        mainActivityViewModel: MainViewModel
    ) {
        val statusHtml = combinedFeed.status
        // On N and later the legacy mode flag is passed; older releases only offer the
        // single-argument fromHtml.
        val statusSpannable: Spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(statusHtml, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(statusHtml)
            }
        // Appending the Spanned to a String keeps only its text. The parse strips the HTML tags,
        // and any styling they produced is not carried into spannableString.
        val textTime = combinedFeed.timeAgo + " " +
                liveFeedViewHolder.binding.root.context.getString(R.string.middle_dot) +
                " " + statusSpannable
        val spannableString = SpannableString(textTime)
        val callout = TypedValue()
        // With resolveRefs true, the theme attribute is followed to its style, so resourceId holds
        // the text appearance style used by the span.
        liveFeedViewHolder.binding.root.context.theme.resolveAttribute(R.attr.textAppearanceCallout, callout, true)
        val calloutSpan = TextAppearanceSpan(liveFeedViewHolder.binding.root.context, callout.resourceId)
        val body1 = TypedValue()
        liveFeedViewHolder.binding.root.context.theme.resolveAttribute(R.attr.textAppearanceBody1, body1, true)
        val body1Span = TextAppearanceSpan(liveFeedViewHolder.binding.root.context, body1.resourceId)
        // The prefix length marks where the time ends. For timeAgo "5m" the index is 2: [0,2) gets
        // the callout style, dark gray and the baseline shift, and [2, end), covering " · status",
        // gets body1.
        val indexOfDotSeparator = combinedFeed.timeAgo.length.intOrZero()
        spannableString.setSpan(calloutSpan, 0, indexOfDotSeparator, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(
                liveFeedViewHolder.binding.root.context.resources.getColor(R.color.darkGray, null)
            ), 0, indexOfDotSeparator, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Body1 starts exactly where the callout ends, so every character gets one of the two text
        // appearances.
        spannableString.setSpan(body1Span, indexOfDotSeparator, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The image corner radius in dp, converted with toPx below.
        val cornerRadius = 4
        // Lifts the time prefix by a quarter of the font's descent plus ascent, so the time sits
        // higher than the body text beside it.
        spannableString.setSpan(BaselineShiftSpan(), 0, indexOfDotSeparator, 0)
        liveFeedViewHolder.binding.tvHomeLiveFeedContextText.text = spannableString
        // An empty URL hides the image. VISIBLE must be set explicitly in the other branch because
        // a recycled row may still be GONE from an earlier item.
        if (combinedFeed.imageLarge.isEmpty()) {
            liveFeedViewHolder.binding.ivHomeLiveFeedImage.visibility = View.GONE
        } else {
            liveFeedViewHolder.binding.ivHomeLiveFeedImage.visibility = View.VISIBLE
            // Center crop runs before the rounded corners, so the corners are cut on the already
            // cropped image.
            Glide.with(liveFeedViewHolder.binding.root.context)
                .load(combinedFeed.imageLarge)
                .transform(
                    CenterCrop(),
                    RoundedCorners(cornerRadius.toPx())
                )
                .into(liveFeedViewHolder.binding.ivHomeLiveFeedImage)
        }
        // Replaced on every bind so a recycled row opens the post it now shows.
        liveFeedViewHolder.binding.rootLayout.setOnClickListener(
            LiveFeedClickListener(mainActivityViewModel, combinedFeed)
        )
    }

    private fun bindNewsToUIComponents(
        newsArticleViewHolder: NewsArticleViewHolder,
        combinedFeed: CombinedFeed,
        homeViewModel: CombinedFeedViewModel
    ) {
        // Same layout as the live-feed line, but the article title is used as plain text, so no
        // HTML parsing is involved.
        val textTime = combinedFeed.timeAgo + " " +
                newsArticleViewHolder.binding.root.context.getString(R.string.middle_dot) +
                " " + combinedFeed.title
        val spannableString = SpannableString(textTime)
        val callout = TypedValue()
        newsArticleViewHolder.binding.root.context.theme.resolveAttribute(R.attr.textAppearanceCallout, callout, true)
        val calloutSpan =
            TextAppearanceSpan(newsArticleViewHolder.binding.root.context, callout.resourceId)
        val body1 = TypedValue()
        newsArticleViewHolder.binding.root.context.theme.resolveAttribute(R.attr.textAppearanceBody1, body1, true)
        val body1Span =
            TextAppearanceSpan(newsArticleViewHolder.binding.root.context, body1.resourceId)
        // Same split as for live feed: the time prefix is callout-styled and dark gray, and the
        // dot and title use body1.
        val indexOfDotSeparator = combinedFeed.timeAgo.length.intOrZero()
        spannableString.setSpan(
            calloutSpan,
            0,
            indexOfDotSeparator,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                newsArticleViewHolder.binding.root.context.resources.getColor(
                    R.color.darkGray,
                    null
                )
            ), 0, indexOfDotSeparator, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            body1Span,
            indexOfDotSeparator,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The image corner radius in dp.
        val cornerRadius = 4
        spannableString.setSpan(BaselineShiftSpan(), 0, indexOfDotSeparator, 0)
        newsArticleViewHolder.binding.tvHomeNewsArticleContextText.text = spannableString
        // Visibility is set in both branches because the row may be recycled, as in the live-feed
        // binding.
        if (combinedFeed.coverImage.isEmpty()) {
            newsArticleViewHolder.binding.ivHomeNewsArticleImage.visibility = View.GONE
        } else {
            newsArticleViewHolder.binding.ivHomeNewsArticleImage.visibility = View.VISIBLE
            Glide.with(newsArticleViewHolder.binding.root.context)
                .load(combinedFeed.coverImage)
                .transform(
                    CenterCrop(),
                    RoundedCorners(cornerRadius.toPx())
                )
                .into(newsArticleViewHolder.binding.ivHomeNewsArticleImage)
        }
        // Article clicks go through the CombinedFeedViewModel, not the MainViewModel used for
        // live-feed rows.
        newsArticleViewHolder.binding.rootLayout.setOnClickListener(
            NewsArticleClickListener(homeViewModel, combinedFeed)
        )
    }

    companion object {
        /**
         * View type codes. onCreateViewHolder and onBindViewHolder treat any value other than
         * NEWS_ARTICLE as live feed.
         */
        private const val NEWS_ARTICLE = 1
        private const val LIVE_FEED = 0
    }
}
