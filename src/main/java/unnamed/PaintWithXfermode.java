/*
 * Paint subclass whose constructors can take paint flags and a PorterDuff mode, installing a
 * PorterDuffXfermode for that mode. setTextLocales is overridden to do nothing, so locale lists
 * given to this paint are ignored.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public class PaintWithXfermode extends Paint
{
    public PaintWithXfermode(final int n) {
        super(n);
    }
    
    public PaintWithXfermode() {
    }
    
    public PaintWithXfermode(final int n, final PorterDuff.Mode xfermode) {
        super(n);
        this.setXfermode(new PorterDuffXfermode(xfermode));
    }
    
    public PaintWithXfermode(final PorterDuff.Mode xfermode) {
        this.setXfermode(new PorterDuffXfermode(xfermode));
    }
    
    @Override
    public void setTextLocales(final LocaleList list) {
    }
}
