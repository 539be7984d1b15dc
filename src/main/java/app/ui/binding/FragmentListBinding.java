package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.documents.download.DocumentsViewModel;

/**
 * Base binding for a documents list screen. Concrete subclasses implement setViewModel and the
 * bind logic.
 */
public abstract class FragmentListBinding extends ViewDataBinding
{
    public final FloatingActionButton fabButton;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final MaterialTextView titleView;
    /**
     * Kept for subclasses. This class only declares setViewModel.
     */
    public DocumentsViewModel mViewModel;
    
    /**
     * The app bar and constraint layout are accepted but not kept as fields. Only the views listed
     * above can be reached.
     */
    public FragmentListBinding(final Object bindingComponent, final View view, final int localFieldCount, final AppBarLayout appBarLayout, final ConstraintLayout constraintLayout, final FloatingActionButton fabButton, final ProgressBar progressBar, final RecyclerView recyclerView, final TabLayout tabLayout, final MaterialToolbar toolbar, final MaterialTextView titleView) {
        super(bindingComponent, view, localFieldCount);
        this.fabButton = fabButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
    
    public abstract void setViewModel(final DocumentsViewModel viewModel);
}
