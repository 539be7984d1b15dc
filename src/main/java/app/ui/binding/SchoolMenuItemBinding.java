/*
 * Declares a school menu row's icon and name views, plus the school and item view model it shows.
 * Subclasses implement both setters and write their values into the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.client.core.schools.menu.ui.ItemViewModel;
import app.items.model.School;

public abstract class SchoolMenuItemBinding extends ViewDataBinding {
    public final ImageView iconView;

    public final TextView nameText;

    /**
     * Both variables start null and are assigned only by the subclass setters.
     */
    public School mSchool;

    public ItemViewModel mViewModel;

    public SchoolMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameText = nameText;
    }

    public abstract void setSchool(School school);

    public abstract void setViewModel(ItemViewModel viewModel);
}
