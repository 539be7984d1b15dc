/*
 * Declares a staff list row's views and the values it is bound to. The views are an avatar, a
 * status badge, and first name, last name and title text on a ConstraintLayout. The bound values
 * are a position, a staff member and a selection listener. Subclasses implement the three setters,
 * and the getters return the stored fields. inflate builds the row from R.layout.staff_list_item
 * through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.washington50.R;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.selection.SelectionViewModel;

import com.branelor.app.staff.provider.domain.models.StaffMember;
import com.google.android.material.textview.MaterialTextView;

public abstract class StaffMemberBinding extends ViewDataBinding {
    public static final int NONE;

    public final ImageView avatar;

    public final ConstraintLayout constraintLayout;

    public final MaterialTextView firstNameTV;

    public final ImageView statusBadge;

    public final MaterialTextView lastNameTV;

    public final MaterialTextView titleTV;

    /**
     * Backs the position property: setPosition writes it and getPosition reads it. It is 0 until
     * set.
     */
    public int mIndex;

    public StaffMember mStaff;

    public SelectionViewModel mListener;

    static {
        NONE = 0;
    }

    /**
     * statusBadge comes right after avatar. Both are ImageView, so swapping them still compiles
     * but binds the wrong view.
     */
    public StaffMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar,
                              ImageView statusBadge, ConstraintLayout constraintLayout, MaterialTextView firstNameTV,
                              MaterialTextView lastNameTV, MaterialTextView titleTV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.statusBadge = statusBadge;
        this.constraintLayout = constraintLayout;
        this.firstNameTV = firstNameTV;
        this.lastNameTV = lastNameTV;
        this.titleTV = titleTV;
    }

    public abstract void setPosition(int index);
    public int getPosition() {
        return mIndex;
    }

    public abstract void setStaffMember(StaffMember staff);
    public StaffMember getStaffMember() {
        return mStaff;
    }

    public abstract void setListener(SelectionViewModel listener);
    public SelectionViewModel getListener() {
        return mListener;
    }

    /**
     * The return type fixes the cast, so the layout must be bound to StaffMemberBinding or a
     * subclass.
     */
    public static StaffMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.staff_list_item, parent, attachToParent);
    }
}
