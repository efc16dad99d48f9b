/*
 * Resource loader for file URIs that point into the APK's assets directory. handles accepts a URI
 * only when its scheme is "file" and its first path segment is "android_asset"; buildLoadResult
 * removes the fixed prefix to get the asset path and asks the fetcher factory to open it, keyed by
 * the whole URI. Two nested factories, one for InputStream and one for ParcelFileDescriptor, each
 * act as both the loader factory and the fetcher factory, passing themselves into the loader they
 * build.
 */
package unnamed;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class AssetUriLoader<Data> implements ResourceLoader<Uri, Data> {
    // Length of the "file:///android_asset/" prefix.
    private static final int ASSET_PREFIX_LENGTH = 22;
    private final AssetManager assetManager;
    private final AssetFetcherFactory<Data> factory;

    public interface AssetFetcherFactory<Data> {
        ResourceFetcher<Data> openFetcher(AssetManager assetManager, String str);
    }

    public AssetUriLoader(AssetManager assetManager2, AssetFetcherFactory<Data> factory2) {
        this.assetManager = assetManager2;
        this.factory = factory2;
    }

    @Override
    public ResourceLoader.LoadResult<Data> buildLoadResult(Uri uri, int width, int height, LoadOptions options) {
        return new ResourceLoader.LoadResult<>(new CacheKey(uri), this.factory.openFetcher(this.assetManager, uri.toString().substring(ASSET_PREFIX_LENGTH)));
    }

    @Override
    public boolean handles(Uri uri) {
        // The empty check must come first, because get(0) on an empty segment list would throw.
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    public static class InputStreamFactory implements AssetFetcherFactory<InputStream>, ResourceLoaderFactory<Uri, InputStream> {
        private final AssetManager assetManager;

        public InputStreamFactory(AssetManager assetManager2) {
            this.assetManager = assetManager2;
        }

        @Override
        public ResourceFetcher<InputStream> openFetcher(AssetManager assetManager2, String assetPath) {
            // Opens the asset with the manager passed in, not the field; the loader passes its own
            // field here.
            return new AssetStreamFetcher(assetManager2, assetPath);
        }

        @Override
        public ResourceLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
            // Passing this makes the factory serve as the new loader's fetcher factory as well.
            return new AssetUriLoader<>(this.assetManager, this);
        }
    }

    public static class ParcelFileDescriptorFactory implements AssetFetcherFactory<ParcelFileDescriptor>, ResourceLoaderFactory<Uri, ParcelFileDescriptor> {
        private final AssetManager assetManager;

        public ParcelFileDescriptorFactory(AssetManager assetManager2) {
            this.assetManager = assetManager2;
        }

        @Override
        public ResourceFetcher<ParcelFileDescriptor> openFetcher(AssetManager assetManager2, String assetPath) {
            return new AssetDescriptorFetcher(assetManager2, assetPath);
        }

        @Override
        public ResourceLoader<Uri, ParcelFileDescriptor> build(LoaderRegistry multiFactory) {
            return new AssetUriLoader<>(this.assetManager, this);
        }
    }
}
