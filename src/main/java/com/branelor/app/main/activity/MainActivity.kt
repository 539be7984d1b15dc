/*
 * Hosts the main screen: a navigation host whose top-level destination follows the view model's
 * selected section, and a container holding at most one overlay fragment, which is tracked by a
 * tag kept in the view model. setupUi connects the view model's LiveData to the UI. Section
 * changes clear the back stack and navigate, events open overlays or settings, and the splash flag
 * drives work after the splash. Back presses close an overlay first, then move to a start screen,
 * and only then go to the back-press dispatcher. The extras bundle is shared: the idToScroll
 * observer writes into it, and every later section navigation passes it along.
 */
package com.branelor.app.main.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.branelor.app.application.auto_subscribe.AutoSubscribeWorker
import app.main.OnboardingDialog
import com.branelor.app.base.activity.BaseActivity
import fragment.BackPressHandler
import app.ui.binding.CardItemBinding
import app.main.home.LogoAnimator
import app.main.home.MainViewModel
import app.main.home.WelcomeBackMarker
import app.items.model.School
import app.items.model.SectionType
import com.branelor.app.main.overlay.navitems.NavItemsFragment
import com.branelor.app.main.overlay.placeholder.PlaceholderFragment
import com.branelor.washington50.R

class MainActivity : BaseActivity<CardItemBinding>() {
    val viewModel: MainViewModel by viewModels { viewModelFactory }
    /**
     * Resolved lazily on first use, because findNavController needs the nav host view to already
     * be in the activity's layout.
     */
    private val navController: NavController by lazy { Navigation.findNavController(this, R.id.main_nav_host) }
    /**
     * Never cleared, so an "idToScroll" value stays in it and is sent with each later section
     * navigation until a new value replaces it.
     */
    private val extras = Bundle()

