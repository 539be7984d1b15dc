package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Baseline UI class in this architecture.
 *
 * 1.  Contains lifecycle callbacks and their hooks, essentially functions with no code, which we can
 * override in our subclasses as often as we please.
 *
 * 2.  Sets up the abstract DataBinding Components as required.
 *
 *
 */
abstract class BaseBindingFragment<LayoutBinding : ViewDataBinding> : Fragment() {

    /* Binding inflated in onCreateView. */
    lateinit var binding: LayoutBinding

    /* LAYOUT DIRECTIVE:  assignment should be done in subclass of this class. */
    protected abstract fun getLayoutId(): Int


    /**
     * First and biggest:
     * Callbacks which cannot or at least should not be overridden.
     * They make their calls onto their matching function defined below.
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so overrides see a created Fragment but no view or binding
        // yet.
        onCreateHook()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // attachToParent is false because the Fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Ties LiveData in binding expressions to the view lifecycle, so observers stop when the
        // view is destroyed rather than the Fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        // binding is initialised here, so onBindingReady is the earliest hook that may touch it.
        onBindingReady()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView returns, so setupViews can rely on binding and its root.
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Called after super.onResume, so the Fragment is already resumed when the hook runs.
        onResumeHook()
    }




    /**
     * Lifecycle function and hook selection;  cover everything you might want to override
     * (so you don't forget to) by using hook method.
     *
     * 1.  Abstract base functions unique to this class:  subclass MUST define:
     * setupViews and layoutId
     *
     * 2.  Open but empty functions or hooks allowing subclass to execute code
     * at particularly advantageous points in the Fragment lifecycle
     *
     */
    protected open fun onBindingReady() {}

    protected open fun onCreateHook() {}

    /**
     * Public and open, unlike the other hooks, so subclasses in this file can override it.
     */
    open fun onResumeHook() {}

    protected abstract fun setupViews()




}
