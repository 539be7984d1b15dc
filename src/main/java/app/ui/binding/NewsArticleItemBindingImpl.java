/*
 * Binds a NewsArticle to a row: setArticle stores it and marks bit 0x1, and executeBindings copies
 * its author, time-ago text and title into the three text views. Two click listeners, one on the
 * root layout and one on the title, both pass the article current at click time to the presenter's
 * onItemChanged. Setters set dirty bits under the object lock, and executeBindings takes and
 * clears them in one step, so a change made during a pass waits for the next one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.client.core.generated.callback.OnClickListener;
import app.main.common.Callbacks;
import com.branelor.app.news.provider.domain.models.NewsArticle;
import com.branelor.washington50.R;

public class NewsArticleItemBindingImpl extends NewsArticleItemBinding implements OnClickListener.Listener {

  
  /**
   * Maps the cover and avatar view ids to binding slots 4 and 5 so mapBindings finds them; neither
   * view gets data here.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_news_list_item_cover, 4);
    sViewsWithIds.put(R.id.iv_news_list_item_author_avatar, 5);
  }
  
  public final ConstraintLayout mboundView0;
  public final View.OnClickListener mCallback12;
  public final View.OnClickListener mCallback11;

  public long mDirtyFlags = -1L;

  public NewsArticleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: 0 root, 1 author, 2 time-ago, 3 title, 4 cover, 5 avatar, matching the casts in
    // the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private NewsArticleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (ImageView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.authorText.setTag(null);
    this.timeAgoText.setTag(null);
    this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.mCallback12 = new OnClickListener(this, 2);
    this.mCallback11 = new OnClickListener(this, 1);
    synchronized (this) {
      // Bit 0x4 is the initial flag, consumed by the first pass to attach both click listeners.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Source id 2 is the title listener and 1 the root listener; both do the same thing, and with
    // no presenter a click is ignored.
    switch (sourceId) {
      case 2: 
      {
        // localize variables for thread safety
        // presenter
        Callbacks presenter = mPresenter;
        // article
        NewsArticle article = mArticle;

        if (presenter != null) {
          presenter.getOnItemChanged().invoke(article);
        }
        break;
      }
      case 1: 
      {
        // localize variables for thread safety
        // presenter
        Callbacks presenter = mPresenter;
        // article
        NewsArticle article = mArticle;

        if (presenter != null) {
          presenter.getOnItemChanged().invoke(article);
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String articleTime_ago = null;
    String articleAuthor = null;
    String articleTitle = null;
    NewsArticle article = mArticle;

    // 0x5 covers the article bit and the initial bit; a null article leaves all three strings
    // null, which clears the texts.
    if ((dirtyFlags & 0x5L) != 0) {



        if (article != null) {
          // read article.title
          articleTitle = article.getTitle();
          // read article.author
          articleAuthor = article.getAuthor();
          // read article.time_ago
          articleTime_ago = article.getTime_ago();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        this.mboundView0.setOnClickListener(mCallback11);
        this.titleText.setOnClickListener(mCallback12);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.authorText, articleAuthor);
        TextViewBindingAdapter.setText(this.timeAgoText, articleTime_ago);
        TextViewBindingAdapter.setText(this.titleText, articleTitle);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the typed setters are the only way to set the article or
    // presenter.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setPresenter(Callbacks<NewsArticle> presenter) {
    this.mPresenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // The presenter bit 0x2 is never checked in executeBindings(), so setting the presenter never updates any
    // view.
    notifyPropertyChanged(2);
    requestRebind();
  }
  @Override
  public void setArticle(NewsArticle article) {
    this.mArticle = article;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property id 9 announces the change; bit 0x1 makes the next pass rebind the three texts.
    notifyPropertyChanged(9);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): article
      flag 1 (0x2L): presenter
      flag 2 (0x4L): null
    flag mapping end*/
}
