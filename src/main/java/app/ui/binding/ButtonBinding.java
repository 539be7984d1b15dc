/*
 * Abstract data binding for the selection dialog's done button. It keeps the bound MaterialButton
 * in mButton and the view model that a subclass's setViewModel assigns. The static inflate helper
 * inflates the selection_dialog_done_button layout through DataBindingUtil, which returns the
 * concrete binding, so callers never name the implementation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.washington50.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.selection.ui.SelectionDialogViewModel;

public abstract class ButtonBinding extends ViewDataBinding {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	/**
	 * Only subclass setters write this field; getViewModel returns it as is, so it is null until a
	 * view model is set.
	 */
	public SelectionDialogViewModel mViewModel;

	public ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.google.android.material.button.MaterialButton button
) {
		super(_bindingComponent, _root, _localFieldCount);
		this.mButton = button;
	}
	public abstract void setViewModel(@Nullable SelectionDialogViewModel viewModel);
	public SelectionDialogViewModel getViewModel() {
		return mViewModel;
	}
	@NonNull
	public final com.google.android.material.button.MaterialButton mButton;

    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog_done_button, parent, attachToParent);
    }
}
