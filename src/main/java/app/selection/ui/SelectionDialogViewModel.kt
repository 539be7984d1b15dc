package app.selection.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.items.model.NamedEntity

/**
 * Shared state for the selection dialog, exposing read-only LiveData backed by public mutable
 * fields.
 */
class SelectionDialogViewModel : ViewModel() {
    val selectedItems: LiveData<List<NamedEntity>> get() = mutableSelectedItems
    /**
     * Starts as an empty list so observers never receive null selected items.
     */
    val mutableSelectedItems: MutableLiveData<List<NamedEntity>> = MutableLiveData(ArrayList())

    val singleSelection: LiveData<Boolean> get() = mutableSingleSelection
    /**
     * No initial value, so observers see nothing until singleSelection is first set.
     */
    val mutableSingleSelection: MutableLiveData<Boolean> = MutableLiveData()

    val minOneSelected: LiveData<Boolean> get() = mutableMinOneSelected
    val mutableMinOneSelected: MutableLiveData<Boolean> = MutableLiveData()

    val selection: LiveData<List<NamedEntity>> get() = mutableSelection
    /**
     * Unset until a selection is made; observers should handle an absent value.
     */
    val mutableSelection: MutableLiveData<List<NamedEntity>> = MutableLiveData()

    // A row tap: single selection replaces the choice; the last item stays when one is required.
    fun toggle(item: NamedEntity) {
        val list = selectedItems.value.orEmpty().toMutableList()
        if (!list.remove(item)) { if (singleSelection.value == true) list.clear(); list.add(item) }
        else if (list.isEmpty() && minOneSelected.value == true) list.add(item)
        mutableSelectedItems.value = list
    }
}
