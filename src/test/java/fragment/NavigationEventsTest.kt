/*
 * Checks that a NavigationViewModel turns each navigate call into an event that exactly one
 * observer acts on. Observers act only through getContentIfNotHandled, so the first one to read an
 * event marks it handled. An observer added later receives the last event again on attaching but
 * gets nothing from it. The InlineExecutors rule makes LiveData treat the test thread as the main
 * thread, so observeForever and dispatch run synchronously and handled can be checked right after
 * each call.
 */
package fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import app.main.common.Event
import app.main.common.NavigationCommand
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import testing.InlineExecutors

class NavigationEventsTest {

    /**
     * Carries only an action id; getArguments throws, so any read of the arguments would end the
     * test with an exception.
     */
    private class To(private val id: Int) : NavDirections {
        override fun getActionId() = id
        override fun getArguments(): Bundle = throw UnsupportedOperationException()
    }

    @get:Rule
    val inlineExecutors = InlineExecutors()

    @Test
    fun eachNavigationIsHandledOnceAcrossObservers() {
        // An anonymous subclass supplies an instance of NavigationViewModel.
        val viewModel = object : NavigationViewModel() {}
        val handled = mutableListOf<Int>()
        // Each call builds a distinct Observer, and the number only tells them apart. An observer
        // records the action id only when it gets unhandled content.
        val observer = { _: Int -> Observer<Event<NavigationCommand>> { event ->
            (event.getContentIfNotHandled() as NavigationCommand.To?)?.let { handled += it.directions.actionId }
        } }
        viewModel.navigationEvents.observeForever(observer(1))
        viewModel.navigationEvents.observeForever(observer(2))
        // Both observers receive the event, but only the first one to read it gets its content, so
        // 7 is recorded once.
        viewModel.navigate(To(7))
        assertEquals(listOf(7), handled)
        // An observer attached later (a recreated view) gets the old event but must not act on it
        viewModel.navigationEvents.observeForever(observer(3))
        assertEquals(listOf(7), handled)
        viewModel.navigate(To(8))
        assertEquals(listOf(7, 8), handled)
    }
}
