/*
 * Shows one staff member's details in a bottom sheet with a grid of action buttons, and carries
 * out the action a button picks. onCreate copies the navigation arguments into the view model and
 * builds the map of available actions, and the view then binds to that view model. Each action
 * arrives as an intent on the view model and is dispatched by its action type. Once handled, the
 * intent is cleared, but a call first waits for the phone permission and is resumed from the
 * permission result.
 */
package com.branelor.app.staff.ui.details

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.main.common.PermissionRequester
import marker.Marker
import app.staff.detail.GridSpacingItemDecoration
import app.staff.detail.StaffDetailBottomSheetArgs
import app.staff.detail.StaffDetailButtonAdapter
import app.staff.detail.StaffDetailViewModel
import app.ui.binding.StaffDetailElementBinding
import com.branelor.app.staff.provider.domain.models.StaffMember
import com.branelor.washington50.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import common.extensions.filterNullString
import common.extensions.filterIsValidEmail
import common.extensions.getTextFromHtml

/**
 * Identifies the phone-call permission request made when a call intent arrives without that
 * permission.
 */
private const val STAFF_CALL_PERMISSION_REQUEST_CODE = 154

class StaffDetailBottomSheet : BottomSheetDialogFragment(), Marker {

    private val navArgs: StaffDetailBottomSheetArgs by navArgs()

    private val viewModel: StaffDetailViewModel by viewModels { defaultViewModelProviderFactory }

    private lateinit var binding: StaffDetailElementBinding

    private lateinit var adapter: StaffDetailButtonAdapter

    @Inject
    lateinit var permissionsManager: PermissionRequester

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val position = navArgs.position
        val staffMember = navArgs.staffMember

        // These are set before any view exists, so the binding sees the selection as soon as it is
        // attached.
        viewModel.selectedPosition.value = position
        viewModel.selectedStaff.value = staffMember

        // When the arguments carry no staff member, no button map is written.
        staffMember?.let {
            viewModel.buttonsMap.value = createButtonsMap(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        adapter = StaffDetailButtonAdapter(
            viewModel
        )

        binding =
            StaffDetailElementBinding.inflate(inflater)

        // Lets bound live values update the layout only while the view's lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        with(binding.rvStaffButtons) {
            setAdapter(this@StaffDetailBottomSheet.adapter)
            // The decoration gets the adapter's item count as read at this moment and a column
            // count of 2, so later changes to the count are not passed to it.
            this@with.addItemDecoration(GridSpacingItemDecoration(this@StaffDetailBottomSheet.adapter.itemCount, 2))
        }

        // Each handled branch clears the intent so the same action is not replayed to a later
        // observer.
        viewModel.intent.observe(viewLifecycleOwner) { intent ->
            intent?.let {
                when (it.action) {
                    Intent.ACTION_CALL -> {
                        if (permissionsManager.hasPermission(
                                requireContext(),
                                Manifest.permission.CALL_PHONE
                            )
                        ) {
                            startActivity(intent)
                            viewModel.clearIntent()
                        } else {
                            permissionsManager.requestPermission(
                                this@StaffDetailBottomSheet,
                                STAFF_CALL_PERMISSION_REQUEST_CODE,
                                Manifest.permission.CALL_PHONE
                            )
                        }
                    }

                    Intent.ACTION_VIEW -> {
                        // Links open in the app through navigation instead of an external
                        // activity, and a missing url extra becomes an empty string.
                        findNavController().navigate(
                            R.id.staffDetailToWebViewActivity,
                            bundleOf("url" to (intent.getStringExtra("url") ?: ""), "title" to null)
                        )
                        viewModel.clearIntent()
                    }

                    else -> {
                        startActivity(it)
                        viewModel.clearIntent()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Keys are string resource ids naming each button, and values are the button's target. An
     * action is left out when its value is empty or unusable, so a member with only a phone number
     * yields one entry under R.string.call.
     */
    private fun createButtonsMap(staffMember: StaffMember): HashMap<Int, String> {
        val buttonsMap = HashMap<Int, String>()

        val website = staffMember.link.filterNullString.takeIf { it.isNotEmpty() }
        website?.let { buttonsMap[R.string.website] = it }

        val phone = staffMember.phoneNumber.takeIf { it.isNotEmpty() }
        phone?.let { buttonsMap[R.string.call] = it }

        // The email is converted from HTML text first and is kept only if filterIsValidEmail
        // returns non-null.
        val email = staffMember.email.getTextFromHtml().filterIsValidEmail
        email?.let { buttonsMap[R.string.email] = it }

        return buttonsMap
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An interrupted request delivers an empty result array, which counts as not granted; a
        // denial leaves the pending intent uncleared.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            // Re-reads the pending intent, and if it was already cleared nothing starts.
            viewModel.intent.value?.let {
                startActivity(it)
                viewModel.clearIntent()
            }
        }
    }
}
