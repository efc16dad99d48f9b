/*
 * Callback interface for span lifecycle events (open, record, close and complete), plus a shared
 * listener that ignores every event.
 */
package unnamed;

public interface SpanEventListener {
    void onClose(RecordedSpan span);

    void onComplete(AdRequest2 adRequest2, AdRequest2 adRequest22, AdRequest2 adRequest23, TypeParameter typeParameter);

    void onOpen(OpenedSpan span);

    void onRecord(RecordedSpan span, TypeParameter typeParameter, AdRequest2 adRequest2);

    /**
     * The private constructor keeps INSTANCE the only instance, for places that need a listener
     * but no reaction.
     */
    public static final class NoOpSpanEventListener implements SpanEventListener {
        public static final NoOpSpanEventListener INSTANCE = new NoOpSpanEventListener();

        private NoOpSpanEventListener() {
        }

        @Override
        public void onOpen(OpenedSpan span) {
        }

        @Override
        public void onRecord(RecordedSpan span, TypeParameter timestampNanos, AdRequest2 value) {
        }

        @Override
        public void onClose(RecordedSpan span) {
        }

        @Override
        public void onComplete(AdRequest2 attachments, AdRequest2 links, AdRequest2 droppedTags, TypeParameter droppedEvents) {
        }
    }
}
