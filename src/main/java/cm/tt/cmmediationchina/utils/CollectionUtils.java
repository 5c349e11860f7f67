/*
 * Null-safe emptiness check: a null collection counts as empty.
 */
package cm.tt.cmmediationchina.utils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isCollectionEmpty(Collection c) {
        return c == null || c.isEmpty();
    }
}
