package cm.lib.core.in;

/**
 * Marks a manager: its factory creates one shared instance.
 */
public interface InterfaceMark extends FactoryProvider {
}
