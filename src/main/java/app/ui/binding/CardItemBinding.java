package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.main.home.MainViewModel;

/**
 * Base for a card item: a root layout, a frame, leading and trailing images and a title, bound to
 * a MainViewModel item.
 */
public abstract class CardItemBinding extends ViewDataBinding {

  public CardItemBinding(Object component, View view, int localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , android.widget.FrameLayout frameLayout
      , android.widget.ImageView leadingImage
      , android.widget.ImageView trailingImage
      , androidx.appcompat.widget.AppCompatTextView titleText
      ) {
    super(component, view, localFieldCount);
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.leadingImage = leadingImage;
    this.trailingImage = trailingImage;
    this.titleText = titleText;
  }

  /**
   * Implementations keep the value in mItem.
   */
  public abstract void setItem(MainViewModel item);
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final android.widget.FrameLayout frameLayout;
  public final android.widget.ImageView leadingImage;
  public final android.widget.ImageView trailingImage;
  public final androidx.appcompat.widget.AppCompatTextView titleText;
  public MainViewModel mItem;
}
