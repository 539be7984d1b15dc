package app.pages.repository.remote

import app.pages.repository.model.Page
import d.d.d.w.b

/**
 * Pages is nullable because the response may omit it; loadFromDb maps null to empty.
 */
data class PagesResponse(
        @b("pages")
        val pages: List<Page>? = null
)
