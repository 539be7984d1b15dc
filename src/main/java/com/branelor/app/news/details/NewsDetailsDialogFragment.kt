/*
 * Shows one news article in a bottom sheet dialog. onCreate takes the article and its gallery
 * image list from the navigation arguments, and onCreateDialog, which reads them, binds the
 * layout, loads the article's HTML body into a WebView and loads the avatar and cover with Glide.
 * Taps on the cover or on an in-page image open the gallery screen, and link taps open a web view
 * screen. When the sheet is shown, a share button is added to its coordinator. The share chooser
 * disables that button until onActivityResult receives request code 111.
 */
package com.branelor.app.news.details

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.branelor.app.news.provider.domain.models.NewsArticle
import app.ui.binding.NewsDetailDialogFragmentBinding
import app.news.details.NewsDetailsDialogFragmentArgs
import com.branelor.app.util.ContextUtils
import com.branelor.washington50.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

class NewsDetailsDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: NewsDetailDialogFragmentBinding
    private lateinit var newsArticle: NewsArticle
    /**
     * Set in onCreate only when gallery_images is non-null and left uninitialized otherwise, so
     * each read below first checks gallery_images.
     */
    private lateinit var imagesToGallery: Array<String>

    private val args: NewsDetailsDialogFragmentArgs by navArgs()
    /**
     * Assigned only inside the show listener, so it stays uninitialized until the dialog is first
     * shown; onActivityResult checks for this.
     */
    private lateinit var fab: FloatingActionButton

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val contentView =
            View.inflate(context, R.layout.news_detail_dialog_fragment, null)
        binding = DataBindingUtil.bind<NewsDetailDialogFragmentBinding>(contentView)!!
        dialog.setContentView(contentView)

        // The sheet container becomes contentView's parent only through setContentView, so this
        // must come after that call.
        val bottomSheet = (contentView.parent as View)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        dialog.setOnShowListener {
            val coordinator = (it as BottomSheetDialog).findViewById<CoordinatorLayout>(R.id.coordinator)
            val inflater = LayoutInflater.from(requireContext())

            // With attachToRoot false, inflate returns the button itself rather than the
            // coordinator; if the coordinator is not found, the button is never added to the view
            // tree.
            fab = inflater.inflate(R.layout.fab_news, coordinator, false) as FloatingActionButton
            coordinator?.addView(fab)

            fab.apply {
                setOnClickListener {
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, newsArticle.link)
                        putExtra(Intent.EXTRA_TITLE, newsArticle.title)
                    }
                    val shareIntent = Intent.createChooser(sendIntent, null)
                    fab.isEnabled = false
                    // The button stays disabled while the chooser is open, so repeated taps cannot
                    // stack choosers; 111 is the code onActivityResult matches.
                    startActivityForResult(shareIntent, 111)
                }

                // Keep the content clear of the share button
                post {
                    // Posting waits until the button has been laid out so its height is known; for
                    // example, a height of 168 px and a bottom margin of 48 px give a bottom
                    // padding of 216 px.
                    binding.nsvNewsDialog.setPadding(
                        binding.nsvNewsDialog.paddingLeft,
                        binding.nsvNewsDialog.paddingTop,
                        binding.nsvNewsDialog.paddingRight,
                        fab.height + ((fab.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0),
                    )
                }
            }
        }
        binding.apply {
            binding.article = newsArticle
            ivNewsListItemCover.setOnClickListener {
                if (!newsArticle.gallery_images.isNullOrEmpty()) {
                    // If the cover is not in the gallery list, indexOf gives -1 and that position
                    // is still passed on.
                    val pos = imagesToGallery.indexOf(newsArticle.cover_image)
                    findNavController().navigate(
                        R.id.action_newsDetailsFragment_to_newsGalleryActivity,
                        bundleOf("images" to imagesToGallery, "position" to pos)
                    )
                }
            }
            if (!newsArticle.content.isNullOrEmpty()) {
                wvNewsDialogFragment.settings.javaScriptEnabled = true
                wvNewsDialogFragment.webViewClient = object : WebViewClient() {
                    // Returning true keeps the WebView from loading the link itself; the URL opens
                    // in a separate screen with a null title.
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                        findNavController().navigate(
                            R.id.action_newsDetailsFragment_to_webViewActivity,
                            bundleOf("url" to url, "title" to null)
                        )
                        return true
                    }
                }
                val color = ContextUtils.getThemeColor(requireContext(), R.attr.colorPrimary)
                // toHexString gives eight digits for an opaque ARGB color, "ffRRGGBB": dropping
                // the alpha byte leaves "#RRGGBB", e.g. 0xFF1A73E8 gives "#1a73e8".
                val colorHex = "#${Integer.toHexString(color).substring(2)}"
                // The style block goes before the article markup so its rules apply to it: links
                // take the theme color and wrap, and images and iframes are limited to the view
                // width.
                val html =
                    "<style> a { color: $colorHex !important; overflow-wrap: break-word;} iframe {display: inline; height: auto; width: 100%; } body { display: block; margin: 0px; } img{max-width:100%; height:auto !important; width:auto !important;} </style>${newsArticle.content}"
                // The HTML is Base64 encoded because loadData would otherwise read characters such
                // as # and % as URL syntax. Kotlin's toByteArray uses UTF-8, which matches the
                // charset given to loadData.
                val finalHtml =
                    android.util.Base64.encodeToString(
                        html.toByteArray(),
                        android.util.Base64.NO_PADDING
                    )
                wvNewsDialogFragment.loadData(finalHtml, "text/html; charset=utf-8", "base64")
                wvNewsDialogFragment.visibility = View.VISIBLE
            } else {
                wvNewsDialogFragment.visibility = View.GONE
            }
            // Returning false leaves scrolling and link handling to the WebView. On ACTION_UP,
            // hitTestResult describes the element that was touched, and for an image its extra
            // holds the image URL.
            wvNewsDialogFragment.setOnTouchListener { v, event ->
                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    val hit = wvNewsDialogFragment.hitTestResult
                    // imagesToGallery is assigned only when gallery_images is non-null.
                    if (hit.type == WebView.HitTestResult.IMAGE_TYPE && newsArticle.gallery_images != null) {
                        // An image URL that is not in the gallery list gives position -1.
                        val pos = imagesToGallery.indexOf(hit.extra)
                        findNavController().navigate(
                            R.id.action_newsDetailsFragment_to_newsGalleryActivity,
                            bundleOf("images" to imagesToGallery, "position" to pos)
                        )
                    }
                }
                return@setOnTouchListener false
            }
            // Passing the fragment ties the avatar request to the fragment's lifecycle.
            Glide.with(this@NewsDetailsDialogFragment)
                .load(newsArticle.author_avatar).apply(RequestOptions.circleCropTransform())
                .into(authorAvatar)

            if (!newsArticle.cover_image.isNullOrBlank()) {
                // Only the top-left and top-right corners are rounded, by 14 dp converted to
                // pixels; a density of 3 gives 42 px.
                Glide.with(contentView.context)
                    .load(newsArticle.cover_image)
                    .transform(
                        CenterCrop(),
                        GranularRoundedCorners(
                            contentView.resources.displayMetrics.density * 14f,
                            contentView.resources.displayMetrics.density * 14f,
                            0f,
                            0f
                        )
                    )
                    .into(ivNewsListItemCover)
            } else {
                // Without a cover, the container draws its own background in place of the rounded
                // image.
                newsDetailContainer.setBackgroundResource(R.drawable.news_detail_background)
                ivNewsListItemCover.visibility = View.GONE
            }
        }
        return dialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the share chooser's request code re-enables the button. Other results are ignored,
        // as is one that arrives before a recreated dialog has shown its new (enabled) button.
        if (requestCode == 111 && ::fab.isInitialized) {
            fab.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateDialog, which reads newsArticle and imagesToGallery without
        // checking that they are set.
        args.newsArticle.apply {
            newsArticle = this
            newsArticle.gallery_images?.let {
                imagesToGallery = it.toTypedArray()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_Branelor_BottomSheetDialog_TransparentBg
    }
}
