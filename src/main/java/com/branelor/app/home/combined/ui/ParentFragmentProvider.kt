/*
 * Gives the feed fragment's viewModelFactory, read each time it is invoked, to viewModels and
 * activityViewModels.
 */
package com.branelor.app.home.combined.ui

import androidx.lifecycle.ViewModelProvider

class ParentFragmentProvider(private val fragment: CombinedFeedFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.viewModelFactory
}
