/*
 * Inflates the empty_fragment layout through the binding base class and sets up no views.
 */
package com.branelor.app.z_base

import fragment.BaseBindingFragment
import app.ui.binding.BaseLayoutBinding
import com.branelor.washington50.R

class EmptyFragment : BaseBindingFragment<BaseLayoutBinding>() {
    override fun setupViews() {}
    override fun getLayoutId(): Int = R.layout.empty_fragment
}
