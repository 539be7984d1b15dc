/*
 * Base for the staff detail element binding: it exposes the buttons list, the initials and photo
 * avatars, the department, name, phone, title and link texts, and the StaffDetailViewModel.
 * inflate builds it from the staff_detail_element layout, and the view model setter is left to
 * subclasses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.staff.detail.StaffDetailViewModel;
import com.branelor.washington50.R;

public abstract class StaffDetailElementBinding extends ViewDataBinding {
    public final RecyclerView rvStaffButtons;
    public final ImageView initialsAvatar;
    public final ImageView avatarView;
    public final TextView departmentText;
    public final TextView lastNameText;
    public final TextView firstNameText;
    public final TextView phoneText;
    public final TextView titleText;
    public final TextView linkText;
    public StaffDetailViewModel mViewModel;

    /**
     * Six TextViews are passed back to back, so swapping two compiles but binds the wrong text
     * field.
     */
    protected StaffDetailElementBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvStaffButtons, ImageView initialsAvatar, ImageView avatarView,
            TextView departmentText, TextView lastNameText, TextView firstNameText, TextView phoneText, TextView titleText, TextView linkText) {
        super(bindingComponent, root, localFieldCount);
        this.rvStaffButtons = rvStaffButtons;
        this.initialsAvatar = initialsAvatar;
        this.avatarView = avatarView;
        this.departmentText = departmentText;
        this.lastNameText = lastNameText;
        this.firstNameText = firstNameText;
        this.phoneText = phoneText;
        this.titleText = titleText;
        this.linkText = linkText;
    }

    public static StaffDetailElementBinding inflate(LayoutInflater inflater) {
        // With no parent the root comes back detached and the XML's layout params are not applied
        // to it; the caller must add it to a container.
        return DataBindingUtil.inflate(inflater, R.layout.staff_detail_element, null, false);
    }

    public abstract void setViewModel(StaffDetailViewModel viewModel);

    public StaffDetailViewModel getViewModel() {
        return mViewModel;
    }
}
