/*
 * Binds one expandable event row. Fourteen views found by id go to the ExpandableItemBinding base,
 * and the row shows the item's title, start date, time or all-day label, end date and venue.
 * setItem and setViewModel both set dirty bit 1 and schedule a rebind. executeBindings clears the
 * flags under the lock and writes the texts only when the item is non-null. The three buttons are
 * wired once in the constructor and read mItem and mViewModel when clicked. They hand the item to
 * the view model's calendar, share or map value.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.calendar.viewmodel.EventsViewModel;
import app.events.model.Event;
import com.branelor.washington50.R;

public class EventsListItemBinding extends ExpandableItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.primary_button, 1);
        sViewsWithIds.put(R.id.secondary_button, 2);
        sViewsWithIds.put(R.id.tertiary_button, 3);
        sViewsWithIds.put(R.id.header_layout, 4);
        sViewsWithIds.put(R.id.group_buttons, 5);
        sViewsWithIds.put(R.id.iv_expand, 6);
        sViewsWithIds.put(R.id.collapse_icon, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_description, 9);
        sViewsWithIds.put(R.id.start_text, 10);
        sViewsWithIds.put(R.id.end_text, 11);
        sViewsWithIds.put(R.id.venue_text, 12);
        sViewsWithIds.put(R.id.date_text, 13);
        sViewsWithIds.put(R.id.divider, 14);
    }

    private long mDirtyFlags = -1L;

    public EventsListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the ids are mapped to 1 through 14, and slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private EventsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers; a view moved in the id map must move here too.
        super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[1], (com.google.android.material.button.MaterialButton) bindings[2], (com.google.android.material.button.MaterialButton) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[8], (com.branelor.app.z_base.customviews.ExpandableTextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.view.View) bindings[14]);
        root.setTag(null);
        setRootTag(root);
        // The row's buttons as on the score card: add to calendar, share, map (EventsFragment observes them).
        this.primaryButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.getEventToCalendar().setValue(mItem); });
        // Each listener reads the fields at click time, so it follows later setItem and
        // setViewModel calls without being set again. With no view model a click does nothing, and
        // a null item is passed on as it is.
        this.secondaryButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.getEventToShare().setValue(mItem); });
        this.tertiaryButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.getEventToMap().setValue(mItem); });
        // Called after the listeners are attached; the first pass fills the texts once an item is
        // set.
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable Event item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable EventsViewModel viewModel) {
        this.mViewModel = viewModel;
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
        // No variable id is handled; item and view model come only through their typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so edits inside an Event show only after setItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Event item = mItem;
        // A null item skips all writes, so the row keeps the texts of the item it last showed.
        if ((dirtyFlags & 1L) != 0L && item != null) {
            TextViewBindingAdapter.setText(this.tvTitle, item.getTitle());
            TextViewBindingAdapter.setText(this.dateText, item.getStartDate());
            // As the screen's share text puts it; the end date only for an event over several days.
            TextViewBindingAdapter.setText(this.startText, item.getAllDay() ? getRoot().getContext().getString(R.string.all_day) : item.getParsedTime());
            // Equal start and end strings give a null end text, which the TextView shows as empty;
            // different strings show the end date.
            TextViewBindingAdapter.setText(this.endText, item.getEndDate().equals(item.getStartDate()) ? null : item.getEndDate());
            TextViewBindingAdapter.setText(this.venueText, item.getVenue());
        }
    }
}
