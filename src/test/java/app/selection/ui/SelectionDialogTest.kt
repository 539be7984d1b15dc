package app.selection.ui

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import app.items.model.NamedEntity
import app.ui.binding.ButtonBindingImpl
import app.ui.binding.FeedItemBindingImpl
import app.ui.binding.SelectionDialogListItemBinding
import com.branelor.washington50.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectionDialogTest {
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Branelor))
    private val a = NamedEntity(51, "Administration")
    private val b = NamedEntity(52, "Science")

    private fun dialog(single: Boolean, minOne: Boolean, vararg selected: NamedEntity) = SelectionDialogViewModel().apply {
        mutableLoading.value = single; mutableError.value = minOne; mutableGroups.value = selected.toMutableList()
    }

    private fun tap(vm: SelectionDialogViewModel, item: NamedEntity) {
        val row = SelectionDialogListItemBinding(null, inflater.inflate(R.layout.selection_dialog_list_item, null))
        SelectionItemViewHolder(row).lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        row.viewModel = vm; row.item = item; row.executePendingBindings()
        row.root.performClick()
    }

    @Test
    fun rowTapsAddAndRemoveItemsAndSingleModeKeepsOneRequiredChoice() {
        val multi = dialog(single = false, minOne = false)
        tap(multi, a); tap(multi, b)
        assertEquals(listOf(a, b), multi.selectedItems.value)
        tap(multi, a)
        assertEquals(listOf(b), multi.selectedItems.value)
        val single = dialog(single = true, minOne = true, a)
        tap(single, b)
        assertEquals(listOf(b), single.selectedItems.value)
        tap(single, b)
        assertEquals(listOf(b), single.selectedItems.value)
    }

    @Test
    fun resetShowsOnlyForAnOptionalMultiSelectionAndClearsIt() {
        fun sheet(vm: SelectionDialogViewModel) = FeedItemBindingImpl(null, inflater.inflate(R.layout.selection_dialog, null))
            .apply { setViewModel(vm); executePendingBindings() }
        assertEquals(View.GONE, sheet(dialog(single = true, minOne = false, a)).mboundView2.visibility)
        assertEquals(View.GONE, sheet(dialog(single = false, minOne = true, a)).mboundView2.visibility)
        val vm = dialog(single = false, minOne = false, a, b)
        val reset = sheet(vm).mboundView2
        assertEquals(View.VISIBLE, reset.visibility)
        reset.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<NamedEntity>(), vm.selectedItems.value)
    }

    @Test
    fun doneHandsTheCurrentSelectionToTheDialog() {
        val vm = dialog(single = true, minOne = false, a)
        tap(vm, b)
        val done = ButtonBindingImpl(null, inflater.inflate(R.layout.selection_dialog_done_button, null))
        done.setViewModel(vm); done.executePendingBindings()
        done.mButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(b), vm.selection.value)
    }
}
