/*
 * Immutable value implementation of TokenResult that holds a token string, an expiration timestamp
 * and a response code, plus a builder that creates it. Equality reads the other side through its
 * getters, so it can match any TokenResult implementation, and a null token or response code
 * equals only another null. The builder keeps the timestamp boxed so that an unset value can be
 * told apart from zero. The timestamp is the only property build() requires.
 */
package unnamed;

final class AutoValue_TokenResult extends TokenResult {

  private final String token;
  private final long tokenExpirationTimestamp;
  private final TokenResult.ResponseCode responseCode;

  private AutoValue_TokenResult(
      String token,
      long tokenExpirationTimestamp,
      TokenResult.ResponseCode responseCode) {
    this.token = token;
    this.tokenExpirationTimestamp = tokenExpirationTimestamp;
    this.responseCode = responseCode;
  }

  @Override
  public TokenResult.ResponseCode getResponseCode() {
    return responseCode;
  }

  @Override
  public String getToken() {
    return token;
  }

  @Override
  public long getTokenExpirationTimestamp() {
    return tokenExpirationTimestamp;
  }

  @Override
  public String toString() {
    return "TokenResult{"
        + "token=" + token + ", "
        + "tokenExpirationTimestamp=" + tokenExpirationTimestamp + ", "
        + "responseCode=" + responseCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TokenResult) {
      TokenResult that = (TokenResult) o;
      return ((this.token == null) ? (that.getToken() == null) : this.token.equals(that.getToken()))
           && (this.tokenExpirationTimestamp == that.getTokenExpirationTimestamp())
           && ((this.responseCode == null) ? (that.getResponseCode() == null) : this.responseCode.equals(that.getResponseCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (token == null) ? 0 : token.hashCode();
    h$ *= 1000003;
    // Each field is mixed in by multiplying by 1000003 and XORing its hash. The long timestamp is
    // folded to an int by XORing its high and low 32 bits, the same folding Long.hashCode uses.
    h$ ^= (int) ((tokenExpirationTimestamp >>> 32) ^ tokenExpirationTimestamp);
    h$ *= 1000003;
    h$ ^= (responseCode == null) ? 0 : responseCode.hashCode();
    return h$;
  }

  static final class Builder extends TokenResult.Builder {
    private String token;
    /**
     * A null here means the setter was never called. A primitive long would default to 0, and
     * build() could then not detect a missing value.
     */
    private Long tokenExpirationTimestamp;
    private TokenResult.ResponseCode responseCode;
    @Override
    public TokenResult.Builder setToken(String token) {
      this.token = token;
      return this;
    }

    @Override
    public TokenResult.Builder setTokenExpirationTimestamp(long tokenExpirationTimestamp) {
      this.tokenExpirationTimestamp = tokenExpirationTimestamp;
      return this;
    }

    @Override
    public TokenResult.Builder setResponseCode(TokenResult.ResponseCode responseCode) {
      this.responseCode = responseCode;
      return this;
    }

    @Override
    public TokenResult build() {
      String missing = "";
      // Example: a builder on which only setToken was called arrives at the check below with
      // missing equal to " tokenExpirationTimestamp".
      if (tokenExpirationTimestamp == null) {
        missing += " tokenExpirationTimestamp";
      }
      if (!missing.isEmpty()) {
        ThrowHelper.fail("Missing required properties:" + missing);
        return null;
      }
      // Unboxing the Long cannot meet null here, because a null timestamp leaves through the
      // branch above.
      return new AutoValue_TokenResult(
          this.token,
          this.tokenExpirationTimestamp,
          this.responseCode);
    }
  }

}
