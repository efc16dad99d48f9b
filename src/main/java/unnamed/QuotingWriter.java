package unnamed;

import java.util.Objects;

/**
 * {@code QuotingWriter} wraps a delegate {@link CharWriter}; strings passed to
 * {@link #write(String)} go through {@link BaseWriter#writeQuoted(String)}
 * unless {@code raw} is true.
 */
public final class QuotingWriter extends BaseWriter {

    private final boolean raw;

    public QuotingWriter(final CharWriter delegate, final boolean raw) {
        super(delegate);
        // The delegate is checked for null only after super has received it.
        Objects.requireNonNull(delegate);

        this.raw = raw;
    }

    @Override
    public void write(final String value) {
        Objects.requireNonNull(value);

        // raw is fixed at construction, so every write on this instance takes the same branch.
        if (this.raw) {
            super.write(value);
        } else {
            super.writeQuoted(value);
        }
    }
}
