/*
 * Binds a layout with a splash container, a bottom menu and two menu buttons to a MainViewModel.
 * Five views found by id go to the CardItemBinding base, and the two buttons are kept here. Each
 * button gets a click callback built with a source id. On a click, _internalCallbackOnClick reads
 * the current view model and calls showSchools for id 1 or showSections otherwise. executeBindings
 * attaches the listeners whenever bit 1 is set, and both the constructor's invalidateAll and
 * setViewModel set it.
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
import app.client.core.generated.callback.OnClickListener;
import app.main.home.MainViewModel;
import com.branelor.washington50.R;

public class ItemDocumentsBindingImpl extends CardItemBinding implements OnClickListener.Listener {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.splash_container, 1);
        sViewsWithIds.put(R.id.bottom_menu_container, 2);
        sViewsWithIds.put(R.id.iv_logo_and_text, 3);
        sViewsWithIds.put(R.id.trailing_image, 4);
        sViewsWithIds.put(R.id.tv_schools_classes, 5);
        sViewsWithIds.put(R.id.b_schools_menu, 6);
        sViewsWithIds.put(R.id.b_sections_menu, 7);
    }

    // The bottom menu: the school picker and the sections overlay.
    private final View bSchoolsMenu;
    private final View bSectionsMenu;
    /**
     * Source ids 1 and 2 are the values _internalCallbackOnClick branches on; each callback is
     * created once and reused on every bind.
     */
    private final View.OnClickListener mCallback1 = new OnClickListener(this, 1);
    private final View.OnClickListener mCallback2 = new OnClickListener(this, 2);

    private long mDirtyFlags = -1L;

    public ItemDocumentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the ids are in 1 to 7, and slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ItemDocumentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.FrameLayout) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5]);
        // Slots 6 and 7 are kept as plain Views, since only click listeners are set on them.
        bSchoolsMenu = (View) bindings[6];
        bSectionsMenu = (View) bindings[7];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MainViewModel viewModel = mViewModel;
        // The view model is read at click time; before setViewModel, or after it is set to null,
        // clicks do nothing.
        if (viewModel != null) {
            // Any id other than 1 falls to showSections, so a new callback id needs its own
            // branch.
            if (sourceId == 1) {
                viewModel.showSchools();
            } else {
                viewModel.showSections();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1L) != 0) {
            // The same listener objects are set again on each flagged pass; before the first pass
            // runs, the buttons have no listener from this binding.
            bSchoolsMenu.setOnClickListener(mCallback1);
            bSectionsMenu.setOnClickListener(mCallback2);
        }
    }
}
