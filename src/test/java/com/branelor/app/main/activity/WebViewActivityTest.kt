/*
 * Drives WebViewActivity under Robolectric, building it from an intent with a url extra and an
 * optional title extra, then reading what the shadow WebView recorded. The tests check three
 * things. A URL is loaded directly, while other text is rendered as HTML. Back presses use up
 * WebView history before finishing the activity. The WebViewClient decides which links it keeps
 * and which it hands to other activities.
 */
package com.branelor.app.main.activity

import android.content.Intent
import android.util.Base64
import android.webkit.WebView
import com.branelor.washington50.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 9: the web view activity. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    /**
     * setup() runs the lifecycle through resume, so the load has already happened when the
     * activity comes back. With no title given, the second test shows that the text itself becomes
     * the toolbar title.
     */
    private fun open(url: String, title: String? = null) = Robolectric.buildActivity(
        WebViewActivity::class.java, Intent().putExtra("url", url).putExtra("title", title)
    ).setup().get()

    private val WebViewActivity.webView: WebView get() = findViewById(R.id.wv_web_view_fragment)

    @Test
    fun opensAUrlUnderItsTitleAndBackWalksTheHistoryBeforeLeaving() {
        val activity = open("http://localhost:8765/page", "Handbook")
        assertEquals("http://localhost:8765/page", shadowOf(activity.webView).lastLoadedUrl)
        assertEquals("Handbook", activity.binding.toolbar.title)
        // The shadow's back-history flag is set by hand. When true, the press must call goBack
        // once and leave the activity open; when false, the same press finishes it.
        shadowOf(activity.webView).setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(activity.webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        shadowOf(activity.webView).setCanGoBack(false)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rendersHtmlWithTheStyleHeaderAndTheTextAsTitle() {
        val activity = open("<p>Menu</p>")
        val data = shadowOf(activity.webView).lastLoadData
        // The loadData payload is Base64-encoded, so it is decoded before its prefix and suffix
        // are compared.
        val html = String(Base64.decode(data.data, Base64.DEFAULT))
        assertTrue(html.startsWith("<meta name=\"viewport\"") && html.endsWith("</style><p>Menu</p>"))
        assertTrue(html.contains("a { color: #1e4d8c !important;"))
        assertEquals("<p>Menu</p>", activity.binding.toolbar.title)
    }

    @Test
    fun externalSchemesLeaveTheApp() {
        val activity = open("http://localhost:8765/page")
        val client = shadowOf(activity.webView).webViewClient
        // A tel: link is consumed (returns true) and becomes a dial intent. A .pdf URL on the same
        // host is also consumed and passed on with its address as data. An ordinary page returns
        // false, so the WebView loads it itself.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:5551234"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "http://localhost:8765/menu.pdf"))
        assertEquals("http://localhost:8765/menu.pdf", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "http://localhost:8765/other"))
        // A malformed intent link is consumed, not loaded, and nothing starts.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "intent://scan/#Intent;X.code=1;end"))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
