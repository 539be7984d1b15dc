/*
 * Renders HTML as text with clickable links. When the text runs past a set number of lines, it
 * truncates the text with an ellipsis and animates between the collapsed and full heights on each
 * click. applyText parses the HTML, passing iframe tags to a handler that can append each iframe's
 * src. It optionally linkifies emails and web URLs, then replaces every URLSpan with one that
 * opens mail or WebViewActivity. fullText, isExpanded and collapsedHeight are shared by applyText,
 * its click listener and onMeasure. collapsedLines is read from maxLines in init, after the
 * superclass has applied the XML attributes.
 */
package com.branelor.app.z_base.customviews

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat
import app.ui.views.CollapseAnimationListener
import com.branelor.app.base.animation.CollapseUpdateListener
import app.ui.views.ExpandAnimationListener
import com.branelor.app.base.animation.ExpandUpdateListener
import com.branelor.app.main.activity.WebViewActivity
import com.google.android.material.textview.MaterialTextView

class ExpandableTextView(context: Context, attrs: AttributeSet?) :
    MaterialTextView(context, attrs) {
    /**
     * Holds the full formatted text; it is null until applyText runs, and both ellipsizeText and
     * the click listener rely on it being set.
     */
    private var fullText: SpannableStringBuilder? = null
    /**
     * Recorded at the start of each expand and reused as the target height of the following
     * collapse.
     */
    private var collapsedHeight = 0
    private var isExpanded = false
    private val expandInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
    private val collapseInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
    private val animationDuration: Long = 250
    private var collapsedLines: Int = DEFAULT_COLLAPSED_LINES
    fun setExpandableText(text: CharSequence) {
        // Convenience entry point that turns on both expansion and link detection.
        applyText(text, true, true)
    }

    fun applyText(expandableText: CharSequence, expandable: Boolean, linkify: Boolean) {
        // A one-element array lets the tag handler move its search position through the raw text
        // across separate tag callbacks.
        val cursor = intArrayOf(0)
        val sanitized: Spanned =
            HtmlCompat.fromHtml(
                expandableText.toString(),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                IframeSourceTagHandler(expandableText, cursor)
            )
        fullText = SpannableStringBuilder(sanitized)
        if (linkify) {
            LinkifyCompat.addLinks(fullText!!, Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS)
        }
        // The loop covers URLSpans from HTML anchors as well as those added by Linkify, so every
        // link gets the custom click handling.
        for (span in fullText!!
            .getSpans(0, fullText!!.length, URLSpan::class.java)) {
            val start = fullText!!.getSpanStart(span)
            val end = fullText!!.getSpanEnd(span)
            // The old span is removed first so that only the replacement span covers the same
            // start and end range.
            fullText!!.removeSpan(span)
            val url = span.url
            fullText!!.setSpan(
                object : URLSpan(url) {
                    override fun onClick(widget: View) {
                        val url = getURL()
                        // mailto links are sent with ACTION_SENDTO; any other URL is passed to
                        // WebViewActivity as the "url" extra.
                        if (url.startsWith("mailto:")) {
                            context.startActivity(
                                Intent().also {
                                    it.action = Intent.ACTION_SENDTO
                                    it.data = Uri.parse(getURL())
                                }
                            )
                        } else {
                            context.startActivity(
                                Intent(context, WebViewActivity::class.java).also {
                                    it.putExtra("url", getURL())
                                }
                            )
                        }
                    }
                },
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        setText(fullText)
        // check if text has more than collapsedLines and enable text expansion
        if (lineCount > collapsedLines && expandable) {
            ellipsizeText()
            setOnClickListener { // if not yet expanded then expand text
                // else collapse to previous state
                if (parent is ViewGroup) {
                    TransitionManager.beginDelayedTransition(parent as ViewGroup)
                }
                // The new state is computed first and stored only after the animator has started,
                // so both branches see the state from before the click.
                val shouldExpand = !isExpanded
                if (shouldExpand) {
                    // Measuring at the exact current width with an unspecified height gives the
                    // natural height of the truncated text. After the line limit is lifted and the
                    // full text restored, a second measure gives the expanded height.
                    measure(
                        MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                    collapsedHeight = measuredHeight
                    maxLines = Int.MAX_VALUE
                    setText(fullText)
                    measure(
                        MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                    val expandedHeight = measuredHeight
                    val animator = ValueAnimator.ofInt(collapsedHeight, expandedHeight)
                    animator.addUpdateListener(ExpandUpdateListener(this))
                    animator.addListener(ExpandAnimationListener(this))
                    animator.interpolator = expandInterpolator
                    animator
                        .setDuration(animationDuration)
                        .start()
                } else {
                    // The collapse starts from the current measured height and animates back to
                    // the height recorded during the last expand.
                    val expandedHeight = measuredHeight
                    val animator = ValueAnimator.ofInt(expandedHeight, collapsedHeight)
                    animator.addUpdateListener(CollapseUpdateListener(this))
                    animator.addListener(CollapseAnimationListener(this))
                    animator.interpolator = collapseInterpolator
                    animator
                        .setDuration(animationDuration)
                        .start()
                }
                isExpanded = shouldExpand
            }
            isClickable = true
        } else {
            // Text that fits, or that is not expandable, loses any listener left over from an
            // earlier call, so it no longer responds to clicks.
            setOnClickListener(null)
            isClickable = false
        }
    }

    fun ellipsizeText() {
        // getLineVisibleEnd gives the offset just past the last visible character of the last kept
        // line. For example, an end of 120 keeps characters 0 to 118 and then appends the
        // ellipsis.
        val lineEndIndex = layout.getLineVisibleEnd(collapsedLines - 1)
        val adjustedText = fullText!!.subSequence(0, lineEndIndex - 1)
        val builder = SpannableStringBuilder(adjustedText).append("\u2026")
        setText(builder)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // with no collapsed lines and not expanded, measure to zero height
        val newHeightMeasureSpec =
            if (collapsedLines == 0 && !isExpanded) MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    companion object {
        /**
         * This default applies only until init overwrites collapsedLines with maxLines.
         */
        const val DEFAULT_COLLAPSED_LINES = 0
    }

    init {
        // enables clickable text span
        movementMethod = LinkMovementMethod.getInstance()
        isFocusable = false
        // Whatever maxLines is set to at construction becomes the collapsed line limit used by
        // applyText and ellipsizeText.
        collapsedLines = maxLines
    }
}
