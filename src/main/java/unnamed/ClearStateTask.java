/*
 * When executed, resets the handler's client, clears its callback and marks it inactive, in that
 * order.
 */
package unnamed;

final class ClearStateTask extends QueuedTask {

    final ServiceConnectionHandler handler;

    ClearStateTask(ServiceConnectionHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void execute() {
        ServiceClient.reset(handler.client);
        ServiceClient.setCallback(handler.client, null);
        ServiceClient.setActive(handler.client, false);
    }
}
