package testing

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import org.junit.rules.TestWatcher
import org.junit.runner.Description

/** Runs LiveData's and paging's background and main-thread work inline (undone by [resetArchExecutors]). */
fun inlineArchExecutors() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
    override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
    override fun postToMainThread(runnable: Runnable) = runnable.run()
    // LiveData asserts the main thread through this; true lets the test thread set and observe.
    override fun isMainThread() = true
})

fun resetArchExecutors() = ArchTaskExecutor.getInstance().setDelegate(null)

/** [inlineArchExecutors] for the length of each test. */
class InlineExecutors : TestWatcher() {
    override fun starting(description: Description) = inlineArchExecutors()

    // Runs after failing tests too, so later tests get the default executors back.
    override fun finished(description: Description) = resetArchExecutors()
}
