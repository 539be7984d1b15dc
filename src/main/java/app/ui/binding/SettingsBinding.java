/*
 * Binds the settings screen's two dynamic texts: the selected school's name and the app version
 * label. Dirty bits are 1 for a change in the observed school LiveData, 2 for the version, 4 for
 * the view model and 8 for a full rebind. setVersion() and setViewModel() set their bits, and
 * onFieldChange() sets bit 1 when the observed LiveData reports a change. executeBindings() clears
 * all bits and rewrites only the texts whose masks match, re-registering the view model's
 * selectedSchool in observer slot 0 on every school pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.items.model.NamedEntity;
import app.items.model.School;
import app.settings.ui.SettingsViewModel;

import com.branelor.washington50.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SettingsBinding extends SettingsBindingBase {
   /**
    * Slots 3 to 20 are views found by id. Slots 0 to 2 hold the root layout, the school name text
    * and the version text, which are not listed here.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout rootLayout;
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.appBarLayout, 3);
      sViewsWithIds.put(R.id.toolbar, 4);
      sViewsWithIds.put(R.id.switchList, 5);
      sViewsWithIds.put(R.id.cv_default_school, 6);
      sViewsWithIds.put(R.id.drop_element_school_icon, 7);
      sViewsWithIds.put(R.id.tv_default_school_title, 8);
      sViewsWithIds.put(R.id.iv_default_organization_dropdown, 9);
      sViewsWithIds.put(R.id.cv_my_organizations, 10);
      sViewsWithIds.put(R.id.iv_my_organizations_icon, 11);
      sViewsWithIds.put(R.id.tv_my_organizations_title, 12);
      sViewsWithIds.put(R.id.tv_my_organizations_count, 13);
      sViewsWithIds.put(R.id.iv_my_organizations_dropdown, 14);
      sViewsWithIds.put(R.id.cv_push_notification_groups, 15);
      sViewsWithIds.put(R.id.iv_push_groups_icon, 16);
      sViewsWithIds.put(R.id.tv_push_groups_title, 17);
      sViewsWithIds.put(R.id.tv_push_groups_count, 18);
      sViewsWithIds.put(R.id.iv_push_groups_dropdown, 19);
      sViewsWithIds.put(R.id.privacy_policy_container, 20);
   }

   public SettingsBinding(DataBindingComponent component, View root) {
      this(component, root, mapBindings(component, root, 21, null, sViewsWithIds));
   }

   private SettingsBinding(DataBindingComponent component, View root, Object[] bindings) {
      // A localFieldCount of 1 reserves one observer slot, which is used for the selectedSchool
      // LiveData.
      super(component, root, 1, (AppBarLayout)bindings[3], (MaterialCardView)bindings[6], (MaterialCardView)bindings[10], (MaterialCardView)bindings[15], (ImageView)bindings[7], (ImageView)bindings[9], (ImageView)bindings[14], (ImageView)bindings[11], (ImageView)bindings[19], (ImageView)bindings[16], (MaterialButton)bindings[20], (NestedScrollView)bindings[5], (MaterialToolbar)bindings[4], (MaterialTextView)bindings[1], (MaterialTextView)bindings[8], (MaterialTextView)bindings[13], (MaterialTextView)bindings[12], (MaterialTextView)bindings[18], (MaterialTextView)bindings[17], (TextView)bindings[2]);
      this.mDirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.tvDefaultSchoolName.setTag(null);
      this.versionText.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String versionName = this.mVersionName;
      SettingsViewModel viewModel = this.mViewModel;
      long versionChanged = dirtyFlags & 10L;
      String schoolName = null;
      // The label is the app_version_name string with the version name as its format argument. It
      // is built only when bit 2 or bit 8 is set.
      String versionLabel = versionChanged != 0L ? this.versionText.getResources().getString(R.string.app_version_name, versionName) : null;
      // Mask 13 is bits 1, 4 and 8. For example, setViewModel() sets 4: 4 & 13 = 4, so the school
      // name is reread, while 4 & 10 = 0 leaves the version text alone.
      long schoolChanged = dirtyFlags & 13L;
      if(schoolChanged != 0L) {
         LiveData<School> selectedSchool;
         if(viewModel != null) {
            selectedSchool = viewModel.selectedSchool;
         } else {
            selectedSchool = null;
         }

         // Re-registering here makes slot 0 follow the current view model's LiveData, so its later
         // changes reach onFieldChange() with localFieldId 0. With no view model, null is passed.
         this.updateLiveDataRegistration(0, selectedSchool);
         NamedEntity school;
         if(selectedSchool != null) {
            school = selectedSchool.getValue();
         } else {
            school = null;
         }

         // With no view model or no current value, the name stays null and the text is cleared.
         if(school != null) {
            schoolName = school.getName();
         }
      }

      if(schoolChanged != 0L) {
         TextViewBindingAdapter.setText(this.tvDefaultSchoolName, schoolName);
      }

      if(versionChanged != 0L) {
         TextViewBindingAdapter.setText(this.versionText, versionLabel);
      }

   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 8L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only slot 0 is observed, and any other slot id returns false.
      if(localFieldId != 0) {
         return false;
      }

      LiveData<?> data = (LiveData<?>)object;
      // Only fieldId 0 marks the school as changed. Any other field id leaves the flags untouched
      // and returns false.
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public void setVersion(String versionName) {
      this.mVersionName = versionName;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      // The argument to notifyPropertyChanged() is a numeric id for the notified property. The same 24 is used for
      // viewModel in DocumentItemBinding.
      this.notifyPropertyChanged(23);
      this.requestRebind();
   }

   @Override
   public void setViewModel(SettingsViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(24);
      this.requestRebind();
   }
}
