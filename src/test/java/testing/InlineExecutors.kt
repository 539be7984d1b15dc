package testing

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import org.junit.rules.TestWatcher
import org.junit.runner.Description

/** Runs LiveData's and paging's background and main-thread work inline during a test. */
class InlineExecutors : TestWatcher() {
    override fun starting(description: Description) = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        override fun isMainThread() = true
    })

    override fun finished(description: Description) = ArchTaskExecutor.getInstance().setDelegate(null)
}
