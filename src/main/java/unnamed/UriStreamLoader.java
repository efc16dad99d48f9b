/*
 * Connects Uri models to InputStream fetches for an image-loading pipeline, with a Factory that
 * creates a loader from a Context.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {

    private final Context appContext;

    public UriStreamLoader(Context context) {
        // Keeps the application context, so the loader does not hold on to an activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri model, int width, int height, LoadOptions options) {
        // Returns null for sizes MediaUris rejects, so no fetch is set up for them.
        if (MediaUris.isSupportedSize(width, height)) {
            // Wrapping the Uri in ModelKey makes the cache identity follow the Uri.
            LoadData<InputStream> loadData = new ModelLoader.LoadData<>(new ModelKey(model), UriStreamFetcher.create(this.appContext, model));
            return loadData;
        }
        return null;
    }

    @Override
    public boolean handles(Uri model) {
        return MediaUris.isSupportedUri(model);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        private final Context appContext;

        public Factory(Context context) {
            // Stores the context as given; the loader it builds converts it to the application
            // context.
            this.appContext = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(LoaderFactoryRegistry multiFactory) {
            return new UriStreamLoader(this.appContext);
        }
    }
}
