/*
 * Fills a score card from one AthleticsScoreSchedule and turns its three button taps into LiveData
 * values on an AthleticsViewModel. setItem and setViewModel OR bits into mDirtyFlags and request a
 * rebind. When the item or setup bit is set, executeBindings recomputes every text, visibility and
 * the icon rotation and rebuilds the score-line rows. The view model is never read during binding,
 * only when a button is tapped. Button listeners are attached on the setup pass started by the
 * constructor or invalidateAll.
 */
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

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Places a view that has no binding expressions in slot 15 of the mapBindings array, which
        // is why 16 slots are requested.
        sViewsWithIds.put(R.id.view, 15);
    }
    /**
     * Source ids are 1 for gameToMap, 2 for gameToCalendar and 3 for gameToShare, as dispatched in
     * _internalCallbackOnClick.
     */
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;

    public final View.OnClickListener mCallback2;

    // Each bit marks a bound variable or derived value that needs rebinding.
    public long mDirtyFlags = -1L;

    public ScoreCardBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, null, sViewsWithIds));
    }

    // Receives the views found once by mapBindings(...) so they can be handed to the base class.
    private ScoreCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout and slot 15 the unbound view. A local field count of
        // 0 means nothing is registered for observation, which is why onFieldChange always returns
        // false.
        super(bindingComponent, view, 0, (MaterialButton) bindings[13], (MaterialButton) bindings[14], (MaterialButton) bindings[12], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[11], (ImageView) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[5], (View) bindings[15]);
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
        // Stores this binding on the root view under R.id.dataBinding so it can be found from the
        // view.
        view.setTag(R.id.dataBinding, this);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        synchronized (this) {
            // The setup bit 4 alone triggers a full first pass, because mask 5 includes it.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // One flag is shared by all three branches, and each branch sets it from its own read of
        // mViewModel. Without a view model, a tap does nothing.
        boolean viewModelNotNull = false;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    AthleticsScoreSchedule item = this.mItem;
                    AthleticsViewModel viewModel = this.mViewModel;
                    if (viewModel != null) {
                        viewModelNotNull = true;
                    }
                    if (viewModelNotNull) {
                        Objects.requireNonNull(viewModel);
                        // checkNotNullParameter throws here, before setValue, when mItem is null.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "athleticScore");
                        // setValue delivers to active observers right away on the calling thread,
                        // unlike postValue.
                        viewModel.gameToShare.setValue(item);
                    }
                }
            } else {
                AthleticsScoreSchedule item = this.mItem;
                AthleticsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    Objects.requireNonNull(viewModel);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "athleticScore");
                    viewModel.gameToCalendar.setValue(item);
                }
            }
        } else {
            AthleticsScoreSchedule item = this.mItem;
            AthleticsViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModelNotNull = true;
            }
            if (viewModelNotNull) {
                Objects.requireNonNull(viewModel);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "athleticScore");
                viewModel.gameToMap.setValue(item);
            }
        }
    }

    @Override
    public void executeBindings() {
        String awayTeam;
        String address;
        String date;
        String title;
        String awayScore;
        String homeTeam;
        String day;
        String month;
        int teamsVisibility;
        int addressVisibility;
        boolean isVersus;
        long dirtyFlags;
        boolean singleLine;
        int iconRotation;
        int bottomVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AthleticsScoreSchedule item = this.mItem;
        // Mask 5 is the item bit 1 plus the setup bit 4. The viewModel bit 2 is in no mask in this
        // method.
        long itemFlags = dirtyFlags & 5;
        boolean expanded = false;
        // homeScore and expanded keep these defaults when the item is null, because the null
        // branch below does not assign them.
        String homeScore = null;
        if (itemFlags != 0) {
            if (item != null) {
                awayScore = item.awayScore;
                month = item.month;
                day = item.day;
                address = item.address;
                homeTeam = item.homeTeam;
                title = item.title;
                isVersus = item.isVersus;
                expanded = item.expanded;
                homeScore = item.homeScore;
                awayTeam = item.awayTeam;
            } else {
                isVersus = false;
                month = null;
                day = null;
                homeTeam = null;
                awayScore = null;
                title = null;
                address = null;
                awayTeam = null;
            }
            if (itemFlags != 0) {
                dirtyFlags = expanded ? dirtyFlags | 4096 : dirtyFlags | 2048;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags = isVersus ? dirtyFlags | 256 : dirtyFlags | 128;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags = expanded ? dirtyFlags | 16 : dirtyFlags | 8;
            }
            // String.format writes a null month or day as the text null. Month A and day B give "A
            // B".
            date = String.format("%s %s", month, day);
            // A collapsed card hides the bottom section. An expanded card shows it and
            // turns the icon 180 degrees.
            bottomVisibility = expanded ? View.VISIBLE : View.GONE;
            iconRotation = expanded ? 180 : 0;
            // Only an empty address hides the address text and the secondary button. A null
            // address leaves both visible, with no address text.
            boolean isEmpty = address != null ? address.isEmpty() : false;
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags = isEmpty ? dirtyFlags | 1024 : dirtyFlags | 512;
            }
            if (isEmpty) {
                addressVisibility = View.GONE;
            } else {
                addressVisibility = View.VISIBLE;
            }
        } else {
            isVersus = false;
            bottomVisibility = 0;
            iconRotation = 0;
            addressVisibility = 0;
            date = null;
            address = null;
            awayTeam = null;
            homeTeam = null;
            awayScore = null;
            title = null;
        }
        if ((256 & dirtyFlags) != 0) {
            // multiLine is read only when the item is a versus item. singleLine is true for a versus item
            // on a single line.
            singleLine = !(item != null ? item.multiLine : false);
        } else {
            singleLine = false;
        }
        long teamsFlags = dirtyFlags & 5;
        if (teamsFlags != 0) {
            // The away team, away score, home team and home score views are shown only for
            // single-line versus items.
            boolean showTeams = isVersus ? singleLine : false;
            if (teamsFlags != 0) {
                dirtyFlags = showTeams ? dirtyFlags | 64 : dirtyFlags | 32;
            }
            if (!showTeams) {
                teamsVisibility = View.GONE;
            } else {
                teamsVisibility = View.VISIBLE;
            }
        } else {
            teamsVisibility = 0;
        }
        if ((dirtyFlags & 4) != 0) {
            // Attached only on the setup pass: primaryButton feeds gameToCalendar, secondaryButton
            // feeds gameToShare and tertiaryButton feeds gameToMap.
            this.primaryButton.setOnClickListener(this.mCallback2);
            this.secondaryButton.setOnClickListener(this.mCallback3);
            this.tertiaryButton.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 5) != 0) {
            this.secondaryButton.setVisibility(addressVisibility);
            this.bottomLayout.setVisibility(bottomVisibility);
            LinearLayout detailsLayout = this.detailsLayout;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(detailsLayout, "view");
            // From here on, the item must be non-null, or checkNotNullParameter throws, and its
            // scoreLines must be non-null. Since setup bit 4 also reaches this block, an item must
            // already be set when the first pass runs.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "athleticScore");
            // Rows are rebuilt from scratch on each pass, so repeated binding does not stack
            // duplicate rows. An empty list hides the layout.
            detailsLayout.removeAllViews();
            ArrayList<AthleticsScoreLine> scoreLines = item.scoreLines;
            if (!scoreLines.isEmpty()) {
                detailsLayout.setVisibility(View.VISIBLE);
                for (AthleticsScoreLine athleticsScoreLine : scoreLines) {
                    TextView textView = new TextView(detailsLayout.getContext());
                    Objects.requireNonNull(athleticsScoreLine);
                    // Each row shows its score line's text.
                    textView.setText(athleticsScoreLine.getText());
                    textView.setMaxLines(1);
                    textView.setTextAppearance(R.style.TextAppearance_Branelor_Body1);
                    // Each row spans the layout's width and wraps its own height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int marginStart = layoutParams.getMarginStart();
                    ViewGroup.LayoutParams textViewParams = textView.getLayoutParams();
                    if (!(textViewParams instanceof ViewGroup.MarginLayoutParams)) {
                        textViewParams = null;
                    }
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) textViewParams;
                    // The bottom margin is 8 after conversion through toPx. The top margin is
                    // 0, because a new TextView has no margin params yet.
                    layoutParams.setMargins(marginStart, marginLayoutParams != null ? marginLayoutParams.topMargin : 0, layoutParams.getMarginEnd(), app.util.AppUtilsKt.toPx(8));
                    textView.setLayoutParams(layoutParams);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    detailsLayout.addView(textView);
                }
            } else {
                detailsLayout.setVisibility(View.GONE);
            }
            TextViewBindingAdapter.setText(this.addressText, address);
            this.addressText.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.awayTeamText, awayTeam);
            this.awayTeamText.setVisibility(teamsVisibility);
            TextViewBindingAdapter.setText(this.awayScoreText, awayScore);
            this.awayScoreText.setVisibility(teamsVisibility);
            TextViewBindingAdapter.setText(this.dateText, date);
            TextViewBindingAdapter.setText(this.homeTeamText, homeTeam);
            this.homeTeamText.setVisibility(teamsVisibility);
            TextViewBindingAdapter.setText(this.homeScoreText, homeScore);
            this.homeScoreText.setVisibility(teamsVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextView extraText = this.extraText;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extraText, "view");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "athleticScore");
            // A multi-line versus item with both team names shows them centred with "vs", for
            // example H and A give "H  vs  A", and posts a VersusTextUpdater with the view and
            // item to run later on the view's queue. A missing name hides the text.
            if (item.isVersus && item.multiLine) {
                String homeTeamName = item.homeTeam;
                if (!(homeTeamName == null || homeTeamName.length() == 0)) {
                    String awayTeamName = item.awayTeam;
                    if (!(awayTeamName == null || awayTeamName.length() == 0)) {
                        extraText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        String format = String.format("%s  vs  %s", Arrays.copyOf(new Object[]{item.homeTeam, item.awayTeam}, 2));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                        extraText.setText(format);
                        extraText.post(new VersusTextUpdater(extraText, item));
                        extraText.setVisibility(View.VISIBLE);
                    } else {
                        extraText.setVisibility(View.GONE);
                    }
                } else {
                    extraText.setVisibility(View.GONE);
                }
            } else {
                // Outside that case, the text shows only for a non-versus item with a non-empty
                // eventName, start-aligned. Both blocks below reach the same visibility.
                int extraVisibility = View.GONE;
                if (!item.isVersus) {
                    String eventName = item.eventName;
                    if (!(eventName == null || eventName.length() == 0)) {
                        extraText.setText(item.eventName);
                        extraText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        extraVisibility = View.VISIBLE;
                    }
                }
                extraText.setVisibility(extraVisibility);
                if (item.isVersus) {
                    extraText.setVisibility(View.GONE);
                } else {
                    String eventName = item.eventName;
                    if (!(eventName == null || eventName.length() == 0)) {
                        String repeatedEventName = item.eventName;
                        if (!(repeatedEventName == null || repeatedEventName.length() == 0)) {
                            extraText.setText(item.eventName);
                            extraText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                            extraText.setVisibility(View.VISIBLE);
                        } else {
                            extraText.setVisibility(View.GONE);
                        }
                    } else {
                        extraText.setVisibility(View.GONE);
                    }
                }
            }
            // Rotation is applied only when the value of getBuildSdkInt() is at least 11.
            if (getBuildSdkInt() >= 11) {
                this.iconView.setRotation((float) iconRotation);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the setup bit alone. Because mask 5 includes it, the next pass redraws
            // everything and reattaches the listeners.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false; values come in only through setItem and setViewModel.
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
            // Bit 1 falls in mask 5, so the next pass redraws the whole card.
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
            // Bit 2 alone passes none of executeBindings' masks, so no view changes. The new model
            // takes effect at the next tap.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is ever registered, so no change can arrive here.
        return false;
    }
}
