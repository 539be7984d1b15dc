/*
 * Gallery navigation arguments: fromBundle requires an images array and throws if it is absent,
 * while a missing position reads as 0.
 */
package app.mobile.core.gallery

import android.os.Bundle
import androidx.navigation.NavArgs

class GalleryArgs(
    val images: Array<String>,
    val position: Int
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryArgs = GalleryArgs(
            bundle.getStringArray("images")
                ?: throw IllegalArgumentException("Required argument \"images\" is missing"),
            bundle.getInt("position")
        )
    }
}
