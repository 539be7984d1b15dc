package app.pages.repository.remote

import o.g0.f
import o.z

interface PagesApi {
    /**
     * The bracketed parts of the path are left as written; fetchPages takes no arguments to fill
     * them.
     */
    @f("v1/o/[school_id]/s/[section_id]/pages.json")
    suspend fun fetchPages(): z<PagesResponse>
}
