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

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final MaterialButton tertiaryButton;

    /**
     * The field names are the ones the generated score card binding uses.
     */
    public final ConstraintLayout topLayout;

    public final ConstraintLayout bottomLayout;

    public final ImageView iconView;

    public final LinearLayout detailsLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView dateText;

    public final TextView timeText;

    public final TextView locationText;

    public final TextView organizerText;

    public final TextView statusText;

    public final TextView extraText;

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
        this.primaryButton = buttonPrimary;
        this.secondaryButton = buttonSecondary;
        this.tertiaryButton = buttonTertiary;
        this.topLayout = costraintLayout19;
        this.bottomLayout = constraintLayout18;
        this.iconView = eventView;
        this.detailsLayout = linearLayout21;
        this.titleText = textView48;
        this.subtitleText = textView49;
        this.dateText = textView51;
        this.timeText = textView53;
        this.locationText = textView56;
        this.organizerText = textView57;
        this.statusText = textView66;
        this.extraText = textView67;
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
