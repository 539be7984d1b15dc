/*
 * Shows a nav argument in a WebView, either as a URL to load or, when it does not start with
 * "http", as an HTML fragment. In the HTML case, a viewport tag and styles using the theme's
 * primary colour are added before it, and the result is loaded as base64 data. setupWebView
 * configures the WebView and its ExternalUrlClient, chooses the loading path, and sets up the
 * toolbar. System back moves through the WebView's history before finishing the activity.
 */
package com.branelor.app.main.activity

import android.annotation.SuppressLint
import android.util.Base64
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.navigation.navArgs
import app.main.ExternalUrlClient
import com.branelor.app.base.activity.BaseWebActivity
import app.ui.binding.AbstractWebViewBinding
import app.main.home.WebViewActivityArgs
import com.branelor.washington50.R
import common.extensions.orDefault
import com.branelor.app.util.ContextUtils

class WebViewActivity : BaseWebActivity<AbstractWebViewBinding>() {

    private val args: WebViewActivityArgs by navArgs()

    override fun getLayoutId(): Int = R.layout.webview_fragment

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupWebView() {
        with(binding.wvWebViewFragment) {
            settings.apply {
                javaScriptEnabled = true
                // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
                builtInZoomControls = true
                displayZoomControls = false
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // Together with useWideViewPort, pages are laid out at their viewport width and
                // zoomed out to fit the screen.
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            val client = ExternalUrlClient(this@WebViewActivity, true)
            client.handleUrl(this, args.url, false)
            webViewClient = client
        }

        // "https" addresses also pass this check. Any other value, such as "<p>Hi</p>", is treated
        // as markup.
        if (args.url.startsWith("http").not()) {
            // toHexString of an opaque ARGB colour gives eight digits, for example "ff1a2b3c";
            // dropping the alpha byte "ff" leaves the CSS colour "#1a2b3c".
            val hex: String =
                "#" + Integer.toHexString(ContextUtils.getThemeColor(this, R.attr.colorPrimary))
                    .substring(2)
            val html =
                "<meta name=\"viewport\" content=\"initial-scale=1.0\" />" +
                        "<style> " +
                        "a { color: $hex !important;" +
                        " overflow-wrap: break-word;}" +
                        " iframe { display: inline; height: auto; width: 100%; }" +
                        " body { display: block; margin: 0px;}" +
                        " img { max-width:100%; height:auto !important; width:auto !important;}" +
                        " </style>" +
                        args.url
            // Base64 loading keeps characters such as '#' and '%' in the markup from being read as
            // URL syntax by loadData. toByteArray gives UTF-8 bytes, which match the charset in
            // the MIME type.
            val encodedHtml =
                Base64.encodeToString(html.toByteArray(), Base64.NO_PADDING)
            with(binding.wvWebViewFragment) {
                loadData(encodedHtml, "text/html; charset=utf-8", "base64")
            }
        } else {
            with(binding.wvWebViewFragment) {
                loadUrl(args.url)
            }
        }

        binding.run {
            toolbar.title = args.title.orDefault(args.url)

            // The navigation icon finishes at once, while system back first steps back through the
            // WebView's history.
            toolbar.setNavigationOnClickListener { finish() }

            onBackPressedDispatcher.addCallback(this@WebViewActivity,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() =
                        if (wvWebViewFragment.canGoBack()) wvWebViewFragment.goBack()
                        else finish()
                })
        }
    }
}
