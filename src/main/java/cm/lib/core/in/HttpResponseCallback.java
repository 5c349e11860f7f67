/*
 * Receives a response with the URL, parameters and extra of its request.
 */
package cm.lib.core.in;

import java.util.Map;

public interface HttpResponseCallback {
    void onResponse(String url, Map<String, String> params, Object extra, HttpResponseInterface response);
}
