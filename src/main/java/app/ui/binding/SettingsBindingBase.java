/*
 * Base for the settings screen binding: it holds the app bar and toolbar, the default school, my
 * organizations and push notifications cards with their icons, dropdown arrows, titles and counts,
 * the privacy policy button, the scroll container and the version text, all passed in once by the
 * subclass constructor. It also keeps the version name and the SettingsViewModel; their setters
 * are left abstract for subclasses, while the getters here just read the fields back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.settings.ui.SettingsViewModel;

public abstract class SettingsBindingBase extends ViewDataBinding {
    /**
     * The view fields are public and final, so each is fixed for the binding's life and callers
     * reach the views through them directly.
     */
    public final AppBarLayout appBarLayout;
    public final MaterialCardView cvDefaultSchool;
    public final MaterialCardView cvMyOrganizations;
    public final MaterialCardView cvPushNotifications;
    public final ImageView dropElementSchoolIcon;
    public final ImageView ivDefaultOrganizationDropdown;
    public final ImageView ivMyOrganizationsDropdown;
    public final ImageView ivMyOrganizationsIcon;
    public final ImageView ivPushGroupsDropdown;
    public final ImageView ivPushGroupsIcon;
    public final MaterialButton cvPrivacyPolicy;
    public final NestedScrollView switchList;
    public final MaterialToolbar toolbar;
    public final MaterialTextView tvDefaultSchoolName;
    public final MaterialTextView tvDefaultSchoolTitle;
    public final MaterialTextView tvMyOrganizationsCount;
    public final MaterialTextView tvMyOrganizationsTitle;
    public final MaterialTextView tvPushGroupsCount;
    public final MaterialTextView tvPushGroupsTitle;
    public final TextView versionText;
    /**
     * This class never assigns it; getVersion returns whatever setVersion or other code stored in
     * this public field.
     */
    public String mVersionName;
    public SettingsViewModel mViewModel;

    /**
     * Arguments are assigned in declaration order, and several neighbours share a type, such as
     * the three MaterialCardViews, six ImageViews and six MaterialTextViews, so a swapped argument
     * compiles and binds the wrong view.
     */
    protected SettingsBindingBase(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, MaterialCardView cvDefaultSchool, MaterialCardView cvMyOrganizations, MaterialCardView cvPushNotifications, ImageView dropElementSchoolIcon, ImageView ivDefaultOrganizationDropdown, ImageView ivMyOrganizationsDropdown, ImageView ivMyOrganizationsIcon, ImageView ivPushGroupsDropdown, ImageView ivPushGroupsIcon, MaterialButton cvPrivacyPolicy, NestedScrollView switchList, MaterialToolbar toolbar, MaterialTextView tvDefaultSchoolName, MaterialTextView tvDefaultSchoolTitle, MaterialTextView tvMyOrganizationsCount, MaterialTextView tvMyOrganizationsTitle, MaterialTextView tvPushGroupsCount, MaterialTextView tvPushGroupsTitle, TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.cvDefaultSchool = cvDefaultSchool;
        this.cvMyOrganizations = cvMyOrganizations;
        this.cvPushNotifications = cvPushNotifications;
        this.dropElementSchoolIcon = dropElementSchoolIcon;
        this.ivDefaultOrganizationDropdown = ivDefaultOrganizationDropdown;
        this.ivMyOrganizationsDropdown = ivMyOrganizationsDropdown;
        this.ivMyOrganizationsIcon = ivMyOrganizationsIcon;
        this.ivPushGroupsDropdown = ivPushGroupsDropdown;
        this.ivPushGroupsIcon = ivPushGroupsIcon;
        this.cvPrivacyPolicy = cvPrivacyPolicy;
        this.switchList = switchList;
        this.toolbar = toolbar;
        this.tvDefaultSchoolName = tvDefaultSchoolName;
        this.tvDefaultSchoolTitle = tvDefaultSchoolTitle;
        this.tvMyOrganizationsCount = tvMyOrganizationsCount;
        this.tvMyOrganizationsTitle = tvMyOrganizationsTitle;
        this.tvPushGroupsCount = tvPushGroupsCount;
        this.tvPushGroupsTitle = tvPushGroupsTitle;
        this.versionText = versionText;
    }

    public abstract void setVersion(String version);

    public String getVersion() {
        return mVersionName;
    }

    /**
     * Implemented by subclasses; getViewModel returns whatever ends up in the public mViewModel
     * field.
     */
    public abstract void setViewModel(SettingsViewModel viewModel);

    public SettingsViewModel getViewModel() {
        return mViewModel;
    }
}
