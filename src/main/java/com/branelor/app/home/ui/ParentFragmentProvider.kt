/*
 * Gives the home fragment's viewModelFactory, read each time it is invoked, to the view model
 * delegates.
 */
package com.branelor.app.home.ui

import androidx.lifecycle.ViewModelProvider

class ParentFragmentProvider(private val fragment: HomeFragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = fragment.viewModelFactory
}
