/*
 * Checks the staff detail bottom sheet in two ways. buttons() creates the sheet with a member
 * argument, caps it at CREATED, and binds every row of its button adapter against a
 * StaffDetailViewModel owned by the sheet. It clicks each row, so the view model's intent LiveData
 * holds what that button asks for, and the two unit tests compare labels with intents. The screen
 * test instead opens the staff list through the app's navigation and taps the first row. It then
 * reads the texts visible in the sheet's dialog and follows the website and call buttons,
 * including the permission request the call makes.
 */
package com.branelor.app.tools

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.main.activity.WebViewActivity
import com.branelor.app.staff.ui.list.StaffFragment
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.staff.detail.StaffDetailButtonAdapter
import app.staff.detail.StaffDetailViewModel
import app.ui.binding.ButtonTextBinding
import com.branelor.app.staff.provider.domain.models.StaffMember
import com.branelor.app.staff.ui.details.StaffDetailBottomSheet
import com.branelor.washington50.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServer
import testing.StubServer.app
import testing.StubServer.waitFor
import testing.launchScreen

@RunWith(RobolectricTestRunner::class)
class StaffDetailTest {

    /** Label -> the intent its button asks for, as the sheet's adapter binds and the user taps them. */
    private fun buttons(member: StaffMember): Map<String, Intent> {
        // position and staffMember are the argument keys the sheet is given. CREATED attaches the
        // sheet and sets its permissionsManager, as the assert below checks, but builds no view or
        // dialog.
        val sheet = StaffDetailBottomSheet().apply { arguments = bundleOf("position" to 0, "staffMember" to member) }
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction()
            .add(sheet, "detail").setMaxLifecycle(sheet, Lifecycle.State.CREATED).commitNow()
        assertNotNull(sheet.permissionsManager)
        // The sheet is the owner here, so if the sheet has already made a StaffDetailViewModel,
        // this returns that same instance.
        val viewModel = ViewModelProvider(sheet)[StaffDetailViewModel::class.java]
        val adapter = StaffDetailButtonAdapter(viewModel)
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_Branelor))
        // Each position gets a fresh holder from an inflated staff_detail_button layout. The
        // intent LiveData only holds the latest click, so it is read inside the loop before the
        // next bind. Two buttons with the same label would collapse into one map entry.
        return (0 until adapter.itemCount).associate { position ->
            val holder = StaffDetailButtonAdapter.ButtonViewHolder(ButtonTextBinding(null, inflater.inflate(R.layout.staff_detail_button, null)))
            adapter.onBindViewHolder(holder, position)
            holder.binding.button.performClick()
            holder.binding.button.text.toString() to viewModel.intent.value!!
        }
    }

    @Test
    fun websiteCallAndEmailButtonsAskForTheirIntents() {
        val intents = buttons(StaffMember(1, first = "Grace", last = "Adams", fullName = "Grace Adams", email = "gadams@example.org",
            phoneNumber = "555-0100", link = "example.org/staff/adams"))
        assertEquals(setOf(app.getString(R.string.website), app.getString(R.string.call), app.getString(R.string.email)), intents.keys)
        assertEquals("http://example.org/staff/adams", intents.getValue(app.getString(R.string.website)).getStringExtra("url"))
        assertEquals(Intent.ACTION_CALL, intents.getValue(app.getString(R.string.call)).action)
        assertEquals("tel:555-0100", intents.getValue(app.getString(R.string.call)).dataString)
        // The email intent is wrapped: the outer intent carries the mailto intent under
        // EXTRA_INTENT, the way a chooser intent does.
        val mail = intents.getValue(app.getString(R.string.email)).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:gadams@example.org", mail.dataString)
    }

    @Test
    fun missingWebsiteAndAnInvalidEmailGiveNoButtons() {
        // An empty link and an address that is not a valid email each drop their button, leaving
        // only call. The first and last name are left at their defaults.
        val intents = buttons(StaffMember(2, fullName = "Maria Alvarez", email = "not an address", phoneNumber = "555-0101", link = ""))
        assertEquals(setOf(app.getString(R.string.call)), intents.keys)
    }

    /**
     * Flattens a view tree depth first into its TextView leaves. ViewGroups themselves are never
     * included, and leaves that are not text are dropped. Button labels count, since buttons are
     * TextViews.
     */
    private fun View.texts(): List<View> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull(this as? TextView)

    @Test
    fun aStaffRowOpensTheSheetWithTheMembersDetailsAndItsWebsiteButtonOpensTheWebView() {
        StubServer.ensureStarted()
        // The list rows come from StubServer, so waitFor holds until the RecyclerView has laid out
        // at least one child.
        val staff = launchScreen(R.id.staffFragment, 101, 1105) as StaffFragment
        val list = staff.binding.rvStaffList
        waitFor { list.childCount > 0 }
        list.getChildAt(0).performClick()
        // Idling the main looper lets the navigation to the sheet commit. single() fails if there
        // is no sheet among the NavHostFragment's children, or more than one.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = (staff.requireParentFragment() as NavHostFragment).childFragmentManager.fragments.filterIsInstance<StaffDetailBottomSheet>().single()
        // Only views currently shown are kept, keyed by their text, so member fields and button
        // labels can be checked together and the buttons clicked by label.
        val shown = sheet.requireDialog().window!!.decorView.texts().filter { it.isShown }.associateBy { (it as TextView).text.toString() }
        assertTrue(shown.keys.containsAll(listOf("Grace", "Adams", "Principal", "555-0100", app.getString(R.string.website), app.getString(R.string.call), app.getString(R.string.email))))
        shown.getValue(app.getString(R.string.website)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val web = shadowOf(sheet.requireActivity()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // Here the expected url already carries https, unlike the http added to the bare link in
        // the unit test above.
        assertEquals("https://example.org/staff/adams", web.getStringExtra("url"))
        // Call asks for the permission: an interrupted request starts nothing, a grant the call.
        shown.getValue(app.getString(R.string.call)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Under Robolectric, a runtime permission request shows up as a started activity with this
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(sheet.requireActivity()).nextStartedActivity.action)
        // Request code 0 is used both times. After the empty result the started-activity queue
        // must stay empty, and only then is the grant delivered.
        sheet.onRequestPermissionsResult(0, arrayOf(), IntArray(0))
        assertNull(shadowOf(sheet.requireActivity()).nextStartedActivity)
        sheet.onRequestPermissionsResult(0, arrayOf(Manifest.permission.CALL_PHONE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(Intent.ACTION_CALL, shadowOf(sheet.requireActivity()).nextStartedActivity.action)
    }
}
