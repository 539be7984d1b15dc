package app.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.items.model.FilterItem as Filter

/**
 * filterSelection holds the chip currently checked. resetFilter carries the final choice, and
 * refreshEvent asks the view to clear all chips.
 */
class FiltersViewModel : ViewModel() {
    @JvmField
    val filterSelection = MutableLiveData<Filter>()
    @JvmField
    val filterSelectionView: LiveData<Filter> = filterSelection

    @JvmField
    val resetFilter = MutableLiveData<Filter>()
    val resetFilterView: LiveData<Filter> = resetFilter

    @JvmField
    val refreshEvent = MutableLiveData<Any>()
    val refreshEventView: LiveData<Any> = refreshEvent
}
