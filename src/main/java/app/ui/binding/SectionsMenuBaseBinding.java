package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.core.main.sections.menu.presentation.SectionsViewModel;
import io.alterac.blurkit.BlurLayout;

/**
 * Base for the sections menu: close button, settings button, blur layout and the sections list.
 */
public abstract class SectionsMenuBaseBinding extends ViewDataBinding {
    public final FloatingActionButton bCloseMenu;
    public final MaterialButton bSettings;
    public final BlurLayout blurLayout;
    public final RecyclerView rvSectionsMenuFragment;
    public SectionsViewModel mViewModel;

    protected SectionsMenuBaseBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton bCloseMenu, MaterialButton bSettings, BlurLayout blurLayout, RecyclerView rvSectionsMenuFragment) {
        super(bindingComponent, root, localFieldCount);
        this.bCloseMenu = bCloseMenu;
        this.bSettings = bSettings;
        this.blurLayout = blurLayout;
        this.rvSectionsMenuFragment = rvSectionsMenuFragment;
    }

    /**
     * Implementations keep the value in mViewModel, so getViewModel returns it.
     */
    public abstract void setViewModel(SectionsViewModel viewModel);

    public SectionsViewModel getViewModel() {
        return mViewModel;
    }
}
