/*
 * Supplies request headers as a map. EMPTY returns the immutable empty map, and DEFAULT is built
 * once, when the interface is initialized, from a ConfigBuilder.Builder with no settings applied.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public interface HeaderProvider {
    /**
     * HeaderProvider that provides no headers
     */
    @Deprecated
    HeaderProvider EMPTY = new HeaderProvider() {
        @Override
        public Map<String, String> getHeaders() {
            return Collections.emptyMap();
        }
    };

    HeaderProvider DEFAULT = new ConfigBuilder.Builder().build();

    /**
     * Returns the headers.
     */
    Map<String, String> getHeaders();
}
