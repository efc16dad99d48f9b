/*
 * Provides a static factory for a new DeletionRequest.Builder from the Android measurement API.
 */
package unnamed;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequestBuilders {
  public static DeletionRequest.Builder createBuilder() {
    return new DeletionRequest.Builder();
  }
}
