/*
 * A Scroller whose five-argument startScroll multiplies the duration by a settable factor, 1 by
 * default.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {

    private double scaleFactor = 1d;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScaleFactor(double factor) { scaleFactor = factor; }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is truncated to int: 250 ms at factor 1.5 gives 375, and 101 at 0.5 gives
        // 50.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}
