/*
 * Matisse picker filter that checks GIF items against a minimum width and height and a maximum
 * size. filter() first calls needFiltering to see whether the item's type falls under
 * constraintTypes. It then reads the bitmap bounds through the content resolver. It returns null
 * to accept the item, or an IncapableCause carrying a formatted error message to reject it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class ImageSizeFilter extends Filter {
   private final int maxSize;
   private final int minHeight;
   private final int minWidth;

   public ImageSizeFilter(int minWidth, int minHeight, int maxSize) {
      this.minWidth = minWidth;
      this.minHeight = minHeight;
      this.maxSize = maxSize;
   }

   @Override
   protected Set<MimeType> constraintTypes() {
      return SetsKt.setOf(MimeType.GIF);
   }

   @Override
   public IncapableCause filter(Context context, Item item) {
      if(!needFiltering(context, item)) {
         return null;
      } else {
         ContentResolver contentResolver = context.getContentResolver();
         Uri imageUri = item.getContentUri();
         Point size = PhotoMetadataUtils.getBitmapBound(contentResolver, imageUri);
         // Example: with minWidth 100, minHeight 100 and maxSize 5000000, a 120x80 GIF fails the
         // height check and is rejected.
         return size.x >= this.minWidth && size.y >= this.minHeight && item.size <= (long)this.maxSize?null:new IncapableCause(1, context.getString(StringRes.sizeErrorMessage, Integer.valueOf(this.minWidth), String.valueOf(PhotoMetadataUtils.getSizeInMB(this.maxSize))));
      }
   }
}
