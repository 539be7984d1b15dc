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
        super.onResume()
        // super.onResume already calls onResumeHook, so this call makes the hook run twice per
        // resume.
        onResumeHook()
    }

    // Empty override keeps the hook a no-op unless a subclass replaces it.
    override fun onResumeHook() {}


}
