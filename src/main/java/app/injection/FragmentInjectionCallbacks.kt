/*
 * Injects fragments that implement Marker just before they attach, using the nearest injector
 * found by walking up the parent fragments, then the hosting activity, then its application. It
 * runs as lifecycle callbacks registered on a FragmentManager, and fragments failing the Marker
 * check pass through untouched.
 */
package app.injection

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import marker.Marker
import androidx.fragment.app.FragmentManager
import dagger.android.HasAndroidInjector
import dagger.internal.Preconditions

class FragmentInjectionCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
        if (f is Marker) {

            // Look for an injector in the parent fragments first, then the activity, then the application
            var parent = f.parentFragment
            var injector: HasAndroidInjector
            // Walks up the parent fragments; the nearest one implementing HasAndroidInjector wins over the
            // activity.
            while (true) {
                // At the top of the fragment chain the lookup falls back to the activity, then the
                // application; if neither provides an injector, attaching fails with
                // IllegalArgumentException naming the fragment class.
                if (parent == null) {
                    val act = f.requireActivity()
                    if (act is HasAndroidInjector) {
                        injector = act
                        break
                    } else if (act.application is HasAndroidInjector) {
                        injector = act.application as HasAndroidInjector
                        break
                    } else {
                        throw IllegalArgumentException(
                            String.format(
                                "No injector was found for %s", f.javaClass.canonicalName
                            )
                        )
                    }
                } else if (parent is HasAndroidInjector) {
                    injector = parent
                    break
                }

                // Each pass either breaks or moves one level up, so the loop ends once parent
                // becomes null and the activity branch is reached.
                parent = parent.parentFragment
            }


            // The message is only built when debug logging is enabled for this tag.
            if (Log.isLoggable("dagger.android.support", Log.DEBUG)) {
                Log.d(
                    "dagger.android.support", String.format(
                        "An injector for %s was found in %s",
                        f.javaClass.canonicalName,
                        injector.javaClass.canonicalName
                    )
                )
            }

            // Because this runs in pre-attach, injected fields are set before the fragment's
            // onAttach and onCreate run.
            val fragmentInjector = injector.androidInjector()
            Preconditions.checkNotNull(
                fragmentInjector,
                "%s.androidInjector() returned null",
                injector.javaClass
            )

            fragmentInjector.inject(f)
        }
    }
}
