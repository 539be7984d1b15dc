/*
 * Shows a frameless, non-cancelable dialog with a title, a message and a single button, built and
 * shown only through the companion show(). The button runs the caller's callback and then
 * dismisses the dialog. show() has to set the callback and the string ids before the fragment
 * manager creates the view, because onCreateView reads them.
 */
package app.main

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.GotItDialogBaseBinding
import com.branelor.washington50.R

class OnboardingDialog : DialogFragment() {
        private lateinit var binding: GotItDialogBaseBinding
        /**
         * These fields are set only through show(). After the fragment is recreated, this callback
         * is uninitialized and the string ids are 0, so a restored dialog dismisses itself (its
         * host shows a new one).
         */
        private lateinit var onGotItPressed: (() -> Unit)
        @StringRes private var titleRes: Int = 0
        @StringRes private var messageRes: Int = 0


        private fun setTitleAndMessage(
                @StringRes titleRes: Int,
                @StringRes messageRes: Int
        ) {
                this.titleRes = titleRes
                this.messageRes = messageRes
        }

        companion object {
                fun show(
                        fragmentManager: FragmentManager,
                        @StringRes title: Int,
                        @StringRes message: Int,
                        onGotItPressed: () -> Unit
                ) {
                        val dialog = OnboardingDialog()
                        // STYLE_NO_FRAME drops the default dialog frame, so only the inflated
                        // layout is drawn, using DialogTheme.
                        dialog.setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
                        dialog.onGotItPressed = onGotItPressed
                        dialog.setTitleAndMessage(title, message)
                        // Back presses and outside touches cannot close it, so the button is the
                        // only way out.
                        dialog.isCancelable = false
                        // The tag is empty, so the fragment manager cannot find this dialog by tag
                        // later.
                        dialog.show(fragmentManager, "")
                }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
                // The transparent window background leaves the layout's own background as the only
                // visible surface.
                return Dialog(requireContext(), theme).apply {
                        window?.setBackgroundDrawableResource(android.R.color.transparent)
                }
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View? {
                // Returning null here means no content view is built before the dismissal runs.
                if (!::onGotItPressed.isInitialized) {
                        dismiss()
                        return null
                }
                binding = GotItDialogBaseBinding.inflate(inflater, container, false)
                binding.messageText.setText(messageRes)
                binding.titleText.setText(titleRes)
                binding.gotItButton.setOnClickListener {
                        // The callback runs before dismiss, while the fragment is still attached.
                        this@OnboardingDialog.onGotItPressed()
                        this@OnboardingDialog.dismiss()
                }
                return binding.root
        }

        override fun onResume() {
                super.onResume()
        }
}
