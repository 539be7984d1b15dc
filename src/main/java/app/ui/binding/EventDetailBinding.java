/*
 * Declares the view references of an athletics event row: team names, scores, date, title, address
 * and extra text, an icon, two layout sections and three buttons. It also holds the schedule item
 * and view model the row is bound to. Subclasses implement setItem and setViewModel, and the
 * getters return whatever those stored. inflate builds the row from R.layout.athletics_list_item
 * through DataBindingUtil.
 */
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

public abstract class EventDetailBinding extends ViewDataBinding {
    public static final int NONE;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final MaterialButton tertiaryButton;

    /**
     * The card's root layout; bottomLayout below holds the buttons and shows only when expanded.
     */
    public final ConstraintLayout topLayout;

    public final ConstraintLayout bottomLayout;

    public final ImageView iconView;

    public final LinearLayout detailsLayout;

    public final TextView addressText;

    public final TextView awayTeamText;

    public final TextView awayScoreText;

    public final TextView dateText;

    public final TextView homeTeamText;

    public final TextView homeScoreText;

    public final TextView titleText;

    public final TextView extraText;

    /**
     * Both bound variables are public and non-final. They stay null until the subclass setters
     * run, and the getters return them as they are.
     */
    public AthleticsScoreSchedule mItem;

    public AthleticsViewModel mViewModel;

    static {
        NONE = 0;
    }

    /**
     * spacerView is accepted but not stored. The nine TextViews share one type, so their order
     * must match the parameter list exactly or text lands in the wrong view without a compile
     * error.
     */
    public EventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButton tertiaryButton, ConstraintLayout topLayout, ConstraintLayout bottomLayout, ImageView iconView, LinearLayout detailsLayout, TextView addressText, TextView awayTeamText, TextView awayScoreText, TextView dateText, TextView homeTeamText, TextView homeScoreText, TextView titleText, TextView extraText, View spacerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.iconView = iconView;
        this.detailsLayout = detailsLayout;
        this.addressText = addressText;
        this.awayTeamText = awayTeamText;
        this.awayScoreText = awayScoreText;
        this.dateText = dateText;
        this.homeTeamText = homeTeamText;
        this.homeScoreText = homeScoreText;
        this.titleText = titleText;
        this.extraText = extraText;
    }

    /**
     * Implementations must store into mItem, which getItem reads back.
     */
    public abstract void setItem(AthleticsScoreSchedule item);
    public AthleticsScoreSchedule getItem() {
        return mItem;
    }

    public abstract void setViewModel(AthleticsViewModel viewModel);
    public AthleticsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The return type fixes the cast, so the layout must be bound to EventDetailBinding or a
     * subclass. parent supplies layout parameters for the inflated root.
     */
    public static EventDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.athletics_list_item, parent, attachToParent);
    }
}
