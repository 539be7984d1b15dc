/*
 * Binds one folder row. executeBindings turns the bound folder into a title, an item-count line
 * and divider visibility, and clicks on the row or its action button push the folder's id into the
 * view model. setItem and setViewModel record dirty bits under the object lock and request a
 * rebind. executeBindings takes and clears those bits atomically, then derives further bits
 * locally to pick strings and visibility. Bit 0x1 is the item, 0x2 the view model and 0x4 a full
 * rebind, which the constructor and invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.washington50.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.documents.model.DocumentFolder;
import app.documents.model.DocumentItem;
import app.documents.download.DocumentsViewModel;
import app.client.core.generated.callback.OnClickListener;
import app.avatar.AvatarViews;

public class FolderItemBinding extends ListItemBaseBinding implements OnClickListener.Listener {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    
    static {
        sViewsWithIds.put(R.id.img_folder_icon, 4);
        sViewsWithIds.put(R.id.btn_action, 5);
    }
    
    public FolderItemBinding(final DataBindingComponent component, final View view) {
        // Six slots: index 0 is the root layout, 4 and 5 come from sViewsWithIds, and the private
        // constructor casts the rest.
        this(component, view, mapBindings(component, view, 6, null, sViewsWithIds));
    }
    
    private FolderItemBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view, 0, (MaterialButton) bindings[5], (AppCompatImageView) bindings[4],
                (MaterialTextView) bindings[3], (MaterialTextView) bindings[2], (View) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding so it can be looked up
        // from the view later.
        view.setTag(R.id.dataBinding, this);
        this.mCallback1 = new OnClickListener(this, 1);
        synchronized (this) {
            // Only the full-rebind bit is set, but 0x4 falls inside the 0x5 mask, so the first
            // executeBindings still binds the item and attaches the listeners.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    /**
     * The row and the action button share mCallback1, and sourceId is never read, so both act the
     * same. Item and view model are read at click time, so a view model set after the last bind is
     * still used. With a null view model the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        DocumentItem item = this.mItem;
        final DocumentsViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            // Only child files and root directories are selected
            if (item != null && !item.getChildFile() && !item.getRootDirectory()) {
                item = null;
            }
            if (item != null) {
                // Example: a child-file row with id 7 sets folderIdRequest to 7, while a row that
                // is neither a child file nor a root directory sends nothing.
                viewModel.folderIdRequest.setValue(item.getId());
            }
        }
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DocumentFolder item = this.mItem;
        // Bits 0x1 and 0x4 both count as an item change. 0x2 alone, a new view model, skips every
        // view update below.
        final long itemDirty = dirtyFlags & 0x5L;
        boolean countVisible = true;
        String folderName;
        int itemsCount;
        boolean childFile;
        int plural;
        boolean notChildFile;
        if (itemDirty != 0L) {
            if (item != null) {
                folderName = item.name;
                itemsCount = item.itemsCount;
                childFile = item.getChildFile();
            }
            else {
                itemsCount = 0;
                childFile = false;
                folderName = null;
            }
            if (itemDirty != 0L) {
                if (childFile) {
                    // These bits record the childFile branch. Only 0x8 is read later, to fetch
                    // getRootDirectory for non-child folders.
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: itemsCount 1 gives plural 0 and bit 0x80, selecting folder_number_item; 0
            // or 3 give bit 0x100 and folder_number_items.
            plural = (itemsCount != 1) ? 1 : 0;
            notChildFile = !childFile;
            if ((dirtyFlags & 0x5L) != 0L) {
                if (plural != 0) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        else {
            plural = 0;
            itemsCount = 0;
            childFile = false;
            notChildFile = false;
            folderName = null;
        }
        final boolean rootDirectory = (dirtyFlags & 0x8L) != 0L && item != null ? item.getRootDirectory() : false;
        final String itemsText = (dirtyFlags & 0x100L) != 0L
                ? this.subtitleText.getResources().getString(R.string.folder_number_items, Integer.valueOf(itemsCount))
                : null;
        String countText = (dirtyFlags & 0x80L) != 0L
                ? this.subtitleText.getResources().getString(R.string.folder_number_item, Integer.valueOf(itemsCount))
                : null;
        final long bindFlags = dirtyFlags & 0x5L;
        int countVisibility;
        if (bindFlags != 0L) {
            // The item count is shown for child files and root directories
            if (!childFile) {
                // Trace: for a child file, countVisible stays true; a non-child root directory is
                // shown; any other folder, including a null item, has its count hidden.
                countVisible = rootDirectory;
            }
            if (plural != 0) {
                countText = itemsText;
            }
            if (bindFlags != 0L) {
                dirtyFlags |= countVisible ? 0x40L : 0x20L;
            }
            // The count is removed from layout rather than left blank.
            countVisibility = !countVisible ? View.GONE : View.VISIBLE;
        }
        else {
            countVisibility = 0;
            countText = null;
        }
        // The listeners (the row and its Open button) are attached once, on the initial bind,
        // because bit 0x4 is never set again.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback1);
            this.mboundView0.findViewById(R.id.btn_action).setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            // Subtitle text, subtitle visibility, title and divider are written only when the item
            // or full-rebind bit was taken, so the null defaults of the else branch never reach
            // the views.
            TextViewBindingAdapter.setText(this.subtitleText, countText);
            this.subtitleText.setVisibility(countVisibility);
            TextViewBindingAdapter.setText(this.titleText, folderName);
            AvatarViews.setGone(this.divider, notChildFile);
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to the full-rebind bit alone. 0x4 is in both the item mask and the
            // listener check, so the next pass rebinds every view and attaches both click
            // listeners again.
            mDirtyFlags = 4L;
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
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public void setItem(final DocumentFolder item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }
    
    @Override
    public void setViewModel(final DocumentsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is outside every mask that updates views, so this rebind only clears flags;
            // the click handler reads mViewModel directly.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }
}
