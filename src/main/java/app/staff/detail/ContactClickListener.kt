/*
 * Turns a tap on a contact button into an Intent and posts it to the view model's mutableIntent,
 * leaving the launch to whatever observes intent. The button's string resource type picks the
 * action: email wraps a mailto intent in a chooser, website builds a view intent, and any other
 * type calls the contact as a phone number.
 */
package app.staff.detail

import android.content.Intent
import android.net.Uri
import android.view.View
import com.branelor.washington50.R

internal class ContactClickListener(
    private val viewHolder: StaffDetailButtonAdapter.ButtonViewHolder,
    private val viewModel: StaffDetailViewModel,
    private val type: Int,
    private val contact: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            R.string.email -> {
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$contact"))
                val chooser = Intent.createChooser(intent, viewHolder.binding.root.context.getString(R.string.send_staff_member_email))
                viewModel.mutableIntent.value = chooser
            }
            R.string.website -> {
                // Adds a scheme when the address has none
                val url = if (contact.contains("http://") || contact.contains("https://")) contact else "http://$contact"
                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra("url", url)
                viewModel.mutableIntent.value = webIntent
            }
            else -> {
                // ACTION_CALL places the call directly rather than opening the dialer, and on
                // Android it requires the CALL_PHONE permission.
                val callIntent = Intent(Intent.ACTION_CALL).apply {
                    data = Uri.parse("tel:$contact")
                }
                viewModel.mutableIntent.value = callIntent
            }
        }
    }
}
