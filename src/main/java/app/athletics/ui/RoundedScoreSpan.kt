/*
 * Draws text over a filled circle, painting the circle in the theme's surface colour and the text
 * in its primary colour. getSize reports the text's measured width, and draw sets the paint colour
 * first for the circle and then for the text.
 */
package app.athletics.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import com.branelor.washington50.R
import kotlin.math.roundToInt
import com.branelor.app.util.ContextUtils

class RoundedScoreSpan(mContext: Context?) :
    ReplacementSpan() {
    /**
     * Both colours stay 0 when no context is given.
     */
    private var mBackgroundColor: Int = 0
    private var mTextColor: Int = 0
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
            end: Int,
        x: Float,
            top: Int,
            y: Int,
            bottom: Int,
        paint: Paint
    ) {
        paint.color = mBackgroundColor
        // Circle behind the text, centred on half of its measured width
        canvas.drawCircle(paint.measureText(text, start, end).roundToInt() / 2f, (top + bottom) / 2f * 1.15f, 28f, paint)

        paint.color = mTextColor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    /**
     * fm is not changed, so the span leaves the line's font metrics as they are.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return paint.measureText(text, start, end).roundToInt()
    }

    /**
     * It runs after the colour fields are initialised, so the values it sets are kept.
     */
    init {
        if (mContext != null) {
            mBackgroundColor = ContextUtils.getThemeColor(mContext, R.attr.colorSurface)
            mTextColor = ContextUtils.getThemeColor(mContext, R.attr.colorPrimary)
        }
    }
}
