/*
 * Joins a stored domain, empty until set, into HTTPS URLs.
 */
package cm.lib.utils;

public class UrlHelper {
    private static String domain = "";

    public static void setDomain(String value) {
        domain = null == value ? "" : value;
    }

    /**
     * "/api/v7/log/pkg" becomes "https://<domain>/api/v7/log/pkg".
     */
    public static String buildUrl(String path) {
        // No separator is added, so the path needs its leading slash.
        return "https://" + domain + path;
    }
}
