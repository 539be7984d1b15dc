/*
 * Binds one document row: the file decides the icon, name, size and separator visibility, and the
 * view model receives row and action-button clicks. Dirty bits are 1 for the file, 2 for the view
 * model and 4 for a full rebind; the setters and invalidateAll() set them and executeBindings()
 * consumes them. Click listeners are attached only on a full rebind and read the current file and
 * view model when clicked, so changing either later needs no listener update.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.client.core.generated.callback.OnClickListener;
import app.avatar.AvatarViews;
import app.documents.download.ActionToDocumentsDetailFragment;
import app.documents.download.ActionToDocumentsShareFragment;
import app.documents.download.DocumentBindingAdapters;
import app.documents.download.DocumentsViewModel;

import com.branelor.app.documents.provider.domain.models.DocumentsFile;
import com.branelor.washington50.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;


import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DocumentItemBinding extends DocumentItemBaseBinding implements OnClickListener.Listener {
   public final ConstraintLayout rootLayout;
   /**
    * Attached to the action button. It reports callback id 2, which navigates with
    * ActionToDocumentsShareFragment.
    */
   public final View.OnClickListener secondClickListener;
   /**
    * Attached to the whole row. It reports callback id 1, which navigates with
    * ActionToDocumentsDetailFragment.
    */
   public final View.OnClickListener firstClickListener;
   public long mDirtyFlags;

   public DocumentItemBinding(DataBindingComponent component, View root) {
      this(component, root, mapBindings(component, root, 6, null, null));
   }

   private DocumentItemBinding(DataBindingComponent component, View root, Object[] bindings) {
      // mapBindings collects six views: index 0 is the root layout, and indexes 1 to 5 are the
      // separator, icon, name text, size text and action button.
      super(component, root, 0, (MaterialButton)bindings[5], (AppCompatImageView)bindings[2], (MaterialTextView)bindings[4], (MaterialTextView)bindings[3], (View)bindings[1]);
      this.mDirtyFlags = -1L;
      this.actionButton.setTag(null);
      this.icon.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.sizeText.setTag(null);
      this.nameText.setTag(null);
      this.separator.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.secondClickListener = new OnClickListener(this, 2);
      this.firstClickListener = new OnClickListener(this, 1);
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final void _internalCallbackOnClick(int callbackId, View view) {
      DocumentsFile file;
      DocumentsViewModel viewModel;
      if(callbackId != 1) {
         if(callbackId == 2) {
            file = this.mDocumentFile;
            viewModel = this.mViewModel;
            if(viewModel != null) {
               viewModel.navigate(new ActionToDocumentsShareFragment(file));
            }
         }
      } else {
         file = this.mDocumentFile;
         viewModel = this.mViewModel;
         if(viewModel != null) {
            viewModel.progress.postValue(0);
            viewModel.navigate(new ActionToDocumentsDetailFragment(file));
         }
      }

   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      DocumentsFile file = this.mDocumentFile;
      // Mask 5 is the file bit plus the full-rebind bit. The view-model bit (2) is in no mask, so
      // setViewModel() triggers a pass that writes no views.
      long fileChanged = dirtyFlags & 5L;
      boolean topLevel = false;
      String fileName = null;
      String extension = null;
      String fileSize;
      String fullName;
      if(fileChanged != 0L) {
         if(file != null) {
            // The flag is inverted below, so the separator shows only when getChildFile() is
            // true. A null file hides the separator.
            topLevel = file.getChildFile();
            extension = file.getFileExtension();
            fileSize = file.getFileSize();
            fileName = file.getFileName();
         } else {
            fileSize = null;
         }

         topLevel ^= true;
         // For example, file name "report" and extension "pdf" give "report.pdf".
         fullName = fileName + "." + extension;
      } else {
         fullName = null;
         fileSize = null;
      }

      // Listeners are attached on the first pass and after invalidateAll(), not on every file
      // change.
      if((dirtyFlags & 4L) != 0L) {
         this.actionButton.setOnClickListener(this.secondClickListener);
         this.rootLayout.setOnClickListener(this.firstClickListener);
      }

      if(fileChanged != 0L) {
         // The icon is chosen from the extension alone.
         DocumentBindingAdapters.setFileIcon(this.icon, extension);
         TextViewBindingAdapter.setText(this.sizeText, fileSize);
         TextViewBindingAdapter.setText(this.nameText, fullName);
         AvatarViews.setGone(this.separator, topLevel);
      }

   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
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
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setDocumentFile(DocumentsFile documentFile) {
      this.mDocumentFile = documentFile;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(4);
      this.requestRebind();
   }

   @Override
   public void setViewModel(DocumentsViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(24);
      this.requestRebind();
   }
}
