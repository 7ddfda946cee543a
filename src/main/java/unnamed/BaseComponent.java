/*
 * An abstract base with no members; subclasses become ViewModelEntryPoint implementations.
 */
package unnamed;

public abstract class BaseComponent implements HiltViewModelFactory.ViewModelEntryPoint {
}
