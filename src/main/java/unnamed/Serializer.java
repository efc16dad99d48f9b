package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Creates readers and writers and converts objects to strings.
 */
public abstract class Serializer {

    /**
     * Creates a writer for the given output.
     *
     * @param output {@link OutputStream} to write to
     * @param charset {@link Charset} used for writing
     * @return {@link ValueWriter}
     * @throws IOException
     */
    abstract public ValueWriter createWriter(
            final OutputStream output,
            final Charset charset) throws IOException;

    /**
     * Creates a reader for the given input.
     *
     * @param input {@link InputStream} to read from
     * @return {@link ValueReader}
     * @throws IOException
     */
    abstract public ValueReader createReader(
            final InputStream input) throws IOException;

    /**
     * Creates a reader for the given input and charset.
     *
     * @param input {@link InputStream} to read from
     * @param charset {@link Charset} used for reading
     * @return {@link ValueReader}
     * @throws IOException
     */
    abstract public ValueReader createReaderWithCharset(
            final InputStream input,
            final Charset charset) throws IOException;

    /**
     * Creates a reader for the given {@link Reader}.
     *
     * @param input {@link Reader} to read from
     * @return {@link ValueReader}
     * @throws IOException
     */
    abstract public ValueReader createReaderFromReader(
            final Reader input) throws IOException;

    /**
     * Creates a reader for the given string.
     *
     * @param input {@link String} to read from
     * @return {@link ValueReader}
     * @throws IOException
     */
    abstract public ValueReader createReaderFromString(
            final String input) throws IOException;

    /**
     * Reads a value of the given class from the {@link InputStream}.
     * @param input {@link InputStream} used to create the {@link ValueReader}
     * @param clazz
     * @return the value read
     * @throws IOException
     */
    public final <T> T readValue(
            final InputStream input,
            final Class<T> clazz) throws IOException {
        // This method does not close the reader or the input; the input stays owned by the caller.
        final var reader = this.createReader(input);
        // IOException from reading reaches the caller unchanged.
        return reader.readAs(clazz);
    }

    /**
     * Reads a value of the given class from the {@link Reader}.
     * @param input {@link Reader} used to create the {@link ValueReader}
     * @param clazz
     * @return the value read
     * @throws IOException
     */
    public final <T> T readValueFromReader(
            final Reader input,
            final Class<T> clazz) throws IOException {
        // The Reader is not closed here either, so the caller keeps ownership of input.
        final var reader = this.createReaderFromReader(input);
        return reader.readAs(clazz);
    }

    /**
     * Serialize the {@link Object} to a byte stream
     * @param o object to serialize
     * @param prettyPrint whether to enable pretty printing
     * @return the written bytes
     * @throws IOException
     */
    private ByteArrayOutputStream serializeToBytes(final Object o,
                                                   final boolean prettyPrint) throws IOException {
        // The whole serialized output is held in memory before it is converted to a string.
        final var outputStream = new ByteArrayOutputStream();
        // The charset is fixed to UTF-8 so the bytes match the decoding in serializeToString.
        final var writer = this.createWriter(outputStream, StandardCharsets.UTF_8);

        // Pretty printing is switched on before write so it applies to the whole value.
        if (prettyPrint) {
            writer.enablePrettyPrint();
        }

        writer.write(o);
        // Flush before returning so any text buffered in the writer reaches the byte stream.
        // Without it the string could be truncated or empty.
        writer.flush();
        return outputStream;
    }

    /**
     * Serialize the {@link Object} to a pretty-printed string
     * @param o object to serialize
     * @return the serialized string
     * @throws IOException
     */
    public final String toPrettyString(final Object o) throws IOException {
        // Same path as toCompactString; only the pretty-print flag differs.
        return this.serializeToString(o, true);
    }

    /**
     * Serialize the {@link Object} to a compact string
     * @param o object to serialize
     * @return the serialized string
     * @throws IOException
     */
    public final String toCompactString(final Object o) throws IOException {
        return this.serializeToString(o, false);
    }

    /**
     * Serialize the {@link Object} to a UTF-8 string
     * @param o object to serialize
     * @param prettyPrint whether to enable pretty printing
     * @return the serialized string
     * @throws IOException
     */
    private String serializeToString(final Object o,
                                     final boolean prettyPrint) throws IOException {
        // Decodes with the same UTF-8 charset the writer used. A mismatch would corrupt non-ASCII
        // text.
        return this.serializeToBytes(o, prettyPrint).toString("UTF-8");
    }

}
