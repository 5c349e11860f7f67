/*
 * Result of an HTTP request: success flag, response code, body and error text.
 */
package cm.lib.core.in;

public interface HttpResponseInterface extends FactoryProvider {
    boolean isSuccess();

    int getResponseCode();

    byte[] getBody();

    String getErrorMessage();
}
