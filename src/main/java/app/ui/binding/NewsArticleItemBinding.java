/*
 * Declares the binding for one news-article row: two image views, the author, time-ago and title
 * text views, the bound article and the Callbacks presenter used for clicks.
 * NewsArticleItemBindingImpl fills the text views from the article and routes row and title clicks
 * to the presenter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.main.common.Callbacks;
import com.branelor.app.news.provider.domain.models.NewsArticle;

public abstract class NewsArticleItemBinding extends ViewDataBinding {

  
  public Callbacks<NewsArticle> mPresenter;

  
  public NewsArticle mArticle;
  public final ImageView authorAvatar;
  public final ImageView ivNewsListItemCover;
  public final TextView authorText;
  public final TextView timeAgoText;
  public final TextView titleText;

  public NewsArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView authorAvatar
      , ImageView ivNewsListItemCover
      , TextView authorText
      , TextView timeAgoText
      , TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount
    );





    this.authorAvatar = authorAvatar;
    this.ivNewsListItemCover = ivNewsListItemCover;
    this.authorText = authorText;
    this.timeAgoText = timeAgoText;
    this.titleText = titleText;
  }

  /**
   * Stores the presenter whose onItemChanged callback receives the article on click.
   */
  public abstract void setPresenter(Callbacks<NewsArticle> presenter);

  public abstract void setArticle(NewsArticle article);
}
