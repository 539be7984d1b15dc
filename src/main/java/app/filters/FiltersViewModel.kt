package app.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.items.model.FilterItem as Filter

/**
 * filterSelection holds the chip currently checked. confirmedFilter carries the final choice, and
 * clearEvent asks the view to clear all chips.
 */
class FiltersViewModel : ViewModel() {
    @JvmField
    val filterSelection = MutableLiveData<Filter>()
    @JvmField
    val filterSelectionView: LiveData<Filter> = filterSelection

    @JvmField
    val confirmedFilter = MutableLiveData<Filter>()
    val confirmedFilterView: LiveData<Filter> = confirmedFilter

    @JvmField
    val clearEvent = MutableLiveData<Any>()
    val clearEventView: LiveData<Any> = clearEvent
}
