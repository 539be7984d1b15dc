/*
 * Declares the views of a document row, which are three action buttons, a file icon, and name and
 * size text, plus the file shown. A subclass implements setFile and fills the views from that
 * file.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.branelor.app.documents.provider.domain.models.DocumentsFile;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentFileBinding extends ViewDataBinding {
    public static final int NONE;

    public final MaterialButton buttonCopyFileLink;

    public final MaterialButton buttonDownloadFile;

    public final MaterialButton buttonSendFile;

    public final ImageView fileIcon;

    public final MaterialTextView fileSizeText;

    public final MaterialTextView fileNameText;

    /**
     * Null until setFile is called; the subclass reads it when binding.
     */
    public DocumentsFile mFile;

    static {
        NONE = 0;
    }

    /**
     * separator and shapeView are accepted but not stored, so this binding offers no field for
     * them.
     */
    public DocumentFileBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton buttonCopyFileLink, MaterialButton buttonDownloadFile, MaterialButton buttonSendFile, ImageView fileIcon, MaterialTextView fileSizeText, MaterialTextView fileNameText, View separator, View shapeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCopyFileLink = buttonCopyFileLink;
        this.buttonDownloadFile = buttonDownloadFile;
        this.buttonSendFile = buttonSendFile;
        this.fileIcon = fileIcon;
        this.fileSizeText = fileSizeText;
        this.fileNameText = fileNameText;
    }

    public abstract void setFile(DocumentsFile file);
}
