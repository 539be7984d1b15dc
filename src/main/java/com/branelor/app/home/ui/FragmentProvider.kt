/*
 * Returns the wrapped fragment and serves as the owner lambda for viewModels.
 */
package com.branelor.app.home.ui

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
