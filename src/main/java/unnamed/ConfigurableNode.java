/*
 * Serializable node that exposes its child configurations as a list of nodes.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public interface ConfigurableNode extends Serializable {
  List<ConfigurableNode> getConfigurations();
}
