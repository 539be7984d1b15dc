package com.branelor.app.dining

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A provider function that extracts the viewmodel store from any Fragment instance.
 */
internal class ViewModelStoreProvider(
    private val fragmentProvider: () -> Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Fragment implements ViewModelStoreOwner. Reading viewModelStore before the fragment is
        // attached throws IllegalStateException.
        val owner: ViewModelStoreOwner = fragmentProvider()
        return owner.viewModelStore
    }
}
