/*
 * Abstract typed view holder for a card layout. The constructor keeps the splash container, bottom
 * menu container, logo image, trailing image and class text view as final fields. A subclass
 * implements setViewModel for a MainViewModel, and getViewModel returns it from the public
 * mViewModel field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.main.home.MainViewModel;

public abstract class CardItemBinding extends ViewDataBinding {

  public CardItemBinding(Object component, View view, int localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout splashContainer
      , android.widget.FrameLayout bottomMenuContainer
      , android.widget.ImageView ivLogoAndText
      , android.widget.ImageView trailingImage
      , androidx.appcompat.widget.AppCompatTextView tvSchoolsClasses
      ) {
    // The base class receives the root view and the count of observed fields first. The view
    // arguments are only stored here.
    super(component, view, localFieldCount);
    this.splashContainer = splashContainer;
    this.bottomMenuContainer = bottomMenuContainer;
    this.ivLogoAndText = ivLogoAndText;
    this.trailingImage = trailingImage;
    this.tvSchoolsClasses = tvSchoolsClasses;
  }

  public abstract void setViewModel(MainViewModel viewModel);
  public MainViewModel getViewModel() {
    // Null until something assigns mViewModel.
    return mViewModel;
  }
  public final androidx.constraintlayout.widget.ConstraintLayout splashContainer;
  public final android.widget.FrameLayout bottomMenuContainer;
  public final android.widget.ImageView ivLogoAndText;
  public final android.widget.ImageView trailingImage;
  public final androidx.appcompat.widget.AppCompatTextView tvSchoolsClasses;
  public MainViewModel mViewModel;
}
