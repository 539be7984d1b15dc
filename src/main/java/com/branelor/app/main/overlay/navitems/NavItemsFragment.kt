package com.branelor.app.main.overlay.navitems

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.client.core.schools.menu.ui.ItemViewModel
import app.main.home.MainViewModel
import app.ui.binding.BlurFabBinding
import app.ui.binding.SchoolMenuItemBinding
import com.branelor.app.main.overlay.OverlayAdapter
import com.branelor.washington50.R
import fragment.BaseViewModelFragment

/** School picker overlay: the schools MainViewModel.pickerSchools holds (or only my schools); a row selects its school. */
class NavItemsFragment : BaseViewModelFragment<BlurFabBinding>() {
    override val viewModel: ItemViewModel by viewModels { viewModelFactory }
    private val mainViewModel: MainViewModel by activityViewModels { viewModelFactory }

    override fun getLayoutId() = R.layout.schools_menu_fragment

    override fun setupViews() {
        binding.setItem(viewModel)
        // The button closes the overlay like the back key.
        binding.fabButton.setOnClickListener { requireActivity().onBackPressed() }
        // While "my schools" is on, only the schools that settings' My schools keeps checked.
        viewModel.showMySchools.observe(viewLifecycleOwner) { mine ->
            binding.recyclerView.adapter = OverlayAdapter(mainViewModel.pickerSchools.value.orEmpty().filter { !mine || it.isChecked }, R.layout.schools_menu_item, viewLifecycleOwner) { row, school ->
                (row as SchoolMenuItemBinding).run { setSchool(school); setViewModel(viewModel) }
            }
        }
    }
}
