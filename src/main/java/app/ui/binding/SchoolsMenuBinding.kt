/*
 * Binds a schools menu layout to an ItemViewModel and switches between a "my schools" view and an
 * "all schools" view from its showMySchools LiveData. setItem, invalidateAll and LiveData changes
 * set bits in dirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the object lock and updates the button text, title text and weight, and separator
 * visibility. Clicking the action button writes the inverted flag back to the view model.
 */
package app.ui.binding

import android.graphics.Typeface
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.client.core.generated.callback.OnClickListener
import androidx.databinding.adapters.TextViewBindingAdapter as BindingAdapters
import app.client.core.schools.menu.ui.ItemViewModel
import com.branelor.washington50.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.alterac.blurkit.BlurLayout

/**
 * Each bindings index is cast to the view type the superclass expects; a view of another type at
 * that index throws ClassCastException during construction.
 */
class SchoolsMenuBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<out Any>
) : BlurFabBinding(component, view, 1,
    bindings[8] as FloatingActionButton,
    bindings[0] as BlurLayout,
    bindings[4] as ConstraintLayout,
    bindings[6] as View,
    bindings[3] as MaterialButton,
    bindings[7] as RecyclerView,
    bindings[2] as AppCompatImageButton,
    bindings[1] as TextView,
    bindings[5] as TextView),
    OnClickListener.Listener {

    /**
     * Bit 0x1 marks a change in the observed LiveData, 0x2 a new item and 0x4 a full rebind; any
     * nonzero value means a bind is pending.
     */
    @JvmField
    var dirtyFlags: Long = -1

    /**
     * Created once in init and attached to the action button only during a full rebind.
     */
    @JvmField
    val onClickListener: View.OnClickListener

    init {
        // Clears the tags left on the scanned views; the root instead stores this binding under
        // R.id.dataBinding, so the binding can be found from the view.
        blurLayout.tag = null
        actionButton.tag = null
        listSeparator.tag = null
        titleText.tag = null
        view.setTag(R.id.dataBinding, this)
        // Sends clicks back to _internalCallbackOnClick on this binding with source id 1.
        onClickListener = OnClickListener(this, 1)
        // mark every binding dirty and schedule the first bind
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Sets the flags to 0x4 rather than adding it. 0x4 alone falls inside the 0x7 mask, so every
     * view refreshes and the listener is attached again.
     */
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x4L }
        requestRebind()
    }

    /**
     * Accepts no variable id, so the item reaches this binding only through setItem.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    override fun hasPendingBindings(): Boolean =
        synchronized(this) {
            dirtyFlags != 0L
        }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            // Slot 0 is the one registered in executeBindings; returning true asks the framework
            // to rebind.
            0 -> onChangeItemShowMySchools(`object` as LiveData<*>?, fieldId)
            else -> false
        }
    }

    private fun onChangeItemShowMySchools(liveData: LiveData<*>?, fieldId: Int): Boolean {
        // Only fieldId 0 sets 0x1; any other id leaves the flags unchanged and returns false.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
            else -> return false
        }
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        var item_showMySchools = false
        var itemShowMySchoolsGetValue: String? = null
        var titleTextAndroidStringMy_schools_: String? = null
        // Reading and clearing happen in one locked step, so a change that arrives during this
        // pass sets new bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val item = this.mItem


        if ((dirtyFlags and 0x7) != 0L) {
            // A null item or a null LiveData gives null here. safeUnbox then yields false, so the
            // views show the non-"my schools" state.
            val itemShowMySchools: LiveData<Boolean>? = item?.showMySchools

            // Registering slot 0 again on each pass moves the observer to the current item's
            // LiveData, so an item that has been replaced no longer drives this binding.
            updateLiveDataRegistration(0, itemShowMySchools)


            item_showMySchools = ViewDataBinding.safeUnbox(itemShowMySchools?.value)
            if ((dirtyFlags and 0x7) != 0L) {
                if (item_showMySchools) {
                    dirtyFlags = dirtyFlags or 0x10L or 0x40L or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x8L or 0x20L or 0x80L
                }
            }

            // Example: when the flag is true, the button reads see_all_schools and the title reads
            // my_schools_title in bold. When it is false, they read see_my_schools and schools in
            // normal weight.
            itemShowMySchoolsGetValue = this.actionButton.resources.getString(if (item_showMySchools) (R.string.see_all_schools) else (R.string.see_my_schools))
            titleTextAndroidStringMy_schools_ = this.titleText.resources.getString(if (item_showMySchools) (R.string.my_schools_title) else (R.string.schools))

        }
        // A new item (0x2) doesn't attach the listener again, because the callback reads mItem at
        // click time.
        if ((dirtyFlags and 0x4) != 0L) {

            actionButton.setOnClickListener(onClickListener)
        }
        if ((dirtyFlags and 0x7) != 0L) {


            BindingAdapters.setText(actionButton, itemShowMySchoolsGetValue)
            // fade in when showing, fade out when hiding
            Fade(if (item_showMySchools) Fade.IN else Fade.OUT).also { TransitionManager.beginDelayedTransition(listSeparator.rootView as ViewGroup, it) }
            // The transition started on the line above animates this change, including on the
            // first bind.
            listSeparator.visibility = if (item_showMySchools) View.VISIBLE else View.GONE
            if (item_showMySchools) {
                titleText.setTypeface(null, Typeface.BOLD)
            } else {
                titleText.setTypeface(null, Typeface.NORMAL)
            }
            BindingAdapters.setText(titleText, titleTextAndroidStringMy_schools_)
        }
    }

    override fun setItem(item: ItemViewModel?) {
        mItem = item
        synchronized(this) {
            // 0x2 falls inside the 0x7 mask, so the next pass refreshes the texts and separator
            // but doesn't attach the click listener again.
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(24)
        requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        // A null mItem or a null showMySchools makes the click do nothing.
        val viewModel = mItem
        viewModel?.apply {
            if (showMySchools != null) {
                val isMySchools = showMySchools.value!!

                // Writes the negation of the current value, so true becomes false.
                showMySchoolsMutable.value = !isMySchools
            }

        }
    }

    companion object {

        // view ids mapped to their index in the bindings array
        @JvmField
        val ID_INDEX_MAP = SparseIntArray().apply {
        // Indices 4 to 8 match the casts in the primary constructor; for example, b_close at index
        // 8 becomes the FloatingActionButton.
        this.put(R.id.cl_schools_menu_fragment, 4)
        this.put(R.id.tv_onboarding_tap, 5)
        this.put(R.id.listSeparator, 6)
        this.put(R.id.rv_schools_menu_fragment, 7)
        this.put(R.id.b_close, 8)
    }
    }

    /**
     * mapBindings scans the view tree into 9 slots, using ID_INDEX_MAP for the id-based ones, and
     * the primary constructor reads those slots by index.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 9, null, ID_INDEX_MAP))
}
