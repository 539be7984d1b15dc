/*
 * Uses MainViewModel shared with the activity, so the settings button and the section list act on
 * activity-wide state, while its own SectionsViewModel is bound to the rows and closes the
 * overlay.
 */
package com.branelor.app.main.overlay.placeholder

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.core.main.sections.menu.presentation.SectionsViewModel
import app.main.home.MainViewModel
import app.ui.binding.IconBinding
import app.ui.binding.SectionsMenuBaseBinding
import com.branelor.app.main.overlay.OverlayAdapter
import com.branelor.washington50.R
import fragment.BaseViewModelFragment

/** Sections overlay: the selected school's sections, and the settings button. */
class PlaceholderFragment : BaseViewModelFragment<SectionsMenuBaseBinding>() {
    override val viewModel: SectionsViewModel by viewModels { viewModelFactory }
    private val mainViewModel: MainViewModel by activityViewModels { viewModelFactory }

    override fun getLayoutId() = R.layout.sections_menu_fragment

    override fun setupViews() {
        binding.setViewModel(viewModel)
        // Each tap sets a new object on openSettingsTrigger for its observers to react to.
        binding.bSettings.setOnClickListener { mainViewModel.openSettingsTrigger.value = Any() }
        // Any close event leaves the overlay as the back button would.
        viewModel.closeMenuEvent.observe(viewLifecycleOwner) { requireActivity().onBackPressed() }
        // Read once when the views are set up; with no selected school the list is empty.
        binding.rvSectionsMenuFragment.adapter = OverlayAdapter(mainViewModel.selectedSchool.value?.sections.orEmpty(), R.layout.sections_menu_item, viewLifecycleOwner) { row, section ->
            (row as IconBinding).run { setSection(section); setViewModel(viewModel) }
        }
    }
}
