/*
 * Marks the selected school in a school menu row and lets a tap select it. setSchool, setViewModel
 * and the view model's selectedId LiveData each set a bit in mDirtyFlags and request a rebind.
 * executeBindings compares the school's id with the selected id, then sets the icon, the bold or
 * normal typeface and the text size, and sets the name when the school changed. A tap on the root
 * goes through mcallback1 to _internalCallbackOnClick, which passes the school's id to the view
 * model's selections.
 */
package app.ui.binding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.client.core.generated.callback.OnClickListener;
import app.client.core.schools.menu.ui.ItemViewModel;
import app.items.model.NamedEntity;
import app.items.model.School;

import com.branelor.washington50.R;

public class SchoolMenuItemBindingImpl extends SchoolMenuItemBinding implements OnClickListener.Listener {
    public final ConstraintLayout mboundView0;

    // bit 0: selected id, bit 1: school, bit 2: view model, bit 3: first binding
    public long mDirtyFlags = -1L;

    public final View.OnClickListener mcallback1;

    public SchoolMenuItemBindingImpl(final DataBindingComponent bindingComponent,
                                     final View root) {
        // 3 slots for the root, icon and name. There are no id-only views, so no id map is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SchoolMenuItemBindingImpl(final DataBindingComponent bindingComponent,
                                      final View root, final Object[] bindings) {
        // A local field count of 1 covers the single observed selectedId LiveData at slot 0.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2]);

        this.iconView.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        root.setTag(R.id.dataBinding, this);

        this.mcallback1 = new OnClickListener(this, 1);

        synchronized (this) {
            // Bit 3 alone passes every mask used in executeBindings (0xf, 0xa and 0x8), so the
            // first pass sets all views.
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
        // Only slot 0, selectedId, is observed; other slots return false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelSelectedId((LiveData<Long>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelSelectedId(LiveData<Long> viewModelSelectedId, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setSchool(School school) {
        this.mSchool = school;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        // Bit 1 makes the next pass both recheck selection and rewrite the name.
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setViewModel(ItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        NamedEntity school = mSchool;
        ItemViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // The id is read from the school at tap time, so a row rebound to another school
            // selects the new one.
            viewModel.selections.selectSchool(school.getId());
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NamedEntity school = mSchool;
        ItemViewModel viewModel = mViewModel;
        // 0xf covers all four bits, so any change reruns the selection check.
        long dirtyAll = dirtyFlags & 0xfL;
        boolean schoolSelected;
        float textSize;
        Drawable selectedDrawable;
        String schoolName;

        if (dirtyAll != 0) {
            // A null school is treated as id 0.
            long schoolId = school != null ? school.getId() : 0L;
            LiveData<Long> viewModelSelectedId;
            if (viewModel != null) {
                viewModelSelectedId = viewModel.selectedId;
            } else {
                viewModelSelectedId = null;
            }
            // Re-registering slot 0 on every pass follows a replaced view model to its selectedId.
            updateLiveDataRegistration(0, viewModelSelectedId);
            Long viewModelSelectedIdValue;
            if (viewModelSelectedId != null) {
                viewModelSelectedIdValue = viewModelSelectedId.getValue();
            } else {
                viewModelSelectedIdValue = null;
            }
            // Example: selectedId holds 7 and this school's id is 7, so schoolSelected is true.
            // With a value of 3 it is false.
            schoolSelected = schoolId == (viewModelSelectedIdValue == null ? 0L : viewModelSelectedIdValue.longValue());
            if (dirtyAll != 0) {
                if (schoolSelected) {
                    dirtyFlags |= 0x20L | 0x80L;
                } else {
                    dirtyFlags |= 0x10L | 0x40L;
                }
            }
            // getDimension returns pixels, which is why setTextSize below uses COMPLEX_UNIT_PX.
            textSize = this.nameText.getResources()
                    .getDimension(schoolSelected ? R.dimen.school_menu_selected_size : R.dimen.school_menu_un_selected_size);
            // A null drawable for an unselected row clears any icon left from an earlier
            // selection.
            selectedDrawable = schoolSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_selected_school) : null;
            // The name is read only when bit 1 or 3 is set; otherwise it stays null and is not
            // written.
            schoolName = (dirtyFlags & 0xaL) != 0 && school != null ? school.getName() : null;
        } else {
            textSize = 0.0F;
            schoolSelected = false;
            schoolName = null;
            selectedDrawable = null;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            this.iconView.setImageDrawable(selectedDrawable);
            if (schoolSelected) {
                this.nameText.setTypeface(null, Typeface.BOLD);
            } else {
                this.nameText.setTypeface(null, Typeface.NORMAL);
            }
            this.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Example: a selectedId change gives dirtyFlags 1. The icon, typeface and size are reset,
        // but 1 & 0xa is 0, so the name text is left as it is.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, schoolName);
        }
        // The listener object never changes, so it is attached only on the first pass or after
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mcallback1);
        }
    }
}
