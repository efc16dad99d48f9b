/*
 * Static factory that wraps an ad selection ID and its AdSelectionConfig in a new
 * ReportImpressionRequest, so callers build requests in one call.
 */
package unnamed;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;

/** Creates {@link ReportImpressionRequest} objects. */
public final class AdSelectionRequests {
  public static ReportImpressionRequest createReportImpressionRequest(
      long adSelectionId, AdSelectionConfig adSelectionConfig) {
    return new ReportImpressionRequest(adSelectionId, adSelectionConfig);
  }
}
