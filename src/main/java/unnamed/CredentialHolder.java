package unnamed;

import com.google.android.gms.auth.api.credentials.Credential;

/**
 * Holds a result that carries a Credential.
 *
 */
@Deprecated
public class CredentialHolder extends ResultResponse<CredentialResult> {
    /**
     * Returns the credential of the wrapped result.
     *
     * @return the credential of the wrapped result.
     */
    public Credential getCredential2() {
        // Reads the credential from the wrapped result on every call and keeps no copy.
        return getResult().getCredential();
    }

}
