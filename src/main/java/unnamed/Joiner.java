package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

/**
 * A string joiner.
 */
public class Joiner {
    private final String separator;

    private Joiner(String separator) {
        // The separator must be non-null and cannot change for this joiner.
        this.separator = NullChecks.checkNotNull(separator);
    }

    /**
     * Returns a joiner which automatically places {@code separator} between consecutive elements.
     */
    public static Joiner on(char separator) {
        return new Joiner(String.valueOf(separator));
    }

    /**
     * Appends the string representation of each of {@code parts}, using the previously configured
     * separator between each, to {@code appendable}.
     */
    public <A extends Appendable> A appendTo(A appendable, Iterator<? extends Object> parts)
            throws IOException {
        NullChecks.checkNotNull(appendable);
        // An empty iterator appends nothing. The separator goes only between elements, so with ','
        // the parts a, b, c give "a,b,c".
        if (parts.hasNext()) {
            appendable.append(toCharSequence(parts.next()));
            while (parts.hasNext()) {
                appendable.append(separator);
                // A null part throws here after earlier parts were already appended, which leaves
                // the appendable partly written.
                appendable.append((toCharSequence(parts.next())));
            }
        }
        return appendable;
    }

    /**
     * Appends the string representation of each of {@code parts}, using the previously configured
     * separator between each, to {@code builder}.
     */
    public final StringBuilder appendToBuilder(StringBuilder builder, Iterator<? extends Object> parts) {
        try {
            appendTo(builder, parts);
            return builder;
        } catch (IOException impossible) {
            // StringBuilder.append does not throw IOException, so this branch is not expected to
            // run.
            ErrorHandler.handle(impossible);
            return null;
        }
    }

    /**
     * Returns a string containing the string representation of each of {@code parts}, using the
     * previously configured separator between each.
     */
    public final String join(Iterable<? extends Object> parts) {
        return join(parts.iterator());
    }

    /**
     * Returns a string containing the string representation of each of {@code parts}, using the
     * previously configured separator between each.
     */
    public final String join(Iterator<? extends Object> iterator) {
        return appendToBuilder(new StringBuilder(), iterator).toString();
    }

    CharSequence toCharSequence(Object part) {
        Objects.requireNonNull(part);
        // CharSequence parts are appended as they are, and other parts use toString().
        return (part instanceof CharSequence) ? (CharSequence) part : part.toString();
    }
}
