/*
 * Binds a dialog layout to one DocumentsFile and shows its name and extension in the text view.
 * The constructor maps the two views by id, then invalidateAll sets the single dirty bit and
 * requestRebind schedules a pass. setFile sets the same bit. executeBindings takes and clears the
 * flags under the lock before it writes the text. The cancel button is only exposed and is not
 * wired here.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.branelor.app.documents.provider.domain.models.DocumentsFile;
import com.branelor.washington50.R;

public class DocumentsDownloadDialogFragmentBinding extends ViewDataBinding {
    /**
     * Maps layout ids to array slots; mapBindings puts each found view at its slot, so these
     * numbers must match the bindings[] reads in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.file_name_text, 1);
        sViewsWithIds.put(R.id.cancel_button, 2);
    }

    public final com.google.android.material.textview.MaterialTextView fileNameText;
    public final com.google.android.material.button.MaterialButton cancelButton;
    public DocumentsFile mFile;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to bit 1, the
     * only flag this binding uses.
     */
    private long mDirtyFlags = -1L;

    public DocumentsDownloadDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size, one past the highest slot, which is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DocumentsDownloadDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.fileNameText = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.cancelButton = (com.google.android.material.button.MaterialButton) bindings[2];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public DocumentsFile getFile() {
        return mFile;
    }

    public void setFile(@Nullable DocumentsFile file) {
        this.mFile = file;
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
        // No variable id is accepted, so callers must use setFile rather than the generic setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes inside a DocumentsFile do not rebind; only setFile does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one step means a setFile that lands after this
            // point schedules a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DocumentsFile file = mFile;
        // A null file skips the write, so the text keeps whatever it showed before; a name
        // "report" with extension "pdf" shows "report.pdf".
        if ((dirtyFlags & 1L) != 0L && file != null) {
            TextViewBindingAdapter.setText(this.fileNameText, file.getFileName() + "." + file.getFileExtension());
        }
    }
}
