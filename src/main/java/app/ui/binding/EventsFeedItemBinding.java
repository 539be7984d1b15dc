/*
 * Shows one Event's title and start date in a feed row. setEvent stores the event and sets dirty
 * bit 1, and invalidateAll sets the same bit. The rebind that requestRebind schedules runs
 * executeBindings, which clears the flags under the lock and writes both texts. The root
 * ConstraintLayout sits in slot 0 of the mapped array, and the two text views sit in slots 1 and
 * 2.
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
import app.events.model.Event;
import com.branelor.washington50.R;

public class EventsFeedItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.date_text, 2);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final com.google.android.material.textview.MaterialTextView dateText;
    /**
     * Public, but only setEvent marks the row dirty; assigning the field directly does not rebind.
     */
    public Event mEvent;
    private long mDirtyFlags = -1L;

    public EventsFeedItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private EventsFeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the root view itself, so rootLayout is the row's own view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.titleText = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.dateText = (com.google.android.material.textview.MaterialTextView) bindings[2];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public Event getEvent() {
        return mEvent;
    }

    public void setEvent(@Nullable Event event) {
        this.mEvent = event;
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
        // Changes inside the Event object do not trigger a rebind; setEvent must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Event event = mEvent;
        // A null event skips both writes and leaves the texts from the last event shown.
        if ((dirtyFlags & 1L) != 0L && event != null) {
            TextViewBindingAdapter.setText(this.titleText, event.getTitle());
            // The start date is shown as Event returns it; no formatting happens here.
            TextViewBindingAdapter.setText(this.dateText, event.getStartDate());
        }
    }
}
