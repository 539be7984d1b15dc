/*
 * Binds a toolbar, tab strip and title text above a web view to a PagesViewModel. executeBindings
 * reads four LiveData from the view model (school, pages, section and noPages) and registers this
 * binding as their observer in slots 0 to 3. It turns them into the toolbar subtitle and title and
 * into the visibility of the tabs and title text. onFieldChange maps each slot to its own dirty
 * bit, so a change recomputes and rewrites only the view that depends on it, while setViewModel,
 * the constructor and invalidateAll mark every block.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branelor.app.z_base.customviews.FontTabLayout;
import com.branelor.washington50.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;

import app.items.model.NamedEntity;
import app.items.model.School;
import app.items.model.Section;
import app.pages.viewmodel.PagesViewModel;
import app.pages.repository.model.Page;
import app.avatar.AvatarViews;

public class ToolbarWebBinding extends WebViewBaseBinding
{
    /**
     * Slots 4 and 5, the app bar and the web view, are found by view id; executeBindings touches
     * neither.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty bits: 0x1 school, 0x2 pages, 0x4 section, 0x8 noPages, 0x10
     * viewModel, 0x20 initial bind.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    
    static {
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }
    
    public ToolbarWebBinding(final DataBindingComponent component, final View view) {
        this(component, view, mapBindings(component, view, 6, null, sViewsWithIds));
    }
    
    private ToolbarWebBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // The local field count 4 matches the four LiveData slots registered in executeBindings.
        super(component, view, 4, (AppBarLayout) bindings[4], (FontTabLayout) bindings[2],
                (MaterialToolbar) bindings[1], (TextView) bindings[3], (WebView) bindings[5]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabLayout.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x20 is inside every block mask, so the first pass reads and registers all four
            // LiveData.
            this.mDirtyFlags = 32L;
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
        final PagesViewModel viewModel = this.mViewModel;
        boolean hideTabs;
        boolean hideTitle;
        String subtitle;
        String title;
        // Each block runs when its own LiveData bit, the viewModel bit 0x10 or the initial bit
        // 0x20 is set. For example, 0x31 is viewModelSchool, viewModel and initial.
        if ((dirtyFlags & 0x3FL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData<School> viewModelSchool;
                if (viewModel != null) {
                    viewModelSchool = viewModel.school;
                }
                else {
                    viewModelSchool = null;
                }
                // Registration is repeated on every pass of this block, so a replaced view model's
                // LiveData is observed instead of the old one; null clears the slot.
                this.updateLiveDataRegistration(0, viewModelSchool);
                NamedEntity school;
                if (viewModelSchool != null) {
                    school = viewModelSchool.getValue();
                }
                else {
                    school = null;
                }
                if (school != null) {
                    // The school name becomes the toolbar subtitle. A null view model, LiveData or
                    // value leaves the subtitle null.
                    subtitle = school.getName();
                }
                else {
                    subtitle = null;
                }
            }
            else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData<List<Page>> viewModelPages;
                if (viewModel != null) {
                    viewModelPages = viewModel.pages;
                }
                else {
                    viewModelPages = null;
                }
                this.updateLiveDataRegistration(1, viewModelPages);
                List<Page> pages;
                if (viewModelPages != null) {
                    pages = viewModelPages.getValue();
                }
                else {
                    pages = null;
                }
                // Tabs are hidden unless there is more than one page
                hideTabs = !((pages != null ? pages.size() : 0) > 1);
            }
            else {
                hideTabs = false;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData<Section> viewModelSection;
                if (viewModel != null) {
                    viewModelSection = viewModel.section;
                }
                else {
                    viewModelSection = null;
                }
                this.updateLiveDataRegistration(2, viewModelSection);
                NamedEntity section;
                if (viewModelSection != null) {
                    section = viewModelSection.getValue();
                }
                else {
                    section = null;
                }
                if (section != null) {
                    // The section name becomes the toolbar title, or null when any link in the
                    // chain is null.
                    title = section.getName();
                }
                else {
                    title = null;
                }
            }
            else {
                title = null;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData<Boolean> viewModelNoPages;
                if (viewModel != null) {
                    viewModelNoPages = viewModel.noPages;
                }
                else {
                    viewModelNoPages = null;
                }
                this.updateLiveDataRegistration(3, viewModelNoPages);
                // A null or false noPages value unboxes to false, so hideTitle becomes true.
                hideTitle = !ViewDataBinding.safeUnbox(viewModelNoPages != null ? viewModelNoPages.getValue() : null);
            }
            else {
                hideTitle = false;
            }
        }
        else {
            subtitle = null;
            hideTabs = false;
            title = null;
            hideTitle = false;
        }
        // Each view is written under the same mask that computed its value, so the null and false
        // defaults of skipped blocks never overwrite it. Example: flags 0x4 rewrite only the
        // title.
        if ((dirtyFlags & 0x32L) != 0L) {
            AvatarViews.setGone(this.tabLayout, hideTabs);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.toolbar.setSubtitle(subtitle);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.toolbar.setTitle(title);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            // titleText is driven by noPages, not by the section, which only sets the toolbar
            // title.
            AvatarViews.setGone(this.titleText, hideTitle);
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to the initial bit alone; every mask includes it, so the next pass
            // rebuilds all four values.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Rejects every id; the view model is set only through setViewModel.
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
                // Only field id 0, which LiveData changes use, sets a bit and returns true to
                // request a rebind.
                if (fieldId == 0) {
                    synchronized (this) {
                        // Slot 0 is school, so only the subtitle is recomputed.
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
                        // Slot 1 is pages; only tab visibility is recomputed.
                        this.mDirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2: {
                final LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        // Slot 2 is section; only the toolbar title is recomputed.
                        this.mDirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 3: {
                final LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        // Slot 3 is noPages; only titleText visibility is recomputed.
                        this.mDirtyFlags |= 0x8L;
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
    public void setViewModel(final PagesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x10 is inside every block mask, so a new view model re-reads and re-registers all
            // four LiveData.
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }
}
