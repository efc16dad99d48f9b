/*
 * Immutable options given when a span ends: a required sampling flag and a status that may be
 * null. Equality is by value against any EndSpanOptions, compared through its getters. The nested
 * Builder gathers both values, and build() creates an instance only after the flag has been set.
 */
package unnamed;

final class EndSpanOptionsValue extends EndSpanOptions {
    private final boolean sampleToLocalSpanStore;
    private final SpanStatus status;

    private EndSpanOptionsValue(boolean sampleToLocalSpanStore2, SpanStatus status2) {
        this.sampleToLocalSpanStore = sampleToLocalSpanStore2;
        this.status = status2;
    }

    @Override // unnamed.EndSpanOptions
    public boolean getSampleToLocalSpanStore() {
        return this.sampleToLocalSpanStore;
    }

    @Override // unnamed.EndSpanOptions
    public SpanStatus getStatus() {
        return this.status;
    }

    public String toString() {
        return "EndSpanOptions{sampleToLocalSpanStore=" + this.sampleToLocalSpanStore + ", status=" + this.status + "}";
    }

    public boolean equals(Object o) {
        SpanStatus spanStatus;
        if (o == this) {
            return true;
        }
        if (o instanceof EndSpanOptions) {
            EndSpanOptions that = (EndSpanOptions) o;
            // Reading the other object through its getters lets subclasses of EndSpanOptions other
            // than this one compare equal; two null statuses match, but a null and a non-null one
            // do not.
            if (this.sampleToLocalSpanStore == that.getSampleToLocalSpanStore() && ((spanStatus = this.status) != null ? spanStatus.equals(that.getStatus()) : that.getStatus() == null)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // 1231 and 1237 are Boolean.hashCode for true and false; true gives (1231 ^ 1000003) *
        // 1000003, which is then XORed with the status hash, or with 0 when the status is null.
        int h = ((this.sampleToLocalSpanStore ? 1231 : 1237) ^ 1000003) * 1000003;
        SpanStatus spanStatus = this.status;
        return h ^ (spanStatus == null ? 0 : spanStatus.hashCode());
    }

    static final class Builder extends EndSpanOptions.AbstractBuilder {
        /**
         * Boxed, so that a flag never set (null) can be told apart from false.
         */
        private Boolean sampleToLocalSpanStore;
        private SpanStatus status;

        Builder() {
        }

        public EndSpanOptions.AbstractBuilder setSampleToLocalSpanStore(boolean sampleToLocalSpanStore2) {
            this.sampleToLocalSpanStore = Boolean.valueOf(sampleToLocalSpanStore2);
            return this;
        }

        @Override // unnamed.EndSpanOptions.AbstractBuilder
        public EndSpanOptions.AbstractBuilder setStatus(SpanStatus status2) {
            this.status = status2;
            return this;
        }

        @Override // unnamed.EndSpanOptions.AbstractBuilder
        public EndSpanOptions build() {
            // Names of missing fields gather here with a leading space, so a builder without the
            // flag reports "Missing required properties: sampleToLocalSpanStore".
            String missing = "";
            if (this.sampleToLocalSpanStore == null) {
                missing = " sampleToLocalSpanStore";
            }
            if (missing.isEmpty()) {
                // The status is passed as given, including null.
                return new EndSpanOptionsValue(this.sampleToLocalSpanStore.booleanValue(), this.status);
            }
            BuilderErrors.fail("Missing required properties:" + missing);
            return null;
        }
    }
}
