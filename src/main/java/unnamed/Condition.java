package unnamed;

/**
 * A simple predicate for use as a condition.
 */
public interface Condition {
    public boolean check();

    final class NeverTrue implements Condition {
        public static final NeverTrue instance = new NeverTrue();

        private NeverTrue() {
        }

        @Override
        public boolean check() {
            // Always false, whatever the state, so the shared instance is enough.
            return false;
        }
    }

}
