/*
 * Loads one page of the combined feed for a section and optional filter from the API and turns it
 * into a CombinedFeedList for the paging base class. fetchPage builds a NetworkBoundResource per
 * page whose cloud fetch calls the API and whose mapCloud converts each entry and works out the
 * page count and total. convertToListItems and getTotalCount then read those results back.
 */
package app.feed.combined.factory.deps

import app.feed.combined.network.FeedStateHolder
import app.home.combined.feed.model.CombinedFeedList
import app.home.combined.feed.model.FeedItem
import app.live_feed.model.data.LiveFeed
import app.live_feed.model.data.LiveFeedImage
import app.news.feed.api.CombinedFeedApi
import app.news.feed.api.dto.CombinedFeedDTO
import app.news.feed.api.dto.CombinedFeedListDTO
import app.network.bound.NetworkBoundResource
import app.paging.BaseListDataSource
import com.branelor.app.news.provider.domain.models.NewsArticle
import common.extensions.orDefault
import core.extensions.orZero

class CombinedFeedDataSource(
    val api: CombinedFeedApi,
    val mapper: FeedStateHolder,
    val filterId: Long?,
    val sectionId: Long
) : BaseListDataSource<FeedItem, CombinedFeedList, Any, CombinedFeedListDTO>() {

    override fun fetchPage(pageNo: Int, pageSize: Int) =
        object : NetworkBoundResource<CombinedFeedList, Any, CombinedFeedListDTO>() {

            override fun mapDisk(data: Any?): CombinedFeedList {
                // Disk data is ignored; the result is a CombinedFeedList built with its default
                // values.
                return CombinedFeedList()
            }

            override fun mapCloud(response: CombinedFeedListDTO): CombinedFeedList {
                // Null combinedFeeds gives an empty list. Items whose source is exactly "article"
                // become NewsArticle; every other value, including null, becomes LiveFeed.
                val feedList = response?.combinedFeeds?.map<CombinedFeedDTO, FeedItem> { item ->
                    if (item.source == "article") {
                        // Missing text fields fall back to empty strings and a missing gallery to
                        // an empty list.
                        NewsArticle(
                            item.id.orZero(),
                            item.title ?: "",
                            item.content ?: "",
                            item.contentText ?: "",
                            item.timeAgo ?: "",
                            item.author ?: "",
                            item.authorAvatar ?: "",
                            item.coverImage ?: "",
                            item.link ?: "",
                            item.galleryImages ?: emptyList()
                        )
                    } else {
                        // Images with no size default to 400 by 400, and a missing image list
                        // gives no images.
                        LiveFeed(
                            item.id ?: 0L,
                            item.status ?: "",
                            item.author ?: "",
                            item.timeAgo ?: "",
                            item.authorAvatar ?: "",
                            item.liveFeedImages?.map { image ->
                                LiveFeedImage(
                                    image.id.orZero(),
                                    image.url ?: "",
                                    image.altText ?: "",
                                    image.height ?: 400,
                                    image.width ?: 400
                                )
                            } ?: emptyList()
                        )
                    }
                } ?: emptyList()
                // The last page is read from the page_no parameter of the last link, e.g.
                // "...?page_no=4&page_size=20" gives 4. A missing or empty link gives 1, and a
                // value that is not a number makes toInt throw.
                val lastPage = response?.meta?.links?.last?.takeIf { it.isNotEmpty() }
                    ?.let { it.substringAfter("page_no=").substringBefore("&").toInt() }
                    ?: 1

                // totalPages is lastPage, so a response without a usable last link counts as a
                // single page.
                return CombinedFeedList(
                    elements = feedList,
                    totalPages = lastPage
                ).apply {
                    // Fewer than 20 items are counted directly; otherwise the count is derived from the last page number
                    totalCount = if (elements.size < 20) {
                        // When lastPage is above 1, e.g. 4, the count is 4 * 20 = 80; otherwise
                        // it is 20.
                        elements.size
                    } else {
                        // For example, 25 items with no last link give a totalCount of 20, fewer
                        // than the elements actually returned.
                        lastPage.takeIf { it > 1 }?.let { it * 20 }.orDefault(20)
                    }
                }

            }

            override fun isOnline() = false

            // Page number and size are forwarded unchanged; the section and filter ids are those
            // fixed when this source was created.
            override suspend fun fetchFromCloud() =
                api.fetchCombinedFeed(sectionId, filterId, pageNo, pageSize)

        }

    /**
     * Both overrides read back what mapCloud stored, so the base class sees the mapped items and
     * the derived count.
     */
    override fun convertToListItems(data: CombinedFeedList): List<FeedItem> {
        return data.elements
    }

    override fun getTotalCount(data: CombinedFeedList): Int {
        return data.totalCount
    }
}
