/*
 * Dispatches a click on one settings control by an index fixed at construction: 0 opens the
 * privacy policy web view, 1 navigates up, and 2 to 4 open a SelectionDialog over the view model's
 * current LiveData values. Each dialog case reads a title, the full item list and the preselected
 * items, sets a real listener only in the slot that matches its selection mode, packs the rest
 * into a Bundle and shows the dialog on the parent fragment manager. Each clickable view needs its
 * own instance, and an index outside 0 to 4 throws NullPointerException on click.
 */
package com.branelor.app.settings.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.items.model.School
import app.selection.ui.NoOpAction
import app.selection.ui.NoOpItemListener
import app.selection.ui.NoOpListListener
import app.selection.ui.SelectionDialog
import app.settings.ui.GroupsSelectedAction
import app.settings.ui.SchoolSelectedAction
import app.settings.ui.SchoolsSelectedAction
import app.settings.ui.notification.Notification
import com.branelor.washington50.R

/**
 * The fragment is held as a plain Fragment so cases 0 and 1 work with any fragment, while cases 2
 * to 4 cast it.
 */
class SettingsClickListener(private val index: Int, private val fragment: Fragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {

            // Both the URL and the page title come from string resources, so the destination
            // changes without touching this code.
            0 -> SettingsFragmentDirections
                .actionSettingsFragmentToWebViewActivity(
                    url = fragment.resources.getString(R.string.privacy_policy_url),
                    title = fragment.resources.getString(R.string.privacy_policy_title)
                )
                .also { direction ->
                    fragment.findNavController().navigate(direction)
                }

            // The toolbar's navigation button uses this case; it pops the back stack instead of
            // navigating to a fixed destination.
            1 -> fragment.findNavController().navigateUp()

            2 -> {
                // Cases 2 to 4 need a SettingsFragment for its view model; any other fragment
                // makes this cast throw ClassCastException.
                val settingsFragment = fragment as SettingsFragment
                val fragmentManager = settingsFragment.parentFragmentManager
                val title = settingsFragment.resources.getString(R.string.settings_default_organization)
                // If schools has not loaded yet, the value is null and the dialog opens with an
                // empty list instead of failing.
                val items = settingsFragment.viewModel.schools.value?.toTypedArray() ?: arrayOf()
                val currentDefaultSchool =
                    settingsFragment.viewModel.selectedSchool.value ?: School(0, "")
                val selectedItems = arrayOf(currentDefaultSchool)

                SelectionDialog<School>()
                    .apply {
                        // Single-selection mode, so only the single-selection slot gets a real
                        // action; the other two slots get no-op objects.
                        singleSelectionListener = SchoolSelectedAction(settingsFragment)

                        multiSelectionListener = NoOpListListener

                        noFilterListener = NoOpAction
                    }.also { dialog ->
                        val args = Bundle()
                        args.putString("title", title)
                        args.putSerializable("items", items)
                        args.putSerializable("selected_items", selectedItems)
                        // This case is single choice with at least one item required, while the
                        // notifications case allows several or none and the organizations case
                        // allows several but at least one.
                        args.putBoolean("single_selection", true)
                        args.putBoolean("min_one_selected", true)
                        args.putBoolean("list_headers", false)

                        // Arguments are set before show(), because a Fragment rejects new
                        // arguments once it is added and its state has been saved.
                        dialog.arguments = args
                        dialog.show(fragmentManager, "javaClass")
                    }
            }

            3 -> {
                val settingsFragment = fragment as SettingsFragment
                val fragmentManager = settingsFragment.parentFragmentManager
                val title =
                    settingsFragment.resources.getString(R.string.settings_push_notifications)
                val items =
                    settingsFragment.viewModel.notificationItems.value?.toTypedArray() ?: arrayOf()
                // A null enabled list becomes an empty array, so the dialog opens with nothing
                // ticked.
                val selectedItems =
                    settingsFragment.viewModel.enabledNotificationItems.value?.toTypedArray()
                        ?: arrayOf()

                SelectionDialog<Notification>()
                    .apply {
                        singleSelectionListener = NoOpItemListener

                        // Several groups can be picked at once, so the result goes to the
                        // multi-selection slot and the single slot gets a no-op.
                        multiSelectionListener = GroupsSelectedAction(settingsFragment)

                        noFilterListener = NoOpAction
                    }.also { dialog ->
                        val args = Bundle()
                        args.putString("title", title)
                        args.putSerializable("items", items)
                        args.putSerializable("selected_items", selectedItems)
                        args.putBoolean("single_selection", false)
                        args.putBoolean("min_one_selected", false)
                        // Only this dialog asks for list headers; the two school dialogs turn them
                        // off.
                        args.putBoolean("list_headers", true)

                        dialog.arguments = args
                        dialog.show(fragmentManager, "javaClass")
                    }
            }

            4 -> {
                val settingsFragment = fragment as SettingsFragment
                val fragmentManager = settingsFragment.parentFragmentManager
                val title =
                    settingsFragment.resources.getString(R.string.settings_my_organizations)
                val items = settingsFragment.viewModel.schools.value?.toTypedArray() ?: arrayOf()
                // The preselection is the schools already in the user's groups, a subset of the
                // full schools list shown as items.
                val selectedItems =
                    settingsFragment.viewModel.groupSchools.value?.toTypedArray() ?: arrayOf()

                SelectionDialog<School>()
                    .apply {
                        singleSelectionListener = NoOpItemListener

                        multiSelectionListener = SchoolsSelectedAction(settingsFragment)

                        noFilterListener = NoOpAction
                    }.also { dialog ->
                        val args = Bundle()
                        args.putString("title", title)
                        args.putSerializable("items", items)
                        args.putSerializable("selected_items", selectedItems)
                        args.putBoolean("single_selection", false)
                        // Unlike push notifications, this dialog requires at least one
                        // organization to stay selected.
                        args.putBoolean("min_one_selected", true)
                        args.putBoolean("list_headers", false)

                        dialog.arguments = args
                        dialog.show(fragmentManager, "javaClass")
                    }
            }

            else -> throw NullPointerException()
        }
    }
}
