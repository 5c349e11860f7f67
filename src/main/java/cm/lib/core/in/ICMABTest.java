/*
 * Shared manager, filled from JSON, that gives a cache key and an index.
 */
package cm.lib.core.in;

public interface ICMABTest extends InterfaceMark, CoreObject {
    String getCacheKey();

    int getIndex();
}
