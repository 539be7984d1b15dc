/*
 * Holds the root layout, image and context text of a news article row; it has no bound variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NewsArticleBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView ivHomeNewsArticleImage;

    public final TextView tvHomeNewsArticleContextText;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged, and the three views are kept as given.
     */
    public NewsArticleBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView ivHomeNewsArticleImage, TextView tvHomeNewsArticleContextText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivHomeNewsArticleImage = ivHomeNewsArticleImage;
        this.tvHomeNewsArticleContextText = tvHomeNewsArticleContextText;
    }
}
