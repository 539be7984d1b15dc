/*
 * Builds ViewModels from a map of class-to-provider entries, such as one supplied by dependency
 * injection. It first looks for an exact key, then falls back to an entry whose key is a subclass
 * of the requested class.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
        private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
                var creator: Provider<ViewModel>? = creators[modelClass]
                if (creator == null) {
                        // The first key assignable to modelClass wins, so with several subclasses
                        // registered the result follows the map's iteration order.
                        for ((key, value) in creators) {
                                if (modelClass.isAssignableFrom(key)) {
                                        creator = value
                                        break
                                }
                        }
                }

                if (creator == null) throw IllegalArgumentException("unknown model class $modelClass")

                return try {
                        // The unchecked cast holds because the key found is modelClass or a
                        // subtype of it; any exception from the provider is rethrown wrapped.
                        creator.get() as T
                } catch (e: Exception) {
                        throw RuntimeException(e)
                }
        }
}
