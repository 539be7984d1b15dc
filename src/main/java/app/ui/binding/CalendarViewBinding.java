/*
 * Concrete binding for the calendar screen. It keeps the month title in step with the view model's
 * headerText LiveData and routes clicks on the today button and the floating action button to the
 * view model. Setters and LiveData changes only set bits in mDirtyFlags and call requestRebind.
 * executeBindings later takes and clears those bits under the lock and does only the work they
 * select. The layout may have several root views, and each one is tagged with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.washington50.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.calendar.viewmodel2.CalendarViewModel;
import app.client.core.generated.callback.OnClickListener;

public class CalendarViewBinding extends CalendarBinding implements OnClickListener.Listener {
  /**
   * Maps layout ids of views found without a binding tag to their slots in the bindings array,
   * which gives slots 4 to 11. The tagged views fill slots 0 to 3.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_calendar_view_label_mon, 4);
    sViewsWithIds.put(R.id.tv_calendar_view_label_tue, 5);
    sViewsWithIds.put(R.id.tv_calendar_view_label_wed, 6);
    sViewsWithIds.put(R.id.tv_calendar_view_label_thu, 7);
    sViewsWithIds.put(R.id.tv_calendar_view_label_fri, 8);
    sViewsWithIds.put(R.id.tv_calendar_view_label_sat, 9);
    sViewsWithIds.put(R.id.tv_calendar_view_label_sun, 10);
    sViewsWithIds.put(R.id.vp_calendar_view, 11);
  }
  // variables
  public final android.view.View.OnClickListener mCallback5;
  /**
   * Both listeners call back into _internalCallbackOnClick. The second constructor argument is the
   * source id that picks the switch case: 1 for the today button and 2 for the floating action
   * button.
   */
  public final android.view.View.OnClickListener mCallback4;

  public CalendarViewBinding(DataBindingComponent component, View[] views) {
    this(component, views, collectBindings(component, views));
  }

  // maps the bound views of every root view into one array
  private static Object[] collectBindings(DataBindingComponent component, View[] views) {
    // The size 12 covers indexes 0 to 11. The constructor casts each slot to the view type
    // expected at that position, so the layout and this table must agree.
    return mapBindings(component, views, 12, null, sViewsWithIds);
  }

  private CalendarViewBinding(DataBindingComponent component, View[] views, Object[] bindings) {
    // localFieldCount is 1: headerText is observed as local field 0.
    super(component, views[0], 1
        , (MaterialButton) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (FloatingActionButton) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (ViewPager2) bindings[11]
        );
    // The four views in slots 0 to 3 carried binding tags so mapBindings could find them, and
    // those tags are cleared once the views are captured.
    this.todayButton.setTag(null);
    this.calendarLayout.setTag(null);
    this.fabButton.setTag(null);
    this.monthTitleText.setTag(null);
    // Every root view, not just views[0], gets this binding under R.id.dataBinding, so a lookup
    // from any root finds the same instance.
    for (View otherView : views) {
        otherView.setTag(R.id.dataBinding, this);
    }
      mCallback5 = new OnClickListener(this, 2);
      mCallback4 = new OnClickListener(this, 1);
    synchronized(this) {
      // Replaces the all-ones field default with only the initial-bind bit. Because 0x4 is inside
      // the 0x7 mask, the first pass still reads headerText and writes the title.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is viewModel.headerText.
        return onChangeViewModelHeaderText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 marks the title dirty and returns true. Any other id returns false and
   * schedules no pass.
   */
  private boolean onChangeViewModelHeaderText(androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderText, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(CalendarViewModel viewModel) {
    // The model is stored before the flag is set so the later executeBindings reads it. Bit 0x2
    // makes that pass re-register headerText from the new model.
    this.mViewModel = viewModel;
    synchronized(this) {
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
    // viewModel
    CalendarViewModel viewModel = mViewModel;
    // localized boolean viewModel != null
    boolean viewModelJavaLangObjectNull1 = false;



    // mViewModel is read once above, so a click while no model is set does nothing in either case.
    switch(sourceId) {
      case 2: {

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.onFabClicked();
        }
        break;
      }
      case 1: {

        viewModelJavaLangObjectNull1 = (viewModel) != (null);
        if (viewModelJavaLangObjectNull1) {
          // clear the selected date and go back to the current page
          viewModel.selectedDate.postValue("");
          // postValue above applies its value later on the main thread, whereas updateSelectedDate
          // runs right away with the same argument.
          viewModel.updateSelectedDate("");
          // A null current month position leaves pagerPosition unchanged. Otherwise the pager
          // target is set at once with setValue, which must run on the main thread, where clicks
          // arrive.
          Integer currentPage = viewModel.currentMonthPosition.getValue();
          if (currentPage != null) {
            viewModel.pagerPosition.setValue(currentPage);
          }
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means a change that lands during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelHeaderTextGetValue = null;
    // viewModel
    CalendarViewModel viewModel = mViewModel;


    // Any of the three bits leads here. For example, a headerText change sets 0x1, and 0x1 & 0x7 =
    // 1, so the LiveData is re-registered and its current value is read. With no view model the
    // value stays null.
    if ((dirtyFlags & 0x7L) != 0) {
      // viewModel.headerText
      LiveData<java.lang.String> viewModelHeaderText = null;
      if (viewModel != null) {
        // read viewModel.headerText
        viewModelHeaderText = viewModel.headerText;
      }
      // Passes headerText, or null when there is no view model, as local field 0.
      updateLiveDataRegistration(0, viewModelHeaderText);


      if (viewModelHeaderText != null) {
        // read viewModel.headerText's value
        viewModelHeaderTextGetValue = viewModelHeaderText.getValue();
      }
    }
    // Listeners are attached only on the initial-bind bit, because they read mViewModel at click
    // time and need no rebinding when the model changes.
    if ((dirtyFlags & 0x4L) != 0) {
      this.todayButton.setOnClickListener(mCallback4);
      this.fabButton.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Uses the same mask as the read above, so a missing model or an empty LiveData passes null
      // and clears the title.
      TextViewBindingAdapter.setText(this.monthTitleText, viewModelHeaderTextGetValue);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only 0x4 is set, but it falls inside the 0x7 mask, so the next pass redoes both the
      // listeners and the title.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Always returns false, so the view model can only be set through the typed setViewModel, not
    // by id.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first pass, and again after any setter call or headerText
      // change until the next pass.
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.headerText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial bind
    flag mapping end*/
}
