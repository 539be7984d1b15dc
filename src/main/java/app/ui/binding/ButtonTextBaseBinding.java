/*
 * Base type for a binding around a single MaterialButton whose label comes from a string resource
 * id. Subclasses store the id in mTextResId and push it to the button on the next binding pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.washington50.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonTextBaseBinding extends ViewDataBinding {
   public static final int NONE;
   public final MaterialButton button;
   public int mTextResId;

   static {
      NONE = 0;
   }

   public ButtonTextBaseBinding(Object component, View root, int localFieldCount, MaterialButton button) {
      super(component, root, localFieldCount);
      this.button = button;
   }

   public abstract void setTextResId(int textResId);
   public int getTextResId() {
      return mTextResId;
   }

    /**
     * Inflates the staff_detail_button layout with no parent and without attaching it, so the
     * caller must add the root view itself.
     */
    public static ButtonTextBaseBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.staff_detail_button, null, false);
    }
}
