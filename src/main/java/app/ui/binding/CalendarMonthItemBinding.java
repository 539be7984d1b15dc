/*
 * Abstract binding base that holds one RecyclerView handed in by a subclass, passing the
 * component, root and observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CalendarMonthItemBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected CalendarMonthItemBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
