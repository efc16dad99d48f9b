/*
 * Abstract base for data-binding models, adding nothing to BaseObservable.
 */
package unnamed;

import androidx.databinding.BaseObservable;

public abstract class ObservableModel extends BaseObservable {
}
