package app.mobile.core.common.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Sets the layout through data binding, then lets the subclass set up its views.
 */
abstract class BaseBindingActivity<B : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: B

    abstract fun getLayoutId(): Int

    abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // Set before setupViews, so LiveData bindings update from the start.
        binding.lifecycleOwner = this
        // Runs after binding is assigned, so subclasses may use it here.
        setupViews()
    }
}
