// Stand-in for Matisse's com.zhihu.matisse.filter.Filter (Matisse is not served by any registry reached
// here): a rule that may refuse picked images of the types it constrains.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    protected abstract Set<MimeType> constraintTypes();

    /** Null when the item is accepted. */
    public abstract IncapableCause filter(Context context, Item item);

    /** Whether the item's type is one this filter constrains. */
    protected boolean needFiltering(Context context, Item item) {
        MimeType type = MimeType.of(item.mimeType);
        return type != null && constraintTypes().contains(type);
    }
}