    override fun getLayoutId(): Int = R.layout.main_activity

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    /**
     * The fragment's simple class name serves as both its transaction tag and the view model's
     * overlay tag, so only one overlay per class is added and a repeat call does nothing.
     */
    private fun showFragment(newFragment: Fragment) =
        newFragment.javaClass.simpleName.let { tag ->
            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                supportFragmentManager
                    .beginTransaction().apply {
                        // The overlay tag names the overlay shown now; it is removed in the same
                        // transaction so only one overlay sits in the container.
                        if (viewModel.overlayTag.value.isNullOrEmpty().not()) {
                            supportFragmentManager.findFragmentByTag(viewModel.overlayTag.value)?.let { oldFragment ->
                                remove(oldFragment)
                            }
                        }
                        add(R.id.fl_main_activity_fragments_container, newFragment, tag)
                        commit()
                    }
                // Set after the commit so that the next showFragment or popCurrentFragment call
                // finds this overlay by its tag.
                viewModel.overlayTagData.value = tag
            }
        }

    /**
     * Returns true only when an overlay was found and removed; the empty tag afterwards makes
     * the next lookup find nothing.
     */
    private fun popCurrentFragment(): Boolean =
        supportFragmentManager.findFragmentByTag(viewModel.overlayTag.value)?.let { fragment ->
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
            viewModel.overlayTagData.value = ""
            true
        } ?: false

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val navFrag = supportFragmentManager.findFragmentById(R.id.main_nav_host)
        val last = navFrag?.childFragmentManager?.fragments?.lastOrNull()
        // Short-circuit order matters: an open overlay is removed and consumes the press before
        // the nav host's top child fragment is asked. Back also stops here when that child is a
        // BackPressHandler whose isBackHandled() returns false.
        if (popCurrentFragment() || (last is BackPressHandler && !last.isBackHandled())) return

        val previousEntry = navController.previousBackStackEntry

        // With nothing below the current destination, and neither start screen showing (for
        // example, a sole news destination), back switches to home if hasOptIn is set, or to the
        // combined feed if not, instead of leaving.
        if (previousEntry == null && navController.currentDestination?.id != R.id.homeFragment && navController.currentDestination?.id != R.id.combinedFeedFragment) {
            if (viewModel.hasOptIn) {
                viewModel.selectHomeScreen()
            } else {
                viewModel.selectCombinedFeedScreen()
            }
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    @SuppressLint("HardwareIds")
    override fun setupUi() {

        // Removes the window background so that only the layout's own backgrounds are drawn.
        window.setBackgroundDrawable(null)

        // Reads the long extra "open_notifications_section", which is 0 when the intent does not
        // carry it.
        viewModel.selectedOrgId = intent.getLongExtra(
            "open_notifications_section", 0
        )

        navController.run {
            // The bottom menu shows only on the twelve section destinations, the same ones the
            // section mapping below can reach. Settings and any other destination hide it.
            val multiSetDestListener = NavController.OnDestinationChangedListener { _, dest, _ ->
                binding.bottomMenuContainer.visibility = when (dest.id) {
                    R.id.athleticsFragment,
                    R.id.combinedFeedFragment,
                    R.id.diningFragment,
                    R.id.documentsFragment,
                    R.id.eventsFragment,
                    R.id.formsFragment,
                    R.id.homeFragment,
                    R.id.liveFeedFragment,
                    R.id.newsFragment,
                    R.id.notificationsFragment,
                    R.id.pagesFragment,
                    R.id.staffFragment -> View.VISIBLE

                    else -> View.GONE
                }
            }
            addOnDestinationChangedListener(multiSetDestListener)
        }
        viewModel.splashVisibleLive.observe(
            this,
            FirstLaunchObserver(this)
        )

        viewModel.errorMessage.observe(
            this
        ) { message -> Toast.makeText(this@MainActivity, message, Toast.LENGTH_SHORT).show() }

        viewModel.selectedSection.observe(this) { section ->
            // Maps the section type's ordinal to its top-level destination
            val destId = when (section.type.ordinal) {
                SectionType.HOME.ordinal -> R.id.homeFragment
                SectionType.LIVE_FEED.ordinal -> R.id.liveFeedFragment
                SectionType.NEWS.ordinal -> R.id.newsFragment
                SectionType.COMBINED_FEED.ordinal -> R.id.combinedFeedFragment
                SectionType.EVENTS.ordinal -> R.id.eventsFragment
                SectionType.ATHLETICS.ordinal -> R.id.athleticsFragment
                SectionType.STAFF.ordinal -> R.id.staffFragment
                SectionType.DINING.ordinal -> R.id.diningFragment
                SectionType.NOTIFICATIONS.ordinal -> R.id.notificationsFragment
                SectionType.DOCUMENTS.ordinal -> R.id.documentsFragment
                SectionType.PAGES.ordinal -> R.id.pagesFragment
                SectionType.FORMS.ordinal -> R.id.formsFragment
                else -> {
                    Toast.makeText(
                        this@MainActivity,
                        String.format("The %s section is not supported yet.", section.iconName),
                        Toast.LENGTH_SHORT
                    ).show()
                    R.id.homeFragment
                }
            }

            // The stack is popped back to the graph root, and the new section is then navigated to
            // with popUpTo the graph, inclusive. This leaves the section as the only destination,
            // so back from it reaches the start-screen check in onBackPressed. Nothing happens if
            // no destination is current yet.
            navController.currentDestination?.let {
                if (it.id != destId) {
                    navController.popBackStack(R.id.main_navigation_graph, false)
                    navController.navigate(
                        destId,
                        extras,
                        NavOptions.Builder()
                            .setLaunchSingleTop(true)
                            .setPopUpTo(R.id.main_navigation_graph, true)
                            .build()
                    )
                }
            }
            // Runs even when the section was already showing, so choosing a section always closes
            // any overlay.
            popCurrentFragment()
        }

        // The integer selects the branch in MainObserver.onChanged: 0 registers the device, 1
        // opens the placeholder overlay, and 2 opens settings.
        viewModel.registerDeviceEvent.observe(this, MainObserver(0, this)
        )

        viewModel.showSectionsEvent.observe(this, MainObserver(1, this)
        )

        viewModel.pickerSchools.observe(this) { showFragment(NavItemsFragment()) }

        viewModel.openSettingsEvent.observe(this, MainObserver(2, this))

        viewModel.idToScroll.observe(this) {
            extras.putLong("idToScroll", it)
        }

        viewModel.isSingleSchool.observe(
            this
        ) { isSingleOrg ->
            with(binding) {
                tvSchoolsClasses.visibility =
                    if (isSingleOrg) View.GONE else View.VISIBLE
            }
        }

        viewModel.selectedSchool
            .observe(
                this,
                EmptyObserver
            )
    }

    /**
     * Ignores every value. Registering it only gives selectedSchool an active observer while the
     * activity is started.
     */
    private object EmptyObserver : Observer<School> {
        override fun onChanged(school: School) = Unit
    }

    class FirstLaunchObserver(val activity: MainActivity) :
        Observer<Boolean> {

        override fun onChanged(showSplash: Boolean) {
            activity.binding.splashContainer.visibility = if (showSplash) View.VISIBLE else View.GONE
            if (showSplash) {
                // While the splash is visible the logo-animating flag is raised before the logo
                // animation starts.
                activity.viewModel.logoAnimatingData.value = true
                activity.binding.splashContainer.post(LogoAnimator(this))
            } else {
                // Runs on each false emission, so every hide of the splash with the flag unset
                // queues another one-time AutoSubscribeWorker request.
                if (!activity.viewModel.isFirstOrgOptedIn) {
                    WorkManager.getInstance(activity).enqueue(
                        OneTimeWorkRequestBuilder<AutoSubscribeWorker>().build()
                    )
                }
                if (!activity.viewModel.welcomeBackSeen) {
                    OnboardingDialog.show(
                        activity.supportFragmentManager,
                        R.string.welcome_back,
                        R.string.we_ve_updated_the_look,
                        WelcomeBackMarker(this)
                    )
                }
            }
        }
    }

    /**
     * The emitted value is never read; only the type code given at construction decides the
     * action.
     */
    private class MainObserver(private val type: Int, private val activity: MainActivity
    ) : Observer<Any?> {

        override fun onChanged(value: Any?) {
            when (type) {
                0 -> {
                    // The device ID is passed to updatePhoneUUID only when Settings returns a
                    // non-null value.
                    Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                        ?.let { androidId ->
                            activity.viewModel.updatePhoneUUID(androidId)
                        }
                }

                1 -> activity.showFragment(PlaceholderFragment())
                2 -> {
                    // Navigates first and then removes any overlay, so settings is not left hidden
                    // under an overlay.
                    activity.navController.navigate(R.id.settingsFragment)
                    activity.popCurrentFragment()
                }
                else -> throw NullPointerException()
            }
        }
    }
}
