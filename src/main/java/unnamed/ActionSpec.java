/*
 * Plain holder for an action's type, source, key and label, exposed as public fields and as
 * getters; getSource reads the target field.
 */
package unnamed;

public class ActionSpec {

    public ActionType type;
    public ActionSource target;
    public String key;
    public String label;

    public String getKey() {
        return key;
    }

    public ActionSource getSource() {
        return target;
    }

    public ActionType getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
