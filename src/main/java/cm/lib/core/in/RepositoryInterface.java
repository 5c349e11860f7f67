/*
 * A factory-created type with no methods of its own.
 */
package cm.lib.core.in;

public interface RepositoryInterface extends FactoryProvider {
}
