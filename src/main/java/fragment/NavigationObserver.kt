/*
 * Turns navigation events from a view model into calls on the fragment's nav controller: the
 * fragment observes navigationEvents with this observer, and each change is unwrapped and, for a
 * To command, acted on.
 */
package fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.main.common.Event
import app.main.common.NavigationCommand

/**
 * A Lifecycle-agnostic way to navigate  from ViewModels.
 */
class NavigationObserver<T> internal constructor(private val fragment: BaseViewModelFragment<out ViewDataBinding>) : Observer<Event<NavigationCommand>> {

    override fun onChanged(event: Event<NavigationCommand>) {
        event.getContentIfNotHandled()?.let {
            when (it) {
                is NavigationCommand.To -> {
                    // Navigates by the directions' action id and arguments, with no navigation
                    // options and empty navigator extras.
                    fragment.findNavController().navigate(
                        it.directions.actionId, it.directions.arguments, null,
                        FragmentNavigatorExtras())
                }
            }
        }
    }

}
