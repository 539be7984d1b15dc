/*
 * Data-binding adapters that set visibility and round, tinted avatar images on views. setGone
 * shows a view only for an explicit false. Both avatar adapters treat an avatar URL containing
 * either default-avatar string resource as no avatar, pick one of twelve shape drawables from
 * colorIndex, and tint it with the primary color at low alpha. loadAvatar only sets that shape as
 * the background and toggles visibility, while loadInitialsAvatar also loads the image through
 * Glide, with the initials as its error image. A null colorIndex makes either adapter return
 * before it touches the view.
 */
package app.avatar

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.BindingAdapter
import app.main.common.TextDrawable
import com.branelor.washington50.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.util.Locale
import transform.SrcInTransformation
import app.util.toPx
import common.extensions.orDefault
import common.extensions.firstLetter

object AvatarViews {
    @BindingAdapter("visibleIf")
    @JvmStatic
    fun setGone(view: View, gone: Boolean?) {
        // Null counts as hidden, and hidden means GONE, so the view takes no layout space.
        view.visibility = if (gone == false) View.VISIBLE else View.GONE
    }

    @BindingAdapter("avatar", "colorIndex")
    @JvmStatic
    fun loadAvatar(view: ImageView, avatar: String?, colorIndex: Int?) {
        val context = view.context
        val shapes = arrayListOf(
            R.drawable.ic_shape_1,
            R.drawable.ic_shape_2,
            R.drawable.ic_shape_3,
            R.drawable.ic_shape_4,
            R.drawable.ic_shape_5,
            R.drawable.ic_shape_6,
            R.drawable.ic_shape_7,
            R.drawable.ic_shape_8,
            R.drawable.ic_shape_9,
            R.drawable.ic_shape_10,
            R.drawable.ic_shape_11,
            R.drawable.ic_shape_12
        )
        // || binds looser than &&, so this reads: null, or containing neither default string; a
        // null avatar stays allowed and becomes an empty source below.
        val allowAvatar = (avatar == null || !avatar.contains(context.resources.getString(R.string.avatar_default_small))
                && !avatar.contains(context.resources.getString(R.string.avatar_default)))
        // Default placeholder avatars are treated as no avatar at all
        val source = (if (allowAvatar) avatar else null).orDefault("")
        // Kotlin % keeps the dividend's sign, so colorIndex must be zero or more; 14 % 12 = 2
        // picks ic_shape_3.
        val shape = shapes[(colorIndex ?: return) % 12]

        val drawable = ContextCompat.getDrawable(context, shape)
        // Alpha 26 of 255 leaves the primary color at about 10% opacity.
        drawable?.setTint(
            ColorUtils.setAlphaComponent(
                context.getColor(R.color.colorPrimary),
                26
            )
        )
        // No image is loaded here; an empty source hides the view but keeps its space (INVISIBLE).
        if (source.isEmpty()) {
            view.visibility = View.INVISIBLE
        } else {
            view.background = drawable
            view.visibility = View.VISIBLE
        }
    }

    @BindingAdapter("featuredImage", "firstName", "lastName", "colorIndex")
    @JvmStatic
    fun loadInitialsAvatar(
        view: ImageView,
        avatar: String?,
        firstName: String?,
        lastName: String?,
        colorIndex: Int?
    ) {
        val context = view.context
        val shapes = arrayListOf(
            R.drawable.ic_shape_1,
            R.drawable.ic_shape_2,
            R.drawable.ic_shape_3,
            R.drawable.ic_shape_4,
            R.drawable.ic_shape_5,
            R.drawable.ic_shape_6,
            R.drawable.ic_shape_7,
            R.drawable.ic_shape_8,
            R.drawable.ic_shape_9,
            R.drawable.ic_shape_10,
            R.drawable.ic_shape_11,
            R.drawable.ic_shape_12
        )
        // Joins the firstLetter results of both names and uppercases them with the
        // default locale. A null name adds nothing.
        val initialsText =
            ((firstName?.firstLetter()?.orDefault("")
                ?: "") + (lastName?.firstLetter()?.orDefault("") ?: ""))
                .uppercase(Locale.getDefault())

        val allowAvatar = (avatar == null || !avatar.contains(context.resources.getString(R.string.avatar_default_small))
                && !avatar.contains(context.resources.getString(R.string.avatar_default)))
        // Default placeholder avatars are treated as no avatar at all
        val source = (if (allowAvatar) avatar else null).orDefault("")
        val shape = shapes[(colorIndex ?: return) % 12]

        val colorTextDrawable =
            TextDrawable.TextDrawableBuilder()
                .setFontSize(24.toPx())
                .setFont(ResourcesCompat.getFont(context, R.font.roboto_light))
                .setColor(context.getColor(R.color.colorPrimary))
                .buildText(initialsText, 0)

        // CircleCrop runs first, then SrcInTransformation with the same shape; when the load
        // fails, the initials drawable is shown instead.
        Glide.with(context).load(source)
            .transform(CircleCrop(), SrcInTransformation(shape))
            .error(colorTextDrawable)
            .into(view)

        val drawable = ContextCompat.getDrawable(context, shape)
        drawable?.setTint(
            ColorUtils.setAlphaComponent(
                context.getColor(R.color.colorPrimary),
                26
            )
        )
        // The tinted shape backs the view only when the source is empty, so it sits behind the
        // initials; it is cleared when an image URL is given.
        view.background =
            if (source.isEmpty()) drawable
            else null

    }
}
