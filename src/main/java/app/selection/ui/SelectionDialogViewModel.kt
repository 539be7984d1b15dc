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
    val groups: LiveData<List<NamedEntity>> get() = mutableGroups
    /**
     * Starts as an empty list so observers never receive null groups.
     */
    val mutableGroups: MutableLiveData<List<NamedEntity>> = MutableLiveData(ArrayList())
    @JvmField val selectedItems: LiveData<List<NamedEntity>> = mutableGroups

    val loading: LiveData<Boolean> get() = mutableLoading
    /**
     * No initial value, so observers see nothing until loading is first set.
     */
    val mutableLoading: MutableLiveData<Boolean> = MutableLiveData()

    val error: LiveData<Boolean> get() = mutableError
    val mutableError: MutableLiveData<Boolean> = MutableLiveData()

    val selection: LiveData<List<NamedEntity>> get() = mutableSelection
    /**
     * Unset until a selection is made; observers should handle an absent value.
     */
    val mutableSelection: MutableLiveData<List<NamedEntity>> = MutableLiveData()
    @JvmField val selectionResult = mutableSelection

    // A row tap: single selection replaces the choice; the last item stays when one is required.
    fun toggle(item: NamedEntity) {
        val list = groups.value.orEmpty().toMutableList()
        if (!list.remove(item)) { if (loading.value == true) list.clear(); list.add(item) }
        else if (list.isEmpty() && error.value == true) list.add(item)
        mutableGroups.value = list
    }
}
