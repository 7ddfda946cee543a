/*
 * Builds a RetainedGraph, the component kept across an activity's configuration changes.
 */
package unnamed;

public interface RetainedGraphBuilder {
    RetainedGraph build();
}
