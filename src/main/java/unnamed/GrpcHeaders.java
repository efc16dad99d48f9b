/*
 * Builds the ordered header list for an outgoing gRPC request. createRequestHeaders first strips
 * application copies of the content-type, te and user-agent keys from the caller's Metadata. It
 * then adds the scheme, method, authority and path pseudo headers, followed by the user agent and
 * the fixed content-type and te entries. Finally appendNonPseudoHeaders copies every remaining
 * metadata entry. The shared Header2 constants are reused by every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.grpc.InternalMetadata;
import io.grpc.Metadata;
import okio.ByteString;

class GrpcHeaders {
    // Pre-computed headers.
    public static final Header2 httpsScheme = new Header2(Header2.SCHEME_KEY, "https");
    public static final Header2 httpScheme = new Header2(Header2.SCHEME_KEY, "http");
    public static final Header2 postMethod = new Header2(Header2.METHOD_KEY, "POST");
    public static final Header2 getMethod = new Header2(Header2.METHOD_KEY, "GET");
    public static final Header2 grpcContentType = new Header2(GrpcHeaderNames.CONTENT_TYPE_KEY.name(), "application/grpc");
    public static final Header2 teTrailers = new Header2("te", "trailers");

    /**
     * Serialized metadata alternates key and value arrays, so the loop steps by two and reads each
     * value at i + 1. A key that is empty or starts with ':' is dropped together with its value.
     * Entries are added to the list passed in, and that same list is returned.
     */
    private static List<Header2> appendNonPseudoHeaders(List<Header2> requestHeaders, Metadata headers) {
        byte[][] serializedHeaders = MetadataSerializer.serialize(headers);
        for (int i = 0; i < serializedHeaders.length; i += 2) {
            ByteString key = ByteString.of(serializedHeaders[i]);
            if (key.size() == 0 || key.getByte(0) == (byte) ':') {
                // Skip empty keys and pseudo headers.
                continue;
            }
            ByteString value = ByteString.of(serializedHeaders[i + 1]);
            requestHeaders.add(new Header2(key, value));
        }
        return requestHeaders;
    }

    /**
     * This mutates the caller's headers by discarding the reserved keys before copying them. The
     * scheme is http when noSslCheck is set and https otherwise. The method is GET when isGet is
     * set and POST otherwise. userAgent is not null-checked here.
     */
    public static List<Header2> createRequestHeaders(
            Metadata headers, String defaultPath, String authority, String userAgent,
            boolean isGet, boolean noSslCheck) {
        Preconditions2.checkNotNull(headers, "headers");
        Preconditions2.checkNotNull(defaultPath, "defaultPath");
        Preconditions2.checkNotNull(authority, "authority");

        // Discard any application supplied duplicates of the reserved headers
        removeReservedHeaders(headers);

        // Room for the seven headers added below.
        List<Header2> ret = new ArrayList<>(InternalMetadata.headerCount(headers) + 7);
        if (noSslCheck) {
            ret.add(httpScheme);
        } else {
            ret.add(httpsScheme);
        }
        if (isGet) {
            ret.add(getMethod);
        } else {
            ret.add(postMethod);
        }
        ret.add(new Header2(Header2.AUTHORITY_KEY, authority));
        ret.add(new Header2(Header2.PATH_KEY, defaultPath));
        ret.add(new Header2(GrpcHeaderNames.USER_AGENT_KEY.name(), userAgent));

        // All non-pseudo headers must come after pseudo headers.
        ret.add(grpcContentType);
        ret.add(teTrailers);

        // Passing ret here puts the metadata entries after the seven fixed entries, in the order
        // MetadataSerializer produced them.
        return appendNonPseudoHeaders(ret, headers);
    }

    /**
     * Nothing created here replaces GRPC_ENCODING_KEY, so any application value for it is passed
     * through.
     */
    private static void removeReservedHeaders(Metadata headers) {
        // discardAll removes every value stored under a key, not only the first. This keeps any
        // application value from duplicating the fixed content-type, te and user-agent entries.
        headers.discardAll(GrpcHeaderNames.CONTENT_TYPE_KEY);
        headers.discardAll(Metadata.Key.of("te", Metadata.ASCII_STRING_MARSHALLER));
        headers.discardAll(GrpcHeaderNames.USER_AGENT_KEY);
    }
}
