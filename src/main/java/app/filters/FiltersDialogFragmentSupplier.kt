/*
 * Adapts a fragment into a no-argument function that returns that same fragment.
 */
package app.filters

import androidx.fragment.app.Fragment

class FiltersDialogFragmentSupplier(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
