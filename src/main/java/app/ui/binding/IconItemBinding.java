/*
 * Binds one row of the sections menu. The name text follows the Section passed to setSection. A
 * click on the root layout selects that section in the view model's repository, or fires
 * closeMenuEvent when it is already the selected one. Bits 0x1 (section) and 0x4 (initial bind)
 * drive executeBindings, which sets the click listener and rewrites the name. Bit 0x2 (view model)
 * is recorded but changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.washington50.R;

import app.client.core.generated.callback.OnClickListener;
import app.items.model.NamedEntity;
import app.items.model.Section;
import app.core.main.sections.menu.presentation.SectionsViewModel;

public class IconItemBinding extends IconBinding implements OnClickListener.Listener {
  /**
   * Only the icon is found by id, into slot 2. The tagged root layout and name text take slots 0
   * and 1.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 2);
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final android.widget.TextView nameText;
  // variables
  public final android.view.View.OnClickListener mCallback3;

  public IconItemBinding(DataBindingComponent component, View view) {
    // Three slots are mapped, matching the indexes 0 to 2 that the private constructor reads.
    this(component, view, mapBindings(component, view, 3, null, sViewsWithIds));
  }

  private IconItemBinding(DataBindingComponent component, View view, Object[] bindings) {
    // localFieldCount is 0: nothing is observed, so onFieldChange refuses every field.
    super(component, view, 0
        , (ImageView) bindings[2]
        );
    // rootLayout and nameText are held in this class, since the base class declares only the icon.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText = (TextView) bindings[1];
    this.nameText.setTag(null);
    view.setTag(R.id.dataBinding, this);
      // Source id 1 is passed back to _internalCallbackOnClick, which has a single listener and
      // does not check sourceId.
      mCallback3 = new OnClickListener(this, 1);
    synchronized(this) {
      // Replaces the all-ones field default with just the initial-bind bit. Because 0x4 lies in
      // the 0x5 mask, the first pass also writes the name.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void setSection(Section section) {
    this.mSection = section;
    synchronized(this) {
      // Flag 0x1 makes the next executeBindings() rewrite the name text.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    requestRebind();
  }
  @Override
  public void setViewModel(SectionsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Flag 0x2 only affects click handling, which reads mViewModel at click time, so executeBindings() never
      // tests it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(24);
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // section
    NamedEntity section = mSection;
    // viewModel
    SectionsViewModel viewModel = mViewModel;



    // mSection and mViewModel are read at click time, so later setter calls take effect without a
    // rebind. With no view model the click is ignored.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      // switch to another section, or close the menu when the current one is picked again
      if (section.getId() != viewModel.sectionRepository.getSelectedSectionFlow().getValue().getId()) {
        // Ids are compared by value. For example, a row with id 3 while 5 is selected calls
        // selectSection(3), while 5 against 5 takes the else branch.
        viewModel.sectionRepository.selectSection(section.getId());
      } else {
        // setValue must run on the main thread, where click callbacks are delivered.
        viewModel.closeMenuEvent.setValue(new Object());
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock keeps a setter call made during this pass for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // section
    NamedEntity section = mSection;
    // section.name
    java.lang.String sectionName = null;

    // Mask 0x5 combines section (0x1) and initial bind (0x4). A null section leaves sectionName
    // null, which clears the text.
    if ((dirtyFlags & 0x5L) != 0 && section != null) {
      sectionName = section.getName();
    }
    // The listener is attached on each initial bind or invalidateAll, since it reads its state
    // only at click time.
    if ((dirtyFlags & 0x4L) != 0) {
      this.rootLayout.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, sectionName);
    }
  }

  @Override
  public void invalidateAll() {
    // Only 0x4 is set, but because it is in the 0x5 mask the name and the listener are both
    // redone.
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial bind
    flag mapping end*/
}
