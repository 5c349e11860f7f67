/*
 * Sends form-style POST requests over HttpURLConnection and fills an HttpResponse with the
 * outcome. post runs sendRequest on the calling thread and returns the filled response. postAsync
 * runs it on the ThreadExecutor's pool, then on the main thread hands the response to the given
 * callback, or, when none is given, to every still-reachable listener registered through the
 * inherited WeakListenerBroadcaster. sendRequest does not throw; failures end up in the response's
 * error message.
 */
package cm.lib.core.impl;

import android.text.TextUtils;

import cm.lib.AppFactory;
import cm.lib.core.in.HttpClientInterface;
import cm.lib.core.in.HttpResponseCallback;
import cm.lib.core.in.HttpResponseInterface;
import cm.lib.core.in.ThreadCallback;
import cm.lib.core.in.ThreadExecutorInterface;
import cm.lib.utils.DeviceUtils;
import cm.lib.utils.Digests;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpClient extends WeakListenerBroadcaster<HttpResponseCallback> implements HttpClientInterface {
    /**
     * Obtained from the factory in init; postAsync relies on it for both the background request
     * and the main-thread delivery.
     */
    private ThreadExecutorInterface executor = null;

    public HttpClient() {
        init();
    }

    private void init() {
        executor = AppFactory.getInstance().createInstance(ThreadExecutorInterface.class);
    }

    @Override
    public HttpResponseInterface post(String url, Map<String, String> params, Map<String, String> headers) {
        return post(url, params, headers, 12000, 12000, true);
    }

    public HttpResponseInterface post(String url, Map<String, String> params, Map<String, String> headers, int connectTimeout, int readTimeout, boolean isEncrypt) {
        // An empty or null url returns null rather than a failed response, so callers must check
        // for null.
        if (TextUtils.isEmpty(url)){
            return null;
        }

        RequestConfig config = new RequestConfig();
        config.type = 4097;
        config.connectTimeout = connectTimeout;
        config.readTimeout = readTimeout;
        config.url = url;
        config.params = params;
        config.headers = headers;
        config.encrypt = isEncrypt;

        // Cast to HttpResponse because sendRequest takes the concrete type in order to fill it.
        HttpResponse response = (HttpResponse)AppFactory.getInstance().createInstance(HttpResponseInterface.class, HttpResponse.class);
        sendRequest(config, response);
        return response;
    }

    @Override
    public void postAsync(String url, Map<String, String> params, Map<String, String> headers, Object extra, HttpResponseCallback callback) {
        postAsync(url, params, headers, extra, callback, 12000, 12000, true);
    }

    public void postAsync(String url, Map<String, String> params, Map<String, String> headers, Object extra, HttpResponseCallback callback, int connectTimeout, int readTimeout, boolean isEncrypt) {
        // An empty url returns without running the callback or any listener.
        if(TextUtils.isEmpty(url)) return;

        RequestConfig config = new RequestConfig();
        config.type = 4097;
        config.connectTimeout = connectTimeout;
        config.readTimeout = readTimeout;
        config.url = url;
        config.params = params;
        config.headers = headers;
        config.encrypt = isEncrypt;

        HttpResponse response = (HttpResponse)AppFactory.getInstance().createInstance(HttpResponseInterface.class, HttpResponse.class);
        executor.execute(new ThreadCallback() {
            @Override
            public void runInBackground() {
                sendRequest(config, response);
            }

            @Override
            public void runOnMainThread() {
                // An explicit callback takes precedence: registered listeners hear only about
                // requests made with a null callback.
                if(null != callback) {
                    callback.onResponse(url, params, extra, response);
                } else {
                    List<HttpResponseCallback> responseCallbacks = getAliveListeners();
                    for (HttpResponseCallback callback : responseCallbacks) {
                        callback.onResponse(url, params, extra, response);
                    }
                }
            }
        });
    }

    private void sendRequest(RequestConfig config, HttpResponse response) {
        if(null == config || null == response) { return; }

        HttpURLConnection conn = null;
        try {
            URL url = new URL(config.url);
            conn = (HttpURLConnection)url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            conn.setConnectTimeout(config.connectTimeout);
            conn.setReadTimeout(config.readTimeout);

            // Headers are set before connect, because HttpURLConnection rejects request properties
            // once the connection is open.
            if(!(null == config.headers || config.headers.isEmpty())) {
                Iterator<Map.Entry<String, String>> iter = config.headers.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            conn.connect();


            if(!(null == config.params || config.params.isEmpty())) {
                // Each pair is appended as key=value& in the map's iteration order, so {a=1, b=2}
                // builds "a=1&b=2&". The last character is then deleted to drop the trailing '&'.
                // With null or empty params, no body is written.
                StringBuffer contentParams = new StringBuffer();
                Iterator<Map.Entry<String, String>> iter = config.params.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    contentParams.append(entry.getKey());
                    contentParams.append("=");
                    contentParams.append(entry.getValue());
                    contentParams.append("&");
                }

                contentParams.deleteCharAt(contentParams.length() - 1);
                OutputStream out = conn.getOutputStream();
                if (config.encrypt) {
                    // getBytes uses the platform default charset. Both this call and the decrypt
                    // call on the reply pass null as the second argument.
                    out.write(Digests.encrypt(contentParams.toString().getBytes(), null));
                } else {
                    out.write(contentParams.toString().getBytes());
                }

                out.flush();
                out.close();
            }

            // getResponseCode completes the exchange and waits for the status. The code is stored
            // even if reading the body later fails.
            int responseCode = conn.getResponseCode();
            response.setResponseCode(responseCode);

            InputStream inputStream = null;

            // Only 200, 201 and 202 are read from the input stream; every other status is read
            // from the error stream. If that stream is null, the read below throws and the catch
            // turns it into an error message.
            if(responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED || responseCode == HttpURLConnection.HTTP_ACCEPTED) {
                inputStream = conn.getInputStream();
            } else {
                inputStream = conn.getErrorStream();
            }

            byte[] buffer = new byte[DeviceUtils.BUFFER_SIZE];
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            // available() only sizes the initial buffer; the loop grows it as needed and stops
            // once read returns -1.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bufferedInputStream.available());
            int bytesRead = -1;
            while((bytesRead = bufferedInputStream.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
            inputStream.close();
            bufferedInputStream.close();
            byteArrayOutputStream.close();


            // Headers and body are stored only on success. Any other status leaves body null and
            // success false, and the error body is decoded as text into the error message.
            if(responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED || responseCode == HttpURLConnection.HTTP_ACCEPTED) {
                response.setSuccess(true);
                response.setHeaders(conn.getHeaderFields());
                if(config.encrypt) {
                    response.setBody(Digests.decrypt(byteArrayOutputStream.toByteArray(), null));
                } else {
                    response.setBody(byteArrayOutputStream.toByteArray());
                }
            } else {
                response.setErrorMessage(byteArrayOutputStream.toString());
            }
        } catch (Exception|OutOfMemoryError e) {
            // OutOfMemoryError is caught too, so an oversized reply ends as an error message
            // instead of a crash, with success left false.
            e.printStackTrace();
            response.setErrorMessage(e.toString());
        }
    }

    class RequestConfig {
        public int type = 4096;
        public int connectTimeout = 12000;
        public int readTimeout = 12000;
        public String url = null;
        public Map<String, String> params = null;
        public Map<String, String> headers = null;
        public boolean encrypt = false;
    }
}
