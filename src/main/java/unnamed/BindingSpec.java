package unnamed;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One section of a sheet: its inflated binding and the binder that fills it once the dialog
 * exists.
 */
public record BindingSpec<T extends ViewDataBinding>(T binding, Function2<T, BottomSheetDialog, Unit> function) {
}
