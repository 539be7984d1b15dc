package app.notifications.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the selected school and section ids into request URLs in place of [school_id] and
 * [section_id]; holds the token and languages the organization store sets.
 */
class PlaceholderUrlInterceptor : Interceptor {
    /**
     * These stay empty until set, so a placeholder replaced before then leaves an empty path
     * segment.
     */
    private var schoolId = ""
    private var sectionId = ""
    private var apiToken = ""
    var supportedLanguages: List<String> = listOf()

    fun setSchoolId(id: String) { schoolId = id }

    fun setSectionId(id: String) { sectionId = id }

    fun setApiToken(token: String) { apiToken = token }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Both the raw and the percent-encoded bracket forms are replaced, because the URL string
        // may carry either.
        val url = chain.request().url().toString()
            .replace("[school_id]", schoolId).replace("%5Bschool_id%5D", schoolId)
            .replace("[section_id]", sectionId).replace("%5Bsection_id%5D", sectionId)
        // Only the URL changes; the rest of the request is copied into the new one.
        return chain.proceed(chain.request().newBuilder().url(url).build())
    }
}
