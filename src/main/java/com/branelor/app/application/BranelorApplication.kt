/*
 * Application that is the injection root: it holds a lazily built AppComponent, serves a
 * DispatchingAndroidInjector made from the component's injector factories, and registers
 * FragmentInjectionCallbacks on the fragment manager of each FragmentActivity created.
 */
package com.branelor.app.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.di.providers.AppComponent
import app.injection.FragmentInjectionCallbacks
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector

class BranelorApplication : Application(), HasAndroidInjector {

    /**
     * Built on first use; BaseActivity reads its view model factory from here.
     */
    val component by lazy { AppComponent(this) }

    @Suppress("UNCHECKED_CAST")
    private val injector by lazy {
        // The class-keyed map is empty, so only the component's string-keyed factories are used;
        // the cast gives them the provider type the factory method takes.
        DispatchingAndroidInjector_Factory.newInstance<Any>(emptyMap(), component.injectorFactories as Map<String, javax.inject.Provider<AndroidInjector.Factory<*>>>)
    }

    override fun androidInjector(): AndroidInjector<Any> = injector

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Passing true also covers fragments in nested child fragment managers; activities
            // that aren't FragmentActivity are skipped.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? FragmentActivity)?.supportFragmentManager
                    ?.registerFragmentLifecycleCallbacks(FragmentInjectionCallbacks(), true)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
