/*
 * Abstract binding for a section icon item. It stores the ImageView and declares setSection and
 * setViewModel, whose values the IconItemBinding subclass keeps in the public mSection and
 * mViewModel fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.items.model.Section;
import app.core.main.sections.menu.presentation.SectionsViewModel;

public abstract class IconBinding extends ViewDataBinding {

  public IconBinding(Object component, View view, int localFieldCount
      , android.widget.ImageView icon
      ) {
    super(component, view, localFieldCount);
    // Only the icon is held at this level; the subclass adds its other views.
    this.icon = icon;
  }

  public abstract void setSection(Section section);

  public abstract void setViewModel(SectionsViewModel viewModel);
  public final android.widget.ImageView icon;
  public Section mSection;
  public SectionsViewModel mViewModel;
}
