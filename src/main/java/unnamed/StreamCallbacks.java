/*
 * Lifecycle hooks for a streamed exchange, covering start, open, request, response, data, error,
 * close and finish, plus a duration getter.
 */
package unnamed;

interface StreamCallbacks {
    long getDuration();

    void onClose(StreamEvent event);

    void onData(StreamEvent event);

    void onError(StreamEvent event);

    void onFinish();

    void onOpen(StreamEvent event);

    void onRequest(StreamRequest request);

    void onResponse(StreamResponse response);

    void onStart();
}
