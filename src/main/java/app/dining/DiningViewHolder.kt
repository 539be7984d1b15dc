/*
 * Dining row holder pairing a SummaryBinding with LifecycleViewHolder lifecycle handling.
 */
package app.dining

import app.lifecycle.adapter.LifecycleViewHolder
import app.ui.binding.SummaryBinding

class DiningViewHolder(var binding: SummaryBinding) :
    LifecycleViewHolder(binding)
