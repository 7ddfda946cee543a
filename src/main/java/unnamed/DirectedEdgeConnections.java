package unnamed;

import com.google.common.base.Preconditions;

import java.util.Map;
import java.util.Set;

/**
 * The edges at one node of a directed network: in-edges and out-edges, each mapped to the node at
 * its other end, and how many of them are self-loops.
 */
public abstract class DirectedEdgeConnections<N, E> {
  public final Map<E, N> inEdgeMap;
  public final Map<E, N> outEdgeMap;
  public int selfLoopCount;

  public DirectedEdgeConnections(Map<E, N> inEdgeMap, Map<E, N> outEdgeMap, int selfLoopCount) {
    this.inEdgeMap = Preconditions.checkNotNull(inEdgeMap);
    this.outEdgeMap = Preconditions.checkNotNull(outEdgeMap);
    Preconditions.checkArgument(selfLoopCount >= 0, "selfLoopCount (%s) must be >= 0", selfLoopCount);
    Preconditions.checkState(selfLoopCount <= inEdgeMap.size() && selfLoopCount <= outEdgeMap.size());
    this.selfLoopCount = selfLoopCount;
  }

  public abstract Set<N> successors();

  public abstract Set<N> predecessors();

  public abstract Set<E> edgesConnecting(N node);

  /** Removes an in-edge and returns the node it came from. */
  public N removeInEdge(E edge, boolean isSelfLoop) {
    if (isSelfLoop) {
      Preconditions.checkState(--selfLoopCount >= 0);
    }
    return Preconditions.checkNotNull(inEdgeMap.remove(edge));
  }

  /** Removes an out-edge and returns the node it led to. */
  public N removeOutEdge(E edge) {
    return Preconditions.checkNotNull(outEdgeMap.remove(edge));
  }

  public void addInEdge(E edge, N node, boolean isSelfLoop) {
    Preconditions.checkNotNull(edge);
    Preconditions.checkNotNull(node);
    if (isSelfLoop) {
      selfLoopCount++;
    }
    Preconditions.checkState(inEdgeMap.put(edge, node) == null);
  }

  public void addOutEdge(E edge, N node) {
    Preconditions.checkNotNull(edge);
    Preconditions.checkNotNull(node);
    Preconditions.checkState(outEdgeMap.put(edge, node) == null);
  }
}
