package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.app.news.provider.domain.models.NewsArticle;

/**
 * Base for a news article screen: cover, author row, title, time-ago text and a WebView inside a
 * NestedScrollView.
 */
public abstract class NewsArticleBinding2 extends ViewDataBinding {

  public NewsArticleBinding2(Object component, View view, int localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout authorLayout
      , android.widget.FrameLayout webviewLayout
      , android.widget.ImageView authorAvatar
      , android.widget.ImageView coverImage
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , androidx.core.widget.NestedScrollView scrollView
      , android.widget.TextView authorText
      , android.widget.TextView timeAgoText
      , android.widget.TextView titleText
      , android.webkit.WebView webView
      ) {
    super(component, view, localFieldCount);
    this.authorLayout = authorLayout;
    this.authorAvatar = authorAvatar;
    this.coverImage = coverImage;
    this.scrollView = scrollView;
    this.authorText = authorText;
    this.timeAgoText = timeAgoText;
    this.titleText = titleText;
    this.webView = webView;
  }

  /**
   * Implementations keep the value in mArticle.
   */
  public abstract void setArticle(NewsArticle article);
  public NewsArticle getArticle() {
    return mArticle;
  }
  public final androidx.constraintlayout.widget.ConstraintLayout authorLayout;
  public final android.widget.ImageView authorAvatar;
  public final android.widget.ImageView coverImage;
  public final androidx.core.widget.NestedScrollView scrollView;
  public final android.widget.TextView authorText;
  public final android.widget.TextView timeAgoText;
  public final android.widget.TextView titleText;
  public final android.webkit.WebView webView;
  public NewsArticle mArticle;
}
