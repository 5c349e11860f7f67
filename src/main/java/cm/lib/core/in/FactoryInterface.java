package cm.lib.core.in;

/**
 * Returns null when the type or implementation is not registered.
 */
public interface FactoryInterface {
    <T> T createInstance(Class<T> cls);

    /**
     * Picks the registered implementation impl; null picks the first one.
     */
    <T> T createInstance(Class<T> cls, Class<?> impl);
}
