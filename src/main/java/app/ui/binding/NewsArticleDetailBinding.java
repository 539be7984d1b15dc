/*
 * Binds a news article detail view. setArticle stores the NewsArticle and sets bit 0x1, and
 * executeBindings copies its title, author and time-ago strings into three TextViews. The other
 * views (cover and avatar images, author layout, web view container and WebView) are only captured
 * and exposed as fields. Bit 0x2 is the initial-bind bit set by the constructor and invalidateAll,
 * so the texts are written on the first pass even before any article is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.app.news.provider.domain.models.NewsArticle;
import com.branelor.washington50.R;

public class NewsArticleDetailBinding extends NewsDetailDialogFragmentBinding {
  /**
   * Six views found by id go into slots 4 to 9. The tagged root scroll view and the three texts
   * fill slots 0 to 3.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout, 4);
    sViewsWithIds.put(R.id.iv_news_list_item_cover, 5);
    sViewsWithIds.put(R.id.cl_author, 6);
    sViewsWithIds.put(R.id.iv_news_list_item_author_avatar, 7);
    sViewsWithIds.put(R.id.fl_webview_news, 8);
    sViewsWithIds.put(R.id.wv_news_dialog_fragment, 9);
  }

  public NewsArticleDetailBinding(DataBindingComponent component, View view) {
    // Ten slots are mapped, covering indexes 0 to 9.
    this(component, view, mapBindings(component, view, 10, null, sViewsWithIds));
  }

  private NewsArticleDetailBinding(DataBindingComponent component, View view, Object[] bindings) {
    // The arguments follow the parent constructor's order, not slot order. For example, slot 4
    // goes in as rootLayout and slot 0 as nsvNewsDialog.
    super(component, view, 0
        , (ConstraintLayout) bindings[6]
        , (FrameLayout) bindings[8]
        , (ImageView) bindings[7]
        , (ImageView) bindings[5]
        , (ConstraintLayout) bindings[4]
        , (NestedScrollView) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (WebView) bindings[9]
        );
    // Binding tags are cleared only on the four tagged views.
    this.nsvNewsDialog.setTag(null);
    this.authorText.setTag(null);
    this.timeAgoText.setTag(null);
    this.titleText.setTag(null);
    view.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // 0x2 lies inside the 0x3 mask, so the first pass writes the texts, null and therefore
      // empty, if no article is set yet.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void setArticle(NewsArticle article) {
    this.mArticle = article;
    synchronized(this) {
      // Flag 0x1 makes the next executeBindings() rewrite all three texts.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // article.title
    java.lang.String articleTitle = null;
    // article.author
    java.lang.String articleAuthor = null;
    // article != null
    boolean articleJavaLangObjectNull = false;
    // article.time_ago
    java.lang.String articleTimeAgo = null;
    // article
    NewsArticle article = mArticle;


    // The null check runs on every pass, but the getters run only when a mask bit is set. For
    // example, after setArticle(null) sets 0x1, all three strings stay null and the texts are
    // cleared.
    articleJavaLangObjectNull = (article) != (null);
    if ((dirtyFlags & 0x3L) != 0 && articleJavaLangObjectNull) {
    articleTitle = article.getTitle();
    articleAuthor = article.getAuthor();
    articleTimeAgo = article.getTime_ago();
    }
    // The texts are written whenever 0x1 or 0x2 is set, even with no article, so a previous
    // article's text does not remain.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.authorText, articleAuthor);
      TextViewBindingAdapter.setText(this.timeAgoText, articleTimeAgo);
      TextViewBindingAdapter.setText(this.titleText, articleTitle);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only the initial-bind bit is set, which is enough to rewrite all three texts from
      // mArticle.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Nothing can be set by id; callers use setArticle.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): initial bind
    flag mapping end*/
}
