package app.pages.repository.model

import d.d.d.w.b

/**
 * One page; both fields default to empty strings when absent from the JSON.
 */
data class Page(
        @b("name")
        val name: String = "",

        @b("content")
        val content: String = ""
)
