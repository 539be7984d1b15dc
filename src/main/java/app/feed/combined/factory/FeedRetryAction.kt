/*
 * Runs one factory action chosen by type when invoked, so the repository can hand out plain
 * callbacks; a type other than 0 to 2 throws NullPointerException on invoke.
 */
package app.feed.combined.factory

class FeedRetryAction(private val type: Int, private val repository: CombinedFeedRepository) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> repository.dataSourceFactory.cancelScope()
            1 -> repository.dataSourceFactory.retry()
            2 -> repository.dataSourceFactory.invalidate()
            else -> throw NullPointerException()
        }
    }
}
