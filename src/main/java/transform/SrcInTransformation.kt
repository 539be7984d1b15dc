/*
 * Glide transformation keyed by an integer value, which feeds the disk cache key and decides
 * equality; a Paint shared by all instances gets the SRC_IN transfer mode.
 */
package transform

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class SrcInTransformation internal constructor(val value: Int) : BaseTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(value.toString().toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return other is SrcInTransformation && other.value == value
    }

    override fun hashCode(): Int {
        return value * 10
    }

    companion object {
        private val xferPaint = Paint()
    }

    /**
     * Each construction sets the same mode again on the one shared companion Paint.
     */
    init {
        xferPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
}
