/*
 * Decides, for each URL the WebView is about to open, whether to hand it to another app or let the
 * WebView load it. Phone links go to the dialer, and PDF or ".co/" links go to an external viewer.
 * Google Maps and Google Photos links go through an "Open with" chooser, after which the activity
 * closes. Other http(s) URLs stay in the WebView. Any remaining scheme is parsed as an intent URI
 * and sent to a matching app, or its fallback URL is loaded in the same view.
 */
package app.main

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.branelor.washington50.R
import java.net.URISyntaxException

open class ExternalUrlClient(
    private val activity: Activity,
    private val finishActivityOnFail: Boolean = true
) : WebViewClient() {


    /**
     * Returning true tells the WebView the URL was handled here and must not be loaded; false lets
     * it load the page itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        handleUrl(view, url, finishActivityOnFail)


    fun handleUrl(view: WebView, url: String, finishActivityOnFail: Boolean): Boolean {
        // For example, "tel:555" opens the dialer with the number filled in; the call is not
        // placed.
        if (url.startsWith("tel:")) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
            return true
        } else if (url.endsWith(PDF_SUFFIX, true) || url.contains(CO_DOMAIN_SUFFIX)) {
            // PDF files and .co/ links are opened outside the app
            if (!finishActivityOnFail) {
                activity.finish()
            }
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            return true
        } else if (url.startsWith("https://") || url.startsWith("http://")) {
            if (url.startsWith("https://www.google.com/maps/")) {
                val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(Intent.createChooser(viewIntent, "Open with"))
                activity.finish()
                return true
            } else if (url.startsWith("https://photos.google.com/")) {
                val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(Intent.createChooser(viewIntent, "Open with"))
                activity.finish()
                return true
            }
            // Every other http or https URL returns false and is loaded in place.
            return false
        } else {
            // Any other scheme is parsed as an intent URI. Malformed input is consumed like a link
            // with no handler, so the WebView never tries to load the raw scheme.
            val intent: Intent? = try {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                return true
            }
            if (intent != null) {
                // The target is left to normal resolution, not to any component or selector the
                // URI names, and it is limited to activities that accept browsable VIEW intents.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                intent.action = Intent.ACTION_VIEW
                val packageManager = activity.packageManager
                // MATCH_DEFAULT_ONLY counts only activities declaring CATEGORY_DEFAULT, which are
                // the ones startActivity can reach with an implicit intent.
                val info =
                    packageManager.resolveActivity(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                if (info != null) {
                    activity.startActivity(
                        Intent.createChooser(intent, activity.getString(R.string.open_with))
                    )
                    activity.finish()
                } else {
                    val fallbackUrl = intent.getStringExtra(
                        activity.getString(R.string.fallback_url)
                    )
                    // A missing or empty fallback loads nothing, but the URL still counts as
                    // handled, so the WebView stays on the current page.
                    if (fallbackUrl?.isNotEmpty() == true) {
                        view.loadUrl(fallbackUrl)
                    }
                }
                return true
            }
        }
        // Reached only when parseUri returns null.
        return false
    }

    companion object {
        private const val PDF_SUFFIX = ".pdf"
        private const val CO_DOMAIN_SUFFIX = ".co/"
    }
}
