package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import app.filters.FiltersViewModel;

/**
 * Abstract data binding for the filters screen; cgFilters holds the chip group passed in, and
 * textView3 is accepted but not stored.
 */
public abstract class FiltersBinding extends ViewDataBinding {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public FiltersViewModel mViewModel;

	public FiltersBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ChipGroup cgFilters
	, TextView textView3
) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cgFilters = cgFilters;
	}
	public abstract void setViewModel(@Nullable FiltersViewModel viewModel);
	public FiltersViewModel getViewModel() {
		return mViewModel;
	}
	@NonNull
	public final ChipGroup cgFilters;
}
