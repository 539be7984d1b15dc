/*
 * Binds a feed row with no variables. The root ConstraintLayout from slot 0, an ImageView and a
 * text view found by id go to the ImageTextItemBinding base. invalidateAll sets the single flag
 * bit, and executeBindings only clears it, so no content is written here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.branelor.washington50.R;

public class HomeFeedListLiveFeedItemBinding extends ImageTextItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_home_live_feed_image, 1);
        sViewsWithIds.put(R.id.tv_home_live_feed_context_text, 2);
    }

    private long mDirtyFlags = -1L;

    public HomeFeedListLiveFeedItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HomeFeedListLiveFeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is passed first, ahead of the two views found by id, in the base constructor's
        // order.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.ImageView) bindings[1], (com.google.android.material.textview.MaterialTextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, and hasPendingBindings then turns false.
            mDirtyFlags = 0L;
        }
    }
}
