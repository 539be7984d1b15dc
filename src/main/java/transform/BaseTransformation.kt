package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * Base of the app's Glide transformations: subclasses give the cache key; the bitmap passes through.
 */
abstract class BaseTransformation : BitmapTransformation() {

    /**
     * Returns the input bitmap unchanged. Subclasses still give the cache key, equals and
     * hashCode.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap = toTransform
}
