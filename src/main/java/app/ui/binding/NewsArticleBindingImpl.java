/*
 * Connects the news article layout to NewsArticleBinding without any expressions. The constructor
 * resolves the three views by slot, sets the single pending bit and requests a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.washington50.R;

/**
 * Binds a news article row that has no variables. executeBindings() only clears the dirty state.
 */
public class NewsArticleBindingImpl extends NewsArticleBinding {
    /**
     * The image and text are found by id at slots 1 and 2; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_home_news_article_image, 1);
        sViewsWithIds.put(R.id.tv_home_news_article_context_text, 2);
    }

    public long mDirtyFlags = -1L;

    public NewsArticleBindingImpl(final DataBindingComponent bindingComponent,
                                  final View root) {
        // 3 slots: root, image and text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private NewsArticleBindingImpl(final DataBindingComponent bindingComponent,
                                   final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);

        // Only the root's tag is cleared, because the other two views are looked up by id.
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // One bit is enough. It only makes hasPendingBindings report true until the first pass
            // clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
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
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
