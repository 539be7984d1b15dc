/*
 * Gives view models one LiveData stream of navigation commands: navigate wraps the directions in a
 * To command inside an Event, and fragments observe navigationEvents.
 */
package fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import app.main.common.Event
import app.main.common.NavigationCommand

/**
 * The basic navigation ViewModel...
 */
abstract class NavigationViewModel : ViewModel() {

    /** A Lifecycle-agnostic way to navigate from ViewModels.  */
    private val mutableNavigationEvents: MutableLiveData<Event<NavigationCommand>> =
        MutableLiveData()

    val navigationEvents: LiveData<Event<NavigationCommand>> = mutableNavigationEvents

    fun navigate(direction: NavDirections) {
        // This sets value rather than posting it, so navigate must be called on the main thread.
        mutableNavigationEvents.value = Event(NavigationCommand.To(direction))
    }

}
