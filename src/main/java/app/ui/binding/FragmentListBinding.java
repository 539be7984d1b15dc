/*
 * Holds the views of a documents list screen and exposes a DocumentsViewModel slot. The views are
 * an action button, a progress bar, the list, a folder tab strip, a toolbar and an empty-results
 * text. Subclasses implement setViewModel, and getViewModel returns whatever mViewModel currently
 * holds.
 */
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

public abstract class FragmentListBinding extends ViewDataBinding
{
    public final FloatingActionButton fabButton;
    public final ProgressBar progressBar;
    public final RecyclerView rvDocumentsList;
    public final TabLayout tabFolderStack;
    public final MaterialToolbar toolbar;
    public final MaterialTextView txtEmptyResults;
    /**
     * Not final and null until something assigns it; nothing in this class does.
     */
    public DocumentsViewModel mViewModel;
    
    /**
     * The app bar and constraint layout arguments are accepted but not kept, so no field exposes
     * them.
     */
    public FragmentListBinding(final Object bindingComponent, final View view, final int localFieldCount, final AppBarLayout appBarLayout, final ConstraintLayout constraintLayout, final FloatingActionButton fabButton, final ProgressBar progressBar, final RecyclerView rvDocumentsList, final TabLayout tabFolderStack, final MaterialToolbar toolbar, final MaterialTextView txtEmptyResults) {
        super(bindingComponent, view, localFieldCount);
        this.fabButton = fabButton;
        this.progressBar = progressBar;
        this.rvDocumentsList = rvDocumentsList;
        this.tabFolderStack = tabFolderStack;
        this.toolbar = toolbar;
        this.txtEmptyResults = txtEmptyResults;
    }
    
    public abstract void setViewModel(final DocumentsViewModel viewModel);
    public DocumentsViewModel getViewModel() {
        return mViewModel;
    }
}
