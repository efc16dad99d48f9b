package unnamed;

import android.content.Context;

/** The app's R.id under the name its callers use, and a lookup of an id by its name. */
public class ResourceIds extends com.alvefen.memowidget.R.id {

    /** The id named name in this app's package, or 0 when there is none. */
    public static int getIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
