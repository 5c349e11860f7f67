package cm.lib.core.in;

/**
 * Marks a type that a factory registers and creates.
 */
public interface FactoryProvider {
}
