/*
 * Callback that receives a request together with its response data.
 */
package unnamed;


public interface ResponseHandler {
    void handle(RequestData request, ResponseData<Object> response);
}
