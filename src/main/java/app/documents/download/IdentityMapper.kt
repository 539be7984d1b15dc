/*
 * Returns the given resource unchanged, null included, as a mapping function.
 */
package app.documents.download

import androidx.arch.core.util.Function
import app.main.resource.Resource

object IdentityMapper : Function<Resource<*>, Resource<*>> {

    override fun apply(resource: Resource<*>?): Resource<*>? = resource
}
