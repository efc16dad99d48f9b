package unnamed;

import android.view.View;

/**
 * Click listener a binding puts on its views: each one carries the number of its view and hands
 * the click to the binding with that number.
 */
public final class BindingClickListener implements View.OnClickListener {
    /** The binding that receives the clicks. */
    public interface Listener {
        void onViewClick(int sourceId, View view);
    }

    private final Listener mListener;
    private final int mSourceId;

    public BindingClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onViewClick(mSourceId, view);
    }
}
