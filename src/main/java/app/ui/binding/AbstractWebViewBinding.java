/*
 * Holds the web view screen's toolbar and WebView, which a subclass maps from the layout and
 * passes in; the app bar layout parameter is accepted but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class AbstractWebViewBinding extends ViewDataBinding {

    public final MaterialToolbar toolbar;
    public final WebView wvWebViewFragment;

    public AbstractWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, MaterialToolbar toolbar, WebView wvWebViewFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.wvWebViewFragment = wvWebViewFragment;
    }
}
