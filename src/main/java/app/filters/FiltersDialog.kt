/*
 * Builds a bottom sheet for choosing a filter. The filter array and a preselected id come from the
 * fragment arguments, and one chip is inflated per filter. Checking a chip writes the matching
 * filter into a view model scoped to this fragment, which the sheet layout and a Done button
 * share. When that view model publishes a confirmed value, the dialog passes it to the caller's
 * callbacks and dismisses itself. A clear event unchecks every chip.
 */
package app.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import com.branelor.washington50.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.items.model.FilterItem as Filter
import app.ui.binding.FiltersBinding
import app.ui.binding.ActionButtonBinding
import app.ui.binding.FiltersDialogItemBinding

/**
 * Bottom sheet that shows one chip per filter. Callers must assign onFilterSelected and
 * onNoFilterSelected before a choice is confirmed, or the lateinit access throws.
 */
class FiltersDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * A selected id at or below this value means nothing is preselected.
         */
        const val NO_SELECTION = 0
    }

    lateinit var binding: FiltersBinding
    lateinit var onFilterSelected: (Filter) -> Unit
    lateinit var onNoFilterSelected: () -> Unit

    /**
     * The view model is resolved lazily from this fragment's own ViewModelStore through the two
     * supplier classes, so it lives as long as the dialog fragment.
     */
    val viewModel: FiltersViewModel by createViewModelLazy(
        FiltersViewModel::class,
        FiltersDialogStoreSupplier(FiltersDialogFragmentSupplier(this))
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Runs once the dialog is shown, after onCreateView has already assigned binding, so the
        // chip group can be reached here.
        dialog.setOnShowListener {
            val coordinator = dialog.findViewById<CoordinatorLayout>(R.id.coordinator)

            val layoutInflater = LayoutInflater.from(requireContext())
            val doneButtonBinding =
                ActionButtonBinding.inflate(layoutInflater, coordinator, false)
            doneButtonBinding.viewModel = viewModel

            coordinator.addView(doneButtonBinding.root)

            //Done button overlays bottom half of chip group so we add spacing equal to done button height
            doneButtonBinding.root.post {
                // The margin is set on a copy of the layout params and then reassigned, so the
                // chip group lays itself out again with the new bottom spacing.
                binding.cgFilters.layoutParams = (binding.cgFilters.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = doneButtonBinding.root.height
                }
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.filters_dialog, container, false)
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@FiltersDialog.viewModel
        }
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        // Chips are added in the order of this array, and the listener below relies on that when
        // it maps a chip's child index back to a filter.
        val filters = requireArguments().getSerializable("filters") as Array<Filter>
        val inflater = LayoutInflater.from(requireContext())

        for (filter in filters) {
            val filterView = FiltersDialogItemBinding.inflate(inflater, binding.cgFilters, false)
            filterView.name = filter.name

            binding.cgFilters.addView(filterView.root)
        }

        binding.cgFilters.apply {
            // id is NO_ID (-1) when the group becomes unchecked, which clears the selection.
            // Otherwise the chip's child index picks the filter: checking the third chip selects
            // filters[2].
            setOnCheckedChangeListener { chipGroup, id ->
                if (id > View.NO_ID) {
                    val index = chipGroup.indexOfChild(chipGroup.findViewById(id))
                    val selectedFilter = filters[index]
                    viewModel.filterSelection.value = selectedFilter
                } else {
                    viewModel.filterSelection.value = null
                }
            }
        }

        (requireArguments().getLong("selected_filter_id")).let { selectedFilterId ->
            if (selectedFilterId > NO_SELECTION) {
                // If the id is not in filters, indexOfFirst returns -1, getChildAt returns null
                // and no chip is checked.
                val checkedIndex = filters.indexOfFirst { it.id == selectedFilterId }
                val checkedChip = binding.cgFilters.getChildAt(checkedIndex)
                // Checking the chip fires the listener above, so the preselected filter is also
                // stored in filterSelection.
                checkedChip?.let { binding.cgFilters.check(it.id) }
            }
        }
        // Any confirmed value closes the dialog, and a null value reports that no filter was chosen.
        viewModel.confirmedFilterView.observe(viewLifecycleOwner) {
            if (it != null) {
                onFilterSelected(it)
            } else {
                onNoFilterSelected()
            }
            dismiss()
        }

        viewModel.clearEventView.observe(viewLifecycleOwner) {
            // Clearing the group fires the listener with NO_ID, which also resets filterSelection
            // to null.
            binding.cgFilters.clearCheck()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
