/*
 * Holds the external storage root path, read once when the companion initializes.
 */
package unnamed

import android.os.Environment

class StoragePaths {
    companion object {
        private val storageRoot = Environment.getExternalStorageDirectory().toString()
    }
}
