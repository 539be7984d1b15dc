/*
 * Base for a document row binding that exposes the action button, file icon, name and size texts
 * and a separator view. It also holds two variables: the DocumentsFile shown in the row and the
 * DocumentsViewModel that handles its clicks. Subclasses implement both setters to store the value
 * and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.documents.download.DocumentsViewModel;

import com.branelor.app.documents.provider.domain.models.DocumentsFile;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentItemBaseBinding extends ViewDataBinding {
   public static final int NONE;
   public final MaterialButton actionButton;
   public final AppCompatImageView icon;
   public final MaterialTextView nameText;
   public final View separator;
   public final MaterialTextView sizeText;
   public DocumentsFile mDocumentFile;
   public DocumentsViewModel mViewModel;

   static {
      NONE = 0;
   }

   /**
    * Views are taken in the order button, icon, size text, name text, separator, so size comes
    * before name.
    */
   public DocumentItemBaseBinding(Object component, View root, int localFieldCount, MaterialButton actionButton, AppCompatImageView icon, MaterialTextView sizeText, MaterialTextView nameText, View separator) {
      super(component, root, localFieldCount);
      this.actionButton = actionButton;
      this.icon = icon;
      this.sizeText = sizeText;
      this.nameText = nameText;
      this.separator = separator;
   }

   public abstract void setDocumentFile(DocumentsFile documentFile);

   public abstract void setViewModel(DocumentsViewModel viewModel);
}
