/*
 * Navigation directions from the combined feed to the gallery. They carry the image array under
 * "images" and the starting index under "position".
 */
package app.feed.combined.presenter.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.washington50.R

data class GalleryNavAction(
  val images: Array<String>,
  val position: Int
) : NavDirections {

  override fun getActionId(): Int {
    return R.id.action_combinedFeed_to_galleryActivity
  }

  override fun getArguments(): Bundle {
    return Bundle().apply {
      putStringArray("images", images)
      putInt("position", position)
    }
  }
}
