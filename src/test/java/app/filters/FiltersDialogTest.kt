package app.filters

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.items.model.FilterItem
import app.ui.binding.ActionButtonBindingImpl
import app.ui.binding.FiltersBindingImpl
import com.branelor.washington50.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FiltersDialogTest {
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Branelor))
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun resetShowsWhileAChipIsCheckedAndAsksTheChipsToClear() {
        val vm = FiltersViewModel()
        val sheet = FiltersBindingImpl(null, inflater.inflate(R.layout.filters_dialog, null))
        sheet.lifecycleOwner = owner
        sheet.setViewModel(vm); sheet.executePendingBindings()
        assertEquals(View.GONE, sheet.mboundView1.visibility)
        vm.filterSelection.value = FilterItem(21, "District")
        sheet.executePendingBindings()
        assertEquals(View.VISIBLE, sheet.mboundView1.visibility)
        sheet.mboundView1.performClick(); idle()
        assertNotNull(vm.refreshEventView.value)
    }

    @Test
    fun doneHandsOnTheCheckedFilterOrNoneWhenNothingIsChecked() {
        val vm = FiltersViewModel()
        val done = ActionButtonBindingImpl(null, inflater.inflate(R.layout.filters_dialog_done_button, null))
        done.setViewModel(vm); done.executePendingBindings()
        vm.filterSelection.value = FilterItem(22, "Students")
        done.actionButton.performClick(); idle()
        assertEquals(FilterItem(22, "Students"), vm.resetFilterView.value)
        vm.filterSelection.value = null
        done.actionButton.performClick(); idle()
        assertNull(vm.resetFilterView.value)
    }
}
