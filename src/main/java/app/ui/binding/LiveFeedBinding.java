/*
 * Binds one live feed list item: the author, time-ago and status text views and an image pager are
 * looked up once from the inflated layout, and both the item and callbacks setters mark one dirty
 * bit and ask for a rebind. On the rebind, executeBindings copies the item's three strings into
 * the text views and gives the pager a fresh LiveFeedImagesAdapter built from the item's images
 * and the current callbacks. Nothing inside the item is observed, so later changes to it show only
 * after another setter call or invalidateAll.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.list.viewmodel.LiveFeedImagesAdapter;
import app.live_feed.model.data.LiveFeed;
import app.main.common.Callbacks;
import com.branelor.washington50.R;

public class LiveFeedBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 1 to 4 become the
     * four view fields and slot 0 is not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_live_feed_list_item_author, 1);
        sViewsWithIds.put(R.id.tv_live_feed_list_item_time_ago, 2);
        sViewsWithIds.put(R.id.tv_live_feed_list_item_status, 3);
        sViewsWithIds.put(R.id.vp_live_feed_list_item_images, 4);
    }

    public final com.google.android.material.textview.MaterialTextView tvLiveFeedListItemAuthor;
    public final com.google.android.material.textview.MaterialTextView tvLiveFeedListItemTimeAgo;
    public final com.google.android.material.textview.MaterialTextView tvLiveFeedListItemStatus;
    public final androidx.viewpager2.widget.ViewPager2 vpLiveFeedListItemImages;
    public LiveFeed mItem;
    public Callbacks<String[]> mCallbacks;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to bit 1, the
     * only bit any method here tests.
     */
    private long mDirtyFlags = -1L;

    public LiveFeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one more than the highest index in sViewsWithIds, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LiveFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvLiveFeedListItemAuthor = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.tvLiveFeedListItemTimeAgo = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.tvLiveFeedListItemStatus = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.vpLiveFeedListItemImages = (androidx.viewpager2.widget.ViewPager2) bindings[4];
        // Clears the tag mapBindings read from the root, then setRootTag stores this binding on
        // the root so it can be found from the view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LiveFeedBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    public LiveFeed getItem() {
        return mItem;
    }

    public void setItem(@Nullable LiveFeed item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public Callbacks<String[]> getCallbacks() {
        return mCallbacks;
    }

    public void setCallbacks(@Nullable Callbacks<String[]> callbacks) {
        this.mCallbacks = callbacks;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveFeed item = mItem;
        // Both setters feed this one bit, so setting the callbacks after the item still reaches
        // the adapter built here; with a null item the views keep whatever they showed before.
        if ((dirtyFlags & 1L) != 0L && item != null) {
            TextViewBindingAdapter.setText(this.tvLiveFeedListItemAuthor, item.getAuthor());
            TextViewBindingAdapter.setText(this.tvLiveFeedListItemTimeAgo, item.getTime_ago());
            TextViewBindingAdapter.setText(this.tvLiveFeedListItemStatus, item.getStatus());
            // A new adapter is made on every rebind, so the pages reflect the images and callbacks
            // as they stand at bind time.
            this.vpLiveFeedListItemImages.setAdapter(new LiveFeedImagesAdapter(getRoot().getContext(), item.getLive_feed_images(), mCallbacks));
        }
    }
}
