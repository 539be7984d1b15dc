package com.branelor.app.dining

import androidx.fragment.app.Fragment

/**
 * A provider function that returns the Fragment which owns the view model store.
 */
internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment on every call.
     */
    override fun invoke() = fragment
}
