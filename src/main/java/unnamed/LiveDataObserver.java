package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observes a LiveData for as long as the owner's lifecycle is active, handing each value to the
 * action.
 */
public final class LiveDataObserver {
    private LiveDataObserver() {
    }

    public static <T> void observe(LifecycleOwner owner, LiveData<T> liveData, Function1<? super T, Unit> action) {
        liveData.observe(owner, action::invoke);
    }
}
