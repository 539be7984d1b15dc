/*
 * The builder configures one Paint and hands that same object to each drawable it builds, so
 * drawables from one builder share it and later setter calls change them all.
 */
package app.main.common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable

/**
 * Draws a short text (initials) centred over a colour.
 */
class TextDrawable(private val text: String, private val paint: Paint, color: Int) : ColorDrawable(color) {

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Centres the text vertically: ascent is negative, so subtracting half of descent plus
        // ascent moves the baseline down; with ascent -30 and descent 8 it moves down by 11.
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint)
    }

    class TextDrawableBuilder {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

        fun setFontSize(size: Int) = apply { paint.textSize = size.toFloat() }

        fun setFont(font: Typeface?) = apply { paint.typeface = font }

        fun setColor(color: Int) = apply { paint.color = color }

        fun buildText(text: String, color: Int) = TextDrawable(text, paint, color)
    }
}
