/*
 * Shows a bottom sheet listing items for the user to pick from, and hands the choice back through
 * callbacks. Callers go through the companion, which stores the callbacks on the fragment and
 * packs the title, items, preselected items and flags into arguments. onCreate moves those into
 * SelectionDialogViewModel and the list adapter, and onCreateView binds the title and view model
 * to the layout. When the view model's selection LiveData emits, the observer set up in
 * onViewCreated calls the callbacks and dismisses the sheet.
 */
package app.selection.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.items.model.NamedEntity as IdName
import app.ui.binding.SelectionDialogBinding
import app.ui.binding.ButtonBinding
import com.branelor.washington50.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * T is the item type the callbacks receive. Items travel through arguments as IdName arrays and
 * are cast back to T when they are reported.
 */
class SelectionDialog<T : IdName> : BottomSheetDialogFragment() {
    /**
     * Adds the done button to the dialog once it is shown
     * and, after the button is laid out, moves the list's
     * bottom margin up by the button's height
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // The done button is added to the coordinator found in the dialog's own view tree.
            val container = dialog.findViewById<CoordinatorLayout>(R.id.coordinator)
            val doneButtonBinding: ButtonBinding =
                ButtonBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        container,
                        false
                )
            // The button binding gets the same view model instance that the dialog binding and the
            // list adapter use.
            doneButtonBinding.viewModel = viewModel
            container.addView(doneButtonBinding.root)
            // The button has not been measured yet at this point, so reading its height directly
            // would give 0.
            doneButtonBinding.root.post {
                binding.rvList.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = doneButtonBinding.root.height
                }
            }
        }

        return dialog
    }

    /**
     * viewModels() scopes this to the fragment, so the dialog, the done button and the adapter all
     * share one instance.
     */
    private val viewModel: SelectionDialogViewModel by viewModels()

    private lateinit var binding: SelectionDialogBinding

    private lateinit var adapter: SelectionDialogListAdapter

    /**
     * These three are assigned by showWithDefaults before showing, and the selection observer
     * reads them.
     */
    lateinit var singleSelectionListener: (T) -> Unit
    lateinit var multiSelectionListener: (List<T>) -> Unit
    lateinit var noFilterListener: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These keys must match the ones written in showWithDefaults; a missing boolean reads as
        // false.
        val isSingleSelection: Boolean = requireArguments().getBoolean("single_selection")
        viewModel.mutableSingleSelection.value = isSingleSelection

        val selectedItems = requireArguments().getSerializable("selected_items") as Array<IdName>
        // The preselected items are copied into a mutable list for the view model.
        viewModel.mutableSelectedItems.value = selectedItems.toMutableList()

        val minOneSelected: Boolean = requireArguments().getBoolean("min_one_selected")
        viewModel.mutableMinOneSelected.value = minOneSelected

        // The adapter is created before any view exists, so it is ready for onViewCreated to
        // attach.
        adapter = SelectionDialogListAdapter(viewModel)

        val items = requireArguments().getSerializable("items") as Array<IdName>
        adapter.submitList(items.toList())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = SelectionDialogBinding.inflate(inflater, container, false)

        binding.run {
            // The view lifecycle owner lets binding expressions observe LiveData for as long as
            // this view exists.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SelectionDialog.viewModel
            // The title comes straight from arguments; a missing key gives null.
            title = requireArguments().getString("title")
        }

        return binding.root
    }

    /**
     * Observes live data selection
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvList.adapter = adapter
        viewModel.selection.observe(
                viewLifecycleOwner
        ) { list ->
            if (list.isNotEmpty()) {
                // A non-empty selection reports its first element to the single callback, whatever
                // the selection mode.
                singleSelectionListener(list.first() as T)
            } else {
                // An empty selection is treated as choosing no filter.
                noFilterListener()
                dismiss()
            }
            // This runs on every emission, empty or not, after the single or no-filter callback
            // has run.
            multiSelectionListener(list.map { it as T })
            dismiss()
        }
    }

    companion object {

        fun <T : IdName> showWithDefaults(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<T>,
            selectedItems: Array<T>,
            minOneSelected: Boolean = false,
            singleSelection: Boolean = false,
            listHeaders: Boolean = false,
            onSingleSelection: (T) -> Unit = NoOpItemListener,
            onMultiSelection: (List<T>) -> Unit = NoOpListListener,
            onNoFilterSelected: () -> Unit = NoOpAction
        ) {
            // Listeners are stored on the instance, while every other parameter goes into the
            // arguments Bundle.
            val dialog = SelectionDialog<T>()
            dialog.singleSelectionListener = onSingleSelection
            dialog.multiSelectionListener = onMultiSelection
            dialog.noFilterListener = onNoFilterSelected

            val args = Bundle()
            args.putString("title", title)
            args.putSerializable("items", items)
            args.putSerializable("selected_items", selectedItems)
            args.putBoolean("single_selection", singleSelection)
            args.putBoolean("min_one_selected", minOneSelected)
            args.putBoolean("list_headers", listHeaders)

            dialog.arguments = args

            // Every dialog of this type is shown under the same fixed tag string.
            dialog.show(fragmentManager, "javaClass")
        }

        fun show(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<IdName>,
            selectedId: Long,
            onSingleSelection: (IdName) -> Unit,
            onNoFilterSelected: () -> Unit
        ) {
            // Preselects the item whose id equals selectedId, if there is one; for example,
            // selectedId 7 with no item of id 7 opens the dialog with nothing selected.
            val initialSelection = mutableListOf<IdName>()
            // Only the first match is kept, so duplicate ids still give a single preselected item.
            items.firstOrNull { it.id == selectedId }?.let {
                initialSelection.add(it)
            }
            val selectedItems = initialSelection.toTypedArray()
            // minOneSelected stays false and the multi-selection callback stays the no-op default.
            showWithDefaults(
                fragmentManager,
                title,
                items,
                selectedItems,
                singleSelection = true,
                onSingleSelection = onSingleSelection,
                onNoFilterSelected = onNoFilterSelected)
        }
    }

    /**
     * Adds nothing beyond the superclass's view teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
