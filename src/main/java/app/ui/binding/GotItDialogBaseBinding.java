/*
 * Base for a dialog binding with a blur layout as its root, title and message texts and a confirm
 * button, and no bound variables. inflate() builds the onboarding_dialog layout into the given
 * parent and attaches it only when attachToParent is true.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.washington50.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.alterac.blurkit.BlurLayout;

public abstract class GotItDialogBaseBinding extends ViewDataBinding {
   public static final int NONE;
   public final MaterialButton gotItButton;
   public final BlurLayout blurLayout;
   public final TextView messageText;
   public final TextView titleText;

   static {
      NONE = 0;
   }

   /**
    * Views come in the order button, blur layout, message, title.
    */
   public GotItDialogBaseBinding(Object component, View root, int localFieldCount, MaterialButton gotItButton, BlurLayout blurLayout, TextView messageText, TextView titleText) {
      super(component, root, localFieldCount);
      this.gotItButton = gotItButton;
      this.blurLayout = blurLayout;
      this.messageText = messageText;
      this.titleText = titleText;
   }

    public static GotItDialogBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.onboarding_dialog, parent, attachToParent);
    }
}
