package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.washington50.R;
import com.google.android.material.button.MaterialButton;

import app.athletics.model.schedule.AthleticsScoreLine;
import app.athletics.model.schedule.AthleticsScoreSchedule;
import app.athletics.ui.AthleticsViewModel;
import app.athletics.ui.VersusTextUpdater;
import app.client.core.generated.callback.OnClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Binds an AthleticsScoreSchedule item and an AthleticsViewModel to a score card. Dirty bits: 1 is
 * the item, 2 is the view model and 4 is the one-time setup of click listeners. Higher bits only
 * record which branch a derived value took during executeBindings().
 */
public class ScoreCardBindingImpl extends EventDetailBinding implements OnClickListener.Listener {

    /**
     * Maps extra view ids to their slots in the bindings array. Only R.id.view is listed here, at
     * slot 15.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 15);
    }
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;

    public final View.OnClickListener mCallback2;

    // Each bit marks a bound variable or derived value that needs rebinding.
    public long mDirtyFlags = -1L;

    /**
     * Finds 16 views in a single pass, which fills slots 0 to 15 of the array passed on to the
     * base constructor.
     */
    public ScoreCardBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, null, sViewsWithIds));
    }

    // Receives the views found once by mapBindings(...) so they can be handed to the base class.
    private ScoreCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The indexes must match the slot numbers chosen when the layout was scanned. A wrong
        // index would cast the wrong view, or fail the cast at run time.
        super(bindingComponent, view, 0, (MaterialButton) bindings[13], (MaterialButton) bindings[14], (MaterialButton) bindings[12], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[11], (ImageView) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[5], (View) bindings[15]);
        // The tags are cleared so that the layout's binding tags are not left on the views.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.iconView.setTag(null);
        this.detailsLayout.setTag(null);
        this.addressText.setTag(null);
        this.awayTeamText.setTag(null);
        this.awayScoreText.setTag(null);
        this.dateText.setTag(null);
        this.homeTeamText.setTag(null);
        this.homeScoreText.setTag(null);
        this.titleText.setTag(null);
        this.extraText.setTag(null);
        // Tags the root with this binding so that a later lookup on the same view returns this
        // instance.
        view.setTag(R.id.dataBinding, this);
        // Each listener's id chooses the branch in onClick: 1 goes to the tertiary action, 2 to
        // the primary action and 3 to the secondary action.
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        synchronized (this) {
            // Only bit 4 is set, so the first pass wires the listeners. Item-dependent views wait
            // until setItem sets bit 1.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean z = false;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    AthleticsScoreSchedule athleticsScoreSchedule = this.mItem;
                    AthleticsViewModel athleticsViewModel = this.mViewModel;
                    if (athleticsViewModel != null) {
                        z = true;
                    }
                    if (z) {
                        Objects.requireNonNull(athleticsViewModel);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(athleticsScoreSchedule, "athleticScore");
                        athleticsViewModel.gameToShare.setValue(athleticsScoreSchedule);
                    }
                }
            } else {
                AthleticsScoreSchedule athleticsScoreSchedule2 = this.mItem;
                AthleticsViewModel athleticsViewModel2 = this.mViewModel;
                if (athleticsViewModel2 != null) {
                    z = true;
                }
                if (z) {
                    Objects.requireNonNull(athleticsViewModel2);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(athleticsScoreSchedule2, "athleticScore");
                    athleticsViewModel2.gameToCalendar.setValue(athleticsScoreSchedule2);
                }
            }
        } else {
            AthleticsScoreSchedule athleticsScoreSchedule3 = this.mItem;
            AthleticsViewModel athleticsViewModel3 = this.mViewModel;
            if (athleticsViewModel3 != null) {
                z = true;
            }
            if (z) {
                Objects.requireNonNull(athleticsViewModel3);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(athleticsScoreSchedule3, "athleticScore");
                athleticsViewModel3.gameToMap.setValue(athleticsScoreSchedule3);
            }
        }
    }

    @Override
    public void executeBindings() {
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        int i;
        int i2;
        boolean z;
        long j;
        boolean z2;
        int i3;
        int i4;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AthleticsScoreSchedule athleticsScoreSchedule = this.mItem;
        // Mask 5 is item-or-setup. Item fields are read only when one of those bits is set.
        long j2 = j & 5;
        boolean z3 = false;
        String str9 = null;
        if (j2 != 0) {
            if (athleticsScoreSchedule != null) {
                String str10 = athleticsScoreSchedule.awayScore;
                str8 = athleticsScoreSchedule.month;
                str7 = athleticsScoreSchedule.day;
                String str11 = athleticsScoreSchedule.address;
                String str12 = athleticsScoreSchedule.homeTeam;
                String str13 = athleticsScoreSchedule.title;
                boolean z4 = athleticsScoreSchedule.isVersus;
                boolean z5 = athleticsScoreSchedule.expanded;
                String str14 = athleticsScoreSchedule.homeScore;
                String str15 = athleticsScoreSchedule.awayTeam;
                str5 = str10;
                str6 = str12;
                str9 = str14;
                str4 = str13;
                str2 = str11;
                z3 = z5;
                z = z4;
                str = str15;
            } else {
                z = false;
                str8 = null;
                str7 = null;
                str6 = null;
                str5 = null;
                str4 = null;
                str2 = null;
                str = null;
            }
            if (j2 != 0) {
                // These OR operations record which branch was taken. Only bits 1, 2 and 4 are ever
                // tested for view updates afterwards.
                j = z3 ? j | 4096 : j | 2048;
            }
            if ((j & 5) != 0) {
                j = z ? j | 256 : j | 128;
            }
            if ((j & 5) != 0) {
                j = z3 ? j | 16 : j | 8;
            }
            // A null month or day is formatted as "null", for example "null 5".
            str3 = String.format("%s %s", str8, str7);
            // A collapsed card hides the bottom section. An expanded card shows it and
            // turns the icon 180 degrees.
            i4 = z3 ? View.VISIBLE : View.GONE;
            i3 = z3 ? 180 : 0;
            // Only an empty address hides the views that depend on it. A null address leaves them
            // visible.
            boolean isEmpty = str2 != null ? str2.isEmpty() : false;
            if ((j & 5) != 0) {
                j = isEmpty ? j | 1024 : j | 512;
            }
            if (isEmpty) {
                i2 = View.GONE;
            } else {
                i2 = View.VISIBLE;
            }
        } else {
            z = false;
            i4 = 0;
            i3 = 0;
            i2 = 0;
            str3 = null;
            str2 = null;
            str = null;
            str6 = null;
            str5 = null;
            str4 = null;
        }
        if ((256 & j) != 0) {
            // multiLine is read only when the item is a versus item. z2 is true for a versus item
            // on a single line.
            z2 = !(athleticsScoreSchedule != null ? athleticsScoreSchedule.multiLine : false);
        } else {
            z2 = false;
        }
        long j3 = j & 5;
        if (j3 != 0) {
            // The away team, away score, home team and home score views are shown only for
            // single-line versus items.
            boolean z6 = z ? z2 : false;
            if (j3 != 0) {
                j = z6 ? j | 64 : j | 32;
            }
            if (!z6) {
                i = View.GONE;
            } else {
                i = View.VISIBLE;
            }
        } else {
            i = 0;
        }
        if ((j & 4) != 0) {
            this.primaryButton.setOnClickListener(this.mCallback2);
            this.secondaryButton.setOnClickListener(this.mCallback3);
            this.tertiaryButton.setOnClickListener(this.mCallback1);
        }
        // Mask 5 means a rebind on setup as well. With a null item, the check below throws, so the
        // item must be set before the first pass runs.
        if ((j & 5) != 0) {
            this.secondaryButton.setVisibility(i2);
            this.bottomLayout.setVisibility(i4);
            LinearLayout linearLayout = this.detailsLayout;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(linearLayout, "view");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(athleticsScoreSchedule, "athleticScore");
            // Any earlier rows are removed first, so rows do not pile up when the card is rebound.
            // One TextView is then added for each score line.
            linearLayout.removeAllViews();
            ArrayList<AthleticsScoreLine> arrayList = athleticsScoreSchedule.scoreLines;
            if (!arrayList.isEmpty()) {
                linearLayout.setVisibility(View.VISIBLE);
                for (AthleticsScoreLine athleticsScoreLine : arrayList) {
                    TextView textView = new TextView(linearLayout.getContext());
                    Objects.requireNonNull(athleticsScoreLine);
                    // Each row shows its score line's text.
                    textView.setText(athleticsScoreLine.getText());
                    textView.setMaxLines(1);
                    textView.setTextAppearance(R.style.TextAppearance_Branelor_Body1);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int marginStart = layoutParams.getMarginStart();
                    ViewGroup.LayoutParams layoutParams2 = textView.getLayoutParams();
                    if (!(layoutParams2 instanceof ViewGroup.MarginLayoutParams)) {
                        layoutParams2 = null;
                    }
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams2;
                    // The bottom margin is 8 after conversion through toPx. The top margin is
                    // 0, because a new TextView has no margin params yet.
                    layoutParams.setMargins(marginStart, marginLayoutParams != null ? marginLayoutParams.topMargin : 0, layoutParams.getMarginEnd(), app.util.AppUtilsKt.toPx(8));
                    textView.setLayoutParams(layoutParams);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    linearLayout.addView(textView);
                }
            } else {
                linearLayout.setVisibility(View.GONE);
            }
            TextViewBindingAdapter.setText(this.addressText, str2);
            this.addressText.setVisibility(i2);
            TextViewBindingAdapter.setText(this.awayTeamText, str);
            this.awayTeamText.setVisibility(i);
            TextViewBindingAdapter.setText(this.awayScoreText, str5);
            this.awayScoreText.setVisibility(i);
            TextViewBindingAdapter.setText(this.dateText, str3);
            TextViewBindingAdapter.setText(this.homeTeamText, str6);
            this.homeTeamText.setVisibility(i);
            TextViewBindingAdapter.setText(this.homeScoreText, str9);
            this.homeScoreText.setVisibility(i);
            TextViewBindingAdapter.setText(this.titleText, str4);
            TextView textView2 = this.extraText;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView2, "view");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(athleticsScoreSchedule, "athleticScore");
            // Multi-line versus items show "home  vs  away" centered, but only when both team
            // names are non-empty. VersusTextUpdater then runs once the view has been laid out.
            if (athleticsScoreSchedule.isVersus && athleticsScoreSchedule.multiLine) {
                String str16 = athleticsScoreSchedule.homeTeam;
                if (!(str16 == null || str16.length() == 0)) {
                    String str17 = athleticsScoreSchedule.awayTeam;
                    if (!(str17 == null || str17.length() == 0)) {
                        textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        String format = String.format("%s  vs  %s", Arrays.copyOf(new Object[]{athleticsScoreSchedule.homeTeam, athleticsScoreSchedule.awayTeam}, 2));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                        textView2.setText(format);
                        textView2.post(new VersusTextUpdater(textView2, athleticsScoreSchedule));
                        textView2.setVisibility(View.VISIBLE);
                    } else {
                        textView2.setVisibility(View.GONE);
                    }
                } else {
                    textView2.setVisibility(View.GONE);
                }
            } else {
                // For non-versus items the eventName text is shown left-aligned when eventName is
                // non-empty, and hidden otherwise. Versus items hide this view.
                int i12 = View.GONE;
                if (!athleticsScoreSchedule.isVersus) {
                    String str18 = athleticsScoreSchedule.eventName;
                    if (!(str18 == null || str18.length() == 0)) {
                        textView2.setText(athleticsScoreSchedule.eventName);
                        textView2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        i12 = View.VISIBLE;
                    }
                }
                textView2.setVisibility(i12);
                if (athleticsScoreSchedule.isVersus) {
                    textView2.setVisibility(View.GONE);
                } else {
                    String str19 = athleticsScoreSchedule.eventName;
                    if (!(str19 == null || str19.length() == 0)) {
                        String str20 = athleticsScoreSchedule.eventName;
                        if (!(str20 == null || str20.length() == 0)) {
                            textView2.setText(athleticsScoreSchedule.eventName);
                            textView2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                            textView2.setVisibility(View.VISIBLE);
                        } else {
                            textView2.setVisibility(View.GONE);
                        }
                    } else {
                        textView2.setVisibility(View.GONE);
                    }
                }
            }
            // Rotation is applied only when the value of getBuildSdkInt() is at least 11.
            if (getBuildSdkInt() >= 11) {
                this.iconView.setRotation((float) i3);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setItem(AthleticsScoreSchedule athleticsScoreSchedule) {
        this.mItem = athleticsScoreSchedule;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // notifyPropertyChanged(1) is a change notification with id 1. The rebind is then scheduled through requestRebind().
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setViewModel(AthleticsViewModel athleticsViewModel) {
        this.mViewModel = athleticsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
