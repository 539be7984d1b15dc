/*
 * Declares the binding variables for one School item and its ItemViewModel. Both are plain public
 * fields. Writing them directly triggers nothing; only the abstract setters give an implementation
 * a chance to react.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.items.model.School;
import app.client.core.schools.menu.ui.ItemViewModel;

public abstract class ItemDetailBinding extends ViewDataBinding {
    public static final int NO_VALUE = 0;
    public School mItem;
    public ItemViewModel mViewModel;

    public ItemDetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(School school);

    public abstract void setViewModel(ItemViewModel itemViewModel);
}
