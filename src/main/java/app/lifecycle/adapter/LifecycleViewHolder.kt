package app.lifecycle.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import h.p.p
import h.p.u
import h.p.v

/**
 * The binding uses this holder as its lifecycle owner, so bound observers follow the attach and
 * detach states set by the adapter.
 */
abstract class LifecycleViewHolder(binding: ViewDataBinding) : RecyclerView.b0(binding.f), u {

    val lifecycleRegistry = v(this)

    override fun getLifecycle(): p {
        return lifecycleRegistry
    }

    init {
        binding.s(this)
        lifecycleRegistry.h(p.b.INITIALIZED)
    }

    var pendingResume: Boolean = false

    /**
     * A first attach only reaches STARTED; RESUMED is reached only after a detach has set
     * pendingResume, which is cleared again here.
     */
    fun startOrResume() {
        if (pendingResume) {
            lifecycleRegistry.h(p.b.RESUMED)
            pendingResume = false
        } else {
            lifecycleRegistry.h(p.b.STARTED)
        }
    }
}
