/*
 * Base for a page screen binding that exposes a tab layout, toolbar, title text and WebView and
 * holds a PagesViewModel variable. Subclasses implement setViewModel() to store it and refresh the
 * views. getViewModel() returns whatever was last stored in mViewModel, which is null until a
 * value is set.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.pages.viewmodel.PagesViewModel;

import com.branelor.app.z_base.customviews.FontTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class WebViewBaseBinding extends ViewDataBinding {
   public final FontTabLayout tabLayout;
   public final TextView titleText;
   public final MaterialToolbar toolbar;
   public final WebView webView;
   public PagesViewModel mViewModel;

   /**
    * Views come in the order app bar, tabs, toolbar, title, web view.
    */
   public WebViewBaseBinding(Object component, View root, int localFieldCount, AppBarLayout appBarLayout, FontTabLayout tabLayout, MaterialToolbar toolbar, TextView titleText, WebView webView) {
      super(component, root, localFieldCount);
      this.tabLayout = tabLayout;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.webView = webView;
   }

   public abstract void setViewModel(PagesViewModel viewModel);
   public PagesViewModel getViewModel() {
      return mViewModel;
   }
}
