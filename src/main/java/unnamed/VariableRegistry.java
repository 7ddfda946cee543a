/*
 * A mutable string-keyed map of AdQueryHolder values. getVariable returns null for an unknown key,
 * putVariable replaces an existing entry, and getVariables exposes the live map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class VariableRegistry {

    public Map<String, AdQueryHolder> variables = new HashMap<>();

    public Map<String, AdQueryHolder> getVariables() {
        return variables;
    }

    public AdQueryHolder getVariable(String key) {
        return variables.get(key);
    }

    public void putVariable(String key, AdQueryHolder value) {
        variables.put(key, value);
    }
}
