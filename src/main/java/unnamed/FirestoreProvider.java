/*
 * Returns the default FirebaseFirestore instance. The Unit argument carries no data and is only
 * checked for null before the lookup.
 */
package unnamed;

import com.google.firebase.firestore.FirebaseFirestore;
import kotlin.Unit;

import java.util.Objects;

public final class FirestoreProvider {

  public static final FirebaseFirestore getFirestore(Unit unused) {
    Objects.requireNonNull(unused);
    final FirebaseFirestore instance = FirebaseFirestore.getInstance();
    Objects.requireNonNull(instance);
    return instance;
  }
}
