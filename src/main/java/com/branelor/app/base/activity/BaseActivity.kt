/*
 * Base for data-bound activities: setupViews binds the view model before building the UI.
 */
package com.branelor.app.base.activity

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.mobile.core.common.activity.BaseBindingActivity
import com.branelor.app.application.BranelorApplication

abstract class BaseActivity<B : ViewDataBinding> : BaseBindingActivity<B>() {
    /**
     * Read on each access from the application, which must be a BranelorApplication or the cast
     * fails.
     */
    val viewModelFactory: ViewModelProvider.Factory get() = (application as BranelorApplication).component.viewModelFactory

    abstract fun bindViewModel()

    abstract fun setupUi()

    override fun setupViews() {
        bindViewModel()
        setupUi()
    }
}
