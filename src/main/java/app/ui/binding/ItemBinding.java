/*
 * Declares the binding for a selectable list row, holding the row's NamedEntity and the
 * SelectionDialogViewModel; subclasses implement the setters, and the getters return the last
 * stored value, or null before any set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.items.model.NamedEntity;
import app.selection.ui.SelectionDialogViewModel;

abstract public class ItemBinding extends ViewDataBinding {
    public static final int sIncludeIndex;

    public NamedEntity mItem;

    public SelectionDialogViewModel mViewModel;

    static {
        sIncludeIndex = 0;
    }

    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Left to the subclass, which stores the item where getItem() reads it.
     */
    public abstract void setItem(NamedEntity item);
    public NamedEntity getItem() {
        return mItem;
    }

    public abstract void setViewModel(SelectionDialogViewModel viewModel);
    public SelectionDialogViewModel getViewModel() {
        return mViewModel;
    }
}
