/*
 * Shows a set of pages as tabs above a WebView, and renders the chosen page's content either as a
 * loaded URL or as inline HTML. Control flows as a chain: a pages-section update asks the view
 * model for pages, the pages list rebuilds the tabs, a tab selection updates the selected page,
 * and the selected page decides what the WebView loads. The clearHistoryOnLoad flag is shared
 * between the selected-page observer, which sets it, and the client's onPageFinished, which clears
 * the history once and resets the flag. Back presses first walk the WebView's own history.
 */
package com.branelor.app.pages

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Base64
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import app.items.model.SectionType
import app.main.ExternalUrlClient
import app.pages.viewmodel.PagesViewModel
import app.ui.binding.WebViewBaseBinding
import fragment.BackPressHandler
import fragment.BaseViewModelFragment
import fragment.NavigationViewModel
import com.branelor.washington50.R
import com.google.android.material.tabs.TabLayout
import java.util.Locale

class PagesFragment : BaseViewModelFragment<WebViewBaseBinding>(), BackPressHandler {

    private val pagesViewModel by viewModels<PagesViewModel> { viewModelFactory }
    /**
     * This is set after every selected-page load request and consumed by the next onPageFinished,
     * so the history is cleared once per selection.
     */
    private var clearHistoryOnLoad = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            webViewClient = object : ExternalUrlClient(requireActivity()) {
                // The load commits after loadUrl returns, so the history is cleared once the
                // selected page has loaded.
                override fun onPageFinished(view: WebView, url: String?) {
                    if (clearHistoryOnLoad) {
                        clearHistoryOnLoad = false
                        view.clearHistory()
                    }
                }
            }
        }

        binding.tabLayout.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The tab position indexes the pages in the order their tabs were added.
                    pagesViewModel.updateSelectedPage(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }

        pagesViewModel.section.observe(viewLifecycleOwner) { section ->
            if (section.type == SectionType.PAGES) {
                pagesViewModel.getPages()
            }
        }

        pagesViewModel.pages.observe(viewLifecycleOwner) { pages ->
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
            // An empty pages list leaves the existing tabs and their content in place.
            if (pages.isNotEmpty()) {
                // Old tabs are removed first so that a repeated list doesn't duplicate them.
                // Adding the first tab to an empty TabLayout selects it, which reports position 0
                // to the listener after each rebuild.
                binding.tabLayout.removeAllTabs()
                pages.forEach { page ->
                    binding.tabLayout.apply {
                        this.addTab(this.newTab().apply { this.setText(page.name) })
                    }
                }
            }
        }

        pagesViewModel.selectedPage.observe(viewLifecycleOwner) { page ->
            page.apply {
                val content = this.content

                // A bare link is loaded as a URL, anything else is shown as HTML markup
                if (content.startsWith("http")
                    && !content.contains("href=\"http")
                    && !content.contains("src=\"http")) {

                    // Third-party cookies, mixed content, overview mode and a wide viewport are
                    // set only for URL content. The HTML branch turns the two viewport settings
                    // back off, while the cookie and mixed-content settings stay as set.
                    CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
                    binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    binding.webView.settings.loadWithOverviewMode = true
                    binding.webView.settings.useWideViewPort = true
                    binding.webView.refreshDrawableState()

                    // The test looks at the end of the whole lowercased string. A link ending in
                    // ".PDF" counts as a document, but one with a query string after ".pdf" does
                    // not and is loaded directly.
                    val docUrl = content.lowercase(Locale.ROOT).let { it.endsWith(".pdf") || it.endsWith(".co/")}

                    // Documents open through Google's document viewer
                    if (docUrl) {
                        // The content is URL-encoded, so a query string in it stays part of the
                        // document's address.
                        binding.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(content))
                    } else {
                        // Any other bare link loads straight into the WebView.
                        binding.webView.loadUrl(content)
                    }
                } else {
                    binding.webView.settings.loadWithOverviewMode = false
                    binding.webView.settings.useWideViewPort = false

                    // Encoding the UTF-8 bytes as base64 keeps characters such as '#' or '%' in
                    // the markup from being read as URL syntax by loadData.
                    val webContent = Base64.encodeToString(content.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
                    binding.webView.loadData(webContent, "text/html; charset=utf-8", "base64")
                }
                // Clearing history once each load is done stops back navigation from returning to
                // a previously selected page.
                clearHistoryOnLoad = true
            }
        }
    }

    override fun onBindingReady() {
        binding.viewModel = pagesViewModel
    }

    override val viewModel: NavigationViewModel
        get() = this.pagesViewModel

    override fun getLayoutId(): Int = R.layout.pages_fragment

    /**
     * Both onPause and onStop pause the WebView and its timers; onResume resumes them.
     * pauseTimers affects all WebViews in the process.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }

    override fun onStop() {
        super.onStop()
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }

    /**
     * Undoes both pauses above; resumeTimers also restarts timers for every WebView in the
     * process.
     */
    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.resumeTimers()
    }

    override fun isBackHandled(): Boolean {
        // When the WebView has history, it steps back one page and returns false; with no history
        // it returns true. Because history is cleared after each page selection, going back only
        // retraces links followed within the current page.
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            false
        } else true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResumeHook() {
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
