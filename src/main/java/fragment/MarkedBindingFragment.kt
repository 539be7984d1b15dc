package fragment

import androidx.databinding.ViewDataBinding
import marker.Marker

/**
 * Binding fragment tagged with [Marker].
 */
abstract class MarkedBindingFragment<LayoutBinding : ViewDataBinding> :
    BaseBindingFragment<LayoutBinding>(),
    Marker
{


    override fun onResume() {
        // super.onResume already calls onResumeHook, once per resume.
        super.onResume()
    }

    // Empty override keeps the hook a no-op unless a subclass replaces it.
    override fun onResumeHook() {}


}
