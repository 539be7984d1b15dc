/*
 * Carries an array of image URLs and a starting index to the gallery destination, packing them
 * into a Bundle under the keys "images" and "position".
 */
package app.list.viewmodel

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.washington50.R

data class ActionLiveFeedFragmentToLiveFeedGalleryActivity(
    val images: Array<String>,
    val position: Int
) : NavDirections {
    override fun getActionId(): Int = R.id.action_liveFeedFragment_to_liveFeedGalleryActivity

    override fun getArguments(): Bundle {
        return Bundle().apply {
            putStringArray("images", images)
            putInt("position", position)
        }
    }
}
