/*
 * Lists a staff member's contact buttons, one for each entry of the view model's buttonsMap. Each
 * entry's key is the label's string resource (email, website, or anything else treated as a phone
 * number), and its value is the contact text. The map is copied once at construction, and the
 * adapter reads only that copy. Each bound button gets a label, an icon, a size and a
 * ContactClickListener that posts the resulting Intent back to the same view model.
 */
package app.staff.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonTextBaseBinding
import com.branelor.washington50.R
import app.util.toPx

internal class StaffDetailButtonAdapter(
    private val viewModel: StaffDetailViewModel
) : RecyclerView.Adapter<StaffDetailButtonAdapter.ButtonViewHolder>() {

    /**
     * Key is the label's string resource id; value is the address, site or number.
     */
    private val buttons: HashMap<Int, String> = HashMap()

    init {
        viewModel.buttonsMap.value?.let {
            buttons.putAll(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = buttons.size

    override fun onBindViewHolder(
        holder: ButtonViewHolder,
        position: Int
    ) {
        // Keys and values come from the same HashMap, whose two views iterate in one shared order,
        // so index n gives a matching pair. That order is the map's own, not insertion order.
        val type = buttons.keys.elementAt(position)
        val contact = buttons.values.elementAt(position)
        // True for odd counts such as 1 or 3; with 2 buttons, both take the top-icon branch.
        val needsEvenDistribution = buttons.size % 2 != 0

        // Any type other than email or website shows the call icon, which matches
        // ContactClickListener placing a call for those types.
        val iconRes = when (type) {
            R.string.email -> R.drawable.ic_email
            R.string.website -> R.drawable.ic_website
            else -> R.drawable.ic_call
        }

        // With an odd number of buttons the first one gets its icon at the start and a lower height;
        // all others get their icon on top.
        if (position == 0 && needsEvenDistribution) {
            holder.binding.button.apply {
                iconPadding = 16.toPx()
                setIconResource(iconRes)
                height = 48.toPx()
            }
        } else {
            holder.binding.button.apply {
                iconPadding = 8.toPx()
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0)
                setIncludeFontPadding(false)
                setPadding(0, 16.toPx(), 0, 16.toPx())
                height = 80.toPx()
            }
        }

        // The label text comes through the binding from this string resource id.
        holder.binding.textResId = type
        holder.binding.button.setOnClickListener(ContactClickListener(holder, viewModel, type, contact))
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ButtonViewHolder {
        val binding = ButtonTextBaseBinding.inflate(LayoutInflater.from(parent.context))
        return ButtonViewHolder(binding)
    }

    internal class ButtonViewHolder(
        val binding: ButtonTextBaseBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
