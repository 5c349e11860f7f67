/*
 * Mutable holder for one HTTP outcome: HttpClient.sendRequest fills it through the setters, and
 * callers read it through the interface getters.
 */
package cm.lib.core.impl;

import cm.lib.core.in.HttpResponseInterface;

import java.util.List;
import java.util.Map;

public class HttpResponse implements HttpResponseInterface {
    /**
     * HttpClient sets this true only for a fully read 200, 201 or 202 reply. In that case body
     * holds the reply and errorMessage stays null.
     */
    private boolean success = false;
    private int responseCode = 0;
    private byte[] body = null;
    private Map<String, List<String>> headers = null;
    private String errorMessage = null;

    private int extra1 = 0;
    private int extra2 = 0;

    public HttpResponse() {
        init();
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }


    private void init() {

    }
}
