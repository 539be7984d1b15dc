/*
 * Hands back whatever resource it receives, null included, without mapping it.
 */
package app.documents.download

import androidx.arch.core.util.Function
import app.main.resource.Resource

object ResultPassThroughMapper : Function<Resource<*>, Resource<*>> {

    override fun apply(resource: Resource<*>?): Resource<*>? = resource
}
