/*
 * Abstract typed view holder for the news detail layout. The constructor stores the author layout,
 * avatar and cover images, scroll view, author, time-ago and title texts and the WebView as final
 * fields. It also declares setArticle for the NewsArticle that getArticle returns from the public
 * mArticle field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.app.news.provider.domain.models.NewsArticle;

public abstract class NewsDetailDialogFragmentBinding extends ViewDataBinding {

  public NewsDetailDialogFragmentBinding(Object component, View view, int localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout authorLayout
      , android.widget.FrameLayout webviewLayout
      , android.widget.ImageView authorAvatar
      , android.widget.ImageView ivNewsListItemCover
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , androidx.core.widget.NestedScrollView nsvNewsDialog
      , android.widget.TextView authorText
      , android.widget.TextView timeAgoText
      , android.widget.TextView titleText
      , android.webkit.WebView wvNewsDialogFragment
      ) {
    // The base class gets the root view and observed-field count before any view is stored.
    super(component, view, localFieldCount);
    this.authorLayout = authorLayout;
    // The view passed as rootLayout is stored under the name newsDetailContainer.
    // NewsArticleDetailBinding passes slot 4 here, not the root scroll view.
    this.newsDetailContainer = rootLayout;
    this.authorAvatar = authorAvatar;
    this.ivNewsListItemCover = ivNewsListItemCover;
    this.nsvNewsDialog = nsvNewsDialog;
    this.authorText = authorText;
    this.timeAgoText = timeAgoText;
    this.titleText = titleText;
    this.wvNewsDialogFragment = wvNewsDialogFragment;
  }

  public abstract void setArticle(NewsArticle article);
  public NewsArticle getArticle() {
    // Null until a setter assigns mArticle.
    return mArticle;
  }
  public final androidx.constraintlayout.widget.ConstraintLayout authorLayout;
  public final androidx.constraintlayout.widget.ConstraintLayout newsDetailContainer;
  public final android.widget.ImageView authorAvatar;
  public final android.widget.ImageView ivNewsListItemCover;
  public final androidx.core.widget.NestedScrollView nsvNewsDialog;
  public final android.widget.TextView authorText;
  public final android.widget.TextView timeAgoText;
  public final android.widget.TextView titleText;
  public final android.webkit.WebView wvNewsDialogFragment;
  public NewsArticle mArticle;
}
