/*
 * Backs a pager of image crop fragments built from parallel lists of image URLs, titles and file
 * names, and saves the image at a given page. getItem and instantiateItem both record each
 * fragment in a position-keyed SparseArray. getFragment, saveImage and updateCaption read that
 * array, so a page must have been created before it can be saved or captioned. Unless the
 * fragment's n() is true, saveImage either downloads the original over HTTP through downloadImage
 * or decodes a local file with size limits and recompresses it through saveBitmap, writing into
 * filesDir/images.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zhihu.matisse.ui.MatisseImageCropViewFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Objects;

public final class ImageCropPagerAdapter extends FragmentPagerAdapter {
   /**
    * Filled by getItem and instantiateItem, so a page not yet created reads as null here.
    */
   private final SparseArray<MatisseImageCropViewFragment> fragments;
   private Context context;
   private LayoutInflater inflater;
   private final List<String> imageUrls;
   private final List<String> titles;
   private final List<String> fileNames;
   /**
    * Passed to the request builder only when it is non-empty.
    */
   private String cacheKey;
   /**
    * Selects the download branch over the local decode branch in saveImage, and is also forwarded
    * to each fragment.
    */
   private boolean downloadOriginal;

   /**
    * Returns the absolute path of the saved image, or null when the page has no fragment or
    * writing fails; any Throwable is rethrown unchanged through sneakyThrow rather than wrapped.
    */
   public final String saveImage(int position) {
      try {
         if (this.fragments == null) {
            return null;
         } else {
            ImageRequestBuilder builder = new ImageRequestBuilder(this.context);
            if (!TextUtils.isEmpty(this.cacheKey)) {
               builder.setCacheKey(this.cacheKey);
            }

            MatisseImageCropViewFragment fragment = this.getFragment(position);
            if (fragment == null) {
               return null;
            } else if (fragment.n()) {
               return fragment.m();
            } else {
               File file;
               String directoryPath;
               String fileName;
               if (this.downloadOriginal) {
                  directoryPath = this.context.getFilesDir() + "/images";
                  if (!(new File(directoryPath)).exists()) {
                     (new File(directoryPath)).mkdirs();
                  }
                  // A missing name at this position falls back to the first file name; if the list
                  // is absent or that entry is null too, the current time in milliseconds plus
                  // .jpg is used.
                  if (this.fileNames != null && this.fileNames.get(position) != null) {
                     fileName = this.fileNames.get(position);
                  } else {
                     fileName = this.fileNames != null ? this.fileNames.get(0) : null;
                  }
                  if (fileName == null) {
                     fileName = System.currentTimeMillis() + ".jpg";
                  }

                  file = new File(directoryPath, fileName);
                  return this.downloadImage(fragment.m(), file);
               } else {
                  // requireNonNull throws if m() gives null; the decode is given limits of 1920 by
                  // 1920 and the result is saved as JPEG at quality 80.
                  Bitmap bitmap = builder.setMaxWidth(1920).setMaxHeight(1920)
                        .decodeBitmap(this.context, new File(Objects.requireNonNull(fragment.m())));
                  // Unlike the download branch, a null name here goes straight to the timestamp
                  // name without trying the first entry.
                  if (this.fileNames == null || (fileName = this.fileNames.get(position)) == null) {
                     fileName = System.currentTimeMillis() + ".jpg";
                  }

                  file = this.saveBitmap(this.context, bitmap, Bitmap.CompressFormat.JPEG, 80, fileName);
                  return file != null ? file.getAbsolutePath() : null;
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Creates filesDir/images if needed and writes the bitmap there under fileName; returns null if
    * opening or writing the stream throws an IOException.
    */
   private final File saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality, String fileName) {

      String directoryPath = context.getFilesDir() + "/images";
      File file = new File(directoryPath, fileName);
      if (!(new File(directoryPath)).exists()) {
         (new File(directoryPath)).mkdirs();
      }

      try {
         OutputStream stream = new FileOutputStream(file);

         try {
            bitmap.compress(format, quality, stream);
            stream.flush();
         } catch (Throwable error) {
            StreamCloser.closeFinally(stream, error);
            throw error;
         }

         StreamCloser.closeFinally(stream, null);
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }

      return file;
   }

   /**
    * Decodes the HTTP response into a bitmap and re-encodes it as JPEG at quality 100 into file;
    * once opened, the connection is disconnected on both success and failure, and any exception
    * yields null.
    */
   public final String downloadImage(String url, File file) {
      try {
         URLConnection conn = (HttpURLConnection) (new URL(url)).openConnection();
         try {
            conn.setDoInput(true);
            conn.connect();
            try (InputStream input = conn.getInputStream()) {
               Bitmap bitmap = BitmapFactory.decodeStream(input);
               try (FileOutputStream output = new FileOutputStream(file)) {
                  bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                  output.flush();
               }
            }
         } finally {
            ((HttpURLConnection) conn).disconnect();
         }
         String message = "Image downloaded and saved to " + file.getAbsolutePath();
         System.out.println(message);
         return file.getAbsolutePath();
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public final MatisseImageCropViewFragment getFragment(int position) {
      return this.fragments != null && this.fragments.get(position) != null ? this.fragments.get(position) : null;
   }

   public final List<String> getFileNames() {
      return this.fileNames;
   }

   @Override
   public int getCount() {
      // Page count follows the URL list alone; non-null titles and fileNames are indexed by the
      // same position, so they must be at least as long.
      return this.imageUrls != null ? this.imageUrls.size() : 0;
   }

   @Override
   public Fragment getItem(int position) {
	   // Each list is optional; a null list passes null for that argument.
	   String of = null; if (this.imageUrls != null) of = this.imageUrls.get(position);
	   String otitle = null; if (this.titles != null) otitle = this.titles.get(position);
	   String ofileName = null; if (this.fileNames != null) ofileName = this.fileNames.get(position);
      MatisseImageCropViewFragment fragment = MatisseImageCropViewFragment.i.a(of, otitle, this.downloadOriginal, ofileName);
      // append falls back to a put when position is not above the last key, so re-creating a page
      // overwrites its old entry.
      this.fragments.append(position, fragment);
      return fragment;
   }

   /**
    * Does nothing for a page whose fragment has not been recorded yet.
    */
   public final void updateCaption(int position, String caption) {
      if (this.getFragment(position) == null) {
         return;
      }

      MatisseImageCropViewFragment fragment = this.getFragment(position);
      fragment.l(caption);
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      // The superclass can return a fragment the FragmentManager already holds without calling
      // getItem, so it is recorded here too; the cast requires every page to be a
      // MatisseImageCropViewFragment.
      Object fragment = super.instantiateItem(container, position);
      MatisseImageCropViewFragment frag = (MatisseImageCropViewFragment)fragment;
      this.fragments.append(position, frag);
      return fragment;
   }

   public ImageCropPagerAdapter(FragmentManager fm, Context context,
                                List<String> imageUrls, List<String> titles, List<String> fileNames, String cacheKey,
                                boolean downloadOriginal) {
      super(fm);
      this.imageUrls = imageUrls;
      this.titles = titles;
      this.fileNames = fileNames;
      this.cacheKey = cacheKey;
      this.downloadOriginal = downloadOriginal;
      this.fragments = new SparseArray<>();
      this.context = context;
      // The string key is the layout inflater service name.
      Object service = this.context.getSystemService("layout_inflater");
      this.inflater = (LayoutInflater)service;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
