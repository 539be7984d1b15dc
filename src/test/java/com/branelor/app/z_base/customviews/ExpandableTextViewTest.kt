/*
 * Tests ExpandableTextView inside a plain Robolectric activity, built with maxLines 2 from an
 * attribute set. applyText turns markup or plain text into spanned text. click() fires the URLSpan
 * covering a given string, and the intent it starts is read from the activity's shadow. The last
 * test lays the view out at 200 px wide, so the collapsed text has to be cut.
 */
package com.branelor.app.z_base.customviews

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams
import com.branelor.app.main.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExpandableTextViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun view() = ExpandableTextView(
        activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.maxLines, "2").build()
    )

    /**
     * Finds the first URLSpan whose covered text equals link and calls its onClick with this view.
     * first() throws if no span covers exactly that text.
     */
    private fun ExpandableTextView.click(link: String) {
        val t = text as Spanned
        t.getSpans(0, t.length, URLSpan::class.java).first { t.substring(t.getSpanStart(it), t.getSpanEnd(it)) == link }.onClick(this)
    }

    @Test
    fun iframeSourcesShowInOrderAsLinksToTheWebView() {
        val v = view()
        // Each iframe is replaced by its src URL as a link, in document order, wherever src sits
        // among the attributes. The width and height attributes leave no text behind.
        v.applyText("<p>Watch<iframe width=\"5\" src=\"https://v.example.com/a\" height=\"3\"></iframe> and" +
            "<iframe src=\"https://v.example.com/b\" width=\"5\"></iframe></p>", false, true)
        assertEquals("Watch https://v.example.com/a and https://v.example.com/b", v.text.toString().trim())
        v.click("https://v.example.com/b")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals("https://v.example.com/b", started.getStringExtra("url"))
        // A src that is the tag's last attribute and carries '=' in its query shows whole.
        v.applyText("<iframe width=\"5\" src=\"https://v.example.com/c?v=1&t=2\"></iframe>", false, true)
        assertEquals("https://v.example.com/c?v=1&t=2", v.text.toString().trim())
    }

    @Test
    fun emailAddressesOpenAMailIntent() {
        val v = view()
        // A bare address inside plain text is also linked, and clicking it sends ACTION_SENDTO
        // with a mailto URI.
        v.applyText("Write to office@school.example today", false, true)
        v.click("office@school.example")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, started.action)
        assertEquals("mailto:office@school.example", started.dataString)
    }

    @Test
    fun longTextIsEllipsizedAndTapsExpandAndCollapseIt() {
        val v = view()
        v.layoutParams = LayoutParams(200, LayoutParams.WRAP_CONTENT)
        // Measuring at exactly 200 px and then laying out gives the view a width to ellipsize
        // against before any text is applied.
        v.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        v.layout(0, 0, 200, v.measuredHeight)
        val full = (1..60).joinToString(" ") { "word$it" }
        v.applyText(full, true, false)
        // Sixty words cannot fit in two lines at 200 px, so the text ends in an ellipsis and is
        // shorter than the full string.
        assertTrue(v.text.endsWith("\u2026") && v.text.length < full.length)
        v.performClick()
        // Idling one second lets the expand finish. The second click collapses the text again, and
        // the height returns to WRAP_CONTENT afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(full, v.text.toString())
        v.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(v.text.endsWith("\u2026"))
        assertEquals(LayoutParams.WRAP_CONTENT, v.layoutParams.height)
    }
}
