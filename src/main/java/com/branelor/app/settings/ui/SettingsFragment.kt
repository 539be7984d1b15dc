/*
 * Builds the settings screen. It binds the view model and the version string, then wires observers
 * and click listeners in setupViews. Clicks and LiveData updates go through index-keyed helpers:
 * SettingsClickListener for the toolbar and each card, SettingsFragmentObserver for the text
 * views, and SettingsLogObserver for values that are only cast or logged. The isSingleSchool
 * observer also turns two cards' clickability on or off, and shows an onboarding dialog until a
 * shared-preferences flag records that it was seen.
 */
package com.branelor.app.settings.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import app.ui.binding.SettingsBindingBase
import app.main.OnboardingDialog
import fragment.BaseViewModelFragment
import fragment.NavigationViewModel
import app.notifications.repository.model.NotificationDevice
import app.settings.ui.SettingsViewModel
import app.settings.ui.notification.Notification
import com.branelor.washington50.R

class SettingsFragment : BaseViewModelFragment<SettingsBindingBase>() {

    /**
     * The view model is scoped to this fragment and built by the factory that the base class
     * provides.
     */
    override val viewModel by viewModels<SettingsViewModel> { viewModelFactory }

    override fun onResume() {
        super.onResume()
    }

    override fun onResumeHook(){

    }

    override fun setupViews() {
        // Both cards are unclickable when there is only one school, as there is no other school to
        // choose in their dialogs.
        viewModel.isSingleSchool.observe(viewLifecycleOwner) { isSingleSchool ->
            binding.cvMyOrganizations.isClickable = !isSingleSchool
            binding.cvDefaultSchool.isClickable = !isSingleSchool

            // The onboarding check runs on every change of the flag, so until the dialog's callback
            // stores the flag it can be shown more than once.
            val seen =
                viewModel.sharedPreferencesManager.prefs.getBoolean("configure_settings_seen", false)
            if (!seen) {
                OnboardingDialog.show(
                    parentFragmentManager,
                    R.string.configure_settings,
                    if (isSingleSchool) {
                        R.string.opt_in_to_push_notification_groups
                    } else {
                        R.string.update_your_default_school_multi_org
                    }
                ) {
                    // apply() writes the flag asynchronously, so the seen state is stored without
                    // blocking the dismiss callback.
                    viewModel.sharedPreferencesManager.prefs.edit()
                        .putBoolean("configure_settings_seen", true).apply()
                }
            }
        }
        binding.toolbar.setNavigationOnClickListener(SettingsClickListener(index = 1, fragment = this))

        // Index 0 writes the selected school's name into the default-school text.
        viewModel.selectedSchool.observe(viewLifecycleOwner, SettingsFragmentObserver(index = 0, fragment = this))

        // Index 0 of the log observer only casts the list; it updates no view.
        viewModel.notificationItems.observe(viewLifecycleOwner, SettingsLogObserver<List<Notification>>(index = 0))
        viewModel.enabledNotificationItems.observe(
            viewLifecycleOwner,
            SettingsFragmentObserver(index = 1, fragment = this)
        )
        viewModel.groupSchools.observe(viewLifecycleOwner, SettingsFragmentObserver(index = 2, fragment = this))

        binding.cvDefaultSchool.setOnClickListener(SettingsClickListener(index = 2, fragment = this))
        binding.cvPushNotifications.setOnClickListener(SettingsClickListener(index = 3, fragment = this))
        binding.cvMyOrganizations.setOnClickListener(SettingsClickListener(index = 4, fragment = this))
        // The indexes given here must match the cases in SettingsClickListener: 2 is the default
        // school, 3 push notifications, 4 my organizations and 0 the privacy policy.
        binding.cvPrivacyPolicy.setOnClickListener(SettingsClickListener(index = 0, fragment = this))

        viewModel.deviceId.observe(
            viewLifecycleOwner,
            SettingsLogObserver<Long?>(index = 1)
        )

        // The repository exposes a Flow; asLiveData turns it into LiveData so it can be observed
        // with the view's lifecycle.
        viewModel.schoolAppRepository.schoolNotificationDevice.asLiveData()
            .observe(viewLifecycleOwner, SettingsLogObserver<NotificationDevice?>(index = 2))
    }

    override fun getLayoutId(): Int = R.layout.settings_fragment

    override fun onBindingReady() {
        binding.setViewModel(viewModel)
        // The version shown on screen is a fixed literal, not read from the package.
        binding.setVersion("2.1.0")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
