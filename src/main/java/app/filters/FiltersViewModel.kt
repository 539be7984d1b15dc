package app.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.items.model.Filter

/**
 * filterSelection holds the chip currently checked. resetFilter carries the final choice, and
 * refreshEvent asks the view to clear all chips.
 */
class FiltersViewModel : ViewModel() {
    val filterSelection = MutableLiveData<Filter>()
    val filterSelectionView: LiveData<Filter> = filterSelection

    val resetFilter = MutableLiveData<Filter>()
    val resetFilterView: LiveData<Filter> = resetFilter

    val refreshEvent = MutableLiveData<Any>()
    val refreshEventView: LiveData<Any> = refreshEvent
}
