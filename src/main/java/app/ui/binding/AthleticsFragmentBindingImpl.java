/*
 * Keeps the athletics screen's views in step with its view model by recording what changed as bits
 * in mDirtyFlags and reapplying only the affected views. setViewModel and the two LiveData
 * observers set bits and call requestRebind. executeBindings then takes and clears the mask under
 * the lock, reads the school and section LiveData from the model and re-registers them as observed
 * fields. It then pushes both names, the filter button's visibility, the calendar's model and the
 * refresh callback to the views. A swipe-to-refresh reaches _internalCallbackInvoke through
 * mcallback1, which calls the refresh of the model's repository result.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.athletics.ui.AthleticsViewModel;
import app.list.viewmodel.SwipeRefreshUtilsKt;
import app.client.core.generated.callback.Function0;
import app.items.model.FilterItem;
import app.items.model.NamedEntity;
import app.items.model.School;
import app.items.model.Section;
import app.avatar.AvatarViews;

import com.branelor.app.z_base.customviews.calendar_view.CalendarView;
import com.branelor.washington50.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class AthleticsFragmentBindingImpl extends AthleticsFragmentBinding implements Function0.Listener {
    /**
     * Maps the layout ids of views that carry no bound expression to their slot in the bindings
     * array. Slots 0 to 5 hold the views that are bound, and the constructor clears their tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.athletics_toolbar_container, 7);
        sViewsWithIds.put(R.id.athletics_toolbar, 8);
        sViewsWithIds.put(R.id.cl_athletics_container, 9);
        sViewsWithIds.put(R.id.txt_empty_results, 10);
        sViewsWithIds.put(R.id.rv_athletics, 11);
    }

    public final TextView mboundView1;

    public final TextView mboundView2;

    // bit 0: school live data, bit 1: section live data, bit 2: view model, bit 3: first binding
    public long mDirtyFlags = -1L;

    /**
     * Created once in the constructor with source id 1 and handed to the swipe layout on the first
     * pass. Invoking it lands in _internalCallbackInvoke.
     */
    public final kotlin.jvm.functions.Function0 mcallback1;

    public AthleticsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the total slot count, so the highest slot used, 11, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private AthleticsFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                         final View root, final Object[] bindings) {
        // The local field count of 2 matches the two observed LiveData slots that onFieldChange() dispatches
        // on.
        super(bindingComponent, root, 2, (AppBarLayout) bindings[6], (CoordinatorLayout) bindings[0], (MaterialToolbar) bindings[8], (ConstraintLayout) bindings[7], (CalendarView) bindings[3], (ConstraintLayout) bindings[9], (ExtendedFloatingActionButton) bindings[5], (RecyclerView) bindings[11], (SwipeRefreshLayout) bindings[4], (MaterialTextView) bindings[10]);

        this.coordinatorLayout.setTag(null);
        this.calendar.setTag(null);
        this.fabOpenFilters.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.swipeRefreshLayout.setTag(null);

        // Lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);

        this.mcallback1 = new Function0(this, 1);

        // Sets only the first-binding bit (8). Every branch in executeBindings() tests a mask that includes 8,
        // so the first pass binds everything.
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting the mask with 8 discards any individual bits, which loses nothing
            // because bit 8 alone already selects every branch.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: the model is only set through the typed setter, so no lookup by variable
        // id succeeds.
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
        // Slot 0 is the school LiveData and slot 1 the section LiveData, matching the ids passed
        // to updateLiveDataRegistration. Any other slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelSchoolLiveData((LiveData<School>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelSectionLiveData((LiveData<Section>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelSchoolLiveData(LiveData<School> viewModelSchoolLiveData, int fieldId) {
        // Only fieldId 0 dirties the view. Any other id returns false, so no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelSectionLiveData(LiveData<Section> viewModelSectionLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setViewModel(AthleticsViewModel viewModel) {
        // Bit 2 falls within 0xd, 0xe and 0xc, so a new model makes the next pass re-read and
        // re-register both LiveData and hand the calendar the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the mask in one locked step means a change that arrives during
            // binding sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AthleticsViewModel viewModel = mViewModel;
        boolean filtersEmpty = false;
        ArrayList<FilterItem> viewModelSectionLiveDataValueFilters = null;
        String viewModelSectionLiveDataValueName = null;
        String viewModelSchoolLiveDataValueName;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is bits 0, 2 and 3: a school change, a new model or the first pass. Example: a
            // section update alone gives dirtyFlags 2, which skips this block, so mboundView2
            // keeps its text.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<School> viewModelSchoolLiveData;
                if (viewModel != null) {
                    viewModelSchoolLiveData = viewModel.getSchool();
                } else {
                    viewModelSchoolLiveData = null;
                }
                // Re-registering slot 0 on each pass moves the observer to the current model's
                // LiveData. With no model it passes null.
                updateLiveDataRegistration(0, viewModelSchoolLiveData);
                NamedEntity viewModelSchoolLiveDataValue;
                if (viewModelSchoolLiveData != null) {
                    viewModelSchoolLiveDataValue = viewModelSchoolLiveData.getValue();
                } else {
                    viewModelSchoolLiveDataValue = null;
                }
                if (viewModelSchoolLiveDataValue != null) {
                    viewModelSchoolLiveDataValueName = viewModelSchoolLiveDataValue.getName();
                } else {
                    viewModelSchoolLiveDataValueName = null;
                }
            } else {
                viewModelSchoolLiveDataValueName = null;
            }
            // 0xe is bits 1, 2 and 3, the section counterpart of the school mask.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Section> viewModelSectionLiveData;
                if (viewModel != null) {
                    viewModelSectionLiveData = viewModel.getSection();
                } else {
                    viewModelSectionLiveData = null;
                }
                updateLiveDataRegistration(1, viewModelSectionLiveData);
                Section viewModelSectionLiveDataValue;
                if (viewModelSectionLiveData != null) {
                    viewModelSectionLiveDataValue = viewModelSectionLiveData.getValue();
                } else {
                    viewModelSectionLiveDataValue = null;
                }
                if (viewModelSectionLiveDataValue != null) {
                    viewModelSectionLiveDataValueFilters = viewModelSectionLiveDataValue.getSectionFilters();
                    viewModelSectionLiveDataValueName = viewModelSectionLiveDataValue.getName();
                } else {
                    viewModelSectionLiveDataValueName = null;
                }
                // filtersEmpty stays false when there is no section value or its filter list is
                // null. Only an actual empty list makes it true.
                if (viewModelSectionLiveDataValueFilters != null) {
                    filtersEmpty = viewModelSectionLiveDataValueFilters.isEmpty();
                }
            }
        } else {
            viewModelSchoolLiveDataValueName = null;
        }

        // 0xc is bits 2 and 3, so the calendar gets the model only on the first pass or after
        // setViewModel, never on a LiveData change.
        if ((dirtyFlags & 0xcL) != 0) {
            this.calendar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            AvatarViews.setGone(this.fabOpenFilters, filtersEmpty);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelSectionLiveDataValueName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelSchoolLiveDataValueName);
        }
        // The callback object never changes, so it is attached only when bit 8 is set, after
        // construction or invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            SwipeRefreshUtilsKt.bindOnRefresh(this.swipeRefreshLayout, mcallback1);
        }
    }

    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // Reads the model at call time; with no model the refresh is skipped. Returns null for the
        // Unit result.
        AthleticsViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.getRepository().getResult().getRefresh().invoke();
        }
        return null;
    }
}
