/*
 * Holds the root layout, an image view and a text view of a list item, stored as final fields by
 * the only constructor, with no variables or binding logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ImageTextItemBinding extends ViewDataBinding
{
    public final ImageView ivHomeLiveFeedImage;
    public final MaterialTextView tvHomeLiveFeedContextText;
    public final ConstraintLayout rootLayout;
    
    public ImageTextItemBinding(final Object bindingComponent, final View view, final int localFieldCount, final ConstraintLayout rootLayout, final ImageView ivHomeLiveFeedImage, final MaterialTextView tvHomeLiveFeedContextText) {
        // The local field count goes to ViewDataBinding unchanged.
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.ivHomeLiveFeedImage = ivHomeLiveFeedImage;
        this.tvHomeLiveFeedContextText = tvHomeLiveFeedContextText;
    }
}
