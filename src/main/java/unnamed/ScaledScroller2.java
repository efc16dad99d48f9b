/*
 * Stretches or shortens scroll animations. startScroll multiplies each requested duration by
 * scaleFactor (default 1.0) and truncates the result, so 250 ms at a factor of 1.5 becomes 375 ms.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScaledScroller2 extends Scroller {

    private double scaleFactor = 1.0D;

    public final void setScaleFactor(double factor) {
        this.scaleFactor = factor;
    }

    public ScaledScroller2(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) ((double) duration * this.scaleFactor));
    }
}
