/*
 * Names three view roles: parent, obstruction and underlying view.
 */
package unnamed;

public enum ViewabilityTarget {
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW
}
