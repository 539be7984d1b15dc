/*
 * Fills a document row from a DocumentsFile. setFile stores the file, sets bit 0 and requests a
 * rebind. executeBindings reads the file's extension, size and name and writes the icon, the size
 * text and the combined name text. No fields are observed, so only setFile and invalidateAll lead
 * to a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.documents.download.DocumentBindingAdapters;

import com.branelor.app.documents.provider.domain.models.DocumentsFile;
import com.branelor.washington50.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class DocumentFileBindingImpl extends DocumentFileBinding {
    /**
     * These are the views without a bound expression: the shape, the separator and the three
     * buttons, at slots 4 to 8. Slots 0 to 3 are the root, icon, name and size.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_shape, 4);
        sViewsWithIds.put(R.id.view_separator, 5);
        sViewsWithIds.put(R.id.button_send_file, 6);
        sViewsWithIds.put(R.id.button_download_file, 7);
        sViewsWithIds.put(R.id.button_copy_file_link, 8);
    }

    public final ConstraintLayout mboundView0;

    // bit 0: file, bit 1: first binding
    public long mDirtyFlags = -1L;

    public DocumentFileBindingImpl(final DataBindingComponent bindingComponent,
                                   final View root) {
        // 9 slots cover indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DocumentFileBindingImpl(final DataBindingComponent bindingComponent,
                                    final View root, final Object[] bindings) {
        // Slot order: the copy, download and send buttons are at 8, 7 and 6; the icon at 1, the
        // size text at 3, the name text at 2, the separator at 5 and the shape at 4. A local field
        // count of 0 matches onFieldChange ignoring everything.
        super(bindingComponent, root, 0, (MaterialButton) bindings[8], (MaterialButton) bindings[7], (MaterialButton) bindings[6], (ImageView) bindings[1], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2], (View) bindings[5], (View) bindings[4]);

        this.fileIcon.setTag(null);
        this.fileSizeText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fileNameText.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Bit 1 is first binding. Together with bit 0 it makes up the mask 0x3 that executeBindings() uses.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone passes the 0x3 test, so invalidateAll redraws all three views.
            mDirtyFlags = 2;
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
        // No fields are observed, so there is never a change to act on.
        return false;
    }

    @Override
    public void setFile(DocumentsFile file) {
        this.mFile = file;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setFile call during binding leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        DocumentsFile file = mFile;
        String fileFileExtension = null;
        String fileSize = null;
        String fileFileNameFileExtension = null;
        String fileFileName = null;

        // With a null file, the extension, size and name all stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (file != null) {
                fileFileExtension = file.getFileExtension();
                fileSize = file.getFileSize();
                fileFileName = file.getFileName();
            }
            // For a file named report with extension pdf this gives report.pdf.
            fileFileNameFileExtension = fileFileName + "." + fileFileExtension;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The icon is picked from the extension alone.
            DocumentBindingAdapters.setFileIcon(this.fileIcon, fileFileExtension);
            TextViewBindingAdapter.setText(this.fileSizeText, fileSize);
            TextViewBindingAdapter.setText(this.fileNameText, fileFileNameFileExtension);
        }
    }
}
