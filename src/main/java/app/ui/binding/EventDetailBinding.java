package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.washington50.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.athletics.model.schedule.AthleticsScoreSchedule;
import app.athletics.ui.AthleticsViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of an athletics event detail. The spacer view is passed to the constructor but
 * not kept.
 */
public abstract class EventDetailBinding extends ViewDataBinding {
    /**
     * Always 0 and not read in these files.
     */
    public static final int NONE;

    public final MaterialButton buttonPrimary;

    public final MaterialButton buttonSecondary;

    public final MaterialButton buttonTertiary;

    /**
     * The field names, including the spelling "costraint", are referenced by the generated code
     * and by the layout, and renaming a field breaks its callers.
     */
    public final ConstraintLayout costraintLayout19;

    public final ConstraintLayout constraintLayout18;

    public final ImageView eventView;

    public final LinearLayout linearLayout21;

    public final TextView textView48;

    public final TextView textView49;

    public final TextView textView51;

    public final TextView textView53;

    public final TextView textView56;

    public final TextView textView57;

    public final TextView textView66;

    public final TextView textView67;

    /**
     * The schedule entry whose details this layout shows.
     */
    public AthleticsScoreSchedule mItem;

    public AthleticsViewModel mViewModel;

    static {
        NONE = 0;
    }

    public EventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton buttonPrimary, MaterialButton buttonSecondary, MaterialButton buttonTertiary, ConstraintLayout costraintLayout19, ConstraintLayout constraintLayout18, ImageView eventView, LinearLayout linearLayout21, TextView textView48, TextView textView49, TextView textView51, TextView textView53, TextView textView56, TextView textView57, TextView textView66, TextView textView67, View spacerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.buttonTertiary = buttonTertiary;
        this.costraintLayout19 = costraintLayout19;
        this.constraintLayout18 = constraintLayout18;
        this.eventView = eventView;
        this.linearLayout21 = linearLayout21;
        this.textView48 = textView48;
        this.textView49 = textView49;
        this.textView51 = textView51;
        this.textView53 = textView53;
        this.textView56 = textView56;
        this.textView57 = textView57;
        this.textView66 = textView66;
        this.textView67 = textView67;
    }

    /**
     * Implementations mark the item dirty and schedule a rebind.
     */
    public abstract void setItem(AthleticsScoreSchedule item);
    public AthleticsScoreSchedule getItem() {
        return mItem;
    }

    public abstract void setViewModel(AthleticsViewModel viewModel);
    public AthleticsViewModel getViewModel() {
        return mViewModel;
    }

    public static EventDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.athletics_list_item, parent, attachToParent);
    }
}
