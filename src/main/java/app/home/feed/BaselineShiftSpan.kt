/*
 * Raises the covered text by a quarter of descent plus ascent, in both measuring and drawing;
 * ascent -40 and descent 10 give -30/4, cut to -7.
 */
package app.home.feed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class BaselineShiftSpan : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.baselineShift += (textPaint.descent() + textPaint.ascent()).div(4).toInt()
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.baselineShift += (textPaint.descent() + textPaint.ascent()).div(4).toInt()
    }
}
