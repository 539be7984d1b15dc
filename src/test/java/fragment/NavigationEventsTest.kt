package fragment

import android.os.Bundle
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import app.main.common.Event
import app.main.common.NavigationCommand
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class NavigationEventsTest {

    private class To(private val id: Int) : NavDirections {
        override fun getActionId() = id
        override fun getArguments(): Bundle = throw UnsupportedOperationException()
    }

    @Before
    fun inlineExecutors() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        override fun isMainThread() = true
    })

    @After
    fun reset() = ArchTaskExecutor.getInstance().setDelegate(null)

    @Test
    fun eachNavigationIsHandledOnceAcrossObservers() {
        val viewModel = object : NavigationViewModel() {}
        val handled = mutableListOf<Int>()
        val observer = { _: Int -> Observer<Event<NavigationCommand>> { event ->
            (event.getContentIfNotHandled() as NavigationCommand.To?)?.let { handled += it.directions.actionId }
        } }
        viewModel.navigationEvents.observeForever(observer(1))
        viewModel.navigationEvents.observeForever(observer(2))
        viewModel.navigate(To(7))
        assertEquals(listOf(7), handled)
        // An observer attached later (a recreated view) gets the old event but must not act on it
        viewModel.navigationEvents.observeForever(observer(3))
        assertEquals(listOf(7), handled)
        viewModel.navigate(To(8))
        assertEquals(listOf(7, 8), handled)
    }
}
