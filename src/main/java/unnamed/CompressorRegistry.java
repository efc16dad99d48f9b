package unnamed;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of decompressors keyed by message encoding, listed in order of preference.
 */
public final class CompressorRegistry {
  /**
   * This joins encodings with commas to build the advertised header.
   */
  static final Joiner SEPARATOR_SPLITTER = Joiner.on(',');

  /**
   * Gzip is advertised. The identity codec can be looked up but is left out of the header.
   */
  private static final CompressorRegistry DEFAULT_INSTANCE =
      emptyRegistry()
          .registerDecompressor(new Codec.Gzip(), true)
          .registerDecompressor(
              Codec.Identity.NONE, false);

  /**
   * Each encoding is a key to its decompressor. They are listed in order of preference. The
   * dictionary is unmodifiable.
   */
  private final Map<String, DecompressorEntry> decompressors;
  /**
   * The advertised encodings, comma-separated, as US-ASCII bytes. Computed once per registry.
   */
  private final byte[] encodedMessageEncodings;

  private CompressorRegistry() {
    decompressors = new LinkedHashMap<String, DecompressorEntry>(0);
    encodedMessageEncodings = new byte[0];
  }

  /**
   * Registries are immutable. Each registration copies the parent's entries into a new registry.
   */
  private CompressorRegistry(Decompressor c, boolean advertised, CompressorRegistry parent) {
    String encoding = c.getMessageEncoding();
    // A comma is the header separator, so an encoding containing one would read as two encodings.
    Preconditions2.checkArgument(!encoding.contains(","), "Comma is currently not allowed in message encoding");

    // Initial size guess
    int size = parent.decompressors.size();
    if (!parent.decompressors.containsKey(c.getMessageEncoding())) {
      size++;
    }
    Map<String, DecompressorEntry> newDecompressors =
        new LinkedHashMap<String, DecompressorEntry>(size);

    // The same encoding is dropped from the copy and appended last, so re-registering moves it to
    // the end of the preference order. For example, [gzip, identity] plus gzip becomes [identity,
    // gzip].
    for (DecompressorEntry entry : parent.decompressors.values()) {
      String entryEncoding = entry.decompressor.getMessageEncoding();
      if (!entryEncoding.equals(encoding)) {
        newDecompressors.put(
            entryEncoding, new DecompressorEntry(entry.decompressor, entry.advertised));
      }
    }
    newDecompressors.put(encoding, new DecompressorEntry(c, advertised));

    decompressors = Collections.unmodifiableMap(newDecompressors);
    // The set comes from a HashSet, so header order need not follow preference order.
    encodedMessageEncodings =
        SEPARATOR_SPLITTER.join(getAdvertisedMessageEncodings()).getBytes(Charset.forName("US-ASCII"));
  }

  /**
   * Returns a new empty registry.
   */
  public static CompressorRegistry emptyRegistry() {
    return new CompressorRegistry();
  }

  /**
   * Returns the default instance.
   */
  public static CompressorRegistry getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Provides the message encodings whose decompressors are advertised.
   */
  public Set<String> getAdvertisedMessageEncodings() {
    Set<String> advertisedEncodings =
        new HashSet<String>(decompressors.size());
    for (Map.Entry<String, DecompressorEntry> entry : decompressors.entrySet()) {
      if (entry.getValue().advertised) {
        advertisedEncodings.add(entry.getKey());
      }
    }
    return Collections.unmodifiableSet(advertisedEncodings);
  }

  /**
   * Returns the decompressor registered for the given message encoding, or {@code null} if
   * there is none.
   *
   * @param messageEncoding the encoding that the decompressor knows how to handle.
   */
  public Decompressor lookupDecompressor(String messageEncoding) {
    DecompressorEntry entry = decompressors.get(messageEncoding);
    return entry != null ? entry.decompressor : null;
  }

  /**
   * Every call returns the same array instance.
   */
  byte[] getEncodedHeader() {
    return encodedMessageEncodings;
  }

  /**
   * Returns a new registry with the given decompressor added. An existing decompressor for the
   * same message encoding is replaced.
   */
  public CompressorRegistry registerDecompressor(Decompressor decompressor, boolean advertised) {
    // This registry is left unchanged.
    return new CompressorRegistry(decompressor, advertised, this);
  }

  /**
   * A decompressor and whether it is advertised.
   */
  private static final class DecompressorEntry {

    final Decompressor decompressor;

    final boolean advertised;

    DecompressorEntry(Decompressor decompressor, boolean advertised) {
      this.decompressor = Preconditions2.checkNotNull(decompressor, "decompressor");
      this.advertised = advertised;
    }

  }
}
