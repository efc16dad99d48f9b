/*
 * Extends BaseRequest with an enabled flag, AdSettings, body and type.
 */
package unnamed;

public interface ImageRequest extends BaseRequest {
    boolean isEnabled();

    ImageRequest withConfig(AdSettings config);

    Variance getBody();

    AdRequest2 getType();
}
