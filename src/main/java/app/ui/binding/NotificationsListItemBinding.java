/*
 * Base for a notification row binding that exposes the date text and the expandable message text
 * and keeps the bound notification in mItem, which getNotification reads back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.notifications.model.Notification;
import com.branelor.app.z_base.customviews.ExpandableTextView;

public abstract class NotificationsListItemBinding extends ViewDataBinding {
    public final TextView dateText;
    public final ExpandableTextView messageText;
    public Notification mItem;

    protected NotificationsListItemBinding(Object bindingComponent, View root, int localFieldCount, TextView dateText, ExpandableTextView messageText, View verticalLine) {
        super(bindingComponent, root, localFieldCount);
        this.dateText = dateText;
        this.messageText = messageText;
    }

    /**
     * Implemented by subclasses; getNotification returns only what they store in mItem.
     */
    public abstract void setNotification(Notification notification);

    public Notification getNotification() {
        return mItem;
    }
}
