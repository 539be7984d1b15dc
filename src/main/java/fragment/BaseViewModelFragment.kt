package fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.main.common.Event
import app.main.common.NavigationCommand

/**
 * Binding fragment backed by a [NavigationViewModel]; observes its navigation events
 * once the view lifecycle is available.
 */
abstract class BaseViewModelFragment<LayoutBinding : ViewDataBinding> :
    MarkedBindingFragment<LayoutBinding>()
{


    /* The ViewModel whose navigation events this Fragment follows. */
    abstract val viewModel: NavigationViewModel

    /**
     * lateinit: reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory


    /* Navigation events are observed with the view lifecycle, which exists at this point. */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // viewLifecycleOwner removes the observer when the view is destroyed, so a Fragment back
        // from the back stack does not gain a second observer.
        viewModel.navigationEvents.observe(viewLifecycleOwner, NavigationObserver<Event<NavigationCommand>>(this))

    }

    override fun onResume() {
        // BaseBindingFragment's onResume runs onResumeHook, once per resume.
        super.onResume()
    }

    override fun onResumeHook()
    {
    }

}
