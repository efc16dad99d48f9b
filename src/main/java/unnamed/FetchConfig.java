package unnamed;

/**
 * FetchConfig aggregates various settings regarding how configs are fetched.
 */
public class FetchConfig {

  /**
   * The fetch timeout.
   */
  private final long fetchTimeout;

  /**
   * The minimum interval between fetches.
   */
  private final long minimumFetchInterval;

  /**
   * Values are copied, so later builder changes do not affect a built config.
   */
  private FetchConfig(Builder builder) {
    this.fetchTimeout = builder.fetchTimeout;
    this.minimumFetchInterval = builder.minimumFetchInterval;
  }

  /** Returns {@link #fetchTimeout} */
  public long getFetchTimeout() {
    return fetchTimeout;
  }

  /** Returns {@link #minimumFetchInterval}  */
  public long getMinimumFetchInterval() {
    return minimumFetchInterval;
  }

  /** Builder for FetchConfig */
  public static class Builder {
    /**
     * Default timeout of 60; this builder has no setter for it.
     */
    private long fetchTimeout = 60L;
    /**
     * The default interval comes from a library constant.
     */
    private long minimumFetchInterval = com.google.firebase.remoteconfig.internal.d.j;

    /**
     * Sets the minimum interval between consecutive fetches.
     */
    public Builder setMinimumFetchInterval(long interval) {
      // Zero is accepted. Only negative values are rejected, and the value is named in the
      // message.
      if (interval < 0) {
        throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + interval + " is an invalid argument");
      }

      this.minimumFetchInterval = interval;
      return this;
    }

    public FetchConfig build() {
      return new FetchConfig(this);
    }
  }
}
