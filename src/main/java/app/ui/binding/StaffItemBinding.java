/*
 * Shows the staff member selected in a StaffDetailViewModel: names, title, department, phone, link
 * and two avatar images. executeBindings reads the view model's selectedStaff and selectedPosition
 * LiveData, registers this binding as their observer in slots 0 and 1, and writes the values to
 * the views. When either LiveData changes, onFieldChange sets bit 0x1 or 0x2 and a rebind follows.
 * setViewModel sets 0x4, and the constructor and invalidateAll set 0x8 for a full pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.staff.provider.domain.models.StaffMember;
import com.branelor.washington50.R;

import app.avatar.AvatarViews;
import app.staff.detail.StaffDetailViewModel;

public class StaffItemBinding extends StaffDetailElementBinding
{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    
    static {
        // Only the button list is found by view id, in slot 9; slots 0 to 8 are the root and the
        // other views cast in the constructor.
        sViewsWithIds.put(R.id.rv_staff_buttons, 9);
    }
    
    public StaffItemBinding(final DataBindingComponent component, final View view) {
        this(component, view, mapBindings(component, view, 10, null, sViewsWithIds));
    }
    
    private StaffItemBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // The local field count 2 leaves room for the two LiveData registrations made in
        // executeBindings.
        super(component, view, 2, (RecyclerView) bindings[9], (ImageView) bindings[2], (ImageView) bindings[1],
                (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[7],
                (TextView) bindings[6], (TextView) bindings[8]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.initialsAvatar.setTag(null);
        this.avatarView.setTag(null);
        this.departmentText.setTag(null);
        this.lastNameText.setTag(null);
        this.firstNameText.setTag(null);
        this.phoneText.setTag(null);
        this.titleText.setTag(null);
        this.linkText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final StaffDetailViewModel viewModel = this.mViewModel;
        // Any of the four bits re-reads both LiveData values, so a change to selectedPosition
        // alone still re-reads selectedStaff.
        final long staffDirty = dirtyFlags & 0xFL;
        String phoneNumber;
        String department;
        String link;
        boolean phoneEmpty;
        String avatar;
        String title;
        boolean departmentEmpty;
        Integer position;
        String first;
        String avatarDescription;
        String last;
        boolean titleEmpty;
        if (staffDirty != 0L) {
            LiveData selectedStaff;
            LiveData selectedPosition;
            if (viewModel != null) {
                selectedStaff = viewModel.selectedStaff;
                selectedPosition = viewModel.selectedPosition;
            }
            else {
                selectedPosition = null;
                selectedStaff = null;
            }
            // Registration is repeated on every pass, so the LiveData of a replaced view model is
            // observed. A null view model registers null in both slots, which clears them.
            this.updateLiveDataRegistration(0, selectedStaff);
            this.updateLiveDataRegistration(1, selectedPosition);
            StaffMember member;
            if (selectedStaff != null) {
                member = (StaffMember) selectedStaff.getValue();
            }
            else {
                member = null;
            }
            if (selectedPosition != null) {
                position = (Integer) selectedPosition.getValue();
            }
            else {
                position = null;
            }
            // Mask 0xD leaves out the position bit. When only selectedPosition changes, the text
            // views keep their values and only the avatars below are reloaded.
            if ((dirtyFlags & 0xDL) != 0L) {
                String fullName;
                if (member != null) {
                    fullName = member.getFullName();
                    phoneNumber = member.getPhoneNumber();
                    department = member.getDepartment();
                    link = member.getLink();
                    title = member.getTitle();
                }
                else {
                    fullName = null;
                    phoneNumber = null;
                    department = null;
                    link = null;
                    title = null;
                }
                // Built even for a null member; the null fullName is then passed as the format
                // argument.
                avatarDescription = this.initialsAvatar.getResources().getString(R.string.avatar_description, fullName);
                // Only an empty phone string counts as empty; a null phone passes false to
                // setGone. Department and title follow the same rule.
                phoneEmpty = phoneNumber != null ? phoneNumber.isEmpty() : false;
                if (department != null) {
                    departmentEmpty = department.isEmpty();
                }
                else {
                    departmentEmpty = false;
                }
                if (title != null) {
                    titleEmpty = title.isEmpty();
                }
                else {
                    titleEmpty = false;
                }
            }
            else {
                phoneEmpty = false;
                departmentEmpty = false;
                titleEmpty = false;
                avatarDescription = null;
                phoneNumber = null;
                department = null;
                link = null;
                title = null;
            }
            // First name, last name and avatar are read under the wider 0xF mask because the
            // avatar loaders below need them whenever the position changes too.
            if (member != null) {
                first = member.getFirst();
                last = member.getLast();
                avatar = member.getAvatar();
            }
            else {
                avatar = null;
                last = null;
                first = null;
            }
        }
        else {
            phoneEmpty = false;
            departmentEmpty = false;
            titleEmpty = false;
            first = null;
            last = null;
            title = null;
            position = null;
            avatar = null;
            avatarDescription = null;
            phoneNumber = null;
            department = null;
            link = null;
        }
        if ((dirtyFlags & 0xDL) != 0L) {
            // setContentDescription needs API level 4, hence the SDK check.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.initialsAvatar.setContentDescription(avatarDescription);
            }
            AvatarViews.setGone(this.departmentText, departmentEmpty);
            TextViewBindingAdapter.setText(this.departmentText, department);
            TextViewBindingAdapter.setText(this.lastNameText, last);
            TextViewBindingAdapter.setText(this.firstNameText, first);
            AvatarViews.setGone(this.phoneText, phoneEmpty);
            TextViewBindingAdapter.setText(this.phoneText, phoneNumber);
            AvatarViews.setGone(this.titleText, titleEmpty);
            TextViewBindingAdapter.setText(this.titleText, title);
            final TextView linkText = this.linkText;
            final String linkValue = common.extensions.ExtensionsKt.getFilterNullString(link);
            // When linkText is a Button its text is left as it is, but its visibility is still set
            // from linkValue.
            if (!(linkText instanceof Button)) {
                linkText.setText(linkValue);
            }
            // The link is hidden when it is empty
            final boolean linkEmpty = linkValue.length() == 0;
            // GONE, so an empty link takes no space in the layout.
            linkText.setVisibility(linkEmpty ? View.GONE : View.VISIBLE);
        }
        if (staffDirty != 0L) {
            // Both loaders get the position as well as the avatar. A position-only change, bit
            // 0x2, reaches them through the 0xF mask.
            AvatarViews.loadInitialsAvatar(this.initialsAvatar, avatar, first, last, position);
            AvatarViews.loadAvatar(this.avatarView, avatar, position);
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, but it lies inside both 0xF and 0xD, so the next pass rebinds every
            // view and registers both LiveData again.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Rejects every variable id; the view model is set only through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                final LiveData data = (LiveData) object;
                // LiveData changes arrive with field id 0. Any other id leaves the flags untouched
                // and returns false, so no rebind is scheduled.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                final LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        // Slot 1 is selectedPosition; its bit 0x2 makes the next pass reload only
                        // the avatars.
                        this.mDirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    public void setViewModel(final StaffDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 is inside both masks, so a new view model triggers a full read and a new
            // registration of its LiveData on the next pass.
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }
}
