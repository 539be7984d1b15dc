/*
 * Holds the subscribe screen's done button and element list, which a subclass maps from the
 * layout; the constructor accepts the title view but does not store it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class AbstractSubscribeBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    public final MaterialButton doneButton;
    public final RecyclerView elementsList;

    public AbstractSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton menuDoneButton, RecyclerView subscribeElements, TextView subscribeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter names differ from the fields: menuDoneButton becomes doneButton and
        // subscribeElements becomes elementsList.
        this.doneButton = menuDoneButton;
        this.elementsList = subscribeElements;
    }
}
