/*
 * Presents the edges touching one node of a NodeGraph as a read-only Set of Guava EndpointPairs.
 * Membership and size are answered from the graph's adjacency queries rather than from stored
 * edges. contains treats directed and undirected graphs separately and rejects any pair whose
 * orderedness differs from the graph's. Iteration is left to subclasses.
 */
package unnamed;

import com.google.common.graph.EndpointPair;

import java.util.AbstractSet;
import java.util.Set;

/** An abstract {@link Set} whose contents are the edges incident to a given node in a graph. */
public abstract class IncidentEdgeSet<N> extends AbstractSet<EndpointPair<N>> {

  public final N node;
  public final NodeGraph<N> graph;

  public IncidentEdgeSet(NodeGraph<N> graph, N node) {
    this.graph = graph;
    this.node = node;
  }

  @Override
  public boolean contains(Object obj) {
    if (!(obj instanceof EndpointPair)) {
      return false;
    }
    EndpointPair<N> endpointPair = (EndpointPair<N>) obj;
    if (graph.isDirected()) {
      if (!endpointPair.isOrdered()) {
        return false;
      }
      @SuppressWarnings("unchecked")
      N source = (N) endpointPair.source();
      @SuppressWarnings("unchecked")
      N target = (N) endpointPair.target();
      // An ordered pair matches when this node is its source and the target is a successor, or
      // this node is its target and the source is a predecessor; for edge n→m, (n, m) matches as
      // an out-edge of n.
      return (node.equals(source) && graph.successors(node).contains(target))
          || (node.equals(target) && graph.predecessors(node).contains(source));
    } else {
      if (endpointPair.isOrdered()) {
        return false;
      }
      Set<N> adjacent = graph.adjacentNodes(node);
      @SuppressWarnings("unchecked")
      N nodeU = (N) endpointPair.nodeU();
      @SuppressWarnings("unchecked")
      N nodeV = (N) endpointPair.nodeV();
      // Both orders are checked because an unordered pair's nodeU and nodeV carry no direction; a
      // self-loop on n matches when n appears in its own adjacent set.
      return (node.equals(nodeV) && adjacent.contains(nodeU))
          || (node.equals(nodeU) && adjacent.contains(nodeV));
    }
  }

  @Override
  public boolean remove(Object o) {
    // Edges can't be removed through this view.
    throw new UnsupportedOperationException();
  }

  // a self-loop is counted once, not as both an in- and an out-edge
  @Override
  public int size() {
    // Directed example: one in-edge, one out-edge and a self-loop give inDegree 2 and outDegree 2,
    // so size is 2 + 2 − 1 = 3. The undirected count uses a Set of neighbours, so each neighbour
    // counts once.
    return graph.isDirected()
        ? graph.inDegree(node) + graph.outDegree(node)
            - (graph.successors(node).contains(node) ? 1 : 0)
        : graph.adjacentNodes(node).size();
  }
}
