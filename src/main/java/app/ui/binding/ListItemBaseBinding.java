/*
 * Base for a folder row binding that keeps the title, subtitle and divider views. It holds two
 * variables: the DocumentFolder shown and the DocumentsViewModel for the row. Subclasses implement
 * setItem() and setViewModel() to store them and refresh the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.documents.download.DocumentsViewModel;
import app.documents.model.DocumentFolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ListItemBaseBinding extends ViewDataBinding {
   public static final int NONE;
   public final View divider;
   public final MaterialTextView subtitleText;
   public final MaterialTextView titleText;
   public DocumentFolder mItem;
   public DocumentsViewModel mViewModel;

   static {
      NONE = 0;
   }

   /**
    * Views come in the order button, image, title, subtitle, divider.
    */
   public ListItemBaseBinding(Object component, View root, int localFieldCount, MaterialButton button, AppCompatImageView imageView, MaterialTextView titleText, MaterialTextView subtitleText, View divider) {
      super(component, root, localFieldCount);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.divider = divider;
   }

   public abstract void setItem(DocumentFolder item);

   public abstract void setViewModel(DocumentsViewModel viewModel);
}
