/*
 * Maps a fragment supplier to that fragment's ViewModelStore and fetches the store only when
 * invoked.
 */
package app.filters

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FiltersDialogStoreSupplier(private val fragmentSupplier: () -> Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = fragmentSupplier().viewModelStore
}
