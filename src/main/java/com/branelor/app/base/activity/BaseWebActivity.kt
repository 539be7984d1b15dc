/*
 * Base for data-bound activities whose view setup is only preparing a web view.
 */
package com.branelor.app.base.activity

import androidx.databinding.ViewDataBinding
import app.mobile.core.common.activity.BaseBindingActivity

abstract class BaseWebActivity<B : ViewDataBinding> : BaseBindingActivity<B>() {
    abstract fun setupWebView()

    override fun setupViews() = setupWebView()
}
