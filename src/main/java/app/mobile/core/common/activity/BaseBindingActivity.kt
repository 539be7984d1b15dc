package app.mobile.core.common.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBindingActivity<LayoutBinding : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: LayoutBinding

    protected abstract fun getLayoutId(): Int

    protected abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        setupViews()
    }
}
