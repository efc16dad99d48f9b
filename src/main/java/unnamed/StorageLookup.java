/*
 * Resolves Firebase Storage references. getStorageReference takes the child path of a bucket's
 * root reference, and lookup passes its key with that function to
 * ReferenceCache.INSTANCE.getOrCreate.
 */
package unnamed;

import com.google.firebase.storage.FirebaseStorage;

import java.util.Objects;

public final class StorageLookup {

  public static final StorageLookup instance = new StorageLookup();

  private StorageLookup() {
  }

  public static Object getStorageReference(String bucket, String path) {
    return Objects.requireNonNull(Objects.requireNonNull(FirebaseStorage.getInstance(bucket).getReference().child(path)));
  }

  public final Object lookup(String from) {
    return ReferenceCache.INSTANCE.getOrCreate(from, StorageLookup::getStorageReference);
  }
}
