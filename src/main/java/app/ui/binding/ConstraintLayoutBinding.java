/*
 * Abstract binding holding one ConstraintLayout as rootLayout. Its constructor hands the root view
 * and observed-field count to ViewDataBinding and then stores the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLayoutBinding extends ViewDataBinding {

  public ConstraintLayoutBinding(Object component, View view, int localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      ) {
    super(component, view, localFieldCount);
    this.rootLayout = rootLayout;
  }
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
}
