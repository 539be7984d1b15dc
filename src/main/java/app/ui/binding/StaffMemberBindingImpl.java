/*
 * Shows a staff member in a list row and navigates on a tap. setPosition, setStaffMember and
 * setListener each set one bit in mDirtyFlags and request a rebind. executeBindings loads the
 * avatar and badge from the staff member's avatar, names and position, and writes the three text
 * fields. The row's ConstraintLayout gets mcallback1, whose tap reaches _internalCallbackOnClick
 * and navigates with the current position and staff member.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.client.core.generated.callback.OnClickListener;
import fragment.NavigationViewModel;
import app.avatar.AvatarViews;
import app.selection.SelectionViewModel;
import app.selection.StaffToDetailArgs;

import com.branelor.app.staff.provider.domain.models.StaffMember;
import com.branelor.washington50.R;
import com.google.android.material.textview.MaterialTextView;

public class StaffMemberBindingImpl extends StaffMemberBinding implements OnClickListener.Listener {
    // bit 0: index, bit 1: staff, bit 2: listener, bit 3: first binding
    public long mDirtyFlags = -1L;

    public final View.OnClickListener mcallback1;

    public StaffMemberBindingImpl(final DataBindingComponent bindingComponent,
                                  final View root) {
        // 6 slots: layout 0, badge 1, avatar 2, first name 3, last name 4 and title 5. There are
        // no id-only views, so no id map is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private StaffMemberBindingImpl(final DataBindingComponent bindingComponent,
                                   final View root, final Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which returns false for everything.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (MaterialTextView) bindings[3], (MaterialTextView) bindings[4], (MaterialTextView) bindings[5]);

        this.avatar.setTag(null);
        this.statusBadge.setTag(null);
        this.constraintLayout.setTag(null);
        this.firstNameTV.setTag(null);
        this.lastNameTV.setTag(null);
        this.titleTV.setTag(null);

        root.setTag(R.id.dataBinding, this);

        this.mcallback1 = new OnClickListener(this, 1);

        synchronized (this) {
            // Bit 3 alone passes 0xb, 0xa and 0x8, so the first pass sets all views.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
    public void setPosition(int index) {
        // The position sets bit 0, which is part of 0xb but not 0xa, so a position change reloads
        // only the avatars.
        this.mIndex = index;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void setStaffMember(StaffMember staff) {
        this.mStaff = staff;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public void setListener(SelectionViewModel listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        int index = mIndex;
        // mListener is declared as SelectionViewModel and held here as NavigationViewModel, so
        // navigate is called through that type.
        NavigationViewModel listener = mListener;
        StaffMember staff = mStaff;
        // No navigation happens unless both a listener and a staff member have been set.
        if (listener != null) {
            Integer boxedIndex = index;
            if (staff != null && boxedIndex != null) {
                int indexValue = boxedIndex;
                listener.navigate(new StaffToDetailArgs(indexValue, staff));
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        StaffMember staff = mStaff;
        // 0xb is bits 0, 1 and 3, because the avatars depend on the position as well as the staff
        // member.
        long dirtyAvatar = dirtyFlags & 0xbL;
        String staffTitle = null;
        String staffAvatar = null;
        String staffFirst;
        String staffLast;

        if (dirtyAvatar != 0) {
            if (staff != null) {
                staffAvatar = staff.getAvatar();
                staffLast = staff.getLast();
                staffFirst = staff.getFirst();
            } else {
                staffLast = null;
                staffFirst = null;
            }
            // The title is read only when bit 1 or 3 is set, since a position change alone leaves
            // the text alone.
            if ((dirtyFlags & 0xaL) != 0 && staff != null) {
                staffTitle = staff.getTitle();
            }
        } else {
            staffLast = null;
            staffFirst = null;
        }

        // Example: after setPosition alone, dirtyFlags is 1. 1 & 0xb is nonzero, so both avatars
        // reload with the new index, while 1 & 0xa is 0, so the names and title keep their text.
        if (dirtyAvatar != 0) {
            AvatarViews.loadInitialsAvatar(this.avatar, staffAvatar, staffFirst, staffLast, index);
            AvatarViews.loadAvatar(this.statusBadge, staffAvatar, index);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object is fixed, so it is set only on the first pass or after
            // invalidateAll.
            this.constraintLayout.setOnClickListener(mcallback1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.firstNameTV, staffFirst);
            TextViewBindingAdapter.setText(this.lastNameTV, staffLast);
            TextViewBindingAdapter.setText(this.titleTV, staffTitle);
        }
    }
}
