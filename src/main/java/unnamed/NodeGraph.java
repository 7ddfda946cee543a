package unnamed;

import java.util.Set;

/**
 * The graph an IncidentEdgeSet reads: direction, neighbours and degrees of a node.
 */
public interface NodeGraph<N> {
  boolean isDirected();

  Set<N> successors(N node);

  Set<N> predecessors(N node);

  Set<N> adjacentNodes(N node);

  int inDegree(N node);

  int outDegree(N node);
}
