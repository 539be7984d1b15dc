/*
 * Holds the views of a layout with a blur panel, a floating action button, a list and text views,
 * and leaves binding an ItemViewModel to subclasses through setItem. The constructor only passes
 * the binding component, root view and local field count on to ViewDataBinding and stores the
 * given views as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.alterac.blurkit.BlurLayout;

import app.client.core.schools.menu.ui.ItemViewModel;

public abstract class BlurFabBinding extends ViewDataBinding
{
    public final MaterialButton actionButton;
    public final BlurLayout blurLayout;
    public final FloatingActionButton fabButton;
    public final AppCompatImageButton imageButton;
    public final TextView titleText;
    public final View listSeparator;
    public final TextView secondaryText;
    /**
     * Not final and starts null; nothing in this class assigns it.
     */
    public ItemViewModel mItem;
    public final RecyclerView recyclerView;
    
    /**
     * The constraint layout is accepted but not stored, so subclasses cannot reach it through this
     * class.
     */
    public BlurFabBinding(final Object bindingComponent, final View view, final int localFieldCount, final FloatingActionButton fabButton, final BlurLayout blurLayout, final ConstraintLayout constraintLayout, final View dividerView, final MaterialButton actionButton, final RecyclerView recyclerView, final AppCompatImageButton imageButton, final TextView primaryText, final TextView secondaryText) {
        super(bindingComponent, view, localFieldCount);
        this.fabButton = fabButton;
        this.blurLayout = blurLayout;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.imageButton = imageButton;
        // The primaryText and dividerView arguments are stored under the names titleText and
        // listSeparator.
        this.titleText = primaryText;
        this.listSeparator = dividerView;
        this.secondaryText = secondaryText;
    }
    
    public abstract void setItem(final ItemViewModel item);
}
