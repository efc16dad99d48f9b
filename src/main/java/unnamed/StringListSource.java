/*
 * Defines a source that returns a list of strings for a given string. The shared singleton
 * implementation returns an empty list for every input.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public interface StringListSource {
    List<String> fetch(String value);

    public static final class EmptyStringListSource implements StringListSource {

        public static final EmptyStringListSource instance;

        @Override
        public List<String> fetch(String value) {
            return CollectionsKt.emptyList();
        }

        private EmptyStringListSource() {
        }

        static {
            instance = new EmptyStringListSource();
        }
    }
}
