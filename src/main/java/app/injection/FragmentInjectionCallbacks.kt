package app.injection

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import marker.Marker
import h.m.b.r
import i.a.b

class FragmentInjectionCallbacks : r.e() {

    /**
     * Only fragments implementing Marker are injected; all others pass through untouched.
     */
    override fun a(fm: r, f: Fragment, context: Context) {
        if (f is Marker) {

            // Look for an injector in the parent fragments first, then the activity, then the application
            var parent = f.y
            var injector: b
            // Walks up the parent fragments; the nearest one implementing b wins over the
            // activity.
            while (true) {
                // At the top of the chain the activity is tried first, then its application.
                if (parent == null) {
                    val act = f.h()
                    if (act is b) {
                        injector = act
                        break
                    } else if (act.application is b) {
                        injector = act.application as b
                        break
                    } else {
                        // Fails fast, because a Marker fragment without an injector cannot get its
                        // dependencies.
                        throw IllegalArgumentException(
                            String.format(
                                "No injector was found for %s", f.javaClass.canonicalName
                            )
                        )
                    }
                } else if (parent is b) {
                    injector = parent
                    break
                }

                parent = parent.y
            }


            // Level 3 is DEBUG, so the message is only built when debug logging is enabled for
            // this tag.
            if (Log.isLoggable("dagger.android.support", 3)) {
                Log.d(
                    "dagger.android.support", String.format(
                        "An injector for %s was found in %s",
                        f.javaClass.canonicalName,
                        injector.javaClass.canonicalName
                    )
                )
            }

            val fragmentInjector = injector.c()
            // Fails with the injector's class in the message if its fragment injector is null.
            d.d.a.d.a.o(
                fragmentInjector,
                "%s.androidInjector() returned null",
                injector.javaClass
            )

            fragmentInjector.a(f)
        }
    }
}
