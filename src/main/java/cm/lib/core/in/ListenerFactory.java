/*
 * Shared manager that reports key and value pairs.
 */
package cm.lib.core.in;

public interface ListenerFactory extends InterfaceMark {
    void report(String key, String value);
}
