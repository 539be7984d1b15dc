package app.news.feed.api

import app.news.feed.api.dto.CombinedFeedListDTO
import o.g0.f
import o.g0.s
import o.g0.t
import o.z

interface CombinedFeedApi {

    /**
     * The section id fills the path; null query arguments are left out of the URL under Retrofit's
     * rules.
     */
    @f("v2/s/{section_id}/combined_feeds.json")
    suspend fun fetchCombinedFeed(
        @s("section_id") sectionId: Long,
        @t("filter_id") filterId: Long?,
        @t("page_no") pageNo: Int?,
        @t("page_size") pageSize: Int?
    ): z<CombinedFeedListDTO>

}
