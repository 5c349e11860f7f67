/*
 * Factory-made HTTP client that posts parameter and header maps, either returning the response or
 * passing it to a callback; it also keeps HttpResponseCallback listeners.
 */
package cm.lib.core.in;

import java.util.Map;

public interface HttpClientInterface extends FactoryProvider, ListenerRegistryInterface<HttpResponseCallback> {
    HttpResponseInterface post(String url, Map<String, String> params, Map<String, String> headers);

    void postAsync(String url, Map<String, String> params, Map<String, String> headers, Object extra, HttpResponseCallback callback);
}
